/*
 * Sends the app's network requests through RemoteRepository and turns each reply into calls on a
 * listener. Every public method builds a parameter map, subscribes on the RxJava io scheduler and
 * observes on the Android main thread, so the network work runs off the main thread and listener
 * callbacks always run on it. Replies from the remote address are read as text, passed through
 * Tool.decode, stripped of a leading byte order mark and parsed with org.json into entity objects.
 * requestMAC stores the server's mac in the shared Constants.mac, and requestPinpai,
 * requestXinghao, requestData and requestOtherDevice send whatever value that field holds, so
 * requestMAC must finish first for them to carry the server's value.
 */
package com.Telvotor.remote.control.https;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.ad.util.Logger;
import com.Telvotor.remote.control.ad.util.Tool;
import com.Telvotor.remote.control.entity.Md5;
import com.Telvotor.remote.control.entity.OFF;
import com.Telvotor.remote.control.entity.OtherDevice;
import com.Telvotor.remote.control.entity.RemoteData;
import com.Telvotor.remote.control.entity.RemotePinpai;
import com.Telvotor.remote.control.entity.RemoteXinghao;
import com.Telvotor.remote.control.listener.OnFeedBackListener;
import com.Telvotor.remote.control.listener.OnMacListener;
import com.Telvotor.remote.control.listener.OnOFFListener;
import com.Telvotor.remote.control.listener.OnOtherDeviceListener;
import com.Telvotor.remote.control.listener.OnRemoteDataListener;
import com.Telvotor.remote.control.listener.OnRemotePinpaiListener;
import com.Telvotor.remote.control.listener.OnRemoteXinghaoListener;
import com.Telvotor.remote.control.ui.util.AppDownloadManager;
import com.Telvotor.remote.control.ui.util.Token;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used through the single shared instance from getInstance; apart from that static field it holds
 * no state, so every request is independent of the others.
 */
public class RequestManager {

