// Stand-in for the Pangle (bytedance) ad SDK's manager, as TTAdManagerHolder.get() gives it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
