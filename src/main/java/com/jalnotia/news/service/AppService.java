package com.jalnotia.news.service;

import androidx.annotation.Keep;

import com.jalnotia.news.model.pojos.Category;
import com.jalnotia.news.model.pojos.Records;

import j.k_2;
import j.q.d_2;
import j.q.s;

import java.util.ArrayList;

import k.b;

/**
 * Each call takes the whole relative path with its query, resolved against the base address set in
 * ServiceFactory.
 */
public interface AppService
{
    @d_2
    @Keep
    b<ArrayList<Category>> getCategoryDetails(@s String url);

    @d_2
    @Keep
    b<ArrayList<Records>> getRecordsDetails(@s String url);

    @d_2
    @Keep
    b<k_2<String>> getData(@s String url);
}
