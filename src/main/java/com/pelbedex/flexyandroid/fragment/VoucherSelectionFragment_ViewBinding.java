/*
 * Wires VoucherSelectionFragment to its layout by finding two views and two constraint Groups by
 * id. Every view a group references gets that group's single shared debouncing click listener,
 * which calls the fragment's delivery or creation handler. The arrays of referenced views are kept
 * so that unbind can remove those listeners. unbind clears the fragment's fields and may be called
 * only once.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbedex.flexyandroid.R;

/**
 * Binds the fragment's fields. A Group has no area to tap, so each click handler is set on the
 * views the group references.
 */
public class VoucherSelectionFragment_ViewBinding implements Unbinder {
  private VoucherSelectionFragment target;

  /**
   * Views referenced by emailGroup, filled in the constructor and read again by unbind.
   */
  private View[] emailGroupViews;

  private View[] shippingGroupViews;

  @UiThread
  public VoucherSelectionFragment_ViewBinding(final VoucherSelectionFragment target, View source) {
    this.target = target;

    target.myImageView = Utils.findRequiredViewAsType(source, R.id.voucher_selection_image_view, "field 'myImageView'", ImageView.class);
    target.myAnimationView = Utils.findRequiredViewAsType(source, R.id.voucher_selection_animation, "field 'myAnimationView'", LottieAnimationView.class);
    target.shippingGroup = Utils.findRequiredViewAsType(source, R.id.voucher_selection_group_shipping, "field 'shippingGroup' and method 'onClickGoToVoucherDelivery'", Group.class);
    target.emailGroup = Utils.findRequiredViewAsType(source, R.id.voucher_selection_group_email, "field 'emailGroup' and method 'onClickGoToVoucherCreation'", Group.class);
    // Must come after shippingGroup is assigned, since the referenced ids are read from it.
    shippingGroupViews = groupViews(source, target.shippingGroup);
    DebouncingOnClickListener shippingListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoToVoucherDelivery();
      }
    };
    for (View view : shippingGroupViews) view.setOnClickListener(shippingListener);
    emailGroupViews = groupViews(source, target.emailGroup);
    DebouncingOnClickListener emailListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoToVoucherCreation();
      }
    };
    for (View view : emailGroupViews) view.setOnClickListener(emailListener);
  }

  /**
   * Returns one view per referenced id of the group, in the same order. An empty group gives an
   * empty array, and an id missing from source makes findRequiredView fail.
   */
  private static View[] groupViews(View source, Group group) {
    int[] ids = group.getReferencedIds();
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = Utils.findRequiredView(source, ids[i], "view of group");
    }
    return views;
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherSelectionFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.myAnimationView = null;
    target.shippingGroup = null;
    target.emailGroup = null;

    // The listeners are removed because they hold target, which would otherwise stay reachable
    // through the views.
    for (View view : shippingGroupViews) view.setOnClickListener(null);
    shippingGroupViews = null;
    for (View view : emailGroupViews) view.setOnClickListener(null);
    emailGroupViews = null;
  }
}
