/*
 * Turns each request into a form POST: the caller passes a field map and a base URL, retrofit()
 * returns one cached Retrofit per base URL sharing a single OkHttpClient, and api() builds the Api
 * interface from it. requestOFF comes back parsed into OFF by Gson; every other call returns the
 * raw ResponseBody for the caller to read. The returned Observables are cold, so nothing is sent
 * until one is subscribed.
 */
package com.Telvotor.remote.control.https;

import com.Telvotor.remote.control.entity.OFF;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The requests of RequestManager: each map is posted as a form to a path under the base URL it is handed
 * (Urls.API_REMOTE_URL for the IR calls, Urls.API_BASE_OFF_URL for the switch and the feedback).
 */
public class RemoteRepository {

    private static RemoteRepository instance;

    /**
     * One client, so every Retrofit instance shares its connection pool and dispatcher.
     */
    private static final OkHttpClient sClient = new OkHttpClient();
    // one Retrofit per base URL, shared with the ad helper's RequestRepository
    private static final Map<String, Retrofit> sRetrofits = new HashMap<>();

    /**
     * Each path is relative and is appended after the base URL's trailing slash: base X/api plus
     * ir/brands becomes X/api/ir/brands.
     */
    interface Api {
        /**
         * FieldMap values are sent as their toString text; the Object maps accept numbers, the
         * String maps only text.
         */
        @FormUrlEncoded
        @POST("app/off")
        Observable<OFF> requestOFF(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("ir/brands")
        Observable<ResponseBody> requestPinpai(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("ir/models")
        Observable<ResponseBody> requestXinghao(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("ir/air")
        Observable<ResponseBody> requestData(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("ir/key")
        Observable<ResponseBody> requestOtherDevice(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("ir/mac")
        Observable<ResponseBody> requestMAC(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("ir/update")
        Observable<ResponseBody> requestApk(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("app/feedback")
        Observable<ResponseBody> requestFeedBack(@FieldMap Map<String, Object> map);
    }

    public static RemoteRepository getInstance() {
        if (instance == null) {
            synchronized (RemoteRepository.class) {
                if (instance == null) {
                    instance = new RemoteRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized because the HashMap is shared; the key is the base URL string exactly as
     * passed, so two spellings of one host give two entries.
     */
    public static synchronized Retrofit retrofit(String baseUrl) {
        Retrofit retrofit = sRetrofits.get(baseUrl);
        if (retrofit == null) {
            // the Urls values carry no trailing slash
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl + "/")
                    .client(sClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // Stored after building, so a later call with the same string reuses it; Retrofit
            // rejects a base URL without a trailing slash, which the appended one supplies.
            sRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Asks the cached Retrofit for the interface on every call; no Api is stored here.
     */
    private Api api(String baseUrl) {
        return retrofit(baseUrl).create(Api.class);
    }

    /**
     * The only typed call: the body is converted to OFF, and a body that is not matching JSON
     * surfaces as an error on the Observable.
     */
    public Observable<OFF> requestOFF(Map<String, Object> map, String baseUrl) {
        return api(baseUrl).requestOFF(map);
    }

    public Observable<ResponseBody> requestPinpai(Map<String, Object> map, String baseUrl) {
        return api(baseUrl).requestPinpai(map);
    }

    public Observable<ResponseBody> requestXinghao(Map<String, Object> map, String baseUrl) {
        return api(baseUrl).requestXinghao(map);
    }

    public Observable<ResponseBody> requestData(Map<String, Object> map, String baseUrl) {
        return api(baseUrl).requestData(map);
    }

    public Observable<ResponseBody> requestOtherDevice(Map<String, String> map, String baseUrl) {
        return api(baseUrl).requestOtherDevice(map);
    }

    public Observable<ResponseBody> requestMAC(Map<String, String> map, String baseUrl) {
        return api(baseUrl).requestMAC(map);
    }

    public Observable<ResponseBody> requestApk(Map<String, String> map, String baseUrl) {
        return api(baseUrl).requestApk(map);
    }

    public Observable<ResponseBody> requestFeedBack(Map<String, Object> map, String baseUrl) {
        return api(baseUrl).requestFeedBack(map);
    }
}
