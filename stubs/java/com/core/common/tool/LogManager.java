// Stand-in for the app's helper library com.core.common: app log writer over android.util.Log.
package com.core.common.tool;

import android.util.Log;

public class LogManager {
    private static String tagName = "LogManager";
    private static boolean isLog = true;

    public static void setTagName(String tag) {
        tagName = tag;
    }

    /**
     * Info lines are written only when debug mode or log output is on; warnings and errors always are.
     */
    public static void setDebugMode(boolean debug, boolean writeLog) {
        isLog = debug || writeLog;
    }

    public static void i(String msg) {
        if (isLog) {
            Log.i(tagName, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        Log.w(tagName, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(tagName, String.valueOf(msg));
    }
}
