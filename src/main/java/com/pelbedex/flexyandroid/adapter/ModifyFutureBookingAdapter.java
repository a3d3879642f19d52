/*
 * Shows Booking entries in ModifyFutureBookingViewHolder rows.
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.pelbedex.flexyandroid.model.Booking;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.List;

/**
 * The customer's future bookings, one ModifyFutureBookingViewHolder row each.
 */
public class ModifyFutureBookingAdapter extends GenericRecyclerViewAdapter<Booking, ModifyFutureBookingViewHolder> {

    public ModifyFutureBookingAdapter(Fragment fragment, List<Booking> bookings, GlobalVariables globalVariables) {
        super(fragment, bookings, globalVariables);
    }

    @Override
    public ModifyFutureBookingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row layout comes from the holder's getLayoutId, so layout and holder change
        // together.
        return new ModifyFutureBookingViewHolder(getView(viewGroup, ModifyFutureBookingViewHolder.getLayoutId()), this);
    }
}
