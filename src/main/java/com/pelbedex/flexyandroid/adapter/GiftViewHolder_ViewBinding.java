/*
 * Fills a GiftViewHolder's image, label and price fields from its row; no click is wired here.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

/**
 * Wires the gift row's image, label and price, and unbind clears them.
 */
public class GiftViewHolder_ViewBinding implements Unbinder {
  private GiftViewHolder target;

  public GiftViewHolder_ViewBinding(GiftViewHolder target, View source) {
    this.target = target;

    // Throws when the row layout lacks one of these ids or holds a view of another type.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.gift_item_image, "field 'myImageView'", ImageView.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.gift_item_label, "field 'labelTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.gift_item_price, "field 'priceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftViewHolder target = this.target;
    // Fails on a second call, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.labelTextView = null;
    target.priceTextView = null;
  }
}
