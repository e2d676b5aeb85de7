/*
 * String helpers. encription and decryption run AESCrypt with the string resource R.string.hash as
 * the password, read through App.getContext(), and return the empty string on a crypto failure.
 * encriptionBase64 and decryptBase64 only encode UTF-8 text as Base64 and decode it back into a
 * JSONObject.
 */
package com.jalnotia.news.model.utils;

import android.util.Base64;

import com.jalnotia.news.App;
import com.jalnotia.news.R;

import com.scottyab.aescrypt.AESCrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import org.json.JSONObject;

public class Utils {

    public static String encription(String input){
        String data = null;
        try {
            data = AESCrypt.encrypt(App.getContext().getString(R.string.hash),
                    input);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            data = "";
        }
        return data;
    }

    public static String decryption(String hash){
        String data = null;
        try {
            data = AESCrypt.decrypt(App.getContext().getString(R.string.hash),
                    hash);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            data = "";
        }
        return data;
    }
    public static  String encriptionBase64(String input){
        // Base64.DEFAULT inserts line breaks, which Base64.decode in decryptBase64 accepts.
        return Base64.encodeToString(input.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }
    public static  JSONObject decryptBase64(String hash){
        // Stays null if the text is not valid Base64 or JSON, so callers must check for null.
        JSONObject object = null;
        try {
            byte[] decodedBytes = Base64.decode(hash, Base64.DEFAULT);
            String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
             object = new JSONObject(decodedString);
        }catch (Exception e){
            e.printStackTrace();
        }
        return object;
    }
}
