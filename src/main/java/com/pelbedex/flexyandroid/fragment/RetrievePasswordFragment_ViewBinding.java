/*
 * Binds a RetrievePasswordFragment to its layout. It writes the email field into the fragment and
 * forwards clicks on the retrieve button to the fragment's onClick through a debouncing listener.
 * The button is kept so that unbind can remove that listener.
 */
package com.pelbedex.flexyandroid.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ui.MyEditText;

public class RetrievePasswordFragment_ViewBinding implements Unbinder {
  private RetrievePasswordFragment target;

  private View retrievePasswordButtonView;

  public RetrievePasswordFragment_ViewBinding(final RetrievePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.retrieve_password_email, "field 'emailEditText'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.retrieve_password_button, "method 'onClick'");
    retrievePasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePasswordFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;

    retrievePasswordButtonView.setOnClickListener(null);
    retrievePasswordButtonView = null;
  }
}
