/*
 * Stand-in for the maker's native device-key library (com.ricky.*, served by no registry). It
 * derives the key that protects device passwords from the account id: the MD5 of the id, in
 * upper-case hex. An empty or missing id gives an empty key.
 */
package com.ricky.vsmakeencdevicekey;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MakeMD5Key {

    private MakeMD5Key() {
    }

    public static String MakeDevEncryptKey(String accountId) {
        if (accountId == null || accountId.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(accountId.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
