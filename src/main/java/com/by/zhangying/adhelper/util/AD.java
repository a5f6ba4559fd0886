/*
 * Gathers the app's ad switches and ids, inherited from Constants, and a few Tool methods behind
 * one class, so helper code names only AD. The methods forward their arguments and results
 * unchanged.
 */
package com.by.zhangying.adhelper.util;

import android.content.Context;

import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.ad.util.Tool;

/**
 * The ad helper's switches and ids (the app's Constants) and the app's Tool helpers it needs.
 */
public class AD extends Constants {

    /**
     * These copies are taken when this class initializes, so a later assignment to the Constants
     * fields is not seen through them.
     */
    public static final String TENCENT_INFO_FLOW_ID = Tencent_INFO_FLOW_ID, TENCENT_INFO_FLOW_LEFT_ID = Tencent_INFO_FLOW_LEFT_ID;

    public static int px2dip(Context context, float pxValue) {
        return Tool.px2dip(context, pxValue);
    }

    public static int getScreenWidth(Context context) {
        return Tool.getScreenWidth(context);
    }

    public static int getShareValue(String key) {
        return Tool.getShareValue(key);
    }

    public static void setShareValue(String key, int value) {
        Tool.setShareValue(key, value);
    }
}
