// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity of Android-Image-Cropper (not served):
// hands back the image it was given, or the one picked from the gallery when given none, unchanged.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (source == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        } else {
            finishWith(source);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finishWith(resultCode == RESULT_OK && data != null ? data.getData() : null);
    }

    private void finishWith(Uri uri) {
        setResult(uri == null ? RESULT_CANCELED : RESULT_OK, new Intent().setData(uri));
        finish();
    }
}
