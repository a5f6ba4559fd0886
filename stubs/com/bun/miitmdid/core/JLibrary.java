// Stand-in for the MSA device-id SDK's library loader: App.attachBaseContext calls it; there is no
// native library to load here.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
