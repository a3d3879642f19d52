/*
 * Loads images into ImageViews through Glide and reads raw bytes from content uris. Urls and
 * drawables share the same options, with rounded corners applied optionally after a center crop.
 * colorize tints a view with a resource color, and getBytes reads a whole uri into memory.
 */
package com.pelbedex.flexyandroid.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelbedex.flexyandroid.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageKit {
    private static final String LOGTAG = ImageKit.class.getSimpleName();

    // ---------------------------------------------------------------------------------------------
    // DISPLAY
    // ---------------------------------------------------------------------------------------------

    public static void showLargeImage(Context context, int drawableRes, ImageView imageView) {
        // No transformation is applied, so the image is fitted only by the view's own scale type.
        Glide.with(context).load(drawableRes).into(imageView);
    }

    public static void showImage(String url, Context context, ImageView imageView, int cornerRadius, boolean isCenterCrop) {
        Glide.with(context).load(url).apply(getOptions(cornerRadius, isCenterCrop)).into(imageView);
    }

    public static void showImage(Drawable drawable, Context context, ImageView imageView, int cornerRadius, boolean isCenterCrop) {
        Glide.with(context).load(drawable).apply(getOptions(cornerRadius, isCenterCrop)).into(imageView);
    }

    private static RequestOptions getOptions(int cornerRadius, boolean isCenterCrop) {
        // Cropping runs before rounding, so the corners are cut on the cropped bitmap; without the
        // crop, only the corners are rounded. Glide's RoundedCorners takes the radius in pixels.
        return isCenterCrop
                ? new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornerRadius))
                : new RequestOptions().transform(new RoundedCorners(cornerRadius));
    }

    public static void colorize(ImageView imageView) {
        colorize(imageView, R.color.colorPrimary);
    }

    public static void colorize(ImageView imageView, int colorRes) {
        // The color resource id is first resolved to a color, and the int overload of
        // setColorFilter tints with SRC_ATOP mode.
        imageView.setColorFilter(MyApp.getResourceColor(colorRes));
    }

    // ---------------------------------------------------------------------------------------------
    // DATA
    // ---------------------------------------------------------------------------------------------

    /**
     * The bytes behind the uri, or null when it can't be read.
     */
    public static byte[] getBytes(Uri uri) {
        // try-with-resources closes the stream on every path. A missing file arrives as
        // FileNotFoundException, which is an IOException, so the method returns null.
        try (InputStream inputStream = MyApp.getInstance().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) outputStream.write(buffer, 0, length);
            return outputStream.toByteArray();
        } catch (IOException e) {
            LogMe.e(LOGTAG, "Cannot read " + uri, e);
            return null;
        }
    }
}
