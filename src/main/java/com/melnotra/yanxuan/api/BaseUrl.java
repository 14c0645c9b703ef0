/*
 * Holds the base address, ending in a slash, for relative Api paths.
 */
package com.melnotra.yanxuan.api;

public class BaseUrl {
    public static String Url = "";

    static {
        Url = "https://api.example/app/";
    }
}
