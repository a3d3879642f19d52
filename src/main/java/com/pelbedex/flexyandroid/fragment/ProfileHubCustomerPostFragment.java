/*
 * Shows the customer's posts in a list once two LiveData sources have both delivered: the customer
 * posts and the global variables. Each observer stores its value, sets its done flag and calls
 * refresh. refresh builds a PostAdapter only when both flags are set, so the order of arrival does
 * not matter. Tapping a post opens the image viewer on its company image URL, and the button opens
 * the photo taker.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.PostAdapter;
import com.pelbedex.flexyandroid.model.CustomerPost;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;

import java.util.List;

public class ProfileHubCustomerPostFragment extends CustomFragment {

    private static final String LOGTAG = ProfileHubCustomerPostFragment.class.getSimpleName();

    GlobalVariables globalVariables;
    boolean globalVariablesDone;
    List<CustomerPost> customerPostVariables;
    /**
     * Set by the observers; false until each source has delivered at least once.
     */
    private boolean customerPostDone;

    RecyclerView myRecyclerView;

    MainActivityViewModel mainActivityViewModel;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.profile_hub_customer_post_fragment, container, false);
        ButterKnife.bind(this, rootView);

        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading is cleared only inside refresh, after both sources have arrived.
        toggleIsLoading(true);

        mainActivityViewModel.getCustomerPostLiveData().observe(this, customerPostVariables ->{
            LogMe.i(LOGTAG, "Global variables is set !");
            this.customerPostVariables = customerPostVariables;
            customerPostDone = true;
            refresh();
        });

        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables ->{
            LogMe.i(LOGTAG, "Global variables is set !");
            this.globalVariables = globalVariables;
            globalVariablesDone = true;
            refresh();
        });
    }


    private void refresh() {
        // Both must be true; any later delivery from either source rebuilds the adapter with the
        // latest values.
        if(customerPostDone && globalVariablesDone){
            toggleIsLoading(false);
            PostAdapter postAdapter = new PostAdapter(this, customerPostVariables, globalVariables);
            setAdapter(myRecyclerView, postAdapter, this::onItemClick);
        }
    }



    private void onItemClick(CustomerPost item, String action) {
        LogMe.i(LOGTAG, "customer post"+ item);
        Bundle extras = new Bundle();
        // Only the company image URL is passed; the action argument is not used.
        extras.putString("EXTRA_IMAGE", item.companyImageUrl);
        navigate(R.id.profileHubToImageViewer, extras);

    }

    public void onGoToPhotoTaker(){
        navigate(R.id.profileHubToPhotoTaker);
    }
}
