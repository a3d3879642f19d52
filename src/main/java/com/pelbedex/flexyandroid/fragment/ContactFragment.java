/*
 * Lists the site's contact entries and acts on taps. Each global variables emission rebuilds the
 * adapter from ContactResource.getContactResources, attaches it to the recycler view and keeps the
 * site. onItemClick then dials a number, opens the map screen, composes an email or opens a
 * browser, depending on the tapped entry's contact type.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.ContactRecyclerViewAdapter;
import com.pelbedex.flexyandroid.adapter.GenericRecyclerViewAdapter;
import com.pelbedex.flexyandroid.model.Site;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.Util;

public class ContactFragment extends CustomFragment implements GenericRecyclerViewAdapter.ItemClickListener<ContactRecyclerViewAdapter.ContactResource> {
    private static final String LOGTAG = ContactFragment.class.getSimpleName();
    View rootView;
    MainActivityViewModel mainActivityViewModel;
    /**
     * Set on each emission; the phone case reads its number.
     */
    Site site;
    ContactRecyclerViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.contact_fragment, container, false);
        ButterKnife.bind(this, rootView);
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return this.rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toggleIsLoading(true);
        // Captured so that the adapter and setAdapter receive the fragment as click listener, not
        // the anonymous observer.
        final ContactFragment that = this;
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, new Observer<GlobalVariables>() {
            @Override
            public void onChanged(@Nullable GlobalVariables globalVariables) {
                LogMe.i(LOGTAG, "Global variables is set !");
                // Each emission creates a new adapter and replaces the old one rather than
                // updating it.
                RecyclerView recyclerView = rootView.findViewById(R.id.contact_recycler_view);
                adapter = new ContactRecyclerViewAdapter(that, ContactRecyclerViewAdapter.ContactResource.getContactResources(globalVariables), globalVariables);
                setAdapter(recyclerView, adapter, that);
                site = globalVariables.site;
                toggleIsLoading(false);
            }
        });
    }


    private void refresh(GlobalVariables globalVariables) {

    }

    @Override
    public void onItemClick(ContactRecyclerViewAdapter.ContactResource item, String position) {
        // Contact types not listed here are ignored.
        switch (item.contactType) {
            case ContactRecyclerViewAdapter.CONTACT_PHONE_NUMBER:
                // The phone number comes from the site with its spaces removed, not from
                // item.value.
                Util.phone(getContext(), site.getPhoneNumberWithoutSpace());
                break;
            case ContactRecyclerViewAdapter.CONTACT_ADDRESS:
                // Address entries navigate to the map screen and do not use item.value.
                navigate(R.id.contactToMap);
                break;
            case ContactRecyclerViewAdapter.CONTACT_EMAIL:
                Util.sendMail(this, item.value);
                break;
            case ContactRecyclerViewAdapter.CONTACT_INTERNET:
                Util.openBrowser(getContext(), item.value);
                break;
            case ContactRecyclerViewAdapter.CONTACT_FACEBOOK:
                // The page name in item.value is appended to the Facebook base address, so the
                // value mypage gives an address ending in /mypage.
                String url = "https://www.facebook.com/" + item.value;
                Util.openBrowser(getContext(), url);
                break;
        }
    }
}
