/*
 * Binds ProfileHubCustomerPostFragment's recycler view field to its layout. It also attaches a
 * debounced click listener on the post button that calls onGoToPhotoTaker. unbind nulls the field,
 * detaches the listener, and throws IllegalStateException if the binding was already cleared.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class ProfileHubCustomerPostFragment_ViewBinding implements Unbinder {
  private ProfileHubCustomerPostFragment target;

  private View view2131362484;

  public ProfileHubCustomerPostFragment_ViewBinding(final ProfileHubCustomerPostFragment target,
      View source) {
    this.target = target;

    View view;
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.profle_hub_customer_post_images_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.profile_hub_customer_post_button, "method 'onGoToPhotoTaker'");
    // Kept so that unbind can remove the listener.
    view2131362484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToPhotoTaker();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileHubCustomerPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;

    view2131362484.setOnClickListener(null);
    view2131362484 = null;
  }
}
