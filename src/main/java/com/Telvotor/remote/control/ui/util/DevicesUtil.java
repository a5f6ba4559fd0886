/*
 * Static pass-through to App for the advertising id, with no caching or state of its own.
 */
package com.Telvotor.remote.control.ui.util;

import com.Telvotor.remote.control.ad.application.App;

/**
 * Device ids gathered at start.
 */
public class DevicesUtil {

    /** The OAID that App stored from MiitHelper (null before it arrived). */
    public static String getOaid() {
        return App.getOaid();
    }
}
