/*
 * Lets the customer choose a time for the services buffered in the saved sale calculation.
 * Optional arguments carry fake times that replace the server query, and a booking to change. On
 * the first global-variables value, refresh reads the services and starts loading the human
 * resources. On each value, refreshTimes fetches this week's free times for the chosen resource,
 * and showTimes lists them by day as buttons. A chosen time either updates the given booking and
 * opens the payment confirmation, or creates a booking, adds it to the basket and opens the basket
 * tab.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.HumanResourceAdapter;
import com.pelbedex.flexyandroid.api.ApiResponse;
import com.pelbedex.flexyandroid.model.Booking;
import com.pelbedex.flexyandroid.model.BookingTime;
import com.pelbedex.flexyandroid.model.HumanResource;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

import java.util.HashMap;
import java.util.List;

/**
 * Booking of the buffered services: the human resources able to do them and the week's free
 * times (from the server, or the fake_booking_times handed). Opened with modify_future_booking, it
 * changes that future booking instead of booking into the basket.
 */
public class BookDateFragment extends CustomFragment {
    private static final String LOGTAG = BookDateFragment.class.getSimpleName();

    /** From extras **/
    HashMap<String, List<BookingTime>> fakeBookingTimesFromExtras;
    Booking currentBookingFromExtras;

    /** Parent ViewModel **/
    MainActivityViewModel mainActivityViewModel;

    /** View **/
    View rootView;
    TextView titleTextView;
    RecyclerView humanResourceRecyclerView;
    LinearLayout timesLayout;

