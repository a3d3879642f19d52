/*
 * Lets the user look at a photo, rate it and add a comment, then uploads everything as a multipart
 * customer post. The arguments supply the image bytes to upload, an image URI that is only
 * displayed, and a publish-permission flag. customerRatingPost follows the rating bar as it
 * changes. Validating builds the request from the bytes, rating, comment text and flag, and shows
 * the loading state. On success it hides the loading state and calls goBack with a count of 2.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.api.ApiResponse;
import com.pelbedex.flexyandroid.model.CustomerPost;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoReviewFragment extends CustomFragment {
    private static final String LOGTAG = PhotoReviewFragment.class.getSimpleName();

    /** From extras **/
    private byte[] inputData;
    private boolean customerAuthPublish;
    /**
     * Whole-number rating: the int cast truncates the bar's float value, so 3.5 stars is sent as
     * 3.
     */
    private int customerRatingPost;

    /** Parent ViewModel **/
    MainActivityViewModel mainActivityViewModel;

    /** View **/
    View rootView;
    @BindView(R.id.photo_review_image) CropImageView photoReviewImage;
    @BindView(R.id.photo_review_comment) EditText photoReviewEditText;
    @BindView(R.id.photo_review_rating_bar) RatingBar photoReviewRatingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.photo_review_fragment, container, false);
        ButterKnife.bind(this, rootView);

        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toggleIsLoading(true);

        setExtraVariables();

        // listen to event on the main activity
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
        // Seeds the rating from the bar's starting value, so a user who never touches the bar
        // still sends that value.
        customerRatingPost = (int) photoReviewRatingBar.getRating();

        photoReviewRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> customerRatingPost = (int) ratingBar.getRating());

    }

    @OnClick(R.id.photo_review_validate_post)
    public void validatePost() {
        // Uploads the byte array from the arguments; the image in photoReviewImage is only
        // displayed.
        setCustomerPost(inputData, customerAuthPublish);
    }

    private void setExtraVariables() {

        Bundle extras = getArguments();
        // Without arguments, none of the values are set and no image is loaded.
        if (extras != null) {
            inputData = extras.getByteArray("EXTRA_BYTE_DATA");
            Uri result = extras.getParcelable("EXTRA_IMAGE");
            customerAuthPublish = extras.getBoolean("EXTRA_CUSTOMER_AUTH_PUBLISH");
            // The image loads asynchronously, so it can appear after the view is already on
            // screen.
            photoReviewImage.setImageUriAsync(result);
        }
    }

    private void setCustomerPost(byte[] data, boolean authPublish) {

        CustomerPost customerPost = new CustomerPost();
        // The file is sent under the form name flowFilename with a fixed file name and JPEG media
        // type, whatever format the bytes are in.
        MultipartBody.Part image = MultipartBody.Part.createFormData("flowFilename", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), data));
        // The rating is sent as its decimal string, so 4 becomes "4"; the comment is read from the
        // field at the moment of the tap.
        HashMap<String, RequestBody> hashMap = customerPost.requestBodyCustomerPost(String.valueOf(customerRatingPost), photoReviewEditText.getText().toString(), authPublish);
        toggleIsLoading(true);
        // Only onSuccess is overridden here; any other outcome goes to
        // CustomFragmentApiInterface's own handling.
        new ApiResponse<CustomerPost>(false).customCall(ApiResponse.getApi().setCustomerPosts(image, hashMap), new CustomFragmentApiInterface<CustomerPost>() {
            @Override
            public void onSuccess(CustomerPost item) {

                LogMe.i(LOGTAG, "Customer post" + item);
                toggleIsLoading(false);
                goBack(PhotoReviewFragment.this, 2);
            }
        });
    }

    private void refresh(GlobalVariables globalVariables) {

       /* nothing yet */
    }
}
