/*
 * Encrypts and decrypts strings with AES-GCM as Base64 text whose bytes are a 12-byte random IV
 * followed by the ciphertext and its 128-bit tag. decryptMsg reads exactly the layout encryptMsg
 * writes, and both take the key made by generateKey.
 */
package com.jalnotia.news.model.utils;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    public static String decryptMsg(String cipherText, SecretKey secret) {
        // Any failure, including a wrong key or altered text that fails the tag check, is printed
        // and returns the empty string, the same result as decrypting an encrypted empty message.
        String decryptedText = "";

        try {

            // The first 12 bytes are the IV that encryptMsg drew for this message.
            byte[] cipherData = Base64.decode(cipherText, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secret, new GCMParameterSpec(128, cipherData, 0, 12));
            // Input shorter than 12 decoded bytes throws before this line, and input shorter than
            // 28 cannot pass the tag check, so both end in the catch.
            byte[] decryptedBytes = cipher.doFinal(cipherData, 12, cipherData.length - 12);
            decryptedText =
                    new String(decryptedBytes, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedText;

    }

    public static String encryptMsg(String message, SecretKey secret) {
        String encryptedMsg = "";
        try {

            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secret, new GCMParameterSpec(128, iv));
            byte[] cipherBytes = cipher.doFinal(message.getBytes("UTF-8"));

            // A fresh IV a message, sent in front of the cipher bytes.
            byte[] ivAndCipher = Arrays.copyOf(iv, iv.length + cipherBytes.length);
            System.arraycopy(cipherBytes, 0, ivAndCipher, iv.length, cipherBytes.length);
            encryptedMsg = Base64.encodeToString(ivAndCipher, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedMsg;
    }

    public static SecretKey generateKey(String secKey) {
        // The string's bytes in the default charset become the key, so it must encode to 16, 24 or
        // 32 bytes or cipher.init throws and both methods return the empty string.
        byte[] rawKey = secKey.getBytes();
        return new SecretKeySpec(rawKey, "AES");
    }

}
