/*
 * Offers four buttons that open other screens with data from ConstsFake, limited by what the
 * current website info says to display. refresh stores the view model's GlobalVariables once it
 * arrives, and every button handler reads it, so they depend on that first delivery. The booking
 * handler builds a week of time slots and passes them in a bundle. The final-confirmation handler
 * gathers product, booking and loyalty-card items, while the voucher and photo handlers only gate
 * or flag the navigation.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.model.BookingTime;
import com.pelbedex.flexyandroid.model.LoyaltyCard;
import com.pelbedex.flexyandroid.model.PayableObject;
import com.pelbedex.flexyandroid.model.Product;
import com.pelbedex.flexyandroid.model.SaleCalculation;
import com.pelbedex.flexyandroid.model.SaleLoyaltyCard;
import com.pelbedex.flexyandroid.model.SaleProduct;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.ConstsFake;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.StringKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class ScreenshotFragment extends CustomFragment {
    private static final String LOGTAG = ScreenshotFragment.class.getSimpleName();

    View rootView;
    MainActivityViewModel mainActivityViewModel;
    GlobalVariables globalVariables;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.screenshot_fragment, container, false);
        ButterKnife.bind(this, rootView);
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading stays on until the first GlobalVariables reaches refresh.
        toggleIsLoading(true);

        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");

            refresh(globalVariables);
            toggleIsLoading(false);

        });
    }

    private void refresh(GlobalVariables globalVariables) {
        this.globalVariables = globalVariables;
    }


    public void onButtonBookDate() {
        Service service = getMyService();
        if(service == null){
            return;
        }
        HashMap<String, List<BookingTime>> bookingTimes = new HashMap<>();


        // Hours 10 to 16 and minutes 0 and 30 give 14 slots, from 10:00 to 16:30, each priced at
        // the service's final price with 0 as the third BookingTime argument.
        List<BookingTime> times = new ArrayList<>();
        for(int hour = 10; hour < 17; hour ++){
            for(int min = 0; min < 60; min += 30){
                times.add(new BookingTime(hour, min, 0, service.getFinalPrice()));
            }
        }

        List<String> weekDate = StringKit.getWeekDates(getCurrentMonday());
        for(String day : weekDate){
            DateTime dateTime = StringKit.getDateTime(day);
            // Mondays and Sundays get an empty list. Every other day shares the same slot list
            // instance, so a change to one day's list shows in all of them.
            if(dateTime.getDayOfWeek() == DateTimeConstants.MONDAY || dateTime.getDayOfWeek() == DateTimeConstants.SUNDAY) {
                bookingTimes.put(day, new ArrayList<>());
            } else {
                bookingTimes.put(day, times);
            }
        }

        Bundle bundle = new Bundle();
        // The map goes in as a Serializable under the key fake_booking_times for the bookDate
        // destination.
        bundle.putSerializable("fake_booking_times", bookingTimes);

        navigate(R.id.bookDate, bundle);

    }

    private String getCurrentMonday() {
        // Gives the Monday of the current week in the string form made by convertToDateyyyyMMdd,
        // which getWeekDates takes.
        return StringKit.convertToDateyyyyMMdd(StringKit.getCurrentMonday());
    }

    public void onButtonVoucherCreation() {
        if(hasGiftScreenshot()){
            navigate(R.id.voucherCreation);
        }
    }

    public void onButtonFinalConfirmation() {

        List<PayableObject> payableObjects = new ArrayList<>();

        // Each kind of item is added only when the website info says it is displayed and
        // ConstsFake returns one, so the list holds zero to three items.
        if (globalVariables.websiteInfo.displayProducts()) {
            Product product = ConstsFake.getProduct(globalVariables);
            if (product != null) {

                payableObjects.add(new SaleProduct(globalVariables, product));
            }
        }
        Service service = getMyService();
        if (service != null) {
            List<String> weekDate = StringKit.getWeekDates(getCurrentMonday());
            LogMe.i(LOGTAG, "WeekDates = " + weekDate);
            // The booking uses index 4 of the week list, the fifth date counted from the current
            // Monday.
            payableObjects.add(ConstsFake.getBookingViewResponse(service, weekDate.get(4)));

        }

        if (globalVariables.websiteInfo.displayLoyaltyCards()) {

            LoyaltyCard loyaltyCard = ConstsFake.getLoyaltyCard(globalVariables);
            if (loyaltyCard != null) {
                payableObjects.add(new SaleLoyaltyCard(globalVariables, loyaltyCard));

            }
        }
        // With nothing to pay for, the handler returns without navigating.
        if (payableObjects.isEmpty()) {
            return;
        }
        SaleCalculation saleCalculation = new SaleCalculation(globalVariables);

        for (PayableObject payableObject : payableObjects) {
            // addPayableObject returns a calculation, so the result is reassigned on each pass.
            saleCalculation = saleCalculation.addPayableObject(payableObject);
        }
        navigate(R.id.finalConfirmation);

    }

    public void onButtonPhotoTaker() {
        Bundle bundle = new Bundle();
        // The flag photo_taker_fixed_image is set to true for the photoTaker destination.
        bundle.putBoolean("photo_taker_fixed_image", true);
        navigate(R.id.photoTaker, bundle);

    }


    /**
     * True only when the website has a gift item and gift item mail and ConstsFake finds a gift
     * item for the given arguments; onButtonVoucherCreation navigates only in that case.
     */
    public boolean hasGiftScreenshot() {
        return globalVariables.websiteInfo.hasGiftItem() &&
                globalVariables.websiteInfo.hasGiftItemMail() &&
                ConstsFake.getGiftItem(globalVariables, false, true, true) != null;
    }

    public Service getMyService() {
        // Null when services are not displayed, which makes onButtonBookDate return early and
        // onButtonFinalConfirmation leave out the booking.
        return globalVariables.websiteInfo.displayServices() ? ConstsFake.getService(globalVariables) : null;
    }
}
