/*
 * Builds the request token by hashing a fixed key joined with Tool's current date, so tokens made
 * on different days differ.
 */
package com.Telvotor.remote.control.ui.util;

import com.Telvotor.remote.control.ad.util.Tool;
import com.Telvotor.remote.control.entity.Md5;

/**
 * Token of the MAC registration: MD5 of the app secret and today's date ("secret_yyyy-MM-dd").
 * The IR-code server checks the same rule.
 */
public class Token {
    private static final String SECRET = "telvotor-ir-remote";

    public static String getTokens() {
        return Md5.md5Decode32(SECRET + "_" + Tool.getCurrentDate());
    }
}
