/*
 * Binds ConnectionFragment's two input fields and its company label, and routes clicks on four
 * views to the fragment's handlers for company selection, sign-in, password recovery and account
 * creation. Each clickable view is kept in its own field so that unbind can remove its listener. A
 * view that is missing from the layout or has the wrong type makes the constructor fail.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ui.MyEditText;

public class ConnectionFragment_ViewBinding implements Unbinder {
  private ConnectionFragment target;

  private View view2131362038;

  private View view2131362044;

  private View view2131362043;

  private View view2131362039;

  @UiThread
  public ConnectionFragment_ViewBinding(final ConnectionFragment target, View source) {
    this.target = target;

    View view;
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.connection_email, "field 'emailEditText'", MyEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.connection_password, "field 'passwordEditText'", MyEditText.class);
    // The company label serves both as a bound field and as a click source.
    view = Utils.findRequiredView(source, R.id.connection_company_name, "field 'selectedCompanyNameTextView' and method 'onSelectCompany'");
    target.selectedCompanyNameTextView = Utils.castView(view, R.id.connection_company_name, "field 'selectedCompanyNameTextView'", TextView.class);
    view2131362038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCompany();
      }
    });
    // The sign-in, forgotten-password and create-account views only carry click handlers, so they
    // are found without a cast or a field assignment.
    view = Utils.findRequiredView(source, R.id.connection_sign_in, "method 'onSignIn'");
    view2131362044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.connection_password_forgotten, "method 'onClickGoToPasswordForgotten'");
    view2131362043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoToPasswordForgotten();
      }
    });
    view = Utils.findRequiredView(source, R.id.connection_create_account, "method 'onClickGoToCreateAccount'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoToCreateAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionFragment target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.passwordEditText = null;
    target.selectedCompanyNameTextView = null;

    // Each stored view loses its listener, so it no longer holds the fragment through the
    // anonymous class.
    view2131362038.setOnClickListener(null);
    view2131362038 = null;
    view2131362044.setOnClickListener(null);
    view2131362044 = null;
    view2131362043.setOnClickListener(null);
    view2131362043 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
  }
}
