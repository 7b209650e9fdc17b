/*
 * Loads and saves a JSONObject as a file on disk. Reading joins the lines and parses them, mapping
 * a missing, empty or unparsable file to null; writing serializes the object to bytes and streams
 * them into a replaced file, syncing before close and reporting success as a boolean. The String
 * overloads are the public entry points and wrap the path in a File.
 */
package com.cmcm.cmgame.support.util;

import android.text.TextUtils;

import com.cmcm.cmgame.common.log.Logger2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class JsonFiles {
    /**
     * Returns null for a null file, a missing file (silently), an empty file, or a read or parse
     * error (logged).
     */
    private static JSONObject readJson(File file) {
        if(file == null) {
            return null;
        }
        JSONObject jsonObject = null;
        FileReader fileReader = null;
        BufferedReader br = null;
        Logger2.info("FileUtil", "load json file length : " + file.length());
        try {
            StringBuilder jsonStr = new StringBuilder();
            fileReader = new FileReader(file);
            br = new BufferedReader(fileReader);
            String tempStr;
            int line = 0;
            while((tempStr = br.readLine()) != null) {
                // Line breaks are dropped; between JSON tokens they are only whitespace, so
                // parsing sees the same structure.
                jsonStr.append(tempStr);
                line++;
            }

            if (jsonStr.length() > 0) {
                jsonObject = new JSONObject(jsonStr.toString());
            }

            Logger2.info("FileUtil", "load json file lines : " + line);
        }
        catch(FileNotFoundException e) {
        }
        catch(Exception e) {
            jsonObject = null;
            Logger2.infoWithError("FileUtil", "load json failed", e);
        }
        finally {
            if(fileReader != null) {
                try {
                    fileReader.close();
                }
                catch(IOException e) {
                }
            }
            if(br != null) {
                try {
                    br.close();
                }
                catch(IOException e) {
                }
            }
        }
        return jsonObject;
    }

    /**
     * A null or empty path returns null before touching the file system.
     */
    public static JSONObject readJson(String jsonFile) {
        if(TextUtils.isEmpty(jsonFile)) {
            return null;
        }
        Logger2.trace("FileUtil", "load json real");
        File file = new File(jsonFile);
        return readJson(file);
    }

    private static boolean writeJson(JSONObject jsonObj, File file) {
        ByteArrayInputStream jsonData = null;
        try {
            // getBytes() uses the platform default charset, as does the FileReader in readJson, so
            // both sides agree on the same device.
            byte[] jsonDataBuf = jsonObj.toString().getBytes();
            Logger2.info("FileUtil", jsonDataBuf.length + " into " + file);
            jsonData = new ByteArrayInputStream(jsonDataBuf);
            return copyStream(jsonData, file);
        }
        finally {
            if(jsonData != null) {
                try {
                    jsonData.close();
                }
                catch(Exception e) {
                }
            }
        }
    }

    /**
     * Any IOException during the copy becomes false; a null jsonObj throws from toString instead.
     */
    public static boolean writeJson(JSONObject jsonObj, String jsonfile) {
        return writeJson(jsonObj, new File(jsonfile));
    }

    private static boolean copyStream(InputStream input, File dstfile) {
        int read;
        try {
            // The old file is removed first; the delete result is ignored, and FileOutputStream
            // truncates an existing file in any case.
            if(dstfile.exists()) {
                dstfile.delete();
            }

            FileOutputStream fosfrom = new FileOutputStream(dstfile);
            try {
                byte[] buffer = new byte[4096];
                while((read = input.read(buffer)) >= 0) {
                    fosfrom.write(buffer, 0, read);
                }
            }
            finally {
                fosfrom.flush();
                try {
                    // Forces the bytes to the storage device before close; a sync failure is only
                    // logged and still returns true.
                    fosfrom.getFD().sync();
                }
                catch(IOException e) {
                    Logger2.infoWithError("FileUtil", "copy file error", e);
                }
                fosfrom.close();
            }
            return true;
        }
        catch(IOException e) {
            Logger2.infoWithError("FileUtil", "copy file error#1", e);
        }

        return false;
    }

}
