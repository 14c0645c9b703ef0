package com.ixtetix.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Parses time with pattern (text after the pattern is ignored) and returns epoch millis, or 0
     * when it does not parse.
     */
    public static long getMillTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            LogUtils.e(e.getMessage());
            return 0;
        }
    }
}
