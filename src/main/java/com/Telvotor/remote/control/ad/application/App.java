/*
 * Application subclass that, at startup, stores itself as a process-wide Context, asks MiitHelper
 * for device ids and configures Umeng analytics. The MiitHelper callback writes its result into
 * the static oaid field, so getOaid returns null until that callback has run. setIsSupportOaid
 * records a support flag and, in its two-argument form, an error code that getErrorCode returns as
 * text.
 */
package com.Telvotor.remote.control.ad.application;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.Telvotor.remote.control.ui.util.MiitHelper;
import com.bun.miitmdid.core.JLibrary;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
    static String ids;
    public static String getOaid() {
        return oaid;
    }

    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    private static String oaid;
    private static int errorCode;
    private static boolean isSupportOaid = true;

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        App.isSupportOaid = isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid, int codeMsg) {
        App.isSupportOaid = isSupportOaid;
        App.errorCode = codeMsg;
    }

    /**
     * Callback handed to MiitHelper in onCreate; it is the only code in this class that assigns
     * oaid.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String ids) {
            oaid = ids;
        }
    };

    /**
     * 保存Application上下文
     */
    private static Context sInstance;

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first in onCreate so that getContext, which Tool's resource and Wi-Fi helpers
        // call, returns this instance rather than null.
        sInstance = this;
        new MiitHelper(appIdsUpdater).getDeviceIds(getApplicationContext());
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so JLibrary is set up before MiitHelper requests
        // the device ids there.
        JLibrary.InitEntry(base);
    }

    public static void showToast() {
        Toast.makeText(getContext(), "ids=" + ids, Toast.LENGTH_SHORT).show();
    }
}
