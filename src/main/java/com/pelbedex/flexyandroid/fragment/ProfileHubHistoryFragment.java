/*
 * Lists the customer's future bookings once both the global variables and the bookings have
 * arrived from the fragment's view model. Either may come first: each arrival stores its value and
 * tries refresh. A row tap reopens the booking date screen for that booking, buffering its first
 * service and passing the booking under modify_future_booking. Any other action cancels the
 * booking through the API, then clears the stored list and loads it again, keeping the loading
 * state on until the new list arrives.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.ModifyFutureBookingAdapter;
import com.pelbedex.flexyandroid.api.ApiResponse;
import com.pelbedex.flexyandroid.model.Booking;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;

import java.util.List;

/**
 * Purchases tab of the profile hub: the customer's future bookings, once both they and the global
 * variables have arrived. Unpaid ones can be cancelled; modify reopens the booking screen.
 */
public class ProfileHubHistoryFragment extends CustomFragment {
    private static final String LOGTAG = ProfileHubHistoryFragment.class.getSimpleName();

    View rootView;
    RecyclerView myRecyclerView;
    MainActivityViewModel mainActivityViewModel;
    GlobalVariables globalVariables;
    /**
     * Null until loaded, and null again during a cancel, which keeps refresh from showing the old
     * list.
     */
    List<Booking> bookings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.profile_hub_list_fragment, container, false);
        myRecyclerView = rootView.findViewById(R.id.profile_hub_list_recycler_view);
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading is cleared only in refresh, once both sources are present.
        toggleIsLoading(true);
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            this.globalVariables = globalVariables;
            refresh();
        });
        // The bookings observer is registered right after the global variables observer, so the
        // two sources can deliver in either order.
        loadFutureBookings();
    }

    private void loadFutureBookings() {
        mainActivityViewModel.getFutureBookingsLiveData().observe(this, bookings -> {
            LogMe.i(LOGTAG, "Future bookings are set !");
            this.bookings = bookings;
            refresh();
        });
    }

    private void refresh() {
        // For example, if the bookings arrive first, refresh does nothing; when the global
        // variables follow, both are set and the list is built.
        if (globalVariables != null && bookings != null) {
            toggleIsLoading(false);
            setAdapter(myRecyclerView, new ModifyFutureBookingAdapter(this, bookings, globalVariables), this::onItemClick);
        }
    }

    private void onItemClick(Booking booking, String action) {
        // Only CLICK_ROW modifies; every other action, whatever its value, cancels the booking.
        if ("CLICK_ROW".equals(action)) {
            onModify(booking);
        } else {
            onCancel(booking);
        }
    }

    private void onModify(Booking booking) {
        // The service is found by the id of the first booked service, so a booking with several
        // services reopens with the first one only.
        Service service = (Service) globalVariables.findItemOrCategory(booking.bookingServices.get(0).id, 101);
        MyApp.getPrefKit().getSaleCalculation().setBufferedService(service);
        Bundle extras = new Bundle();
        extras.putSerializable("modify_future_booking", booking);
        navigate(R.id.bookDate, extras);
    }

    private void onCancel(Booking booking) {
        // Loading stays on through the cancel call and the reload, until refresh sees the new
        // list.
        toggleIsLoading(true);
        new ApiResponse<Void>(true).customCall(ApiResponse.getApi().cancelBooking(booking.id), new CustomFragmentApiInterface<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogMe.i(LOGTAG, "Booking cancelled : " + booking.id);
                // Clearing the list keeps refresh from redrawing until fresh bookings arrive;
                // loadFutureBookings registers the observer again to receive them.
                bookings = null;
                loadFutureBookings();
            }
        });
    }
}
