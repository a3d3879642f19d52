/*
 * Binds DeliveryChoiceFragment's two choice buttons, its confirm button, its home-delivery label
 * and its home-delivery group, and routes clicks on five views to the fragment's handlers. The
 * on-site button and label both call refreshOnSiteButton, and the at-home button and label both
 * call refreshAtHomeButton, so tapping either one selects that option. Each clickable view is kept
 * in a field so that unbind can detach its listener. A missing or wrongly typed view makes the
 * constructor fail.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class DeliveryChoiceFragment_ViewBinding implements Unbinder {
  private DeliveryChoiceFragment target;

  private View view2131362098;

  private View view2131362103;

  private View view2131362101;

  private View view2131362100;

  private View view2131362104;

  @UiThread
  public DeliveryChoiceFragment_ViewBinding(final DeliveryChoiceFragment target, View source) {
    this.target = target;

    View view;
    // The at-home button is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.delivery_choice_at_home_button, "field 'atHomeButton' and method 'refreshAtHomeButton'");
    target.atHomeButton = Utils.castView(view, R.id.delivery_choice_at_home_button, "field 'atHomeButton'", ImageButton.class);
    view2131362098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshAtHomeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_choice_on_site_button, "field 'onSiteButton' and method 'refreshOnSiteButton'");
    target.onSiteButton = Utils.castView(view, R.id.delivery_choice_on_site_button, "field 'onSiteButton'", ImageButton.class);
    view2131362103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshOnSiteButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_choice_button, "field 'button' and method 'onConfirm'");
    target.button = Utils.castView(view, R.id.delivery_choice_button, "field 'button'", Button.class);
    view2131362101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    // The at-home label is clickable too and shares the at-home handler with the button.
    view = Utils.findRequiredView(source, R.id.delivery_choice_at_home_label, "field 'atHomeTextView' and method 'refreshAtHomeButton'");
    target.atHomeTextView = Utils.castView(view, R.id.delivery_choice_at_home_label, "field 'atHomeTextView'", TextView.class);
    view2131362100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshAtHomeButton();
      }
    });
    // The group only controls visibility and gets no click handler.
    target.atHomeGroup = Utils.findRequiredViewAsType(source, R.id.delivery_choice_at_home_group, "field 'atHomeGroup'", Group.class);
    // The on-site label has no field; it is looked up only to attach the on-site handler.
    view = Utils.findRequiredView(source, R.id.delivery_choice_on_site_label, "method 'refreshOnSiteButton'");
    view2131362104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshOnSiteButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryChoiceFragment target = this.target;
    // Target is set to null right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atHomeButton = null;
    target.onSiteButton = null;
    target.button = null;
    target.atHomeTextView = null;
    target.atHomeGroup = null;

    // Listeners are detached from all five stored views, and then those fields are cleared.
    view2131362098.setOnClickListener(null);
    view2131362098 = null;
    view2131362103.setOnClickListener(null);
    view2131362103 = null;
    view2131362101.setOnClickListener(null);
    view2131362101 = null;
    view2131362100.setOnClickListener(null);
    view2131362100 = null;
    view2131362104.setOnClickListener(null);
    view2131362104 = null;
  }
}
