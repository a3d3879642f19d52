/*
 * Connects a BaseItemViewHolder to its row. The constructor fills the image, label and price
 * fields from the view tree and wires a tap on the row container to onClickRow, and unbind
 * reverses both.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class BaseItemViewHolder_ViewBinding implements Unbinder {
  private BaseItemViewHolder target;

  /**
   * The row container, kept only so unbind can detach its click listener.
   */
  private View view2131361890;

  public BaseItemViewHolder_ViewBinding(final BaseItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // and these fields must change together.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.base_item_image, "field 'imageView'", ImageView.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.base_item_label, "field 'labelTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.base_item_price, "field 'priceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_item_container, "method 'onClickRow'");
    view2131361890 = view;
    // DebouncingOnClickListener drops further taps until the main thread has moved on, so a quick
    // double tap does not call onClickRow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRow();
      }
    });
  }

  @Override
  public void unbind() {
    BaseItemViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.labelTextView = null;
    target.priceTextView = null;

    // Removing the listener drops its reference to the holder.
    view2131361890.setOnClickListener(null);
    view2131361890 = null;
  }
}
