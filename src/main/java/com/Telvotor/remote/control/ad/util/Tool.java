/*
 * Static helpers: a date gate against Constants.YMD, random picks, dp/px conversion, screen,
 * status-bar and navigation-bar sizes, date strings, int preferences through SharedPreUtils, and
 * device identifiers. Helpers that take no Context read resources or system services through
 * App.getContext, so they need App.onCreate to have run first. getLocalMacAddressFromIp chains
 * getLocalInetAddress and byte2hex. getIMSI picks between the Wi-Fi MAC, the subscriber id and
 * DevicesUtil's OAID based on Wi-Fi state, the MAC value returned and the API level.
 */
package com.Telvotor.remote.control.ad.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.Telvotor.remote.control.ad.application.App;
import com.Telvotor.remote.control.ui.util.DevicesUtil;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

public class Tool {

    /**
     * Returns true only when the current time is after the start of the Constants.YMD day in the
     * device time zone, and false on or before that moment.
     */
    public static boolean isDatePass(){
        SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
        Date f = null;
        try {
            f = sf.parse(Constants.YMD);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date currentTime = new Date(); //现在的时间
        if (currentTime.after(f)){
            Log.e("debug", "显示");
            return true;      // 日期已经过了，显示
        }
        Log.e("debug", "不显示");
        return false;
    }

    /**
     * Math.random is in [0,1), times 15 gives [0,15), the cast truncates to 0..14, and adding 1
     * gives 1..15; for example 0.99 becomes 14.85, then 14, then 15.
     */
    public static int getRandomNum() {
        return (int) (Math.random() * 15) + 1;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest int; for example 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns versionName. It is null if the package lookup fails.
     */
    public static String getVersionName(Context cxt) { // 获取版本号
        String versionName = null;
        try {
            PackageInfo pi = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns 1 when the draw is above 0.5 and 0 otherwise, so exactly 0.5 yields 0; the two
     * outcomes are about equally likely.
     */
    public static int getAdRandom() {
        double random = Math.random();
        if (random > 0.5) {
            return 1;
        }
        return 0;
    }


    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as dip2px in the other direction; for example 100px at density 3 gives
        // 33.33 + 0.5, truncated to 33.
        return (int) (pxValue / scale + 0.5f);
    }


    public static int getShareValue(String key) {
        // A key that was never stored reads as 0.
        return SharedPreUtils.getInstance().getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        SharedPreUtils.getInstance().putInt(key, value);
    }

    /**
     * 获取IMEI,需要权限，无权限或非手机类设备返回空值
     *
     * @param context 调用该api的Activity
     * @return IMEI 非手机设备返回空，需要phone权限
     */
    public static String getIMEI(Context context) {
        // On Android 10 and above this returns null without querying; below it, the result is an
        // empty string when READ_PHONE_STATE is not granted or the device id is empty, and the id
        // otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 无权限时返回空值
        } else {
            String imei = tm.getDeviceId();
            return !TextUtils.isEmpty(imei) ? imei : "";
        }
        return "";
    }


    /**
     * 转换成中文方法
     *
     * @param str
     * @return
     */
    public static String decode(String str) {
        if (str == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int maxLen = str.length();
        for (int i = 0; i < maxLen; i++) {
            char ch = str.charAt(i);
            if (ch == '\\') {
                if (i < maxLen - 5 // 1 for 'u', and 4 for UNICODE
                        && (str.charAt(i + 1) == 'u' || str.charAt(i + 1) == 'U')) { // yes we got UNICODE here
                    try {
                        String s = str.substring(i + 2, i + 6);
                        sb.append((char) Integer.parseInt(s, 16));
                        i += 5;
                    } catch (NumberFormatException e) {
                        // When the four chars are not hex, only the backslash is appended here and
                        // the rest of the sequence is copied as ordinary chars on later
                        // iterations.
                        sb.append(str.charAt(i));
                    }
                } else {
                    sb.append(str.charAt(i));
                }
            } else {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }


    /**
     * @param context
     * @return 窗口宽
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    /**
     * @param context
     * @return 窗口高
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        //根据资源ID获取响应的尺寸值
        Resources resources = App.getContext().getResources();
        // The platform dimension is looked up by name in the android package and returned in
        // pixels.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(identifier);
    }

    /**
     * 获取底部虚拟键盘的高度
     */
    public static int getNavigationBarHeight() {
        Resources rs = App.getContext().getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int navigationHeight = 0;
        // Returns 0 when the platform has no navigation_bar_height resource or hasNavigationBar
        // reports no bar.
        if (id > 0 && hasNavigationBar()) {
            navigationHeight = rs.getDimensionPixelSize(id);
        }
        return navigationHeight;
    }

    @SuppressLint("PrivateApi")
    private static boolean hasNavigationBar() {
        //第一种判定方法  true为有 false为没有
        Resources resources = App.getContext().getResources();
        // The first answer comes from the platform's config_showNavigationBar boolean and stays
        // false when that resource is absent.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (id > 0) {
            hasNav = resources.getBoolean(id);
        }
        //如果两次的结果不一致，以第二种判定方法结果为准
        try {
            // The qemu.hw.mainkeys system property, read by reflection, overrides the resource:
            // "1" means no bar and "0" means a bar. Any other value, or any reflection failure,
            // keeps the resource's answer.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
        }
        return hasNav;
    }

    public static DisplayMetrics getDisplayMetrics() {
        Resources resources = App.getContext().getResources();
        return resources.getDisplayMetrics();
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added; January's 0 becomes 1 and is then padded to
        // "01".
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthCurrent = String.valueOf(month);
        if (monthCurrent.length() == 1) {
            monthCurrent = "0" + monthCurrent;
        }
        return monthCurrent;
    }

    public static String getDay() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        String dayCurrent = String.valueOf(day);
        // Days below 10 get a leading zero, so 7 becomes "07".
        if (dayCurrent.length() == 1) {
            dayCurrent = "0" + dayCurrent;
        }
        return dayCurrent;
    }

    public static String getCurrentDate() {
        // Produces year-MM-dd with a zero-padded month and day.
        return getYear() + "-" + getMonth() + "-" + getDay();
    }

    /**
     * 根据IP获取设备mac地址
     *
     * @return
     */
    public static String getLocalMacAddressFromIp() {
        String mac_s = null;
        try {
            // Looks up the interface that owns the first non-loopback IPv4 address. Any exception
            // on the way, for instance when no such address or no hardware address exists, is
            // swallowed and null is returned.
            NetworkInterface ne = NetworkInterface.getByInetAddress(getLocalInetAddress());
            byte[] mac = ne.getHardwareAddress();
            mac_s = byte2hex(mac);
        } catch (Exception e) {
        }
        return mac_s;
    }

    /**
     * 二进制转字符串
     *
     * @param b
     * @return
     */
    private static String byte2hex(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        String tem = null;
        for (int i = 0; i < b.length; i++) {
            if (i != 0) {
                buffer.append(':');
            }
            // Masking with 0xFF maps the signed byte to 0..255, so (byte) -1 gives "ff". A single
            // hex digit is padded, so 10 gives "0a", and the joined text is upper-cased, for
            // example "0A:FF".
            tem = Integer.toHexString(b[i] & 0xFF);
            if (tem.length() == 1) {
                tem = '0' + tem;
            }
            buffer.append(tem);
        }
        return buffer.toString().toUpperCase();
    }

    /**
     * 获取移动设备本地IP
     *
     * @return
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();//得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // Only a non-loopback address whose text has no ':' (an IPv4 address) is kept;
                    // otherwise ip is reset so a rejected candidate is never returned.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }

                // Stops scanning at the first interface that supplied a match; if none did, ip
                // stays null.
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Check whether Wi-Fi is enabled
     *
     * @return
     */
    public static boolean isWifiOpened() {
        // The Wi-Fi service is taken from the application context rather than the current one.
        WifiManager wifiManager = (WifiManager) App.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }


    public static String getIMSI(Context context) {
        if (isWifiOpened()) {
            WifiManager wifi = (WifiManager) App.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            String mac_s = wifiInfo.getMacAddress();
            // Android 6 and above hide the MAC behind this placeholder
            if (mac_s == null || mac_s.equals("02:00:00:00:00:00")) {
                // With the MAC hidden, Android 10 and above return DevicesUtil's OAID with every
                // '-' removed. Older versions try the subscriber id, fall back to the stripped
                // OAID when it is null, and return an empty string if the call throws, such as a
                // SecurityException without phone-state permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return DevicesUtil.getOaid().replaceAll("-", "");
                } else{
                    try {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        String imsi = tm.getSubscriberId();
                        return (imsi == null) ? DevicesUtil.getOaid().replaceAll("-", "") : imsi;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            }
            // Otherwise, with Wi-Fi enabled, the result is the string from WifiInfo.getMacAddress().
            return mac_s;
        } else {
            // With Wi-Fi off, the same chain applies: stripped OAID on Android 10 and above,
            // otherwise the subscriber id, the OAID when that id is null, or an empty string on an
            // exception.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return DevicesUtil.getOaid().replaceAll("-", "");
            } else{
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String imsi = tm.getSubscriberId();
                    return (imsi == null) ? DevicesUtil.getOaid().replaceAll("-", "") : imsi;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }
    }
}
