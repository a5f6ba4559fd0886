/*
 * Static values that RequestManager sends as rtype or uses as the base addresses of its requests.
 */
package com.Telvotor.remote.control.https;

public class Urls {
    public static int OS_TYPE = 0;
    public static String API_BASE_OFF_URL = "https://api.backend.example";
    public static String API_REMOTE_URL = "http://ir.backend.example";
}
