/*
 * Keeps one ad manager, created when the class loads; every get call returns that same object.
 */
package com.by.zhangying.adhelper.util;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the one Pangle ad manager.
 */
public class TTAdManagerHolder {

    private static final TTAdManager sManager = new TTAdManager();

    public static TTAdManager get() {
        return sManager;
    }
}
