/*
 * Connects the animation, the two text views and the confirmation button of the payment-result
 * layout to a PaymentConfirmationFragment, and sends button taps to goToAccount. The button has no
 * field on the fragment, so buttonView is the only reference unbind can use to detach its
 * listener.
 */
package com.pelbedex.flexyandroid.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbedex.flexyandroid.R;

public class PaymentConfirmationFragment_ViewBinding implements Unbinder {
  private PaymentConfirmationFragment target;

  private View buttonView;

  public PaymentConfirmationFragment_ViewBinding(final PaymentConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.payment_confirmation_image_view_2, "field 'imageView'", LottieAnimationView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.payment_confirmation_text_view_2, "field 'messageTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.payment_confirmation_text_view_1, "field 'titleTextView'", TextView.class);
    // Bound only for its click; the quoted text names the handler in the error thrown if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.payment_confirmation_button, "method 'goToAccount'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAccount();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentConfirmationFragment target = this.target;
    // The first unbind sets target to null, so a repeated call fails here before it reaches the
    // already-nulled buttonView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.messageTextView = null;
    target.titleTextView = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
