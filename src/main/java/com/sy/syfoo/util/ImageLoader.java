/*
 * Static helpers that wrap Glide requests to show images from URLs, files, bitmaps and resource
 * ids in an ImageView, with variants for circle cropping through CircleTransformation, blurring,
 * placeholders, priority and cache control. Most variants return early on a null context but then
 * build the request with AppContextHolder's context instead of the passed one; loadBitmap and
 * loadBlurFile bind to the passed context. Some also skip a finishing Activity, and many catch and
 * print any exception thrown while the request is built.
 */
package com.sy.syfoo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;

import java.io.File;

/**
 * 图片工具
 */
public class ImageLoader {

    /**
     * Callback for loadBitmap, receiving the decoded bitmap once Glide has it.
     */
    public interface OnBitmapLoadedListener{
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Loads url as a Bitmap into a SimpleTarget bound to the passed context. The listener is
     * called only on success, never on failure, and may be null.
     */
    public static void loadBitmap(Context context, String url, final OnBitmapLoadedListener listener){
        Glide.with(context).asBitmap().load(url).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if(listener != null){
                    listener.onBitmapLoaded(resource);
                }
            }
        });
    }

    public static void loadCircleResource(final Context context, final ImageView imageView,
                                          int resourceId) {
        if (context == null) {
            return;
        }

        // The same resource id doubles as the error drawable.
        Glide.with(AppContextHolder.getContext()).load(resourceId)
                .error(resourceId)
                .transform(new CircleTransformation())
                .into(imageView);
    }

    public static void loadCircleBitmap(final Context context, final ImageView imageView,
                                        Bitmap bitmap, int errorId) {
        if (context == null) {
            return;
        }
        // Skips loading when the context is an Activity that is finishing, so no request starts
        // for a closing screen.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // errorId is both placeholder and error drawable, and the loaded bitmap is cropped to a
        // circle.
        Glide.with(AppContextHolder.getContext()).load(bitmap)
                .placeholder(errorId)
                .error(errorId)
                .transform(new CircleTransformation())
                .into(imageView);
    }

    public static void loadCircleFile(final Context context, final ImageView imageView,
                                      File file, int errorId) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Same chain as loadCircleBitmap, with a file as the source.
        Glide.with(AppContextHolder.getContext()).load(file)
                .placeholder(errorId)
                .error(errorId)
                .transform(new CircleTransformation())
                .into(imageView);
    }

    public static void loadCircleUrl(final Context context, final ImageView imageView,
                                     String url, int errorId) {
        if (context == null) {
            return;
        }
        // Unlike the bitmap and file circle variants, there is no finishing-Activity check here.
        Glide.with(AppContextHolder.getContext()).load(url)
                .placeholder(errorId)
                .error(errorId)
                .transform(new CircleTransformation())
                .into(imageView);
    }

    public static void loadResource(final Context context, final ImageView imageView,
                                    int resourceId) {
        if (context == null) {
            return;
        }
        // No placeholder, error drawable or transformation is set, so Glide's defaults apply.
        Glide.with(AppContextHolder.getContext()).load(resourceId).into(imageView);
    }

    public static void loadBitmapSafely(final Context context, final ImageView imageView,
                                        Bitmap bitmap, int errorId) {
        if (context == null) {
            return;
        }
        try {
            // errorId serves only as the placeholder; no error drawable is set, and centerCrop
            // fills the view.
            Glide.with(AppContextHolder.getContext()).load(bitmap)
                    .placeholder(errorId)
                    .centerCrop()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFileWithPlaceholder(final Context context, final ImageView imageView,
                                               File file) {
        if (context == null) {
            return;
        }
        try {
            // A fixed mipmap is the placeholder, so callers cannot choose it.
            int errorId = R.mipmap.b23attributed_edge;
            Glide.with(AppContextHolder.getContext()).load(file)
                    .placeholder(errorId)
                    .centerCrop()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFile(final Context context, final ImageView imageView,
                                File file, int errorId) {
        if (context == null) {
            return;
        }
        try {
            // Same chain as loadBitmapSafely, with a file as the source.
            Glide.with(AppContextHolder.getContext()).load(file)
                    .placeholder(errorId)
                    .centerCrop()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlWithPlaceholder(final Context context, final ImageView imageView,
                                              final String url) {
        if (context == null) {
            return;
        }
        try {
            int errorId = R.mipmap.b23attributed_edge;
            Glide.with(AppContextHolder.getContext()).load(url)
                    .placeholder(errorId)
                    .centerCrop()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrl(final Context context, final ImageView imageView,
                               final String url, int errorId) {
        if (context == null) {
            return;
        }
        try {
            // An errorId of 0 builds the request without a placeholder; any other value is set as
            // the placeholder.
            if (errorId == 0) {
                Glide.with(AppContextHolder.getContext()).load(url)
                        .centerCrop()
                        .into(imageView);
            } else {
                Glide.with(AppContextHolder.getContext()).load(url)
                        .placeholder(errorId)
                        .centerCrop()
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlWithPriority(final Context context, final ImageView imageView,
                                           final String url, Priority priority) {
        if (context == null) {
            return;
        }
        try {
            // The placeholder is a fixed drawable; priority only orders this request against the
            // others Glide has queued.
            int errorId = R.drawable.g22forget_test;
            Glide.with(AppContextHolder.getContext()).load(url)
                    .priority(priority)
                    .placeholder(errorId)
                    .centerCrop()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlSkipCache(final Context context, final ImageView imageView,
                                        final String url, boolean isCached) {
        if (context == null) {
            return;
        }
        // The two branches differ only in dontAnimate on the false branch. Both use the same fixed
        // placeholder and leave cache settings at their defaults.
        if (isCached) {
            Glide.with(AppContextHolder.getContext()).load(url)
                    .placeholder(R.drawable.v9bakers_common)
                    .into(imageView);
        } else {
            Glide.with(AppContextHolder.getContext()).load(url)
                    .dontAnimate()
                    .placeholder(R.drawable.v9bakers_common)
                    .into(imageView);
        }
    }

    /**
     * Takes no context and has no guard, using App's application context. errorId is set as error,
     * placeholder and fallback, and Glide shows the fallback when bitmap is null.
     */
    public static void loadBitmapToView(final ImageView imageView,
                                        Bitmap bitmap, int errorId) {
        try {
            Glide.with(App.getAppContext()).load(bitmap)
                    .error(errorId)
                    .placeholder(errorId)
                    .fallback(errorId)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlToView(final ImageView imageView,
                                     String url, int errorId) {
        try {
            // Same as loadBitmapToView but for a url; a null url shows errorId through the
            // fallback.
            Glide.with(App.getAppContext()).load(url)
                    .error(errorId)
                    .placeholder(errorId)
                    .fallback(errorId)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBlurResource(final Context context, final ImageView imageView,
                                        int resourceId) {
        if (context == null) {
            return;
        }

        // Blurred by BlurTransformation at radius 100, applied as request options built by
        // RequestOptions.bitmapTransform.
        Glide.with(AppContextHolder.getContext()).load(resourceId)
                .apply(RequestOptions
                        .bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(100)))
                .into(imageView);
    }

    public static void loadBlurFile(final Context context, final ImageView imageView,
                                    File file, int errorId) {

        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // Unlike the other blur variants, the request is tied to the passed context, so Glide
        // follows that context's lifecycle; errorId plays no part in the request.
        Glide.with(context).load(file)
                .apply(RequestOptions
                        .bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(100)))
                .into(imageView);


    }

    public static void loadBlurUrl(Context context, final ImageView imageView, String url) {

        if (context == null) {
            return;
        }

        try {
            Glide.with(AppContextHolder.getContext()).load(url)
                    .apply(RequestOptions
                            .bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(100)))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBitmapNoFade(final Context context, final ImageView imageView,
                                        Bitmap bitmap, int errorId) {
        if (context == null) {
            return;
        }
        try {

            // An errorId of 0 loads the bitmap with Glide's defaults. Otherwise errorId becomes
            // the placeholder, dontAnimate drops transitions, and skipMemoryCache(false) keeps
            // memory caching on.
            if (errorId == 0) {
                Glide.with(AppContextHolder.getContext()).load(bitmap)
                        .into(imageView);
            } else {
                Glide.with(AppContextHolder.getContext()).load(bitmap)
                        .placeholder(errorId)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFileNoFade(final Context context, final ImageView imageView,
                                      File file, int errorId) {
        if (context == null) {
            return;
        }
        try {
            // An errorId of 0 loads with no placeholder, and any other value becomes the
            // placeholder. Neither branch sets dontAnimate.
            if (errorId == 0) {
                Glide.with(AppContextHolder.getContext()).load(file)
                        .into(imageView);
            } else {
                Glide.with(AppContextHolder.getContext()).load(file)
                        .placeholder(errorId)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlNoFade(final Context context, final ImageView imageView,
                                     final String url, int errorId) {
        if (context == null) {
            return;
        }
        try {
            // With an errorId of 0 the request also has no centerCrop; other values add a
            // placeholder, centerCrop, dontAnimate and memory caching.
            if (errorId == 0) {
                Glide.with(AppContextHolder.getContext()).load(url)
                        .into(imageView);
            } else {
                Glide.with(AppContextHolder.getContext()).load(url)
                        .placeholder(errorId)
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlAsGif(final Context context, final ImageView imageView,
                                    final String url, int errorId) {
        if (context == null) {
            return;
        }
        try {
            // centerInside scales the image to fit inside the view without cropping. No GIF type
            // is requested explicitly, so Glide chooses the decoder from the loaded data.
            Glide.with(AppContextHolder.getContext()).load(url)
                    .placeholder(errorId)
                    .centerInside()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlSimple(final Context context, final ImageView imageView,
                                     String url) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(AppContextHolder.getContext()).load(url)
                    .centerCrop()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlWithSize(final Context context, final ImageView imageView,
                                       String url, int errorId) {
        if (context == null) {
            return;
        }
        // No size override is set, so Glide sizes the image to the view, with errorId as both
        // placeholder and error drawable.
        Glide.with(AppContextHolder.getContext()).load(url)
                .placeholder(errorId)
                .error(errorId)
                .into(imageView);
    }

    public static void loadUrlWithEdgePlaceholder(final Context context, final ImageView imageView,
                                                  String url) {
        if (context == null) {
            return;
        }
        // Fixed mipmap placeholder, no error drawable, and default scaling.
        Glide.with(AppContextHolder.getContext()).load(url)
                .placeholder(R.mipmap.b23attributed_edge)
                .into(imageView);
    }

    public static void loadUrlNoCache(final Context context, final ImageView imageView,
                                      String url, int errorId) {
        if (context == null) {
            return;
        }
        try {
            // skipMemoryCache(true) together with DiskCacheStrategy.NONE fetches url afresh on
            // every call and stores nothing in either cache. errorId appears only on failure,
            // because no placeholder is set.
            Glide.with(AppContextHolder.getContext()).load(url)
                    .error(errorId)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
