/*
 * Routes the pages' ad requests. Info-flow and banner slots go to helper classes created from the
 * slot layout's context, and the rewarded video is built, loaded and shown here. Whatever happens
 * to the video (it closes, it fails, or the switch skips it), the caller always hears back through
 * OnVideoListener.onVideoClose.
 */
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.helper.InformationFlowHelper;
import com.by.zhangying.adhelper.helper.InformationLeftFlowHelper;
import com.by.zhangying.adhelper.util.AD;
import com.Telvotor.remote.control.ad.util.Logger;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

/**
 * The pages' way to the ad slots. The context always comes from the slot's layout.
 */
public class ADHelper {

    /**
     * Returns a new instance on every call; the activity is neither used nor kept.
     */
    public static ADHelper createPageFactory(Activity activity) {
        return new ADHelper();
    }

    /** Info-flow ad in the slot, margin (dp) on each side. */
    public void showInfoAD(Activity activity, FrameLayout layout, int margin) {
        InformationFlowHelper.create(layout.getContext()).showInfoAd(layout, margin, activity);
    }

    /** The banner slot of edit, fan and sound. */
    public void showBannerAD(Activity activity, FrameLayout layout) {
        InformationLeftFlowHelper.create(layout.getContext()).showInfoLeftAd(layout, activity, 0);
    }

    /** Tencent rewarded video; the callback runs once it is closed (at once while Tencent is off). */
    public void showVideoAD(Activity activity, OnVideoListener listener) {
        if (!AD.AD_Tencent_OFF) {
            listener.onVideoClose();
            return;
        }
        // A one-element array lets the anonymous listener reach the ad object while it is still
        // being constructed in the same statement, since a local variable cannot be captured
        // before it is assigned.
        RewardVideoAD[] video = new RewardVideoAD[1];
        video[0] = new RewardVideoAD(activity, AD.Tencent_VIDEO_ID, new RewardVideoAD.RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The ad is shown as soon as loading finishes, so the loadAD call below is the
                // only step that starts the sequence.
                video[0].showAD();
            }

            @Override
            public void onADClose() {
                listener.onVideoClose();
            }

            @Override
            public void onError(AdError adError) {
                Logger.outPut("kd", "video error " + adError.getErrorCode() + " " + adError.getErrorMsg());
                // An error ends the flow the same way a close does, so the caller carries on in
                // both cases.
                listener.onVideoClose();
            }
        });
        video[0].loadAD();
    }

    public interface OnVideoListener {
        void onVideoClose();
    }
}