    GlobalVariables globalVariables;
    List<Service> services;
    HumanResourceAdapter humanResourceAdapter;
    /**
     * 0 means no resource is chosen; it is sent as is in the free-times query and given to the
     * adapter as the selected id.
     */
    int humanResourceId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.book_date_fragment, container, false);
        titleTextView = rootView.findViewById(R.id.book_date_title);
        humanResourceRecyclerView = rootView.findViewById(R.id.book_date_human_resource_recycler_view);
        timesLayout = rootView.findViewById(R.id.book_date_times);
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toggleIsLoading(true);
        // Extras are read first, so refreshTimes already sees the fake times and the booking to
        // change when the first value arrives.
        setExtraVariables();

        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    public void setExtraVariables() {
        Bundle args = getArguments();
        if (args != null) {
            // Both extras are optional; missing ones stay null, meaning the server is queried and
            // a new booking is created.
            fakeBookingTimesFromExtras = (HashMap<String, List<BookingTime>>) args.getSerializable("fake_booking_times");
            currentBookingFromExtras = (Booking) args.getSerializable("modify_future_booking");
        }
        LogMe.dDebug(LOGTAG, "Arguments = " + args);
    }

    private void refresh(GlobalVariables globalVariables) {
        this.globalVariables = globalVariables;
        // The services and the human-resource request are set up on the first value only; later
        // values just redraw the title and reload times.
        if (services == null) {
            services = MyApp.getPrefKit().getSaleCalculation().bufferedServices;
            // Observed with the fragment as owner; each delivered list rebuilds the adapter.
            mainActivityViewModel.getHumanResources(services).observe(this, this::refreshHumanResources);
        }
        StringBuilder title = new StringBuilder();
        // Example: services labelled A and B build "A\nB\n", which trim turns into "A\nB".
        for (Service service : services) title.append(service.label).append("\n");
        titleTextView.setText(title.toString().trim());
        refreshTimes();
    }

    // ---------------------------------------------------------------------------------------------
    // Human resources
    // ---------------------------------------------------------------------------------------------

    private void refreshHumanResources(List<HumanResource> humanResources) {
        // The new adapter is given the current humanResourceId, so a selection survives a reloaded
        // list.
        humanResourceAdapter = new HumanResourceAdapter(this, humanResources, globalVariables, humanResourceId);
        setAdapter(humanResourceRecyclerView, humanResourceAdapter, this::onHumanResourceClick);
    }

    /**
     * A second tap on the chosen human resource goes back to any of them.
     */
    private void onHumanResourceClick(HumanResource humanResource, String action) {
        // Example: with 5 selected, tapping 5 sets 0 (any) and tapping 8 sets 8; either way the
        // times are fetched again for the new filter.
        humanResourceId = humanResourceId == humanResource.id ? 0 : humanResource.id;
        humanResourceAdapter.selectedId = humanResourceId;
        humanResourceAdapter.notifyDataSetChanged();
        refreshTimes();
    }

    // ---------------------------------------------------------------------------------------------
    // Free times
    // ---------------------------------------------------------------------------------------------

    private String getMonday() {
        // Computed again on each call; showTimes uses the dates getWeekDates derives from it as
        // keys into the answer's map.
        return StringKit.convertToDateyyyyMMdd(StringKit.getCurrentMonday());
    }

    private void refreshTimes() {
        // Fake times skip the request, so the human-resource choice has no effect on what is
        // shown.
        if (fakeBookingTimesFromExtras != null) {
            showTimes(fakeBookingTimesFromExtras);
            return;
        }
        StringBuilder serviceIds = new StringBuilder();
        // Same comma-joined form as HumanResourceLiveData sends, for example "3,7".
        for (Service service : services) serviceIds.append(serviceIds.length() == 0 ? "" : ",").append(service.id);

        toggleIsLoading(true);
        // true tells fail to pass an error message to the callback on failure.
        new ApiResponse<HashMap<String, List<BookingTime>>>(true).customCall(
                ApiResponse.getApi().getFreeTimes(getMonday(), humanResourceId, serviceIds.toString()),
                new CustomFragmentApiInterface<HashMap<String, List<BookingTime>>>() {
                    @Override
                    public void onSuccess(HashMap<String, List<BookingTime>> bookingTimes) {
                        showTimes(bookingTimes);
                    }

                    @Override
                    public void onComplete(String message) {
                        // Loading ends on both success and failure; after a failure the previously
                        // shown times stay in place.
                        toggleIsLoading(false);
                    }
                });
    }

    private void showTimes(HashMap<String, List<BookingTime>> bookingTimes) {
        // The answer can arrive after the fragment lost its context, and then no views can be
        // built.
        if (getContext() == null) return;
        // Old rows are cleared first, so a reload replaces the list instead of appending to it.
        timesLayout.removeAllViews();
        for (String day : StringKit.getWeekDates(getMonday())) {
            List<BookingTime> times = bookingTimes.get(day);
            // A day missing from the map or with an empty list gets no heading.
            if (times == null || times.isEmpty()) continue;

            TextView dayTextView = new TextView(getContext());
            dayTextView.setText(StringKit.convertToDateCompleteUx(StringKit.convertToDate(day)));
            timesLayout.addView(dayTextView);
            for (BookingTime bookingTime : times) {
                Button timeButton = new Button(getContext());
                timeButton.setText(bookingTime.getStrTime());
                // Each lambda captures its own day and bookingTime, so each button books its own
                // slot.
                timeButton.setOnClickListener(v -> onChooseTime(day, bookingTime));
                timesLayout.addView(timeButton);
            }
        }
        // No children means no day had times, so a single notice is shown instead.
        if (timesLayout.getChildCount() == 0) {
            TextView noneTextView = new TextView(getContext());
            noneTextView.setText("Aucun créneau disponible cette semaine");
            timesLayout.addView(noneTextView);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Booking
    // ---------------------------------------------------------------------------------------------

    private void onChooseTime(String day, BookingTime bookingTime) {
        // The booking covers the day key, the chosen time and every buffered service.
        Booking booking = new Booking(day, bookingTime, services);
        LogMe.i(LOGTAG, "Book " + day + " " + bookingTime.getStrTime());
        toggleIsLoading(true);
        // With a booking to change, a PUT goes to its id; otherwise a new booking is POSTed.
        if (currentBookingFromExtras != null) {
            new ApiResponse<Booking>(true).customCall(ApiResponse.getApi().changeBooking(currentBookingFromExtras.id, booking),
                    new CustomFragmentApiInterface<Booking>() {
                        @Override
                        public void onSuccess(Booking changedBooking) {
                            // Loading ends before navigating; the confirmation screen learns
                            // through is_success and is_modify_future_booking that a change
                            // succeeded.
                            toggleIsLoading(false);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_success", true);
                            bundle.putBoolean("is_modify_future_booking", true);
                            navigate(R.id.paymentConfirmation, bundle);
                        }
                    });
        } else {
            new ApiResponse<Booking>(true).customCall(ApiResponse.getApi().createBooking(booking),
                    new CustomFragmentApiInterface<Booking>() {
                        @Override
                        public void onSuccess(Booking createdBooking) {
                            toggleIsLoading(false);
                            // The booking returned by the server, not the locally built one, is
                            // the one added to the basket and logged.
                            MyApp.getPrefKit().getSaleCalculation().addPayableObject(createdBooking);
                            logEventsFireBase.logAddToCart(createdBooking);
                            selectTabBasket(true);
                        }
                    });
        }
    }
}
