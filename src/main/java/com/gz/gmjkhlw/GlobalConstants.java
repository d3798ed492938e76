package com.gz.gmjkhlw;

public class GlobalConstants {
    /**
     * 1 while a WeChat payment started by PayActivity waits for its answer
     */
    public static int WX_PAY = 0;
}
