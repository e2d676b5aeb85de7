/*
 * Points the app at ApiServerStub: the hidden base address that Utils.decryption decodes is
 * replaced by the stand-in server's address; every other string decodes as in the app.
 */
package com.jalnotia.news.stub;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.jalnotia.news.model.utils.Utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(Utils.class)
public class ShadowUtils {

    /** The hidden base address, as APIConstants and ServiceFactory hold it. */
    static final String HIDDEN_BASE_ADDRESS = "CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4=";

    @Implementation
    protected static String decryption(String hash) {
        // For this one hash it returns ApiServerStub's address instead of Utils' own result. Every
        // other hash runs the real method through the Direct reflector.
        if (HIDDEN_BASE_ADDRESS.equals(hash)) {
            return ApiServerStub.baseUrl();
        }
        return reflector(UtilsReflector.class).decryption(hash);
    }

    @ForType(Utils.class)
    interface UtilsReflector {
        @Static
        @Direct
        String decryption(String hash);
    }
}
