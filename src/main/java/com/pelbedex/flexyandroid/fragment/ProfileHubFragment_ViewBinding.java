/*
 * Binds ProfileHubFragment's tab layout, container and name text view from the source view, and
 * wires the account and sign-out buttons to onClickGoToAccount and onSignOut through debouncing
 * listeners. The two button views are kept so that unbind can detach their listeners; unbind also
 * nulls the three fields and may run only once.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class ProfileHubFragment_ViewBinding implements Unbinder {
  private ProfileHubFragment target;

  private View accountButtonView;

  private View signOutButtonView;

  public ProfileHubFragment_ViewBinding(final ProfileHubFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_hub_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.profile_hub_container, "field 'viewPager'", ConstraintLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.profile_hub_name, "field 'nameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_hub_account_button, "method 'onClickGoToAccount'");
    accountButtonView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoToAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_hub_sign_out_button, "method 'onSignOut'");
    signOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOut();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileHubFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.nameTextView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the fragment after unbinding.
    accountButtonView.setOnClickListener(null);
    accountButtonView = null;
    signOutButtonView.setOnClickListener(null);
    signOutButtonView = null;
  }
}
