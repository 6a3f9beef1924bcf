/*
 * Loads an image URL into an ImageView through the app's Glide API, showing the placeholder while
 * loading and the error drawable on failure, scaled with fitCenter; a null ImageView makes the
 * call do nothing.
 */
package senkron.net.lapis.ui_helper.custom_binders;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import senkron.net.lapis.ui_helper.GlideApp;

public class ImageCustomBinders {

    public static void setGlideAdapter(ImageView imageView,
                                       String url,
                                       @Nullable Drawable placeholder,
                                       @Nullable Drawable errorDrawable){
        if (imageView != null){
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeholder)
                    .error(errorDrawable)
                    .fitCenter()
                    .into(imageView);
        }
    }
}
