/*
 * Shared static settings: ad switches and display order, agreement URLs, the date read by
 * Tool.isDatePass, ad slot ids for two ad networks and the preference key the consent dialog
 * writes. Fields without final can be reassigned at runtime, so every reader sees whatever value
 * was written last.
 */
package com.Telvotor.remote.control.ad.util;

public class Constants {

    //广告开关
    public static int AD_SHOW_ORDER = 4;
    public static boolean AD_Tencent_OFF = true;
    public static boolean AD_JRTT_OFF = true;
    public static boolean isUpdate = false;
    public static String mac;
    public static final String Url_User_XieYi = "http://agreement.example/user";
    public static final String Url_YinSi = "https://agreement.example/privacy";
    /**
     * Parsed by Tool.isDatePass with the pattern dd/MM/yyyy, so it must stay in day, month, year
     * order separated by slashes.
     */
    public static String YMD = "02/12/2020";
    public static final String APPID = "YOUR_APP_ID";
    public static final String Tencent_Banner_ID = "YOUR_TENCENT_BANNER_ID";
    public static final String Tencent_COOPEN_ID = "YOUR_TENCENT_COOPEN_ID";
    public static final String Tencent_SCREEN_ID = "YOUR_TENCENT_SCREEN_ID";
    public static String Tencent_INFO_FLOW_ID = "YOUR_TENCENT_INFO_FLOW_ID";
    public static final String Tencent_VIDEO_ID = "YOUR_TENCENT_VIDEO_ID";
    public static final String Tencent_INFO_FLOW_LEFT_ID = "YOUR_TENCENT_INFO_FLOW_LEFT_ID";
    public static final String JRTT_APP_ID = "YOUR_JRTT_APP_ID";
    public static String JRTT_BANNER_ID = "YOUR_JRTT_BANNER_ID";
    public static String JRTT_COOPEN_ID = "YOUR_JRTT_COOPEN_ID";
    public static String JRTT_INFO_FLOW_ID = "YOUR_JRTT_INFO_FLOW_ID";
    public static String JRTT_INFO_FLOW_LEFT_ID = "YOUR_JRTT_INFO_FLOW_LEFT_ID";
    public static String JRTT_SCREEN_ID = "YOUR_JRTT_SCREEN_ID";
    public static String JRTT_VIDEO_ID = "YOUR_JRTT_VIDEO_ID";
    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";
    public static final String Url_TUIA = "https://engine.raisinsta.com/index/activity?appKey=YOUR_TUIA_APP_KEY&adslotId=YOUR_TUIA_SLOT_ID";
    /**
     * Key under which UserPolicyDialog stores true once the user agrees.
     */
    public static String IS_FIRST_START = "IS_FIRST_START";
    /**
     * Joins fourteen slot and app id fields with '-' in a fixed order, seven from each network;
     * APPID is not part of it. Several of these fields are non-final, so the result reflects their
     * current values at call time.
     */
    public static String getID() {
        return TencentAppId + "-" + Tencent_COOPEN_ID + "-" + Tencent_Banner_ID + "-" + Tencent_SCREEN_ID + "-"+ Tencent_VIDEO_ID + "-"+ Tencent_INFO_FLOW_ID + "-"+ Tencent_INFO_FLOW_LEFT_ID
                + "-" + JRTT_APP_ID + "-"+ JRTT_COOPEN_ID + "-" + JRTT_BANNER_ID + "-"+ JRTT_SCREEN_ID + "-"+ JRTT_VIDEO_ID + "-"+ JRTT_INFO_FLOW_ID + "-"+ JRTT_INFO_FLOW_LEFT_ID;
    };
}
