/*
 * Builds the Retrofit calls for the ad helper's requests. Each public method creates an Api proxy
 * for the base URL passed in and returns its Observable, so nothing is sent until the caller
 * subscribes. Because the base URL is chosen per call, one shared instance can reach any server.
 */
package com.by.zhangying.adhelper.https;

import com.Telvotor.remote.control.https.RemoteRepository;
import com.by.zhangying.adhelper.https.entity.AD;
import com.by.zhangying.adhelper.https.entity.News;
import com.by.zhangying.adhelper.https.entity.OFF;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The ad helper's requests: the ad switches are posted as forms under Urls.API_BASE_OFF_URL, the news is a
 * GET under Urls.API_BASE_URL_NEWS. Answers are parsed with Gson.
 */
public class RequestRepository {

    private static RequestRepository instance;

    /**
     * The paths are relative and resolve against the base URL given to api. The form methods send
     * each map entry as a form field, and getNews sends each entry as a query parameter.
     */
    interface Api {
        @FormUrlEncoded
        @POST("app/ad")
        Observable<AD> requestAD(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("app/jrtt_off")
        Observable<OFF> requestJRTTOFF(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("app/tencent_off")
        Observable<OFF> requestTencentOFF(@FieldMap Map<String, Object> map);

        @GET("news")
        Observable<News> getNews(@QueryMap Map<String, String> map);
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static RequestRepository getInstance() {
        if (instance == null) {
            synchronized (RequestRepository.class) {
                if (instance == null) {
                    instance = new RequestRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Makes a new proxy on every request, built from whatever RemoteRepository.retrofit returns
     * for that base URL.
     */
    private Api api(String baseUrl) {
        return RemoteRepository.retrofit(baseUrl).create(Api.class);
    }

    public Observable<AD> requestAD(Map<String, Object> map, String baseUrl) {
        return api(baseUrl).requestAD(map);
    }

    public Observable<OFF> requestJRTTOFF(Map<String, Object> map, String baseUrl) {
        return api(baseUrl).requestJRTTOFF(map);
    }

    public Observable<OFF> requestTencentOFF(Map<String, Object> map, String baseUrl) {
        return api(baseUrl).requestTencentOFF(map);
    }

    /**
     * Like the other methods, the parameter is a base URL, and the relative path news is added to
     * it.
     */
    public Observable<News> getNews(Map<String, String> map, String url) {
        return api(url).getNews(map);
    }
}
