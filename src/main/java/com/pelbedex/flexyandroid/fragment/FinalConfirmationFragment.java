/*
 * Shows the basket held in the sale calculation: the booked service with its date and time slot,
 * the articles, the comment, any discount and the total. Each arrival of the global variables
 * reloads the sale calculation and rebuilds every section; deleting the booking rebuilds them
 * again with the stored global variables. Comment edits are written straight into the sale
 * calculation. The bottom area appears only when the basket holds a booking or an article, as one
 * pay button for a signed-in customer or as login and registration buttons otherwise; paying goes
 * to card payment, or first to delivery choice when products are present.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.PriceableObjectAdapter;
import com.pelbedex.flexyandroid.model.Booking;
import com.pelbedex.flexyandroid.model.PayableObject;
import com.pelbedex.flexyandroid.model.SaleCalculation;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.ui.MyButton;
import com.pelbedex.flexyandroid.ui.MyEditText;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

import java.util.List;

/**
 * The basket (Panier tab): the booked service, the articles, the comment, discount and total.
 * Paying needs a signed-in customer; products go through the delivery choice first.
 */
public class FinalConfirmationFragment extends CustomFragment {
    private static final String LOGTAG = FinalConfirmationFragment.class.getSimpleName();

    /** Parent ViewModel **/
    MainActivityViewModel mainActivityViewModel;

    /** View **/
    View rootView;
    ConstraintLayout container;
    NestedScrollView myScrollView;
    RecyclerView serviceRecyclerView;
    RecyclerView articlesRecyclerView;
    Button commentButton;
    MyEditText commentEditText;
    TextView discountTextView;
    TextView labelDiscountTextView;
    TextView priceTextView;
    TextView labelPriceTextView;
    TextView serviceDate;
    TextView servicePeriod;
    Group serviceGroup;
    TextView serviceNoneTextView;
    TextView articlesNoneTextView;
    MyButton oneButton;
    Group twoButtonGroup;
    MyButton button1;
    MyButton button2;

    /**
     * Kept from the last refresh so onDelete and onUpdate can reuse them without waiting for the
     * live data again.
     */
    GlobalVariables globalVariables;
    /**
     * Null until the first refresh, which is why onCommentChanged checks it before writing.
     */
    SaleCalculation saleCalculation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.final_confirmation_fragment, container, false);
        ButterKnife.bind(this, rootView);
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toggleIsLoading(true);
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    private void refresh(GlobalVariables globalVariables) {
        this.globalVariables = globalVariables;
        // Read again on each refresh, so the screen reflects changes made to the sale since the
        // last one.
        saleCalculation = MyApp.getPrefKit().getSaleCalculation();

        Booking booking = saleCalculation.booking;
        serviceGroup.setVisibility(booking == null ? View.GONE : View.VISIBLE);
        serviceNoneTextView.setVisibility(booking == null ? View.VISIBLE : View.GONE);
        if (booking != null) {
            // dayId is parsed into a date, then formatted for display; the period is shown as its
            // start and end joined by a spaced dash.
            serviceDate.setText(StringKit.convertToDateCompleteUx(StringKit.convertToDate(booking.dayId)));
            servicePeriod.setText(booking.period.start + " - " + booking.period.end);
            showPayableObjects(serviceRecyclerView, booking.bookingServices);
        }

        List<PayableObject> articles = saleCalculation.getArticles();
        // The empty notice shows for an empty list, yet the adapter is still set so that old rows
        // are cleared.
        articlesNoneTextView.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
        showPayableObjects(articlesRecyclerView, articles);

        commentEditText.setText(saleCalculation.comment);
        // The comment field starts hidden when there is no comment and shows when there is one;
        // onToggleComment can open it.
        commentEditText.setVisibility(TextUtils.isEmpty(saleCalculation.comment) ? View.GONE : View.VISIBLE);

        float discount = saleCalculation.getDiscount();
        // The minus sign is added here, so the discount is expected as a positive amount; at zero
        // or below, both the value and its label are hidden.
        discountTextView.setText("-" + StringKit.getStrPrice(discount, globalVariables));
        discountTextView.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
        labelDiscountTextView.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
        priceTextView.setText(StringKit.getStrPrice(saleCalculation.getPrice(), globalVariables));

        // The basket counts as empty only when there is neither a booking nor an article; both
        // button areas are then hidden.
        boolean isEmpty = booking == null && articles.isEmpty();
        boolean isAuthenticated = MyApp.getPrefKit().isAuthenticated();
        // For example, a booking with a signed-out customer shows the login and registration pair,
        // while the same basket after sign-in shows the single pay button.
        oneButton.setVisibility(!isEmpty && isAuthenticated ? View.VISIBLE : View.GONE);
        twoButtonGroup.setVisibility(!isEmpty && !isAuthenticated ? View.VISIBLE : View.GONE);
    }

    private void showPayableObjects(RecyclerView recyclerView, List<PayableObject> payableObjects) {
        // A new layout manager and adapter are set on every call, so each refresh fully replaces
        // the rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new PriceableObjectAdapter(getActivity(), payableObjects, globalVariables, View.VISIBLE, View.VISIBLE));
    }

    // ---------------------------------------------------------------------------------------------
    // Comment
    // ---------------------------------------------------------------------------------------------

    public void onToggleComment() {
        // Only visibility flips; the stored comment is unchanged, so hiding the field keeps its
        // text.
        commentEditText.setVisibility(commentEditText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onCommentChanged(Editable comment) {
        // Edits that arrive before the first refresh are dropped, because the sale calculation is
        // not loaded yet.
        if (saleCalculation != null) saleCalculation.setComment(comment.toString());
    }

    // ---------------------------------------------------------------------------------------------
    // Booked service
    // ---------------------------------------------------------------------------------------------

    /**
     * Another time for the same service: bookDate replaces the booking.
     */
    public void onUpdate() {
        // The service is looked up again in the global variables by the id of the first booked
        // service, then buffered so that bookDate books it; any other booked services are not
        // used.
        saleCalculation.setBufferedService((Service) globalVariables.findItemOrCategory(saleCalculation.booking.bookingServices.get(0).id, 101));
        navigate(R.id.bookDate);
    }

    public void onDelete() {
        // The booking is removed from the sale calculation, and the screen is rebuilt at once with
        // the global variables already held.
        saleCalculation.removeBooking();
        refresh(globalVariables);
    }

    // ---------------------------------------------------------------------------------------------
    // Buttons
    // ---------------------------------------------------------------------------------------------

    public void onClick(Button button) {
        // Buttons are told apart by identity: oneButton pays, button1 goes to login, and any other
        // button goes to registration.
        if (button == oneButton) {
            // With no sale products the order goes straight to card payment; otherwise delivery
            // must be chosen first.
            navigate(saleCalculation.saleProducts.isEmpty() ? R.id.cardPayment : R.id.deliveryChoice);
        } else if (button == button1) {
            navigate(R.id.login);
        } else {
            navigate(R.id.registration);
        }
    }
}
