/*
 * Sends the app's ad, switch and news requests through RequestRepository and reports each result
 * to a listener callback. Each request runs on an RxJava io scheduler, and its listener is called
 * back on the Android main thread. The three appId-based requests build the same signed parameter
 * map (rtype, token, uuid, appid) and post it to Urls.API_BASE_OFF_URL. The news request sends
 * only a type and a key. In the failure callbacks, code 0 means the server answered without usable
 * data, and code 1 means the stream itself raised an error.
 */
package com.by.zhangying.adhelper.https;

import com.by.zhangying.adhelper.https.entity.AD;
import com.by.zhangying.adhelper.https.entity.Md5;
import com.by.zhangying.adhelper.https.entity.News;
import com.by.zhangying.adhelper.https.entity.OFF;
import com.by.zhangying.adhelper.https.listener.OnADListener;
import com.by.zhangying.adhelper.https.listener.OnNewsListener;
import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;
import com.by.zhangying.adhelper.util.Tool;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 接口请求manager
 */

public class ADRequestManager {

    private static final String TAG = ADRequestManager.class.getName();

    /**
     * Created lazily by getInstance and shared by every caller after that.
     */
    private static ADRequestManager instance;

    /**
     * The outer null check skips locking once the instance exists. The inner check, made while
     * holding the class lock, stops a second construction when two threads both pass the outer
     * check before either assigns the field.
     */
    public static ADRequestManager getInstance() {
        if (instance == null) {
            synchronized (ADRequestManager.class) {
                if (instance == null) {
                    instance = new ADRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 调用请求广告onAdListener
     */
    public void requestAD(final OnADListener onAdListener, String appId) {
        // A new random UUID is made on every call. It is sent as the uuid parameter and also goes
        // twice into the token input.
        String uuid = UUID.randomUUID().toString();
        // The token input joins the OS type, the uuid twice, the appId and Tool.getCurrentDate()
        // with underscores, as in "<type>_<uuid>_<uuid>_<appId>_<date>", and passes the result to
        // Md5.md5Decode32. Because the date is part of the input, the same appId gives a different
        // token on a different day.
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + uuid + "_" + appId + "_" + Tool.getCurrentDate());
        final HashMap<String, Object> map = new HashMap<>();
        map.put("rtype", Urls.OS_TYPE);
        map.put("token", token);
        map.put("uuid", uuid);
        map.put("appid", appId);
        // subscribeOn(io) keeps the network call off the caller's thread, and
        // observeOn(mainThread) delivers every callback below on the main thread, so listeners may
        // touch views directly.
        RequestRepository.getInstance().requestAD(map, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AD>() {
                    // The Disposable is not kept, so callers of this method have no handle to
                    // cancel the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AD adBase) {
                        // Code 1 hands getData() to the success callback. Any other code passes
                        // the server's own message with fail code 0, and a null response passes a
                        // fixed message with fail code 0.
                        if (adBase != null) {
                            if (adBase.getCode() == 1) {
                                onAdListener.onOffSuccess(adBase.getData());
                            } else {
                                onAdListener.onOffFail(0, adBase.getMessage());
                            }
                        } else {
                            onAdListener.onOffFail(0, "数据请为空");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any throwable from the request stream ends up here and is reported as
                        // fail code 1 with a fixed network message. The throwable itself is not
                        // passed on.
                        onAdListener.onOffFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 调用OFF
     */
    public void requestOFF(final OnOFFListener onOFFListener, String appId) {
        // Builds the same signed map as requestAD. Only the repository method and the result type
        // differ.
        String uuid = UUID.randomUUID().toString();
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + uuid + "_" + appId + "_" + Tool.getCurrentDate());
        final HashMap<String, Object> map = new HashMap<>();
        map.put("rtype", Urls.OS_TYPE);
        map.put("token", token);
        map.put("uuid", uuid);
        map.put("appid", appId);
        // Calls requestJRTTOFF with the same map and base URL that requestAD uses, but maps the
        // response to OFF.
        RequestRepository.getInstance().requestJRTTOFF(map, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OFF>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OFF offBase) {
                        if (offBase != null) {
                            if (offBase.getCode() == 1) {
                                // The success and fail rules match requestAD: code 1 is success,
                                // anything else or null is fail 0.
                                onOFFListener.onOffSuccess(offBase.getData());
                            } else {
                                onOFFListener.onOffFail(0, offBase.getMessage());
                            }
                        } else {
                            onOFFListener.onOffFail(0, "数据请为空");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        onOFFListener.onOffFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 调用腾讯OFF
     */
    public void requestTencentOFF(final OnTencentOFFListener onTencentOFFListener, String appId) {
        // Signing and parameters are identical to requestOFF. Only the repository call and the
        // listener methods differ.
        String uuid = UUID.randomUUID().toString();
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + uuid + "_" + appId + "_" + Tool.getCurrentDate());
        final HashMap<String, Object> map = new HashMap<>();
        map.put("rtype", Urls.OS_TYPE);
        map.put("token", token);
        map.put("uuid", uuid);
        map.put("appid", appId);
        // Posts to the same Urls.API_BASE_OFF_URL as the other two, through requestTencentOFF.
        RequestRepository.getInstance().requestTencentOFF(map, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OFF>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OFF offBase) {
                        if (offBase != null) {
                            if (offBase.getCode() == 1) {
                                // The result is routed to the Tencent-specific callbacks, so one
                                // listener type cannot receive both kinds of switch result.
                                onTencentOFFListener.onTencentOffSuccess(offBase.getData());
                            } else {
                                onTencentOFFListener.onTencentOffFail(0, offBase.getMessage());
                            }
                        } else {
                            onTencentOFFListener.onTencentOffFail(0, "数据请为空");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        onTencentOFFListener.onTencentOffFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取新闻
     */
    public void requestNews(String type, final OnNewsListener onNewsListener) {

        // The news request is unsigned and sends no uuid or token. The map holds only the caller's
        // type and the fixed Urls.Key_NEWS.
        final HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("key", Urls.Key_NEWS);
        RequestRepository.getInstance().getNews(map, Urls.API_BASE_URL_NEWS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<News>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Success is reported only when stat is 1 and the data list is non-empty. A
                    // null result, a stat other than 1 or an empty list reports fail code 0.
                    @Override
                    public void onNext(News value) {
                        // When the whole value is null, neither callback runs, so a listener
                        // waiting on this request gets no answer in that case.
                        if (value != null) {
                            if (value.getResult() != null) {
                                if (value.getResult().getStat() == 1) {
                                    List<News.ResultBean.Data> dataList = value.getResult().getData();
                                    if (dataList != null && dataList.size() > 0) {
                                        onNewsListener.onNewsSuccess(dataList);
                                    } else {
                                        onNewsListener.onNewsFail(0, "暂无数据");
                                    }
                                } else {
                                    onNewsListener.onNewsFail(0, "暂无数据");
                                }
                            } else {
                                onNewsListener.onNewsFail(0, "暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other requests, the throwable's message is included. A
                        // throwable without a message gives "error=null".
                        onNewsListener.onNewsFail(1, "error=" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
