/*
 * ButterKnife Unbinder for PostViewHolder. It assigns the image, description and rating bar to the
 * holder and makes the image call onClickImageFullScreen through a debouncing listener. unbind
 * clears the fields and the listener and may run only once.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class PostViewHolder_ViewBinding implements Unbinder {
  private PostViewHolder target;

  /**
   * The image view, kept so unbind can remove its click listener.
   */
  private View view2131362474;

  public PostViewHolder_ViewBinding(final PostViewHolder target, View source) {
    this.target = target;

    View view;
    // The image is both a field and a click target, so it is found once and then cast; castView
    // throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.post_row_image_view, "field 'myImageView' and method 'onClickImageFullScreen'");
    target.myImageView = Utils.castView(view, R.id.post_row_image_view, "field 'myImageView'", ImageView.class);
    view2131362474 = view;
    // Debouncing drops quick repeat taps on the image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageFullScreen();
      }
    });
    // Both lookups throw if the id is missing from the row or the view has another type.
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.post_row_description, "field 'descriptionTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.post_rating_bar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    PostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared here, so a second unbind fails the check above.
    this.target = null;

    target.myImageView = null;
    target.descriptionTextView = null;
    target.ratingBar = null;

    // Detaching the listener drops its reference to the holder.
    view2131362474.setOnClickListener(null);
    view2131362474 = null;
  }
}
