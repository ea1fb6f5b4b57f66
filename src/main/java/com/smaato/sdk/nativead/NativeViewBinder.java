/*
 * Static helpers that bind native ad assets onto caller-supplied views, ignoring null views and
 * logging a warning for unsuitable view types.
 */
package com.smaato.sdk.nativead;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.smaato.sdk.log.Logger;
import com.smaato.sdk.res.ImageLoader;
import com.smaato.sdk.util.Consumer;

abstract class NativeViewBinder {
   /**
    * A ready drawable is set directly and skips the loader; otherwise the loader fetches the image
    * uri into the view.
    */
   static void loadImage(ImageLoader loader, View view, NativeAdAssets.Image image) {
      if (view != null) {
         if (view instanceof ImageView) {
            Drawable drawable = image.drawable();
            if (drawable != null) {
               ((ImageView)view).setImageDrawable(drawable);
               return;
            }

            loader.load(image.uri()).into((ImageView)view);
         } else {
            Logger.w("Attempted to set rating to non ImageView view.");
         }
      }

   }

   static void renderPrivacyIcon(View view, String url, Consumer<String> onClick) {
      // TextUtils.isEmpty is true for null and for an empty string, so either url skips rendering.
      if (view != null && !TextUtils.isEmpty(url)) {
         if (view instanceof ImageView) {
            setPrivacyIcon((ImageView)view, url, onClick);
         } else if (view instanceof ViewGroup) {
            // Each call on a ViewGroup adds another new button to it.
            ImageButton button = new ImageButton(view.getContext());
            setPrivacyIcon(button, url, onClick);
            ((ViewGroup)view).addView(button);
         } else {
            Logger.w("Attempted to render privacy icon on unknown view (%s).", view);
         }

      }
   }

   private static void setPrivacyIcon(ImageView view, String url, Consumer<String> onClick) {
      // Colour value 0 is fully transparent, clearing any background behind the icon.
      view.setBackgroundColor(0);
      view.setImageResource(R.drawable.smaato_sdk_native_ic_privacy);
      view.setOnClickListener((v) -> {
         onClick.accept(url);
      });
      view.setClickable(true);
   }

   static void setText(TextView view, String text) {
      if (view != null) {
         // Null text is shown as an empty string, so earlier text is cleared.
         view.setText(text == null ? "" : text);
      }
   }
}
