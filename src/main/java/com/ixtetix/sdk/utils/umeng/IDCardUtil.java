package com.ixtetix.sdk.utils.umeng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验 (mainland resident ID).
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 characters: 17 digits with a real birth date (yyyyMMdd at 6..13, not in the future) and
     * the ISO 7064 check character (X in either case); or the old 15-digit form (yyMMdd at 6..11).
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("\\d{15}")) {
            return isDate("19" + idCard.substring(6, 12));
        }
        if (!idCard.matches("\\d{17}[0-9xX]") || !isDate(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date()) && yyyyMMdd.compareTo("1900") > 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
