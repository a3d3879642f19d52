/*
 * Connects EmailChoiceFragment's view fields and click methods to views found under a root view,
 * then clears them again. The constructor looks up each required view by id and casts it where a
 * type is needed. It keeps the three clickable views and gives each a debouncing listener that
 * calls the matching fragment method. unbind nulls the fragment's fields and removes the
 * listeners, and it can run only once per binding.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbedex.flexyandroid.R;

public class EmailChoiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private EmailChoiceFragment target;

  /**
   * Keeps the yourself button so unbind can remove its listener.
   */
  private View view2131362149;

  /**
   * Keeps the other-person button so unbind can remove its listener.
   */
  private View view2131362135;

  /**
   * Keeps the add-to-basket button, which has no field of its own on the fragment.
   */
  private View view2131362133;

  @UiThread
  public EmailChoiceFragment_ViewBinding(final EmailChoiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description when the view is missing or of
    // the wrong type.
    target.myAnimationView = Utils.findRequiredViewAsType(source, R.id.email_choice_animation_view, "field 'myAnimationView'", LottieAnimationView.class);
    // This view backs both a field and a click method, so it is found once, then cast for the
    // field and used for the listener.
    view = Utils.findRequiredView(source, R.id.email_choice_yourself_button, "field 'yourselfButton' and method 'onClickChoiceYourself'");
    target.yourselfButton = Utils.castView(view, R.id.email_choice_yourself_button, "field 'yourselfButton'", ImageButton.class);
    view2131362149 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChoiceYourself();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_choice_other_person_button, "field 'otherPersonButton' and method 'onClickChoiceOtherPerson'");
    target.otherPersonButton = Utils.castView(view, R.id.email_choice_other_person_button, "field 'otherPersonButton'", ImageButton.class);
    view2131362135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChoiceOtherPerson();
      }
    });
    // No cast is needed because the field is a plain View.
    target.otherPersonContainerView = Utils.findRequiredView(source, R.id.email_choice_other_person_container, "field 'otherPersonContainerView'");
    target.yourselfEmailTextView = Utils.findRequiredViewAsType(source, R.id.email_choice_email_yourself, "field 'yourselfEmailTextView'", TextView.class);
    target.otherPersonLastNameEditText = Utils.findRequiredViewAsType(source, R.id.email_choice_other_person_last_name, "field 'otherPersonLastNameEditText'", EditText.class);
    target.otherPersonFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.email_choice_other_person_first_name, "field 'otherPersonFirstNameEditText'", EditText.class);
    target.otherPersonEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_choice_other_person_email, "field 'otherPersonEmailEditText'", EditText.class);
    // Only a click method is bound here, so the view is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.email_choice_button, "method 'onClickAddToBasket'");
    view2131362133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddToBasket();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailChoiceFragment target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are torn down.
    target.myAnimationView = null;
    target.yourselfButton = null;
    target.otherPersonButton = null;
    target.otherPersonContainerView = null;
    target.yourselfEmailTextView = null;
    target.otherPersonLastNameEditText = null;
    target.otherPersonFirstNameEditText = null;
    target.otherPersonEmailEditText = null;

    // Removing each listener stops the views from keeping the fragment reachable through the click
    // callbacks.
    view2131362149.setOnClickListener(null);
    view2131362149 = null;
    view2131362135.setOnClickListener(null);
    view2131362135 = null;
    view2131362133.setOnClickListener(null);
    view2131362133 = null;
  }
}
