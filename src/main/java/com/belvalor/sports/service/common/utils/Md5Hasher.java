/*
 * Hashes a string's bytes (platform default charset) with MD5 and returns the digest as lowercase
 * hex. If MD5 is unavailable, it prints the trace and returns an empty string.
 */
package com.belvalor.sports.service.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    public static String toMd5(String plain) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plain.getBytes());
            StringBuffer buf = new StringBuffer();
            byte[] bits = md.digest();
            for (int i = 0; i < bits.length; i++) {
                int value = bits[i];
                // Negative bytes shift into 0..255 and values below 16 get a leading zero, so each
                // byte yields two digits: -1 gives ff and 10 gives 0a.
                if (value < 0)
                    value += 256;
                if (value < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(value));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
