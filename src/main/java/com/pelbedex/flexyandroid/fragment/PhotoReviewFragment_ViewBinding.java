/*
 * Wires a PhotoReviewFragment to its inflated layout. The constructor finds three required views
 * in source and stores them in the fragment's fields. It also attaches a debounced click listener
 * that calls validatePost. unbind reverses this by nulling the fields and detaching the listener,
 * and it can succeed only once per binding.
 */
package com.pelbedex.flexyandroid.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class PhotoReviewFragment_ViewBinding implements Unbinder {
  private PhotoReviewFragment target;

  private View view2131362452;

  public PhotoReviewFragment_ViewBinding(final PhotoReviewFragment target, View source) {
    this.target = target;

    View view;
    target.photoReviewEditText = Utils.findRequiredViewAsType(source, R.id.photo_review_comment, "field 'photoReviewEditText'", EditText.class);
    target.photoReviewRatingBar = Utils.findRequiredViewAsType(source, R.id.photo_review_rating_bar, "field 'photoReviewRatingBar'", RatingBar.class);
    target.photoReviewImage = Utils.findRequiredViewAsType(source, R.id.photo_review_image, "field 'photoReviewImage'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.photo_review_validate_post, "method 'validatePost'");
    // The clicked view is kept in a field so that unbind can detach its listener later.
    view2131362452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validatePost();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoReviewFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoReviewEditText = null;
    target.photoReviewRatingBar = null;
    target.photoReviewImage = null;

    view2131362452.setOnClickListener(null);
    view2131362452 = null;
  }
}
