package com.jalnotia.news.model.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    public static String decryptMsg(String cipherText, SecretKey secret) {
        String decryptedText = "";

        try {

            byte[] cipherData = Base64.decode(cipherText, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secret);
            byte[] decryptedBytes = cipher.doFinal(cipherData);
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

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secret);
            byte[] plainBytes = cipher.doFinal(message.getBytes("UTF-8"));

            encryptedMsg = Base64.encodeToString(plainBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedMsg;
    }

    public static SecretKey generateKey(String secKey) {
        byte[] rawKey = secKey.getBytes();
        SecretKey key = new SecretKeySpec(rawKey, "AES");
        return key;
    }

}
