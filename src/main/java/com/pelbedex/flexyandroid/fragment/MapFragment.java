/*
 * Shows the site's name, two address lines and opening schedule, taken from the global variables
 * each time they arrive through the fragment's view model. The site is kept in a field so that the
 * call and mail buttons act on the latest one; each button shows only when a phone number or a
 * usable email exists. A call dials the number with its spaces removed, and a mail hands the
 * address to Util.sendMail along with this fragment.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.ContactRecyclerViewAdapter;
import com.pelbedex.flexyandroid.model.Site;
import com.pelbedex.flexyandroid.ui.MyButton;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.Util;

/**
 * The institute's name, address and opening times, with buttons to call and write to it.
 */
public class MapFragment extends CustomFragment {
    private static final String LOGTAG = MapFragment.class.getSimpleName();

    MainActivityViewModel mainActivityViewModel;
    /**
     * Set on each refresh and read by both click handlers.
     */
    Site site;

    View rootView;
    MyButton phoneButton;
    MyButton emailButton;
    TextView companyNameTextView;
    TextView address1TextView;
    TextView address2TextView;
    TextView timeTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.map_fragment, container, false);
        ButterKnife.bind(this, rootView);
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading shows until the first global variables have been applied.
        toggleIsLoading(true);
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    private void refresh(GlobalVariables globalVariables) {
        site = globalVariables.site;
        companyNameTextView.setText(site.name);
        address1TextView.setText(site.address1);
        address2TextView.setText(site.address2);
        timeTextView.setText(site.getEstablishmentSchedule());
        // Only the values that the contact tab shows get their button.
        phoneButton.setVisibility(TextUtils.isEmpty(site.getPhoneNumber()) ? View.GONE : View.VISIBLE);
        // The email check reuses the contact list's own rule by building a throwaway
        // ContactResource, so this button and the contact tab agree on what counts as an empty
        // address.
        emailButton.setVisibility(new ContactRecyclerViewAdapter.ContactResource(ContactRecyclerViewAdapter.CONTACT_EMAIL, 0, site.getEmail()).isEmptyMail() ? View.GONE : View.VISIBLE);
    }

    public void onPhoneClick() {
        // Spaces are removed before dialling, so a number stored in groups still forms a single
        // dialable string.
        Util.phone(getContext(), site.getPhoneNumberWithoutSpace());
    }

    public void onEmalClick() {
        Util.sendMail(this, site.getEmail());
    }
}
