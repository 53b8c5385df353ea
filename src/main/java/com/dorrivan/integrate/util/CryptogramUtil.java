/*
 * Hashes UTF-8 text with MD5 and returns 32 lowercase hex digits; %032x restores leading zeros
 * that BigInteger drops. Any failure, including null text, becomes an IllegalStateException.
 */
package com.dorrivan.integrate.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class CryptogramUtil {

    // MD5，32位小写十六进制
    public static String encryptMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
