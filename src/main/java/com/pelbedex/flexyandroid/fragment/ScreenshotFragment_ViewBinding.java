/*
 * Wires the four screenshot buttons, found by the ids screenshot_button_1 to screenshot_button_4,
 * to the booking, voucher, final-confirmation and photo handlers of a ScreenshotFragment through
 * debouncing click listeners. No view is written into the fragment. The buttons are kept here only
 * so unbind can detach their listeners and drop the references.
 */
package com.pelbedex.flexyandroid.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class ScreenshotFragment_ViewBinding implements Unbinder {
  private ScreenshotFragment target;

  private View bookDateButtonView;

  private View voucherCreationButtonView;

  private View finalConfirmationButtonView;

  private View photoTakerButtonView;

  public ScreenshotFragment_ViewBinding(final ScreenshotFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the bind fail, with a message naming the handler the view was needed for.
    view = Utils.findRequiredView(source, R.id.screenshot_button_1, "method 'onButtonBookDate'");
    bookDateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBookDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenshot_button_2, "method 'onButtonVoucherCreation'");
    voucherCreationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonVoucherCreation();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenshot_button_3, "method 'onButtonFinalConfirmation'");
    finalConfirmationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFinalConfirmation();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenshot_button_4, "method 'onButtonPhotoTaker'");
    photoTakerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPhotoTaker();
      }
    });
  }

  @Override
  public void unbind() {
    ScreenshotFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener breaks the link from the button back to the fragment.
    bookDateButtonView.setOnClickListener(null);
    bookDateButtonView = null;
    voucherCreationButtonView.setOnClickListener(null);
    voucherCreationButtonView = null;
    finalConfirmationButtonView.setOnClickListener(null);
    finalConfirmationButtonView = null;
    photoTakerButtonView.setOnClickListener(null);
    photoTakerButtonView = null;
  }
}
