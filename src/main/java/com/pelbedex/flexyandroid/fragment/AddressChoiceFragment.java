/*
 * Shows the customer's postal address from the global variables and moves on to card payment when
 * the button is tapped. The view model is obtained in onCreateView and observed in onViewCreated.
 * Each delivered value redraws the address and ends loading.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.model.Customer;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;

/**
 * The delivery address of the order (the customer's), then on to the card payment.
 */
public class AddressChoiceFragment extends CustomFragment {
    private static final String LOGTAG = AddressChoiceFragment.class.getSimpleName();

    MainActivityViewModel mainActivityViewModel;
    View rootView;
    TextView addressTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.address_choice_fragment, container, false);
        addressTextView = rootView.findViewById(R.id.address_choice_address);
        // The button navigates regardless of whether an address has been shown yet.
        rootView.findViewById(R.id.address_choice_button).setOnClickListener(v -> navigate(R.id.cardPayment));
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
        Customer customer = globalVariables.customer;
        if (customer == null) return;
        // Example: three lines, the full name, then the street address, then zip code and city
        // separated by a space. A null field prints as the text null through string concatenation.
        addressTextView.setText(customer.getFullName() + "\n" + customer.address + "\n" + customer.zipCode + " " + customer.city);
    }
}
