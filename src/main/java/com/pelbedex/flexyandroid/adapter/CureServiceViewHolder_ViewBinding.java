/*
 * ButterKnife Unbinder for CureServiceViewHolder. The constructor finds the description and
 * quantity text views in the row view and assigns them to the holder. It also wires the book
 * button to onClickBook through a debouncing listener. unbind undoes all of this and may run only
 * once.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class CureServiceViewHolder_ViewBinding implements Unbinder {
  private CureServiceViewHolder target;

  /**
   * Keeps the book button so that unbind can remove its click listener.
   */
  private View view2131362076;

  public CureServiceViewHolder_ViewBinding(final CureServiceViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type; the quoted text is used in that error message.
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.cure_service_book_description, "field 'descriptionTextView'", TextView.class);
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.cure_service_book_quantity, "field 'quantityTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cure_service_book_action_button, "method 'onClickBook'");
    view2131362076 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers only one
    // booking action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBook();
      }
    });
  }

  @Override
  public void unbind() {
    CureServiceViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTextView = null;
    target.quantityTextView = null;

    view2131362076.setOnClickListener(null);
    view2131362076 = null;
  }
}
