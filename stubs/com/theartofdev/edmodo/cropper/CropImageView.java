// Stand-in for com.theartofdev.edmodo.cropper.CropImageView of Android-Image-Cropper (not served):
// a plain ImageView that shows the image it is given (loaded by Glide).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class CropImageView extends ImageView {

    public enum CropShape {
        RECTANGLE
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(Uri uri) {
        Glide.with(getContext()).load(uri).into(this);
    }
}
