package com.jalnotia.news.model.utils;

import d.b.a.n.j_2;
import d.b.a.n.k_2;
import d.b.a.n.o.u;
import d.b.a.n.q.a;
import d.c.a.c_2;
import d.c.a.d_2;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements k_2<InputStream, c_2> {

    @Override
    public boolean handles(InputStream source, j_2 options) {
        return false;
    }

    @Override
    public u<c_2> decode(InputStream source, int width, int height, j_2 options) {
        return null;
    }

    public u<c_2> decode(InputStream source, int width, int height) throws IOException {
        try {
            c_2 svg = c_2.a(source);
            return new a<c_2>(svg);
        } catch (d_2 ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
