/*
 * Retrofit endpoints used by the service layer. Each takes its full request URL through @Url, so
 * callers build the path, and each returns an RxJava Observable of parsed lists or the raw String
 * response.
 */
package com.jalnotia.news.service;

import androidx.annotation.Keep;

import com.jalnotia.news.model.pojos.Category;
import com.jalnotia.news.model.pojos.Records;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

import java.util.ArrayList;

import rx.Observable;

public interface AppService
{
    @GET
    @Keep
    Observable<ArrayList<Category>> getCategoryDetails(@Url String url);

    @GET
    @Keep
    Observable<ArrayList<Records>> getRecordsDetails(@Url String url);

    @GET
    @Keep
    Observable<Response<String>> getData(@Url String url);
}
