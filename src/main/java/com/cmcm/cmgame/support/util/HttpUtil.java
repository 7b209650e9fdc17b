/*
 * Fetches a URL body as text over GET, retrying by recursion. Each attempt opens a fresh
 * connection, reads the whole stream into a string when the status is 200 to 207, and then closes
 * everything; a null result leads to a call with one fewer retry.
 */
package com.cmcm.cmgame.support.util;

import com.cmcm.cmgame.common.log.Logger2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

// http util
public class HttpUtil {
    /**
     * 获取链接内容
     *
     * @param url        访问地址
     * @param timeoutInt 超时
     * @param retryNum   重试次数
     */
    public static String fetchText(String url, int timeoutInt, int retryNum) {
        String text = null;

        // Also ends the recursion: retryNum counts attempts, so retryNum 3 makes at most three
        // requests and the fourth call returns null here.
        if (url == null || timeoutInt <= 0 || retryNum <= 0) {
            return null;
        }

        BufferedReader reader = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) (new URL(url).openConnection());
            // Only the connect phase is bounded; no read timeout is set.
            connection.setConnectTimeout(timeoutInt);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "utf8");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.connect();

            int resCode = connection.getResponseCode();
            Logger2.info("NetUtil", "resCode : " + resCode);
            if (resCode >= 200 && resCode <= 207) {
                StringBuilder buffer = new StringBuilder();
                char[] chars = new char[1024];

                int readed;
                // Decodes with the platform default charset; the Charset request header does not
                // change that.
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while((readed = reader.read(chars)) >= 0) {
                    if(readed > 0) {
                        buffer.append(chars, 0, readed);
                    }
                }
                // An empty 2xx body leaves text null, so it is retried like a failure.
                if(buffer.length() > 0) {
                    text = buffer.toString();
                }
            }
        }
        catch(Exception e) {
            Logger2.error("NetUtil", e.getMessage());
        }
        finally {
            if(connection != null) {
                try {
                    connection.disconnect();
                }
                catch(Exception e) {
                }
            }
            if(reader != null) {
                try {
                    reader.close();
                }
                catch(Exception e) {
                }
            }
        }
        return text == null ? fetchText(url, timeoutInt, retryNum - 1) : text;
    }
}
