// Stand-in for the GDT (Tencent) ad SDK's ad view: a plain "广告 GDT" label; render() reports
// success to the loader's listener.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class NativeExpressADView extends TextView {

    private final NativeExpressAD.NativeExpressADListener mListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mListener = listener;
        setText("广告 GDT");
        setGravity(Gravity.CENTER);
        setPadding(0, 40, 0, 40);
        setBackgroundColor(Color.rgb(187, 222, 251));
    }

    public void render() {
        mListener.onRenderSuccess(this);
    }
}
