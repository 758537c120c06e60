/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or null if MD5 is unavailable.
 */
package net.brivovex.core.api.helpers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Encode {
    public static String MD5(String md5) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(md5.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : array) {
                // OR-ing with 0x100 forces three hex digits, so byte 0x0A becomes "10a" and
                // substring keeps "0a".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1,3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
