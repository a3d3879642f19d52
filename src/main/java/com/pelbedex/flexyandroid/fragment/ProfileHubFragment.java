/*
 * Hosts the profile hub: a name label filled from the global variables, and a tab bar. The three
 * tabs swap ProfileHubMainFragment, ProfileHubCustomerPostFragment or ProfileHubHistoryFragment
 * into profile_hub_container. When the view is created it builds the tabs, then sends
 * unauthenticated users to the connection screen once and pops back on their next return.
 * Selecting a tab restyles it, replaces the child fragment and saves its position in MyApp so the
 * tab is restored later. Signing out clears stored credentials, unregisters the device on the
 * server, and navigates to connection after customer info is refreshed.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.api.ApiInterface;
import com.pelbedex.flexyandroid.api.ApiResponse;
import com.pelbedex.flexyandroid.model.DeviceInfo;
import com.pelbedex.flexyandroid.ui.MyTab;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;

public class ProfileHubFragment extends CustomFragment {

    private static final String LOGTAG = ProfileHubFragment.class.getSimpleName();
    View rootView;

    MainActivityViewModel mainActivityViewModel;
    TabLayout tabLayout;
    ConstraintLayout viewPager;
    RecyclerView futureBookingRecyclerView;

    TextView nameTextView;

    MyTab[] myTabs;

    MyTab currentMyTab;

    /**
     * Outlives view recreation while this fragment instance lives. A return from the connection
     * screen without logging in therefore pops this screen instead of navigating to connection
     * again.
     */
    boolean hasAlreadyNavigatedToConnection;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.profile_hub_fragment, container, false);
        ButterKnife.bind(this, rootView);

        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogMe.i(LOGTAG, "On view created : " + this);
        // Tabs are built before the auth check, so the restored child fragment is attached even
        // when the user is sent away.
        createTabLayout();

        if (!MyApp.getPrefKit().isAuthenticated()) {
            if (hasAlreadyNavigatedToConnection) {
                LogMe.i(LOGTAG, "Has already navigated to connection => do pop back");
                forceBackPressed();
            } else {
                LogMe.i(LOGTAG, "Not authenticated => go to connection");
                hasAlreadyNavigatedToConnection = true;
                navigate(R.id.connection);
            }
            return;
        }



        // Reached only when authenticated; deliveries update the name label.
        mainActivityViewModel.getGlobalVariablesLiveData().refreshCustomerInfo().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
        });
    }


    private void refresh(GlobalVariables globalVariables) {
        // A missing customer shows an empty name instead of failing.
        nameTextView.setText(globalVariables.customer == null ? "" : globalVariables.customer.getFullName());
    }

    private void createTabLayout() {

        // Set Title and resource pic for every tab here
        myTabs = new MyTab[]{
                new MyTab(0, "Vue d'ensemble", R.drawable.icon_globe_profile, R.drawable.icon_globe_profile, 0, new ProfileHubMainFragment()),
                new MyTab(1, "Mes avis", R.drawable.icon_star_profile, R.drawable.icon_star_profile, 0, new ProfileHubCustomerPostFragment()),
                new MyTab(2, "Mes achats", R.drawable.icon_clock_profile, R.drawable.icon_clock_profile, 0, new ProfileHubHistoryFragment())
        };

        for (MyTab myTab : myTabs) {

            // Each tab gets its own inflated custom view; refreshTab looks up text_view and
            // category_image_view inside it, so this layout must provide both ids.
            View baseView = getLayoutInflater()
                    .inflate(R.layout.profile_hub_layout_item, null);

            TabLayout.Tab tabItem = tabLayout.newTab();

            tabLayout.addTab(tabItem.setCustomView(baseView));

            // Stored so that the styling loop below can reach this tab through myTabs.
            myTab.tab = tabItem;
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogMe.i(LOGTAG, "Tab selected");
                // Positions follow the addTab order, so they index myTabs directly.
                int position = tab.getPosition();

                refreshTab(tab, myTabs[position], true);
                changeFragment(myTabs[position]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogMe.i(LOGTAG, "Tab unselected");
                int position = tab.getPosition();
                refreshTab(tab, myTabs[position], false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                refreshTab(tab, myTabs[position], true);
                changeFragment(myTabs[position]);
            }
        });

        // Styles every tab as unselected first; the selection below then restyles the chosen one.
        for (MyTab myTab : myTabs) {
            refreshTab(myTab.tab, myTab, false);
        }

        // addTab already selected tab 0 before the listener existed. Selecting tab 0 here
        // therefore fires onTabReselected, and any other position fires onTabSelected, and both
        // attach the child fragment.
        tabLayout.getTabAt(MyApp.getCurrentProfileHubTab()).select();
    }

    private void refreshTab(TabLayout.Tab tab, MyTab myTab, boolean isSelected) {


        TextView textView = tab.getCustomView().findViewById(R.id.text_view);
        ImageView imageView = tab.getCustomView().findViewById(R.id.category_image_view);
        // color holds a resource id, resolved for the text but passed as an id to
        // ImageKit.colorize.
        int color = isSelected ? R.color.colorPrimary : R.color.gray;

        textView.setText(myTab.textValue);

        textView.setTextColor(getResources().getColor(color));

        imageView.setImageResource(isSelected ? myTab.selected_icon_id : myTab.unselected_icon_id);

        ImageKit.colorize(imageView, color);

        currentMyTab = myTab;
    }

    private void changeFragment(MyTab myTab) {
        // replace removes whatever child is in profile_hub_container before adding this tab's
        // fragment.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.profile_hub_container, myTab.getMyFragment())
                .commit();
        // Saved so that createTabLayout reopens this tab the next time the view is built.
        MyApp.setCurrentProfileHubTab(myTab.position);
    }

    public void onClickGoToAccount(){
        navigate(R.id.profileHubToAccount);
    }


    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return myTabs[position].getMyFragment();
        }

        @Override
        public int getCount() {
            return myTabs.length;
        }
    }

    public void onSignOut(){
        this.toggleIsLoading(true);

        // Read before the credentials are cleared just below, since the server call needs the
        // customer id and the stored Firebase token.
        DeviceInfo deviceInfo = new DeviceInfo(MyApp.getPrefKit().getCustomerCrendentials().id, MyApp.getPrefKit().getFirebaseToken());

        // Cleared before the request is sent, so the local credentials are gone whatever the
        // server replies.
        MyApp.getPrefKit().setCustomerCredientials(null);
        LogMe.i(LOGTAG, "Device info : " + deviceInfo.toString());
        ApiResponse<Void> apiResponse = new ApiResponse<>(true);
        apiResponse.customCall(ApiResponse.getApi().unsetCustomerForDeviceInfo(deviceInfo), new ApiInterface<Void>(){
            @Override
            public void onSuccess(Void aVoid) {
                LogMe.i(LOGTAG, "Device info :  Success");
            }

            @Override
            public void onComplete(String message) {
                LogMe.i(LOGTAG, "Customer unset = " + (message == null ? "OK" : message));
                super.onComplete(message);

                // Loading is shown again while customer info is refreshed; the observer then hides
                // it and navigates to connection.
                toggleIsLoading(true);
                mainActivityViewModel.getGlobalVariablesLiveData().refreshCustomerInfo().observeOnce(ProfileHubFragment.this, globalVariables -> {
                    LogMe.i(LOGTAG, "Customer info refreshed ! => navigate to connection");

                    toggleIsLoading(false);
                    navigate(R.id.connection);
                });
            }

            @Override
            public void showErrorMessage(String message) {

            }
        });


    }
}
