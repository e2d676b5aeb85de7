/*
 * A Drawable that draws three dots whose radii follow triangle waves of the drawable's level, each
 * shifted by a third of the cycle. Changing the level triggers a redraw.
 */
package com.jalnotia.news.utils.loader.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Three dots in a row that swell and shrink one after the other. A ProgressBar animates its
 * indeterminate drawable through the level (0 to 10000), so each level is one moment of the bounce.
 */
public class ThreeBounce extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /**
     * Scale of dot i (0 to 2) at the current level: each dot peaks a third of a cycle after the one
     * before it.
     */
    float dotScale(int i) {
        // Adding 1 keeps the sum positive before the modulo. At level 5000, dot 0 has phase 0.5
        // and full size, and dots 1 and 2 have phases 0.167 and 0.833, which both give scale
        // 0.333.
        float phase = (getLevel() / 10000f + 1f - i / 3f) % 1f;
        return phase < 0.5f ? phase * 2 : (1 - phase) * 2;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Three diameters must fit across the width and one down the height. With bounds 60 by 30
        // the radius is 10 and the centres are 10, 30 and 50 from the left.
        float radius = Math.min(bounds.width() / 6f, bounds.height() / 2f);
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(bounds.left + radius * (2 * i + 1), bounds.exactCenterY(), radius * dotScale(i), paint);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returning true reports that the drawable's appearance changed with the level.
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
