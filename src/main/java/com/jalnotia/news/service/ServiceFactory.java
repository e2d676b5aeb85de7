package com.jalnotia.news.service;

import android.content.Context;

import com.jalnotia.news.model.APIConstants;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.jalnotia.news.model.utils.Utils;
import com.google.gson.e_2;
import com.google.gson.f_2;

import j.l;
import j.p.a.a;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ServiceFactory implements APIConstants
{


    /**
     * Builds a new client on every call, using the Gson instance built here; requests carry no
     * Authorization header.
     */
    public static <T> T createRetrofitService(final Class<T> clazz)
    {


        f_2 gsonBuilder = new f_2();
        gsonBuilder.b();
        e_2 gson = gsonBuilder.a();


        final l.b retrofitBuilder = new l.b();
        // Both factory methods decrypt the same base address at runtime.
        retrofitBuilder.a(Utils.decryption("CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4="));
        retrofitBuilder.a(getHttpClient(false, null));
        retrofitBuilder.a(a.a(gson));
        retrofitBuilder.a(j.o.a.e_2.a());

        final l retrofit = retrofitBuilder.a();
        return retrofit.a(clazz);
    }


    /**
     * Same as createRetrofitService, but without the Gson instance built there and with an
     * Authorization header taken from preferences.
     */
    public static <T> T createRetrofitServiceAuthorized(final Class<T> clazz, final Context context)
    {

        final l.b retrofitBuilder = new l.b();
        retrofitBuilder.a(Utils.decryption("CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4="));
        retrofitBuilder.a(getHttpClient(true, context));
        retrofitBuilder.a(a.a());
        retrofitBuilder.a(j.o.a.e_2.a());

        final l retrofit = retrofitBuilder.a();
        return retrofit.a(clazz);
    }


    private static OkHttpClient getHttpClient(final boolean authorized, final Context context)
    {
        final OkHttpClient.Builder client = new OkHttpClient.Builder();

        // Reads may wait up to three minutes, connects and writes up to one.
        client.connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES);


        client.addInterceptor(new Interceptor()
        {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException
            {
                Request origin = chain.request();
                Request.Builder builder = null;
                // The header is added only when authorized and a context is given; otherwise the
                // request goes out unchanged.
                if (authorized)
                {
                    if (context != null)
                    {
                        // The key is read on every request, so a newly saved key applies to the
                        // next call. header() replaces any existing Authorization value.
                        builder = origin.newBuilder().header("Authorization", AllInOnePreferences.getInstance().getAuthKey(context)) ;
                    }
                }

                if (builder == null)
                {
                    builder = origin.newBuilder();
                }
                Request request = builder.build();
                return chain.proceed(request);
            }
        });

        return client.build();
    }


}
