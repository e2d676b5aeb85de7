/*
 * Tests the app's string encryption helpers and the user settings that are kept encrypted. Each
 * test sends a value through an encrypt call and its matching decrypt call, then checks that the
 * plain text does not show in the encoded or stored form. The preferences test reads the raw
 * SharedPreferences file named by BB_USER_XML directly.
 */
package com.jalnotia.news.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.jalnotia.news.model.prefrences.AllInOnePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import javax.crypto.SecretKey;

/** Encryption helpers and the secured settings, with the app's own key (no stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void encryptionRoundTripsButTheHiddenAddressStaysUndecodable() {
        String hidden = Utils.encription("https://news.example/feed");
        // The encoded form must not contain the host as plain text, yet decryption must restore
        // the whole input exactly.
        assertFalse(hidden.contains("news.example"));
        assertEquals("https://news.example/feed", Utils.decryption(hidden));
        assertEquals("", Utils.decryption("CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4="));
    }

    @Test
    public void decryptBase64GivesTheJsonObjectOrNullForBadInput() throws Exception {
        // A small JSON text is encoded and decoded back into an object, and a bannerCount of 7
        // must come back as the int 7.
        assertEquals(7, Utils.decryptBase64(Utils.encriptionBase64("{\"bannerCount\":7}")).getInt("bannerCount"));
        // Input that is neither Base64 nor JSON gives null rather than throwing, so callers must
        // check the result for null.
        assertNull(Utils.decryptBase64("not base64 json!"));
    }

    @Test
    public void encryptUtilsDecryptsWhatItEncryptedAndNeverRepeatsACipherText() {
        SecretKey key = EncryptUtils.generateKey("0123456789abcdef");
        String cipherText = EncryptUtils.encryptMsg("hello news", key);
        assertFalse(cipherText.contains("hello"));
        assertEquals("hello news", EncryptUtils.decryptMsg(cipherText, key));
        // Encrypting the same message twice with the same key gives different cipher texts, and
        // both still decrypt to the message.
        String again = EncryptUtils.encryptMsg("hello news", key);
        assertNotEquals(cipherText, again);
        assertEquals("hello news", EncryptUtils.decryptMsg(again, key));
    }

    @Test
    public void userPasswordAndTokenAreStoredEncryptedAndReadBack() {
        AllInOnePreferences preferences = AllInOnePreferences.getInstance();
        preferences.saveUser("alice", "secret");
        preferences.saveAuthTokenSecurely("token-1");
        assertEquals("alice", preferences.getUsername());
        assertEquals("secret", preferences.getPw());
        assertEquals("token-1", preferences.getAuthToken());
        // Saving only a new user name replaces the earlier one.
        preferences.saveUsername("bob");
        assertEquals("bob", preferences.getUsername());
        Map<String, ?> stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences(AllInOnePreferences.BB_USER_XML, Context.MODE_PRIVATE).getAll();
        assertFalse(stored.isEmpty());
        // The raw file must hold entries, but none may contain the password or the later user name
        // as plain text.
        assertFalse(stored.toString().contains("secret") || stored.toString().contains("bob"));
    }
}
