/*
 * Keeps the running Application in a static field so code without a Context can reach it, and on
 * start teaches Glide to decode an InputStream into an SVG and transcode that SVG into a
 * PictureDrawable. onCreate must have run before get() or getContext() is used.
 */
package com.jalnotia.news;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.caverock.androidsvg.SVG;
import com.jalnotia.news.model.utils.SvgDecoder;
import com.jalnotia.news.model.utils.SvgDrawableTranscoder;
import com.securepreferences.SecurePreferences;

import java.io.InputStream;

/**
 * The application: keeps the one instance for the static lookups and registers the SVG decoding
 * with Glide once.
 */
public class App extends Application {

    private static App instance;

    public static App get() {
        return instance;
    }

    /**
     * Throws a NullPointerException if called before onCreate, because instance is still null
     * then.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The decoder is appended after the InputStream decoders Glide already has, and the
        // transcoder turns the decoded SVG into a drawable a view can show.
        Glide.get(this).getRegistry()
                .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    /**
     * Preferences file `name`, its keys and values encrypted by secure-preferences-lib under
     * `password`.
     */
    public SharedPreferences getSecuredPreferences(String password, String name) {
        return new SecurePreferences(this, password, name);
    }
}
