/*
 * Connects a ContactRecyclerViewAdapter.ContactViewHolder to its row. The constructor fills the
 * image and text fields and sends taps on the row container to the holder's onClickActionButton,
 * and unbind clears both again.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class ContactRecyclerViewAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactRecyclerViewAdapter.ContactViewHolder target;

  /**
   * The row container, kept so unbind can remove the listener set on it.
   */
  private View view2131362050;

  public ContactRecyclerViewAdapter$ContactViewHolder_ViewBinding(final ContactRecyclerViewAdapter.ContactViewHolder target, View source) {
    this.target = target;

    View view;
    // Lookups throw when the id is missing from the layout or its view is not of the requested
    // type.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.contact_row_image, "field 'myImageView'", ImageView.class);
    target.myTextView = Utils.findRequiredViewAsType(source, R.id.contact_row_text, "field 'myTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_row_container, "method 'onClickActionButton'");
    view2131362050 = view;
    // Taps are debounced: further taps are ignored until the main thread has moved on, so one tap
    // means one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionButton();
      }
    });
  }

  @Override
  public void unbind() {
    ContactRecyclerViewAdapter.ContactViewHolder target = this.target;
    // Calling unbind twice fails, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.myTextView = null;

    // Detaching the listener removes the anonymous listener's reference to the holder.
    view2131362050.setOnClickListener(null);
    view2131362050 = null;
  }
}
