/*
 * Writes messages at error level through Log.e, and only while isDebug is true.
 */
package com.Telvotor.remote.control.ad.util;

import android.util.Log;

/**
 * 日志输出类
 *
 */
public class Logger {

    private static boolean isDebug = true;

    public static void outPut(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
