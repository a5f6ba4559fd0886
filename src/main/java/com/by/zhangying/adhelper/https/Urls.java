/*
 * Adds the news base URL and key to the app's Urls. The fields are non-final, so tests can repoint
 * them.
 */
package com.by.zhangying.adhelper.https;

/**
 * The ad helper's addresses: the app's, plus the news server and its key.
 */
public class Urls extends com.Telvotor.remote.control.https.Urls {
    public static String API_BASE_URL_NEWS = "http://news.backend.example";
    public static String Key_NEWS = "c2b7a1e4f05d4e8a9b3c6d7e8f901234";
}
