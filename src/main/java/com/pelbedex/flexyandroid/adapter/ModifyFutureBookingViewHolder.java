/*
 * Row for one upcoming booking. It shows the formatted date, the period start, a nested list of
 * the booking's services and a paid or unpaid status. Each bind builds a new
 * PriceableObjectAdapter for the booking's services and attaches it to the row's own RecyclerView.
 * The cancel button forwards to the base action-button handling, and the modify button sends a
 * default click with "CLICK_ROW". The modify button is shown only when MyApp keeps the date-change
 * feature.
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.Booking;
import com.pelbedex.flexyandroid.ui.MyButton;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

public class ModifyFutureBookingViewHolder extends GenericRecyclerViewHolder<Booking, ModifyFutureBookingViewHolder> {

    TextView paidOrNotTextView;

    MyButton cancelButton;

    MyButton modifyFutureBookingButton;

    ImageView creditCardImageView;

    TextView servicePeriodTextView;

    TextView dateTextView;

    RecyclerView recyclerView;

    ModifyFutureBookingViewHolder(View itemView, GenericRecyclerViewAdapter<Booking, ModifyFutureBookingViewHolder> adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bind(GlobalVariables globalVariables, Booking booking) {
        // dayId is parsed to a date, then reformatted for display.
        dateTextView.setText(StringKit.convertToDateCompleteUx(StringKit.convertToDate(booking.dayId)));
        // The period start is shown as it is, unformatted.
        servicePeriodTextView.setText(booking.period.start);

        // Set on every bind because holders are reused; a row recycled from another booking must
        // not keep an old visibility.
        modifyFutureBookingButton.setVisibility(MyApp.shouldKeepDateChangeFunctionnality() ? View.VISIBLE : View.GONE);

        // A new adapter per bind means a recycled row shows only the current booking's services.
        PriceableObjectAdapter priceableObjectAdapter = new PriceableObjectAdapter(adapter.getCurrentActivity(), booking.bookingServices, globalVariables, View.GONE, View.GONE);
        // Clicks inside the nested service list go to onClick.
        setAdapter(recyclerView, priceableObjectAdapter, this::onClick);
        // Paid bookings get green text, the plain card icon and no cancel button. Unpaid ones get
        // the red icon, the status_ko color and a visible cancel button.
        if(booking.isSaleSold()) {
            // Each branch sets the text, text color, icon and cancel-button visibility, so a
            // reused row never keeps the other status.
            paidOrNotTextView.setText("payé");
            cancelButton.setVisibility(View.GONE);
            creditCardImageView.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.b_ic_credit_card));
            paidOrNotTextView.setTextColor(MyApp.getResourceColor(R.color.green));
        } else {
            paidOrNotTextView.setText("non payé");
            cancelButton.setVisibility(View.VISIBLE);
            creditCardImageView.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.b_ic_credit_card_red));
            paidOrNotTextView.setTextColor(MyApp.getResourceColor(R.color.status_ko));
        }
    }

    /**
     * Uses the adapter's current activity as the layout manager's context. The listener is set
     * before the adapter is attached, and setHasFixedSize(false) lets the list size change from
     * one booking to another.
     */
    private <C, VH> void setAdapter(RecyclerView recyclerView, GenericRecyclerViewAdapter genericRecyclerViewAdapter,
                                          GenericRecyclerViewAdapter.ItemClickListener<C> itemClickListener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(genericRecyclerViewAdapter.getCurrentActivity()));
        genericRecyclerViewAdapter.setItemClickListener(itemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(genericRecyclerViewAdapter);
    }


    /**
     * Called by the binding class when the cancel button is clicked.
     */
    public void onClickCancelFuturekBooking() {
        onClickActionButton();
    }

    public void onClickModifyFutureBooking() {
        // The modify button reports to the base holder as a row click, using the "CLICK_ROW"
        // action.
        onClickDefault("CLICK_ROW");
    }

    public static int getLayoutId() {
        return R.layout.modify_future_booking_recyclerview_row;
    }

    /**
     * Item click listener for the nested service list; it ignores both the clicked item and the
     * action.
     */
    public void onClick(Object object, String action) {
    }
}
