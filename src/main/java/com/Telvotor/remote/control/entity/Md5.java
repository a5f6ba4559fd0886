/*
 * Hashes a string with MD5 and renders the digest as hex text; Token builds on it.
 */
package com.Telvotor.remote.control.entity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the request tokens.
 */
public class Md5 {

    /**
     * 32 lowercase hex digits of the MD5 of the UTF-8 bytes of str.
     */
    public static String md5Decode32(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a signed byte into 0..255 (−1 becomes ff) and %02x pads 10 to 0a,
                // so 16 digest bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Neither is expected, since Java platforms must provide MD5 and UTF-8; a null str
            // still throws NullPointerException from getBytes.
            throw new IllegalStateException(e);
        }
    }
}
