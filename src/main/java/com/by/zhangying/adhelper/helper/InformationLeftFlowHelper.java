/*
 * Fills a second, "left" information-flow container with one native express ad from Pangolin or
 * Tencent. It follows the same choice rules as InformationFlowHelper but uses its own ad IDs and
 * its own stored key "InfoLeft", so its alternation runs separately from the one keyed "INFO".
 * create hands out one shared instance, whose Pangolin loader comes from the first context given.
 * The Pangolin path works out the width itself, then loads, keeps the first ad, binds listeners
 * and renders, and the view goes in on render success. The Tencent path adds its view as soon as
 * it loads.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.util.AD;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class InformationLeftFlowHelper {

    /**
     * Shared instance; create sets it once and nothing in this class clears it.
     */
    private static InformationLeftFlowHelper instance;

    private final Context context;
    /**
     * Last Pangolin ad loaded; each successful load overwrites it.
     */
    private TTNativeExpressAd mExpressTTAd;
    private final TTAdNative mTTAdNative;

    private String TAG = "InformationLeftFlowHelper";

    public InformationLeftFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get()
                .createAdNative(context);
    }

    /**
     * Double-checked lock on the class; only the context from the first call is kept.
     */
    public static InformationLeftFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationLeftFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationLeftFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * The width in dp is the screen width less the margin on both sides, so a 360 dp screen with a
     * margin of 12 gives 336, and a height of 0 is requested. The container is cleared before the
     * request so that stale content is gone while loading.
     */
    public void showPangolinLeftInfoFlow(FrameLayout left_information, Activity ac, int margin) {

        float informationLeftWidth = AD.px2dip(context, AD.getScreenWidth(context)) - margin * 2;
        left_information.removeAllViews();

        // The image size is fixed at 640 x 320 rather than derived from the width as it is in
        // InformationFlowHelper.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_INFO_FLOW_LEFT_ID) //广告Id
                .setSupportDeepLink(true)
                // 是否支持DeepLink直接下载
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(informationLeftWidth, 0)
                .setImageAcceptedSize(640, 320) //这个参数设置即可，不影响模板广告的size
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "onError ： ads = " + ads.size());
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Only the first ad is used; listeners are bound before render so that the
                // render-success callback can place the view.
                mExpressTTAd = ads.get(0);
                bindAdListener(mExpressTTAd, left_information, ac);

                mExpressTTAd.render();
            }
        });
    }

    /**
     * 下载开始后置为true
     */
    private boolean mExpressHasShowDownloadActive = false;

    /**
     * Same wiring as in InformationFlowHelper: on render success the ad view replaces the
     * container's content and is shown, a dislike empties and hides the container, and only
     * download-type ads get a download listener.
     */
    private void bindAdListener(TTNativeExpressAd ad, FrameLayout frameLayout, Activity ac) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");

            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");
                frameLayout.removeAllViews();
                frameLayout.addView(view);
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
        //dislike设置
        bindDislike(ad, false, ac, frameLayout);
        // 4: 下载类广告
        if (ad.getInteractionType() != 4) {
            // Interaction type 4 marks download ads; any other type ends setup here.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {//绑定下载状态和进度回调

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Set on the first active-download callback; nothing in this class resets it.
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }


            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * The dislike callback is registered with ac as given; choosing a dislike option empties the
     * container and sets it GONE.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, Activity activity, FrameLayout frameLayout) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Builds a new full-width, auto-height Tencent loader on each call using the helper's context,
     * then requests one ad.
     */
    public void showTencentInfoLeftFlow(FrameLayout fl_left_info) {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), AD.TENCENT_INFO_FLOW_LEFT_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "tencent onADLoaded = " + list.size());
                // Returns on an empty list; otherwise the first view is rendered and added at
                // once.
                if (list.size() <= 0) return;

                NativeExpressADView view = list.get(0);
                // Unlike InformationFlowHelper, this path leaves visibility as it is, so a
                // container set GONE by an earlier dislike stays GONE.
                fl_left_info.removeAllViews();
                view.render();
                fl_left_info.addView(view);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderFail" );
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderSuccess" );
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADExposure" );

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClicked" );

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClosed" );

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADLeftApplication" );

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADOpenOverlay" );

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADCloseOverlay" );

            }
        });

        // Video autoplays muted on any network, not only on Wi-Fi as in InformationFlowHelper, and
        // no video play policy is set here.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(1);

    }

    /**
     * Same policy as showInfoAd in InformationFlowHelper: order 1 alternates starting with
     * Pangolin, 2 alternates starting with Tencent, 3 and 4 each use one network, and other values
     * show nothing. margin and ac are passed only to the Pangolin path.
     */
    public void showInfoLeftAd(FrameLayout left_information, Activity ac, int margin) {
        switch (AD.AD_SHOW_ORDER) {
            case 1:
                // "InfoLeft" holds the last pick: 2 for Pangolin, 1 for Tencent, 0 before any
                // pick. With order 1 the calls go Pangolin, Tencent, Pangolin; the value flips
                // even when the chosen network's flag is false, and that call shows nothing.
                if (AD.getShareValue("InfoLeft") == 0 || AD.getShareValue("InfoLeft") == 1) {
                    AD.setShareValue("InfoLeft", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinLeftInfoFlow(left_information, ac, margin);
                    }
                } else {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentInfoLeftFlow(left_information);
                    }
                }
                break;
            case 2:
                // Tencent-first alternation: a stored 0 or 2 gives Tencent and stores 1, and any
                // other value gives Pangolin and stores 2.
                if (AD.getShareValue("InfoLeft") == 0 || AD.getShareValue("InfoLeft") == 2) {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentInfoLeftFlow(left_information);
                    }
                } else {
                    AD.setShareValue("InfoLeft", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinLeftInfoFlow(left_information, ac, margin);
                    }
                }
                break;
            case 3:
                // Each network is requested only when its AD_*_OFF flag is true.
                if (AD.AD_JRTT_OFF) {
                    showPangolinLeftInfoFlow(left_information, ac, margin);
                }
                break;
            case 4:
                if (AD.AD_Tencent_OFF) {
                    showTencentInfoLeftFlow(left_information);
                }
                break;
        }
    }
}
