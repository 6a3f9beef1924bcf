package senkron.net.lapis.ui_helper;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor generates GlideApp, GlideRequests and GlideRequest in this package
 * from this module; the default options are kept.
 */
@GlideModule
public final class LapisGlideModule extends AppGlideModule {
}
