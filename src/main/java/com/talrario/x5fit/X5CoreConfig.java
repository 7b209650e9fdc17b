/*
 * Reads the installed X5 core's version and package name from the shared "core_info" properties
 * file, keeps them in static fields and copies them into X5CoreInfo. init must run before either
 * field is read; until then they hold 0 and null. Each reader opens the file separately and closes
 * its stream in finally.
 */
package com.talrario.x5fit;

import android.content.Context;
import android.util.Log;

import com.cmcm.cmgame.utils.X5CoreInfo;
import com.tencent.smtt.sdk.TbsShareManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Tencent X5 内核配置
 */
public class X5CoreConfig {

    public static int coreVersion;
    public static String corePackageName;

    public static void init(Context context) {
        // Both reads finish before X5CoreInfo is written, so it receives the same values as the
        // fields here.
        coreVersion = readCoreVersion(context);
        corePackageName = readCorePackageName(context);
        X5CoreInfo.coreVersion = coreVersion;
        X5CoreInfo.corePackageName = corePackageName;
    }


    private static int readCoreVersion(Context context) {
        BufferedInputStream inputStream = null;
        try {
            File infoFile = TbsShareManager.getTbsShareFile(context, "core_info");
            // 0 is the result both when there is no file and when the "core_version" key is absent
            // or empty.
            if (infoFile == null) {
                return 0;
            }
            FileInputStream fileInputStream = new FileInputStream(infoFile);
            inputStream = new BufferedInputStream(fileInputStream);
            Properties prop = new Properties();
            prop.load(inputStream);
            String tmp = prop.getProperty("core_version", "");
            if ("".equals(tmp)) {
                return 0;
            }
            // Negative values clamp to 0, so "-5" yields 0, while "abc" fails to parse and the
            // catch returns -2, making -2 the marker for a read or parse failure.
            return Math.max(Integer.parseInt(tmp), 0);
        } catch (Throwable e) {
            e.printStackTrace();
            return -2;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private static String readCorePackageName(Context context) {
        BufferedInputStream inputStream = null;
        try {
            File infoFile = TbsShareManager.getTbsShareFile(context, "core_info");
            if (infoFile == null) {
                return "";
            }
            FileInputStream fileInputStream = new FileInputStream(infoFile);
            inputStream = new BufferedInputStream(fileInputStream);
            Properties prop = new Properties();
            prop.load(inputStream);
            String tmp = prop.getProperty("core_packagename", "");
            if (tmp == null) {
                return "";
            }
            return tmp;
        } catch (Throwable e) {
            // After logging, control leaves the try and returns "" below, the same result as when
            // there is no file.
            Log.e("TbsIniter", "readCorePackageFromConfig: ",e );
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                Log.e("TbsIniter", "readCorePackageFromConfig: ",e );
            }
        }
        return "";
    }

}
