/*
 * ButterKnife Unbinder for ModifyFutureBookingViewHolder. It looks up the seven row views by id
 * and assigns them to the holder's fields. The cancel and modify buttons also get debounced click
 * listeners that call onClickCancelFuturekBooking and onClickModifyFutureBooking. unbind clears
 * every field, detaches both listeners and drops the stored buttons; a second call throws.
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ui.MyButton;

public class ModifyFutureBookingViewHolder_ViewBinding implements Unbinder {
  private ModifyFutureBookingViewHolder target;

  /**
   * The cancel button, kept so unbind can remove its listener.
   */
  private View view2131362398;

  /**
   * The modify button, kept for the same reason.
   */
  private View view2131362403;

  public ModifyFutureBookingViewHolder_ViewBinding(final ModifyFutureBookingViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.paidOrNotTextView = Utils.findRequiredViewAsType(source, R.id.modify_future_booking_service_paid, "field 'paidOrNotTextView'", TextView.class);
    // The button is both a field and a click target, so it is found once and then cast. The quoted
    // text names both, so an error for a missing view points at both uses.
    view = Utils.findRequiredView(source, R.id.modify_future_booking_cancel_button, "field 'cancelButton' and method 'onClickCancelFuturekBooking'");
    // castView throws if the view found is not a MyButton.
    target.cancelButton = Utils.castView(view, R.id.modify_future_booking_cancel_button, "field 'cancelButton'", MyButton.class);
    view2131362398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelFuturekBooking();
      }
    });
    // Same pattern as the cancel button: find once, cast to MyButton, store it and attach a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.modify_future_booking_modify_button, "field 'modifyFutureBookingButton' and method 'onClickModifyFutureBooking'");
    target.modifyFutureBookingButton = Utils.castView(view, R.id.modify_future_booking_modify_button, "field 'modifyFutureBookingButton'", MyButton.class);
    view2131362403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModifyFutureBooking();
      }
    });
    // The remaining four views are fields only, with no listeners; each lookup throws on a missing
    // id or a wrong type.
    target.creditCardImageView = Utils.findRequiredViewAsType(source, R.id.modify_future_booking_credit_card_image_view, "field 'creditCardImageView'", ImageView.class);
    target.servicePeriodTextView = Utils.findRequiredViewAsType(source, R.id.modify_future_booking_service_period, "field 'servicePeriodTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.modify_future_booking_date, "field 'dateTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.modify_future_booking_service_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ModifyFutureBookingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind call fail the check above.
    this.target = null;

    target.paidOrNotTextView = null;
    target.cancelButton = null;
    target.modifyFutureBookingButton = null;
    target.creditCardImageView = null;
    target.servicePeriodTextView = null;
    target.dateTextView = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the holder as well as the field links.
    view2131362398.setOnClickListener(null);
    view2131362398 = null;
    view2131362403.setOnClickListener(null);
    view2131362403 = null;
  }
}
