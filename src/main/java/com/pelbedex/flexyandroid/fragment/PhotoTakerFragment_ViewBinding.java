/*
 * Connects a PhotoTakerFragment to its layout. The constructor fills the checkbox, fixed image and
 * animation fields from required views. It then attaches debounced click listeners that call
 * takePicture and openGallery. unbind clears the three fields, detaches both listeners, and throws
 * if called a second time.
 */
package com.pelbedex.flexyandroid.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbedex.flexyandroid.R;

public class PhotoTakerFragment_ViewBinding implements Unbinder {
  private PhotoTakerFragment target;

  private View view2131362458;

  private View view2131362457;

  public PhotoTakerFragment_ViewBinding(final PhotoTakerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout and these fields must stay in step.
    target.customerAuthShareCheckBox = Utils.findRequiredViewAsType(source, R.id.photo_taker_auth_share_checkbox, "field 'customerAuthShareCheckBox'", CheckBox.class);
    target.fixedImageView = Utils.findRequiredViewAsType(source, R.id.photo_taker_image_view_fixed, "field 'fixedImageView'", ImageView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.photo_taker_animation_view, "field 'animationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.photo_taker_take_picture, "method 'takePicture'");
    // Each clicked view is kept in its own field so that unbind can remove its listener.
    view2131362458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_taker_open_gallery, "method 'openGallery'");
    view2131362457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoTakerFragment target = this.target;
    // Guards against a double unbind, which would otherwise hit the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerAuthShareCheckBox = null;
    target.fixedImageView = null;
    target.animationView = null;

    view2131362458.setOnClickListener(null);
    view2131362458 = null;
    view2131362457.setOnClickListener(null);
    view2131362457 = null;
  }
}
