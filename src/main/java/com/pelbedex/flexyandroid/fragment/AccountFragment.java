/*
 * Shows the signed-in customer's name, email and phone from the shared global variables.
 * onCreateView inflates the layout and gets the view model. onViewCreated turns loading on and
 * observes the global variables with the fragment as owner. Each delivered value refills the three
 * fields and ends loading.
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
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;

/**
 * The signed-in customer's name, email and phone.
 */
public class AccountFragment extends CustomFragment {
    private static final String LOGTAG = AccountFragment.class.getSimpleName();

    View rootView;
    MainActivityViewModel mainActivityViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.account_fragment, container, false);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it is a different
        // instance from the one other fragments get.
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading stays on until the first value arrives, since the observer turns it off on each
        // delivery.
        toggleIsLoading(true);
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    private void refresh(GlobalVariables globalVariables) {
        // With no customer (signed out or failed load) the fields keep their layout text, and
        // loading still ends in the observer.
        if (globalVariables.customer == null) return;
        ((TextView) rootView.findViewById(R.id.account_name)).setText(globalVariables.customer.getFullName());
        ((TextView) rootView.findViewById(R.id.account_email)).setText(globalVariables.customer.email);
        ((TextView) rootView.findViewById(R.id.account_phone)).setText(globalVariables.customer.phone);
    }
}
