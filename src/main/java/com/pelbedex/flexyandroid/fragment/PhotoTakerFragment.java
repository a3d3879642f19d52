/*
 * Lets the user pick an image from the camera or the gallery, crops it, and hands the result to
 * the photo review screen. takePicture points the camera at a new temp file and stores its URI in
 * mCropImageUri. When the camera returns, onActivityResult starts cropping on that URI. When
 * cropping returns, it reads the image bytes and navigates with them and the sharing checkbox
 * state. Missing permissions are requested with PICK_IMAGE_PERMISSIONS_REQUEST_CODE, and
 * onRequestPermissionsResult resumes cropping from mCropImageUri. The view stays in its loading
 * state until the global variables LiveData delivers.
 */
package com.pelbedex.flexyandroid.fragment;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;
import com.pelbedex.flexyandroid.util.LogMe;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoTakerFragment extends CustomFragment implements CompoundButton.OnCheckedChangeListener {

    private static final String LOGTAG = PhotoTakerFragment.class.getSimpleName();

    View rootView;

    MainActivityViewModel mainActivityViewModel;
    CheckBox customerAuthShareCheckBox;
    ImageView fixedImageView;
    LottieAnimationView animationView;
    /**
     * Read from the fragment arguments; when true, a static drawable is shown instead of the
     * animation. It stays false when no arguments were passed.
     */
    private boolean shouldShowFixedImage;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.photo_taker_fragment, container, false);
        // Must come before the listener below, since customerAuthShareCheckBox is only assigned by
        // this binding.
        ButterKnife.bind(this, rootView);

        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        customerAuthShareCheckBox.setOnCheckedChangeListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading stays on until the global variables observer below fires.
        toggleIsLoading(true);
        // Must run before the visibility toggles, which read shouldShowFixedImage.
        setExtraVariables();

        fixedImageView.setVisibility(shouldShowFixedImage ? View.VISIBLE : View.GONE);
        animationView.setVisibility(shouldShowFixedImage ? View.GONE : View.VISIBLE);

        if (shouldShowFixedImage) ImageKit.showLargeImage(getActivity(), R.drawable.screenshot_photo_taker, fixedImageView);

        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables ->{
            LogMe.i(LOGTAG, "Global variables is set !");

            toggleIsLoading(false);
        });

    }

    private void setExtraVariables() {

        Bundle extras = getArguments();
        if (extras != null) {
            // getBoolean yields false when the key is absent.
            shouldShowFixedImage =  extras.getBoolean("photo_taker_fixed_image");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handle result of the crop activity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result != null) {
                Uri imageUri = result.getUri();
                if (CropImage.isReadExternalStoragePermissionsRequired(getContext(), imageUri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    mCropImageUri = imageUri;
                    // Below API 23 nothing is requested, but the method still returns, so the
                    // image is not forwarded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
                    }
                    return;
                }
                // Reached only when no read permission is needed; the checkbox state travels with
                // the image to the review screen.
                getInputData(imageUri, customerAuthShareCheckBox.isChecked());
            }
        }
        // handle result of the camera capture
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The camera result is not read from data; cropping uses the URI that
            // startCameraIntent stored in mCropImageUri.
            if (CropImage.isExplicitCameraPermissionRequired(getContext())) {
                // request permissions and handle the result in onRequestPermissionsResult()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[] { Manifest.permission.CAMERA}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
                }

            } else {
                startCropImageActivity(mCropImageUri);
            }
        }
    }
    /**
     * Set in startCameraIntent, just before the camera is launched, and to the cropped image while
     * its read permission is asked. It keeps the pending image's URI so cropping can start after the
     * camera returns or after permission is granted.
     */
    private Uri mCropImageUri;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            // Cropping resumes only when an image URI is pending and the first requested
            // permission was granted.
            if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCropImageActivity(mCropImageUri);
            } else {
                LogMe.i(LOGTAG, "Cancelling, required permissions are not granted");
            }
        }
    }

    /**
     * Start crop image activity for the given image.
     */
    private void startCropImageActivity(Uri imageUri) {

        // Crop output is bounded between 200x200 and 3000x3000 pixels in a rectangular frame. The
        // result comes back to this fragment's onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setMinCropResultSize(200, 200)
                .setMaxCropResultSize(3000, 3000)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Recadrer")
                .start(getContext(), this);
    }

    private void startCameraIntent() {
        // getContext returns null once the fragment is detached, and every step below needs it.
        if (getContext() == null) {
            LogMe.e(LOGTAG, "Fragment already closed !");
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                LogMe.e(LOGTAG, "Erreor when creating the file", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The content URI comes from the FileProvider registered under the package name
                // plus ".provider", which lets the camera app write into this private file.
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName()+".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Stored before launch because the camera branch of onActivityResult crops from
                // this value rather than from the returned intent.
                mCropImageUri = photoURI;
                // Uses the chooser request code, so the camera result lands in the second branch
                // of onActivityResult.
                startActivityForResult(takePictureIntent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(new Date());
        String imageFileName = "JPEG_"+timeStamp+"_";
        // getExternalFilesDir may return null when external storage is unavailable; createTempFile
        // then uses the default temp directory.
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir != null) {
            storageDir.deleteOnExit();
        }
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    public void getInputData(Uri imageUri, boolean customerAuthPhotoShare) {
        // The whole image is loaded into memory and carried in the navigation bundle alongside its
        // URI.
        byte[] inputData = ImageKit.getBytes(imageUri);
        Bundle bundle = new Bundle();
        bundle.putByteArray("EXTRA_BYTE_DATA", inputData);
        bundle.putParcelable("EXTRA_IMAGE", imageUri);
        bundle.putBoolean("EXTRA_CUSTOMER_AUTH_PUBLISH", customerAuthPhotoShare);

        navigate(R.id.photoTakerToPhotoReview, bundle);
    }

    public void takePicture(){
        startCameraIntent();
    }

    public void openGallery(){
        // A null URI makes the cropper first show its own image source picker.
        startCropImageActivity(null);
    }

    private void refresh(GlobalVariables globalVariables){

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            customerAuthShareCheckBox.setChecked(true);
        }else{
            customerAuthShareCheckBox.setChecked(false);
        }
    }
}
