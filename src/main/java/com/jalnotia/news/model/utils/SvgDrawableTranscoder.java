package com.jalnotia.news.model.utils;

import android.graphics.drawable.PictureDrawable;

import d.b.a.n.j_2;
import d.b.a.n.o.u;
import d.b.a.n.q.h.e_2;
import d.c.a.c_2;

public class SvgDrawableTranscoder implements e_2<c_2, PictureDrawable> {

    @Override
    public u<PictureDrawable> transcode(u<c_2> toTranscode, j_2 options) {
        return null;
    }
}
