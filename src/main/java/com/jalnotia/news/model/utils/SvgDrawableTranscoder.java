/*
 * Turns the SVG that SvgDecoder yields into a PictureDrawable by recording it into a Picture. The
 * options are not used.
 */
package com.jalnotia.news.model.utils;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        SVG svg = toTranscode.get();
        return new SimpleResource<PictureDrawable>(new PictureDrawable(svg.renderToPicture()));
    }
}
