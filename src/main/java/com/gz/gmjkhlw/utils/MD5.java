/*
 * Computes MD5 hex digests, the hash that MapUtils and WechatPayUtils build their signs from.
 */
package com.gz.gmjkhlw.utils;

import java.security.MessageDigest;

public class MD5 {
    /**
     * 32 lower-case hex digits of the string's MD5
     */
    public static String get32MD5Str(String str) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
                // The 0xff mask turns a negative byte into 0–255, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
