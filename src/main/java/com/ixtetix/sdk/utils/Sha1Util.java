/*
 * Hex-encoded SHA-1 of a string, used as the request signature.
 */
package com.ixtetix.sdk.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Util {

    /**
     * SHA-1 of the UTF-8 bytes of str, as 40 lower-case hex digits (the request signature).
     */
    public static String getSha1(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte becomes two hex digits; masking with 0xf removes sign extension, so
                // (byte)0xA3 (-93) gives 0xA → 'a' and 0x3 → '3', i.e. "a3".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-1 is one of the digests every Java platform must provide, so this branch is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }
}
