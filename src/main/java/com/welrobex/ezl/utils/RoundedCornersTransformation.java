/*
 * Glide bitmap transformation that redraws a bitmap with rounded corners of a radius given in dp.
 * The constructor converts dp to pixels once. transform draws the source through a clamped
 * BitmapShader into a same-size ARGB_8888 bitmap, taken from Glide's pool when one is available.
 * getId folds the radius into the cache key.
 */
package com.welrobex.ezl.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Per instance, so each instance applies the radius it was constructed with.
     */
    private float radius = 0f;

    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
                       Bitmap toTransform,
                       int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output keeps the source's size.
        return toRoundedBitmap(pool,toTransform);
    }

    public RoundedCornersTransformation(Context context, int dp) {
        super(context);
        // Uses the system display density, not the context's: density 3.0 and 4 dp give a 12 px
        // radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    private Bitmap toRoundedBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (null == source) {
            return null;
        }

        Bitmap output = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        final RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return output;
    }


    @Override
    public String getId() {
        // Different radii need different ids so that Glide caches their results apart; a 12.0 px
        // radius gives an id ending in "12".
        return RoundedCornersTransformation.class.getName() + Math.round(radius);
    }
}
