/*
 * Builds Retrofit clients for the app's API interfaces. Both factories point at the same base URL,
 * which Utils.decryption produces at runtime from a fixed string, and both add the RxJava call
 * adapter so that interfaces such as AppService return Observables. createRetrofitService uses a
 * client with no auth header and a Gson that maps only @Expose fields.
 * createRetrofitServiceAuthorized uses a default Gson and a client whose interceptor adds an
 * Authorization header read from AllInOnePreferences. Every call builds a new Retrofit instance
 * and a new OkHttp client.
 */
package com.jalnotia.news.service;

import android.content.Context;

import com.jalnotia.news.model.APIConstants;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.jalnotia.news.model.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ServiceFactory implements APIConstants
{


    public static <T> T createRetrofitService(final Class<T> clazz)
    {


        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked @Expose are read from responses; model fields without the annotation
        // keep their default values after parsing.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();


        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(Utils.decryption("CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4="));
        retrofitBuilder.client(getHttpClient(false, null));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        final Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(clazz);
    }


    public static <T> T createRetrofitServiceAuthorized(final Class<T> clazz, final Context context)
    {

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(Utils.decryption("CZMax3aUau5d36rk7u/YKzqftPM7YFsi8o+z6ZPf9AEhdjFFhuS+J3kudW6PqTYMZ94N2FrBLw5BjqLztR/t5twtRGz0WysFBI+okU6sqD4="));
        retrofitBuilder.client(getHttpClient(true, context));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        final Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(clazz);
    }


    private static OkHttpClient getHttpClient(final boolean authorized, final Context context)
    {
        final OkHttpClient.Builder client = new OkHttpClient.Builder();

        // Connecting and writing may each take up to one minute, and reading up to three, before
        // the call fails with a timeout.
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
                // The header is set only when the client is authorized and has a non-null context;
                // otherwise the request passes through unchanged. Because the key is read on every
                // request, a changed key applies to later calls without rebuilding the client, and
                // header() replaces any Authorization value the request already carries.
                if (authorized)
                {
                    if (context != null)
                    {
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
