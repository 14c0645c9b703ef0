package com.ixtetix.sdk.utils;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Utils {

    private static final String DIGITS = "0123456789";
    private static final String LETTERS_DIGITS = DIGITS + "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * One event record for the HD_hdyx.txt buffer: {"event_code":"NN","event_time":"<epoch s>"}.
     */
    public static String mapToJson(String eventCode) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("event_code", eventCode);
        map.put("event_time", String.valueOf(System.currentTimeMillis() / 1000));
        return new Gson().toJson(map);
    }

    /**
     * "k1=v1&k2=v2" over all entries in ascending key order, values as they are (no encoding);
     * the text that is signed with Sha1Util.
     */
    public static String createLinkStringByGet(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(params.get(key));
        }
        return sb.toString();
    }

    /**
     * Random nonce of length characters; type 1 gives digits only, any other type digits and
     * letters.
     */
    public static String getRandomCode(int length, int type) {
        String pool = type == 1 ? DIGITS : LETTERS_DIGITS;
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(pool.charAt(RANDOM.nextInt(pool.length())));
        }
        return sb.toString();
    }

    /**
     * Display form of a mobile number: 13812345678 becomes 138****5678; other text is returned
     * unchanged ("" for null).
     */
    public static String phoneNumber(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * Returns true when number is a landline "area-number" (area code 0 plus 2-3 digits, number
     * 7-8 digits).
     */
    public static boolean isFixedPhone(String number) {
        return number != null && number.matches("0\\d{2,3}-\\d{7,8}");
    }

    /**
     * Password rule: 6 to 20 letters, digits or Chinese characters.
     */
    public static boolean isLetterDigitOrChinese(String pwd) {
        return pwd != null && pwd.matches("[a-zA-Z0-9\\u4e00-\\u9fa5]{6,20}");
    }

    public static boolean isOnlyChinese(String s) {
        return s != null && s.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * Dials phone at once (CALL_PHONE must be granted), from the application context.
     */
    public static void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getContext().startActivity(intent);
    }
}
