/*
 * Glide transformation that crops a bitmap to its centred square and paints that square as an
 * anti-aliased circle onto an ARGB_8888 bitmap, taken from Glide's pool or newly created. Glide
 * calls transform, which passes the work to circleCrop and ignores outWidth and outHeight.
 * updateDiskCacheKey, equals and hashCode make every instance interchangeable for caching.
 */
package com.sy.syfoo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleTransformation extends BitmapTransformation {

    private static final String TRANSFORMATION_ID = "com.bumptech.glide.transformations.FillSpace";
    private static byte[] ID_BYTES;

    static {
        try {
            ID_BYTES = TRANSFORMATION_ID.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // The square side is the shorter edge. For a 400x300 source, size is 300, the crop starts
        // at x=(400-300)/2=50 and y=0, and the circle drawn below has radius 150 centred at
        // (150,150).
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap target1 =  Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);

        Bitmap target = pool.get(size,size, Bitmap.Config.ARGB_8888);

        if(null == target){
            target =   Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(target1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return target;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every instance feeds the same bytes into the digest, so disk cache entries are shared
        // across instances.
        messageDigest.update(ID_BYTES);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CircleTransformation) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fixed value, so every instance hashes alike, consistent with equals treating all
        // instances as equal.
        return 722809441;
    }
}
