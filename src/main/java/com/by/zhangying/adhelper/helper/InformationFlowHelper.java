/*
 * Loads one native express information-flow ad into a caller's FrameLayout from either the
 * Pangolin SDK or the Tencent SDK. showInfoAd chooses between them using AD.AD_SHOW_ORDER and a
 * stored value under the key "INFO". create hands out one shared instance, whose TTAdNative is
 * built once from the first context passed. On the Pangolin path the first loaded ad is kept in
 * mExpressTTAd, listeners are bound and render is called, and the view enters the container only
 * when render succeeds. The Tencent path builds a fresh loader on each call and adds the view as
 * soon as it loads, and destroy releases the kept Pangolin ad.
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

public class InformationFlowHelper {

    /**
     * Shared instance handed out by create; it is set once and nothing in this class clears it.
     */
    private static InformationFlowHelper instance;

    /**
     * Context from the first creation; it is used for the Tencent loader and for the screen-width
     * lookup in showInfoAd.
     */
    private final Context context;
    /**
     * Most recently loaded Pangolin ad; each successful load replaces it, and destroy clears it.
     */
    private TTNativeExpressAd mExpressTTAd;
    private final TTAdNative mTTAdNative;

    private String TAG = "InformationFlowHelper";

    /**
     * Asks TTAdManagerHolder for a native loader bound to the given context, once per instance.
     */
    public InformationFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get()
                .createAdNative(context);
    }

    /**
     * Lazily creates the shared instance with a double-checked lock on the class; only the context
     * from the first call is kept, and contexts passed later are ignored.
     */
    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Requests one Pangolin template ad sized expressViewWidth by expressViewHeight and returns at
     * once; the ad is displayed later, in the listener bound by bindAdListener. The container is
     * cleared first so that an old ad does not stay visible while the new one loads.
     */
    public void showPangolinInfoFlow(FrameLayout frameLayout, Activity activity, float expressViewWidth, float expressViewHeight) {
        frameLayout.removeAllViews();

        // The image size is width by width/1.78, so a width of 340 gives 340 x 191 after the int
        // casts.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_INFO_FLOW_ID) //广告Id
                .setSupportDeepLink(true)  //是否支持DeepLink直接下载
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(((int) expressViewWidth), (int) (expressViewWidth / 1.78)) //这个参数设置即可，不影响模板广告的size
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "onNativeExpressAdLoad ： ads = " + ads.size());
                if (ads == null || ads.size() <= 0) {
                    return;
                }

                // Only the first ad is used because one was requested; render must come after
                // bindAdListener so that the render callbacks reach the listener that adds the
                // view.
                mExpressTTAd = ads.get(0);
                bindAdListener(mExpressTTAd, frameLayout, activity);

                mExpressTTAd.render();
            }
        });
    }

    /**
     * 下载开始后置为true
     */
    private boolean mExpressHasShowDownloadActive = false;

    /**
     * Wires the render, click and show callbacks, the dislike callback and, for download-type ads
     * only, a download listener. Render success is the point where the ad view replaces the
     * container's contents and the container is made visible.
     */
    private void bindAdListener(TTNativeExpressAd ad, FrameLayout frameLayout, Activity activity) {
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
        if (activity != null) {
            // Dislike needs an Activity, so with a null activity no dislike callback is set.
            bindDislike(ad, activity, frameLayout);
        }
        // 4: 下载类广告
        if (ad.getInteractionType() != 4) {
            // Ads whose interaction type is not 4 get no download listener, so setup ends here.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {//绑定下载状态和进度回调
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Flips the flag on the first active-download callback; nothing in this class sets
                // it back to false.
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
     * Choosing a dislike option empties the container and sets it GONE; both show paths in this
     * class set it VISIBLE again when a new ad arrives.
     */
    private void bindDislike(TTNativeExpressAd ad, Activity activity, FrameLayout frameLayout) {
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

    // 下面是Tencent

    public void showTencentInfoFlow(FrameLayout frameLayout) {
        // Creates a new NativeExpressAD on each call, at full width with automatic height, using
        // the stored context rather than an Activity.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                AD.TENCENT_INFO_FLOW_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "tencent onADLoaded = " + list.size());
                if (list == null || list.size() <= 0) {
                    return;
                }

                // Visibility is restored before the view is added, which undoes a GONE left by an
                // earlier dislike.
                frameLayout.setVisibility(View.VISIBLE);

                NativeExpressADView view = list.get(0);
                frameLayout.removeAllViews();
                // The loaded view is rendered and added straight away; onRenderSuccess below only
                // logs.
                view.render();
                frameLayout.addView(view);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADCloseOverlay");
            }
        });
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());

        nativeExpressAD.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        // Requests one ad; the results arrive through the listener above.
        nativeExpressAD.loadAD(1);
    }


    /**
     * Releases only the Pangolin ad held in mExpressTTAd, since Tencent views added to containers
     * are not tracked here. A second call does nothing because the field has been nulled.
     */
    public void destroy() {
        if (mExpressTTAd != null) {
            mExpressTTAd.destroy();
            mExpressTTAd = null;
        }
    }

    public void showInfoAd(FrameLayout rl_information, int margin, Activity activity) {
        // The screen width in dp less the margin on each side: a 360 dp screen with a margin of 10
        // gives 340. Height 0 is passed to the Pangolin request.
        float infoWidth = AD.px2dip(context, AD.getScreenWidth(context)) - margin * 2;
        // AD_SHOW_ORDER sets the policy: 1 alternates starting with Pangolin, 2 alternates
        // starting with Tencent, 3 is Pangolin only and 4 is Tencent only. Any other value shows
        // nothing.
        switch (AD.AD_SHOW_ORDER) {
            case 1:
                // The "INFO" value records which network was picked last: 2 for Pangolin, 1 for
                // Tencent, 0 before any pick. With order 1, a stored 0 gives Pangolin and stores
                // 2, the next call gives Tencent and stores 1, and the call after that gives
                // Pangolin again.
                if (AD.getShareValue("INFO") == 0 || AD.getShareValue("INFO") == 1) {
                    AD.setShareValue("INFO", 2);
                    // A network is requested only when its AD_*_OFF flag is true. The stored value
                    // is written before that check, so a disabled network still takes its turn and
                    // that call shows nothing.
                    if (AD.AD_JRTT_OFF) {
                        showPangolinInfoFlow(rl_information, activity, infoWidth, 0);
                    }
                } else {
                    AD.setShareValue("INFO", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentInfoFlow(rl_information);
                    }
                }
                break;
            case 2:
                // Same alternation with Tencent first: a stored 0 or 2 gives Tencent and stores 1,
                // and any other value gives Pangolin and stores 2.
                if (AD.getShareValue("INFO") == 0 || AD.getShareValue("INFO") == 2) {
                    AD.setShareValue("INFO", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentInfoFlow(rl_information);
                    }
                } else {
                    AD.setShareValue("INFO", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinInfoFlow(rl_information, activity, infoWidth, 0);
                    }
                }
                break;
            case 3:
                if (AD.AD_JRTT_OFF) {
                    showPangolinInfoFlow(rl_information, activity, infoWidth, 0);
                }
                break;
            case 4:
                if (AD.AD_Tencent_OFF) {
                    showTencentInfoFlow(rl_information);
                }
                break;
        }
    }
}
