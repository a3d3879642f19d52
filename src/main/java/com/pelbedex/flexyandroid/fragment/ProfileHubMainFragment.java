/*
 * Lists the signed-in customer's remaining cure services and lets each one be booked. The view
 * model's global variables drive the screen: each time they are delivered, the fragment stores
 * them, rebuilds the adapter from the customer's cures and hides the loader. A tap makes the
 * chosen service the only buffered service of the basket, then navigates to the date screen.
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
import com.pelbedex.flexyandroid.adapter.CureServiceAdapter;
import com.pelbedex.flexyandroid.model.CureItemToService;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;

/**
 * Overview tab of the profile hub: the services left in the customer's cures, each one bookable.
 */
public class ProfileHubMainFragment extends CustomFragment {
    private static final String LOGTAG = ProfileHubMainFragment.class.getSimpleName();

    View rootView;
    RecyclerView myRecyclerView;
    MainActivityViewModel mainActivityViewModel;
    GlobalVariables globalVariables;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.profile_hub_list_fragment, container, false);
        myRecyclerView = rootView.findViewById(R.id.profile_hub_list_recycler_view);
        // Scoped to this fragment, so it is created here before onViewCreated starts observing it.
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toggleIsLoading(true);
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            // Stored before the adapter is built, so onItemClick, which can only run once the
            // adapter exists, finds it set.
            this.globalVariables = globalVariables;
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    private void refresh(GlobalVariables globalVariables) {
        // Without a customer the list keeps its previous adapter, or none.
        if (globalVariables.customer == null) return;
        setAdapter(myRecyclerView, new CureServiceAdapter(this, globalVariables.customer.cures, globalVariables), this::onItemClick);
    }

    private void onItemClick(CureItemToService cureItemToService, String action) {
        LogMe.i(LOGTAG, "Book cure service " + cureItemToService.serviceId);
        // Looks the service up with type 101, the code Category uses for services, and casts the
        // result to Service.
        Service service = (Service) globalVariables.findItemOrCategory(cureItemToService.serviceId, 101);
        MyApp.getPrefKit().getSaleCalculation().setBufferedService(service);
        navigate(R.id.bookDate);
    }
}
