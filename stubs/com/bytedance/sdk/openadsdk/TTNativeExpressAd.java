// Stand-in for the Pangle (bytedance) ad SDK's express ad: its view is a plain "广告 Pangle" label;
// render() reports success with it, a long press on it acts as the dislike choice.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {

    private final AdSlot mSlot;
    private final TextView mView;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislike;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mSlot = slot;
        mView = new TextView(context);
        mView.setText("广告 Pangle");
        mView.setGravity(Gravity.CENTER);
        mView.setPadding(0, 40, 0, 40);
        mView.setBackgroundColor(Color.rgb(255, 224, 178));
        mView.setOnLongClickListener(v -> {
            if (mDislike != null) {
                mDislike.onSelected(0, "不感兴趣");
            }
            return true;
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislike = callback;
    }

    /** 2: opens a page; never 4 (download ad) here. */
    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void render() {
        mListener.onRenderSuccess(mView, mSlot.mExpressWidth, mSlot.mExpressHeight);
    }

    public void destroy() {
    }
}
