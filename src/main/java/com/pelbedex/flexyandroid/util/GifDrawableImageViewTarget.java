/*
 * A Glide ImageView target that sets a fixed loop count on animated GIFs before showing them.
 */
package com.pelbedex.flexyandroid.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide target that plays a GifDrawable the given number of loops.
 */
public class GifDrawableImageViewTarget extends ImageViewTarget<Drawable> {

    private int loopCount;

    public GifDrawableImageViewTarget(ImageView view, int loopCount) {
        super(view);
        this.loopCount = loopCount;
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        // Other drawables are shown unchanged, and a null resource clears the view's image.
        if (resource instanceof GifDrawable) {
            ((GifDrawable) resource).setLoopCount(loopCount);
        }
        view.setImageDrawable(resource);
    }
}
