/*
 * Connects a PriceableObjectViewHolder to its row view. The constructor looks up three text views
 * by id and stores them in the holder's fields, and unbind sets those fields back to null.
 * Utils.findRequiredViewAsType throws when an id is missing or has the wrong view type, so the row
 * layout must contain all three ids as TextViews.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class PriceableObjectViewHolder_ViewBinding implements Unbinder {
  private PriceableObjectViewHolder target;

  public PriceableObjectViewHolder_ViewBinding(PriceableObjectViewHolder target, View source) {
    this.target = target;

    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.priceable_object_label, "field 'labelTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceable_object_price, "field 'priceTextView'", TextView.class);
    target.oldPriceTextView = Utils.findRequiredViewAsType(source, R.id.priceable_object_old_price, "field 'oldPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceableObjectViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTextView = null;
    target.priceTextView = null;
    target.oldPriceTextView = null;
  }
}
