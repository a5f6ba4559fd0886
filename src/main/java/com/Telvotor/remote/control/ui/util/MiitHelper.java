/*
 * Starts an asynchronous id lookup and forwards its result: getDeviceIds returns before the
 * callback runs, and the callback logs the OAID and passes it to the listener given at
 * construction.
 */
package com.Telvotor.remote.control.ui.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.Telvotor.remote.control.ad.util.Logger;
import com.bun.miitmdid.core.MdidSdk;

/**
 * Asks the MSA device-id SDK for the device's ids and hands the OAID to AppIdsUpdater.
 */
public class MiitHelper {

    private final AppIdsUpdater mListener;

    public MiitHelper(AppIdsUpdater listener) {
        mListener = listener;
    }

    public void getDeviceIds(Context context) {
        MdidSdk.getIds(context, oaid -> {
            Logger.outPut("kd", "oaid = " + oaid);
            mListener.OnIdsAvalid(oaid);
        });
    }

    public interface AppIdsUpdater {
        /**
         * ids carries the single OAID string, not a collection of ids.
         */
        void OnIdsAvalid(@NonNull String ids);
    }
}
