// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.RegexUtils), written from this app's
// calls: isMobileSimple (a 1 followed by exactly 10 digits).
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }
}
