/*
 * Attaches the phone and email buttons and four text views of the map layout to a MapFragment, and
 * sends button taps to its onPhoneClick and onEmalClick handlers. The constructor stores each
 * button view next to the fragment field so unbind can strip the listeners later. Unbind clears
 * both the fragment's fields and those stored views. A second unbind throws because the first one
 * sets target to null.
 */
package com.pelbedex.flexyandroid.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ui.MyButton;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null is also the marker that the bindings are already cleared.
   */
  private MapFragment target;

  private View phoneButtonView;

  private View emailButtonView;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id makes the constructor throw, so the layout must contain
    // every id used here.
    view = Utils.findRequiredView(source, R.id.map_phone_button, "field 'phoneButton' and method 'onPhoneClick'");
    target.phoneButton = Utils.castView(view, R.id.map_phone_button, "field 'phoneButton'", MyButton.class);
    phoneButtonView = view;
    // The debouncing listener ignores taps that come in quick succession, so a fast double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_email_button, "field 'emailButton' and method 'onEmalClick'");
    target.emailButton = Utils.castView(view, R.id.map_email_button, "field 'emailButton'", MyButton.class);
    emailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmalClick();
      }
    });
    target.companyNameTextView = Utils.findRequiredViewAsType(source, R.id.map_company_name, "field 'companyNameTextView'", TextView.class);
    target.address1TextView = Utils.findRequiredViewAsType(source, R.id.map_address1, "field 'address1TextView'", TextView.class);
    target.address2TextView = Utils.findRequiredViewAsType(source, R.id.map_address2, "field 'address2TextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.map_time, "field 'timeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneButton = null;
    target.emailButton = null;
    target.companyNameTextView = null;
    target.address1TextView = null;
    target.address2TextView = null;
    target.timeTextView = null;

    // Removing the listeners releases the anonymous classes that capture target.
    phoneButtonView.setOnClickListener(null);
    phoneButtonView = null;
    emailButtonView.setOnClickListener(null);
    emailButtonView = null;
  }
}
