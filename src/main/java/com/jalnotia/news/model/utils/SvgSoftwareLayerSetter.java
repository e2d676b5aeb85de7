package com.jalnotia.news.model.utils;

import android.annotation.TargetApi;
import android.os.Build;

import d.b.a.n.a;
import d.b.a.n.o.p;
import d.b.a.r.d_2;
import d.b.a.r.i.h_2;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SvgSoftwareLayerSetter<T> implements d_2<T> {

    @Override
    public boolean onLoadFailed(p e, Object model, h_2<T> target,
                                boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, h_2<T> target, a dataSource,
                                   boolean isFirstResource) {
        return false;
    }
}
