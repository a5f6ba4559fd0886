// Stand-in for the GDT (Tencent) ad SDK's rewarded video: there is no video; loadAD reports it
// loaded, showAD reports it closed at once.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final RewardVideoADListener mListener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mListener = listener;
    }

    public interface RewardVideoADListener {
        void onADLoad();

        void onADClose();

        void onError(AdError adError);
    }

    public void loadAD() {
        mListener.onADLoad();
    }

    public void showAD() {
        mListener.onADClose();
    }
}
