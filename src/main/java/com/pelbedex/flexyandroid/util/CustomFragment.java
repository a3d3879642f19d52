/*
 * Shared base for screens hosted in MainActivity's navigation, giving them analytics, navigation,
 * loading, tab and search helpers. onAttach prepares the analytics logger and finds the enclosing
 * NavHostFragment, and the navigation helpers go through that host's NavController. Screens
 * implementing OnCreateOptionsInterface get an options menu, and onCreateOptionsMenuDefault wires
 * the toolbar search to their updateQuery and refresh. CustomFragmentApiInterface lets a screen's
 * API calls end the loading state and show errors in a dialog.
 */
package com.pelbedex.flexyandroid.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.pelbedex.flexyandroid.MainActivity;
import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.adapter.GenericRecyclerViewAdapter;
import com.pelbedex.flexyandroid.api.ApiInterface;
import com.pelbedex.flexyandroid.model.Company;

/**
 * Base of the screens hosted by MainActivity's navigation.
 */
public class CustomFragment extends Fragment {
    private static final String LOGTAG = CustomFragment.class.getSimpleName();

    /**
     * The nearest NavHostFragment ancestor, set in onAttach. It stays null when no ancestor is
     * one, and navigate and goBack() need it to be set.
     */
    public NavHostFragment navigator;
    public LogEventsFireBase logEventsFireBase;

    // ---------------------------------------------------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logEventsFireBase = new LogEventsFireBase(context);
        // Walks up the parent chain and keeps the closest NavHostFragment, so fragments nested
        // deeper still reach the host that owns the graph.
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof NavHostFragment) {
                navigator = (NavHostFragment) parent;
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only screens implementing OnCreateOptionsInterface receive menu callbacks, which they
        // can route to onCreateOptionsMenuDefault.
        setHasOptionsMenu(this instanceof OnCreateOptionsInterface);
    }

    // ---------------------------------------------------------------------------------------------
    // LOADING
    // ---------------------------------------------------------------------------------------------

    public void toggleIsLoading(boolean isLoading) {
        // Does nothing when the host is not MainActivity or the fragment is detached, because a
        // null getActivity fails the instanceof check.
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).toggleIsLoading(isLoading);
    }

    // ---------------------------------------------------------------------------------------------
    // NAVIGATION
    // ---------------------------------------------------------------------------------------------

    public void navigate(int actionOrDestinationId) {
        navigator.getNavController().navigate(actionOrDestinationId);
    }

    public void navigate(int actionOrDestinationId, Bundle args) {
        navigator.getNavController().navigate(actionOrDestinationId, args);
    }

    public void goBack() {
        navigator.getNavController().popBackStack();
    }

    public void goBack(Fragment fragment, int popCount) {
        // Pops popCount times on the controller found from the given fragment, not on navigator. A
        // count of 0 pops nothing, and a count of 2 goes back two destinations.
        for (int i = 0; i < popCount; i++) NavHostFragment.findNavController(fragment).popBackStack();
    }

    public void forceBackPressed() {
        getActivity().onBackPressed();
    }

    /**
     * Assumes the host activity is MainActivity, since the cast below fails otherwise.
     */
    public void selectTabBasket(boolean isNavigate) {
        ((MainActivity) getActivity()).selectTab(MainActivity.TAB_BASKET, isNavigate);
    }

    /**
     * With isHistory the profile hub opens on the customer's purchases.
     */
    public void selectTabAccount(boolean isNavigate, boolean isHistory) {
        // Tab index 2 is stored in MyApp before the tab switch, so it is already in place when the
        // account tab is selected.
        if (isHistory) MyApp.setCurrentProfileHubTab(2);
        ((MainActivity) getActivity()).selectTab(MainActivity.TAB_ACCOUNT, isNavigate);
    }

    public void openRgpd(GlobalVariables globalVariables) {
        Util.openBrowser(getContext(), globalVariables.param.getCommercialUrl());
    }

    // ---------------------------------------------------------------------------------------------
    // DISPLAY
    // ---------------------------------------------------------------------------------------------

    /**
     * Shows the institute chosen in SelectCompanyActivity, hidden when none was chosen.
     */
    public void setSelectedCompanyName(GlobalVariables globalVariables, TextView textView) {
        // The company is read from PrefKit on every call, so the label follows the most recently
        // stored choice.
        Company company = MyApp.getPrefKit().getSelectedCompany();
        textView.setVisibility(company == null ? View.GONE : View.VISIBLE);
        if (company != null) textView.setText(company.name);
    }

    public <T> void setAdapter(RecyclerView recyclerView, GenericRecyclerViewAdapter<T, ?> genericRecyclerViewAdapter,
                               GenericRecyclerViewAdapter.ItemClickListener<T> itemClickListener) {
        // Uses a default vertical LinearLayoutManager, then gives the listener to the adapter
        // before attaching it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        genericRecyclerViewAdapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(genericRecyclerViewAdapter);
    }

    /**
     * Shows the toolbar's search: each typed text updates the query and refreshes the screen.
     */
    public void onCreateOptionsMenuDefault(Menu menu, MenuInflater inflater, OnCreateOptionsInterface onCreateOptionsInterface) {
        // Requires the menu to contain main_menu_search with a SearchView as its action view, and
        // makes that item visible.
        MenuItem searchItem = menu.findItem(R.id.main_menu_search);
        searchItem.setVisible(true);
        ((SearchView) searchItem.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submitted query to SearchView's default handling,
                // because filtering already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                LogMe.i(LOGTAG, "Search : " + newText);
                // The query is stored before refresh, so the refreshed screen filters with the new
                // text, including an empty string when the field is cleared.
                onCreateOptionsInterface.updateQuery(newText);
                onCreateOptionsInterface.refresh();
                return true;
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // NESTED TYPES
    // ---------------------------------------------------------------------------------------------

    public interface OnCreateOptionsInterface {
        void updateQuery(String query);

        void refresh();
    }

    /**
     * Api callback of a screen: a failure ends the loading and is shown in a dialog.
     */
    public class CustomFragmentApiInterface<T> extends ApiInterface<T> {

        /**
         * Logs the error and the response, then ends the loading state through the enclosing
         * fragment. Being an inner class, each instance is bound to that fragment.
         */
        @Override
        public void onFailure(String error, String response) {
            LogMe.e(LOGTAG, "Api failure : " + error + " " + response);
            toggleIsLoading(false);
        }

        @Override
        public void showErrorMessage(String message) {
            // A detached fragment has no context, so the message is dropped instead of building a
            // dialog.
            if (getContext() == null) return;
            new AlertDialog.Builder(getContext())
                    .setMessage(message)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }
}
