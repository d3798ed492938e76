/*
 * Validates phone numbers with a whole-string regex; null gives false.
 */
package com.gz.gmjkhlw.utils;

public class TelCheckUtils {
    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String tel) {
        return tel != null && tel.matches("1\\d{10}");
    }
}
