/*
 * Connects a RegistrationFragment to its inflated layout. The constructor looks up each view by
 * id, writes it into the fragment's fields and attaches click listeners that forward to
 * registerUser or onGeneralConditionsClick; unbind undoes all of it. The three clickable views are
 * kept here only so their listeners can be removed in unbind. Every lookup is required, so a
 * layout without one of these ids fails at bind time with a message naming the field or method
 * that needed it.
 */
package com.pelbedex.flexyandroid.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ui.MyEditText;

public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  private View descriptionRgpdView;

  private View registerButtonView;

  private View generalConditionsTextView;

  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // The descriptionRgpdTextView view is both stored as a field and made clickable, so it opens
    // the general conditions just like the separate text view bound further down.
    view = Utils.findRequiredView(source, R.id.registration_description_rgpd, "field 'descriptionRgpdTextView' and method 'onGeneralConditionsClick'");
    target.descriptionRgpdTextView = Utils.castView(view, R.id.registration_description_rgpd, "field 'descriptionRgpdTextView'", TextView.class);
    descriptionRgpdView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so rapid taps do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneralConditionsClick();
      }
    });
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.registration_last_name, "field 'lastNameEditText'", MyEditText.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.registration_first_name, "field 'firstNameEditText'", MyEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.registration_email, "field 'emailEditText'", MyEditText.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.registration_phone_number, "field 'phoneNumberEditText'", MyEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.registration_password, "field 'passwordEditText'", MyEditText.class);
    target.repeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.registration_repeat_password, "field 'repeatPasswordEditText'", MyEditText.class);
    target.smsCheckbox = Utils.findRequiredViewAsType(source, R.id.registration_checkbox_sms, "field 'smsCheckbox'", CheckBox.class);
    target.notificationCheckbox = Utils.findRequiredViewAsType(source, R.id.registration_checkbox_notification, "field 'notificationCheckbox'", CheckBox.class);
    target.emailCheckbox = Utils.findRequiredViewAsType(source, R.id.registration_checkbox_email, "field 'emailCheckbox'", CheckBox.class);
    target.generalConditionsCheckbox = Utils.findRequiredViewAsType(source, R.id.registration_checkbox_general_conditions, "field 'generalConditionsCheckbox'", CheckBox.class);
    // The register button is not stored on the fragment; it only gets a listener.
    view = Utils.findRequiredView(source, R.id.registration_button, "method 'registerUser'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.registration_general_conditions_text_view, "method 'onGeneralConditionsClick'");
    generalConditionsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneralConditionsClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionRgpdTextView = null;
    target.lastNameEditText = null;
    target.firstNameEditText = null;
    target.emailEditText = null;
    target.phoneNumberEditText = null;
    target.passwordEditText = null;
    target.repeatPasswordEditText = null;
    target.smsCheckbox = null;
    target.notificationCheckbox = null;
    target.emailCheckbox = null;
    target.generalConditionsCheckbox = null;

    // Removing each listener stops the views from holding the fragment through the anonymous
    // listeners.
    descriptionRgpdView.setOnClickListener(null);
    descriptionRgpdView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    generalConditionsTextView.setOnClickListener(null);
    generalConditionsTextView = null;
  }
}
