/*
 * Wires the views of the final-confirmation layout into a FinalConfirmationFragment and sends
 * their clicks and text changes to its handler methods, then undoes all of that on unbind. The
 * constructor looks up each required view in source and casts it when the fragment keeps a typed
 * field for it. It also keeps a private reference to every view that gets a listener, so unbind
 * can detach that listener later. Clicks go through debouncing listeners, which ignore taps that
 * come in quick succession. Three buttons share the fragment's single onClick handler. Unbind
 * works once; a second call throws because target is already null.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ui.MyButton;
import com.pelbedex.flexyandroid.ui.MyEditText;

public class FinalConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks; it is set to null by unbind, and that null is
   * how a repeated unbind is detected.
   */
  private FinalConfirmationFragment target;

  /**
   * Each *View field holds a view that received a listener, so unbind can remove the listener
   * without looking the view up again. The update and delete buttons have no field on the
   * fragment, so these fields are their only references.
   */
  private View commentButtonView;

  /**
   * Kept because removeTextChangedListener needs the same watcher object that was added in order
   * to detach it.
   */
  private TextWatcher commentEditTextWatcher;

  private View commentEditTextView;

  private View oneButtonView;

  private View button1View;

  private View button2View;

  private View serviceUpdateButtonView;

  private View serviceDeleteButtonView;

  public FinalConfirmationFragment_ViewBinding(final FinalConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.final_confirmation_container, "field 'container'", ConstraintLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.final_confirmation_scroll_view, "field 'myScrollView'", NestedScrollView.class);
    target.serviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.final_confirmation_recycler_view_service, "field 'serviceRecyclerView'", RecyclerView.class);
    target.articlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.final_confirmation_recycler_view_articles, "field 'articlesRecyclerView'", RecyclerView.class);
    // Looked up once as a plain View and then cast for the field, so the same object backs both
    // the fragment field and the click listener.
    view = Utils.findRequiredView(source, R.id.final_confirmation_comment_button, "field 'commentButton' and method 'onToggleComment'");
    target.commentButton = Utils.castView(view, R.id.final_confirmation_comment_button, "field 'commentButton'", Button.class);
    commentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.final_confirmation_comment, "field 'commentEditText' and method 'onCommentChanged'");
    target.commentEditText = Utils.castView(view, R.id.final_confirmation_comment, "field 'commentEditText'", MyEditText.class);
    commentEditTextView = view;
    // Only onTextChanged forwards anything, so the fragment is told on every edit. castParam
    // checks that the CharSequence is an Editable and throws if it is not.
    commentEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCommentChanged(Utils.castParam(p0, "onTextChanged", 0, "onCommentChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(commentEditTextWatcher);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.final_confirmation_discount, "field 'discountTextView'", TextView.class);
    target.labelDiscountTextView = Utils.findRequiredViewAsType(source, R.id.final_confirmation_label_discount, "field 'labelDiscountTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.final_confirmation_price, "field 'priceTextView'", TextView.class);
    target.labelPriceTextView = Utils.findRequiredViewAsType(source, R.id.final_confirmation_label_price, "field 'labelPriceTextView'", TextView.class);
    target.serviceDate = Utils.findRequiredViewAsType(source, R.id.final_confirmation_service_date, "field 'serviceDate'", TextView.class);
    target.servicePeriod = Utils.findRequiredViewAsType(source, R.id.final_confirmation_service_period, "field 'servicePeriod'", TextView.class);
    target.serviceGroup = Utils.findRequiredViewAsType(source, R.id.final_confirmation_service_group, "field 'serviceGroup'", Group.class);
    target.serviceNoneTextView = Utils.findRequiredViewAsType(source, R.id.final_confirmation_service_none, "field 'serviceNoneTextView'", TextView.class);
    target.articlesNoneTextView = Utils.findRequiredViewAsType(source, R.id.final_confirmation_articles_none, "field 'articlesNoneTextView'", TextView.class);
    // oneButton, button1 and button2 all call the same onClick with the clicked view cast to
    // Button, so the fragment must tell them apart by that argument.
    view = Utils.findRequiredView(source, R.id.final_confirmation_one_button, "field 'oneButton' and method 'onClick'");
    target.oneButton = Utils.castView(view, R.id.final_confirmation_one_button, "field 'oneButton'", MyButton.class);
    oneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    target.twoButtonGroup = Utils.findRequiredViewAsType(source, R.id.final_confirmation_two_button_group, "field 'twoButtonGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.final_confirmation_button1, "field 'button1' and method 'onClick'");
    target.button1 = Utils.castView(view, R.id.final_confirmation_button1, "field 'button1'", MyButton.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.final_confirmation_button2, "field 'button2' and method 'onClick'");
    target.button2 = Utils.castView(view, R.id.final_confirmation_button2, "field 'button2'", MyButton.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    // Bound only for its click; the fragment holds no field for the update or delete button.
    view = Utils.findRequiredView(source, R.id.final_confirmation_service_update_button, "method 'onUpdate'");
    serviceUpdateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.final_confirmation_service_delete_button, "method 'onDelete'");
    serviceDeleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    FinalConfirmationFragment target = this.target;
    // The first unbind sets target to null, so a repeated call fails here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references into the view tree.
    target.container = null;
    target.myScrollView = null;
    target.serviceRecyclerView = null;
    target.articlesRecyclerView = null;
    target.commentButton = null;
    target.commentEditText = null;
    target.discountTextView = null;
    target.labelDiscountTextView = null;
    target.priceTextView = null;
    target.labelPriceTextView = null;
    target.serviceDate = null;
    target.servicePeriod = null;
    target.serviceGroup = null;
    target.serviceNoneTextView = null;
    target.articlesNoneTextView = null;
    target.oneButton = null;
    target.twoButtonGroup = null;
    target.button1 = null;
    target.button2 = null;

    // The anonymous listeners capture target, so they are removed from the saved views to stop
    // those views from keeping the fragment reachable.
    commentButtonView.setOnClickListener(null);
    commentButtonView = null;
    ((TextView) commentEditTextView).removeTextChangedListener(commentEditTextWatcher);
    commentEditTextWatcher = null;
    commentEditTextView = null;
    oneButtonView.setOnClickListener(null);
    oneButtonView = null;
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    serviceUpdateButtonView.setOnClickListener(null);
    serviceUpdateButtonView = null;
    serviceDeleteButtonView.setOnClickListener(null);
    serviceDeleteButtonView = null;
  }
}