    /**
     * Created lazily by getInstance and kept in this static field for the life of the process.
     */
    private static RequestManager instance;
    private static final String TAG = "com.Telvotor.remote.control.https.RequestManager";
    /**
     * Checks the field once without a lock and again inside the class lock, so concurrent first
     * calls construct only one instance.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Asks the base server for the value carried in an OFF reply and reports it through the
     * listener. Failure code 0 means the server answered without code 1 or with an empty reply,
     * and failure code 1 means the request itself failed.
     */
    public void requestOFF(final OnOFFListener listener) {
        // A fresh UUID on each call makes both the uuid field and the token differ on every
        // request.
        String uuid = UUID.randomUUID().toString();
        HashMap<String,Object> map = new HashMap<>();
        map.put("rtype",Urls.OS_TYPE);
        // The token is the Md5.md5Decode32 result of rtype, the uuid twice, the app id and the
        // current date joined by underscores; with OS_TYPE 0 the input starts with "0_" and then
        // the uuid. The same uuid is also sent on its own in the uuid field.
        map.put("token",Md5.md5Decode32(Urls.OS_TYPE +"_"+uuid+"_"+uuid+"_"+Constants.APPID+"_"+Tool.getCurrentDate()));
        map.put("uuid",uuid);
        map.put("appid",Constants.APPID);
        // Here the repository returns a typed OFF entity, while the other requests below receive a
        // raw ResponseBody and parse it themselves.
        RemoteRepository.getInstance().requestOFF(map, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OFF>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd","onSubscribe");
                    }

                    @Override
                    public void onNext(OFF off) {
                        if (off!=null){
                            Logger.outPut("debug","off!=null");
                            // Only code 1 counts as success, and then the data payload of the
                            // reply is passed to the listener.
                            if (off.getCode() ==1){
                                Logger.outPut("debug","off==1");
                                listener.onOffSuccess(off.getData());
                            }else {
                                Logger.outPut("debug","off!=1 "+off.getCode()+"message:"+off.getMessage());
                                listener.onOffFail(0,off.getMessage());
                            }
                        }else {
                            // A null reply is reported as a server-side failure with code 0, not
                            // as a network failure.
                            listener.onOffFail(0,"数据请为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or conversion error is reported with code 1 and a network
                        // message.
                        listener.onOffFail(1,"数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Fetches the brand list for a device type, sending the shared Constants.mac together with the
     * device id.
     */
    public void requestPinpai(int deviceId, final OnRemotePinpaiListener listener){
        HashMap<String,Object> map = new HashMap<>();
        map.put("mac",Constants.mac);
        map.put("device_id",deviceId);
        // The request goes to the remote address, not to the base address used by requestOFF and
        // requestFeedBack.
        RemoteRepository.getInstance().requestPinpai(map,Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd","onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            List<RemotePinpai> remotePinpaiList = new ArrayList<>();
                            // The whole body is read into one string at once, and an OkHttp body
                            // can be read this way only once.
                            String result = responseBody.string();
                            result = Tool.decode(result);
                            // A leading U+FEFF byte order mark would not parse as JSON, so it is
                            // dropped before parsing.
                            if (result != null&&result.startsWith("\uFEFF")) {
                                result = result.substring(1);
                            }
                            // The decoded reply must be a JSON array of objects, each holding bn
                            // and id strings.
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i =0; i < jsonArray .length(); i++){
                                JSONObject jsonObject = jsonArray .getJSONObject(i);
                                RemotePinpai remotePinpai = new RemotePinpai();
                                // Each brand name is passed through Tool.decode again on its own,
                                // after the whole reply was already decoded.
                                remotePinpai.setBn(Tool.decode(jsonObject.getString("bn")));
                                remotePinpai.setId(jsonObject.getString("id"));
                                remotePinpaiList.add(remotePinpai);
                                // The success callback fires once, on the last element, with the
                                // complete list; for three entries it runs at i == 2.
                                if (i==(jsonArray .length()-1)){
                                    listener.onPinpaiSuccess(remotePinpaiList);
                                }
                            }
                            // An empty array never enters the loop, so success with an empty list
                            // is sent here instead.
                            if (jsonArray .length() == 0) {
                                listener.onPinpaiSuccess(remotePinpaiList);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures are reported with code 1.
                        listener.onPinpaiFail(1,"数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd","onComplete");
                    }
                });
    }


    /**
     * Fetches the model list for one brand of a device type; the reply is parsed the same way as
     * in requestPinpai.
     */
    public void requestXinghao(int deviceId,String brandId,final OnRemoteXinghaoListener listener){
        HashMap<String,Object> map = new HashMap<>();
        map.put("device_id",deviceId);
        map.put("brand_id",brandId);
        map.put("mac",Constants.mac);
        RemoteRepository.getInstance().requestXinghao(map,Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd","onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            List<RemoteXinghao> remoteXinghaoList = new ArrayList<>();
                            String data = responseBody.string();
                            data = Tool.decode(data);
                            if (data != null&&data.startsWith("\uFEFF")) {
                                data = data.substring(1);
                            }
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i =0; i < jsonArray .length(); i++){
                                JSONObject jsonObject = jsonArray .getJSONObject(i);
                                RemoteXinghao remoteXinghao = new RemoteXinghao();
                                remoteXinghao.setBn(Tool.decode(jsonObject.getString("bn")));
                                remoteXinghao.setId(jsonObject.getString("id"));
                                remoteXinghaoList.add(remoteXinghao);
                                if (i==(jsonArray .length()-1)){
                                    listener.onXinghaoSuccess(remoteXinghaoList);
                                }
                            }
                            if (jsonArray .length() == 0) {
                                listener.onXinghaoSuccess(remoteXinghaoList);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onXinghaoFail(0,"数据解析失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onXinghaoFail(0,"数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd","onError+"+e.getMessage());
                        listener.onXinghaoFail(1,"数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd","onComplete");
                    }
                });
    }

    /**
     * Fetches the code data for one model, chosen by par and kfid, and reports it as a single
     * RemoteData.
     */
    public void requestData(String par,String kfid,final OnRemoteDataListener listener){
        HashMap<String,Object> map = new HashMap<>();
        map.put("mac", Constants.mac);
        map.put("par",par);
        map.put("kfid",kfid);
        RemoteRepository.getInstance().requestData(map,Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd","onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = responseBody.string();
                            data = Tool.decode(data);
                            if (data != null&&data.startsWith("\uFEFF")) {
                                data = data.substring(1);
                            }
                            // The reply must be a single JSON object; if any of the six keys below
                            // is missing, a JSONException is thrown and reported as a parse
                            // failure with code 0.
                            JSONObject jsonObject = new JSONObject(data);
                            RemoteData remoteData = new RemoteData();
                            remoteData.setCmode(jsonObject.getString("cmode"));
                            remoteData.setConoff(jsonObject.getString("conoff"));
                            // Only the first character of the ctemp string is stored.
                            remoteData.setCtemp(jsonObject.getString("ctemp").substring(0,1));
                            remoteData.setCwind(jsonObject.getString("cwind"));
                            remoteData.setCwinddir(jsonObject.getString("cwinddir"));
                            remoteData.setIrdata(jsonObject.getString("irdata"));
                            listener.onDataSuccess(remoteData);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onDataFail(0,"数据解析失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onDataFail(0,"数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd",e.getMessage());
                        // Transport failures are logged with their message and reported with code
                        // 1.
                        listener.onDataFail(1,"数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd","onComplete");
                    }
                });
    }

    /**
     * Asks the server whether a newer build exists for the current version name and, if so, starts
     * its download; the caller is never called back.
     */
    public void requestApk(final Context context, final Activity activity){
        HashMap<String,String> map = new HashMap<>();
        // The version name comes from Tool.getVersionName and is read once for the request and
        // once more for the log.
        map.put("version_num",Tool.getVersionName(context));
        Logger.outPut("kd","version_num="+Tool.getVersionName(context));
        RemoteRepository.getInstance().requestApk(map,Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd","onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = responseBody.string();
                            data = Tool.decode(data);
                            Logger.outPut("kd","result="+data);
                            if (data != null&&data.startsWith("\uFEFF")) {
                                data = data.substring(1);
                            }
                            JSONObject jsonObject = new JSONObject(data);
                            // Only the exact string "1" in is_update starts a download; any other
                            // value leaves things as they are.
                            if (jsonObject.getString("is_update").equals("1")){
                                String url = jsonObject.getString("update_link");
                                // The activity is handed to AppDownloadManager, and the context
                                // supplies the app name that is passed along with the link and a
                                // fixed in-progress text.
                                AppDownloadManager appDownloadManager = new AppDownloadManager(activity);
                                Logger.outPut("kd","url="+url);
                                appDownloadManager.downloadApk(url,context.getString(com.Telvotor.remote.control.R.string.app_name),"正在下载");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the update check ends silently when the
                        // request fails.
                        Logger.outPut("kd",e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd","onComplete");
                    }
                });
    }

    /**
     * 获取请求MAC码
     */
    public void requestMAC(Context context,final OnMacListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // Colons are removed from Tool.getIMSI, and the fixed value 040000000000 is sent if fewer
        // than five characters remain; "ab:cd" strips to "abcd", four characters, so it falls
        // back. Tool.getIMSI is called again at each use.
        if (Tool.getIMSI(context).replaceAll(":", "").length() < 5){
            map.put("mac", "040000000000");
        }else {
            map.put("mac", Tool.getIMSI(context).replaceAll(":", ""));
        }
        // The tokens and username fields are sent alongside the mac on every registration.
        map.put("tokens", Token.getTokens());
        map.put("username", "Sample Vendor");
        Logger.outPut("kd","mac="+Tool.getIMSI(context).replaceAll(":", ""));
        RemoteRepository.getInstance().requestMAC(map, Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd","onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = responseBody.string();
                            data = Tool.decode(data);
                            if (data != null&&data.startsWith("\uFEFF")) {
                                data = data.substring(1);
                            }
                            JSONObject jsonObject = new JSONObject(data);
                            // Constants.mac is overwritten before the length check, so even a
                            // short returned value replaces the previous one.
                            Constants.mac = jsonObject.getString("mac");
                            // Success is signalled only for a mac longer than five characters;
                            // shorter values, parse errors and transport errors produce no
                            // callback at all.
                            if (jsonObject.getString("mac").length() > 5){
                                listener.onMacSuccess();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd",e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd","onComplete");
                    }
                });
    }

    /**
     * Fetches the irdata for one key id and kfid, sending the shared Constants.mac, and reports it
     * as an OtherDevice.
     */
    public void requestOtherDevice(String keyId, String kfId, final OnOtherDeviceListener listener) {
        HashMap<String,String> map = new HashMap<>();
        map.put("mac",Constants.mac);
        map.put("keyid",keyId);
        map.put("kfid",kfId);
        RemoteRepository.getInstance().requestOtherDevice(map,Urls.API_REMOTE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd","onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = responseBody.string();
                            data = Tool.decode(data);
                            if (data != null&&data.startsWith("\uFEFF")) {
                                data = data.substring(1);
                            }
                            // The reply must be a JSON object with an irdata string; otherwise the
                            // listener gets code 0.
                            JSONObject jsonObject = new JSONObject(data);
                            OtherDevice otherDevice = new OtherDevice();
                            otherDevice.setIrdata(jsonObject.getString("irdata"));
                            listener.onOtherSuccess(otherDevice);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onOtherFail(0,"数据解析失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onOtherFail(0,"数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd",e.getMessage());
                        // Transport failures are reported with code 1.
                        listener.onOtherFail(1,"数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd","onComplete");
                    }
                });
    }


    /**
     * Sends the user's feedback text with the device's brand, model and Android release to the
     * base server, using the same uuid and token scheme as requestOFF.
     */
    public void requestFeedBack(Context context, String text, final OnFeedBackListener listener) {
        String uuid = UUID.randomUUID().toString();
        HashMap map = new HashMap<>();
        map.put("rtype", Urls.OS_TYPE);
        map.put("token", Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + uuid + "_" + Constants.APPID + "_" + Tool.getCurrentDate()));
        map.put("uuid", uuid);
        map.put("appid", Constants.APPID);
        // Build.BRAND, Build.MODEL and Build.VERSION.RELEASE are joined into one labelled string.
        map.put("feedback_phonemodel","品牌：" + Build.BRAND + "  型号：" + Build.MODEL + "  版本号：" + Build.VERSION.RELEASE);
        map.put("feedback_info", text);
        RemoteRepository.getInstance().requestFeedBack(
                map, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd","onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            // Tool.decode runs twice on the same text, once for the log and once
                            // for parsing, and no byte order mark is removed first.
                            Logger.outPut("kd","result="+Tool.decode(result));
                            JSONObject jsonObject = new JSONObject(Tool.decode(result));
                            // A code of 1 means success; any other code passes the server's
                            // message on with code 0.
                            if (jsonObject.getInt("code") == 1) {
                                listener.onFeedBackSuccess();
                            } else {
                                listener.onFeedBackFail(0, jsonObject.getString("message"));
                            }
                        } catch (IOException e) {
                            // A failure to read the body counts as a network failure with code 1,
                            // while a malformed reply gives code 0 with a submit-failed message.
                            e.printStackTrace();
                            listener.onFeedBackFail(1,"数据请求失败，请检查当前网络");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFeedBackFail(0,"提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd","onError:"+ e.getMessage());
                        listener.onFeedBackFail(1,"数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd","onComplete");
                    }
                });
    }
}
