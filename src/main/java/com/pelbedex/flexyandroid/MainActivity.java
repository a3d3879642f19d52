/*
 * Hosts the app's main screen. onCreate inflates the layout, binds the views and installs a
 * navigation host built from nav_graph in main_container. It then builds five bottom tabs whose
 * selection drives that host's NavController. Tab selection, the back key and the two debug menu
 * entries all navigate through the same navHostFragment, so it must exist before any of them run.
 * selectTab lets other code move the tab highlight without navigating by briefly clearing the
 * shared isTabNavigation flag, and toggleIsLoading shows or hides the progress bar and two
 * interaction-blocking views together.
 */
package com.pelbedex.flexyandroid;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.ui.MyTab;
import com.pelbedex.flexyandroid.util.CustomActivity;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;

/**
 * Main screen: toolbar, the navigation host and the bottom tabs.
 */
public class MainActivity extends CustomActivity {
    private static final String LOGTAG = MainActivity.class.getSimpleName();

    /**
     * Indexes into myTabs; they must stay in step with the order built in createTabLayout, where
     * index 2 is the basket tab and index 3 the account tab.
     */
    public static final int TAB_BASKET = 2;
    public static final int TAB_ACCOUNT = 3;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    View mainContainer;
    TabLayout tabLayout;
    ProgressBar progressBar;
    View forbidUserInteractionViewAll;
    View forbidUserInteractionViewFragment;
    TextView debugInfoTextView;
    Toolbar toolbar;

    MyTab[] myTabs;
    NavHostFragment navHostFragment;
    /**
     * When false, onTabSelected only swaps the icon and does not navigate. selectTab is the only
     * code that sets it false, and it resets it to true right after.
     */
    private boolean isTabNavigation = true;

    // ---------------------------------------------------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        navHostFragment = NavHostFragment.create(R.xml.nav_graph);
        // commitNow runs the transaction synchronously, so the host is attached before
        // createTabLayout and any navigation reach its NavController. A plain commit would leave
        // it pending.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commitNow();

        createTabLayout();
        // Starts the screen with the progress bar and both blocking views gone.
        toggleIsLoading(false);

        // Visible only when MyApp.isDebug() is true; otherwise it is GONE, so it takes no space.
        debugInfoTextView.setVisibility(MyApp.isDebug() ? View.VISIBLE : View.GONE);
        debugInfoTextView.setText("API : " + MyApp.getApiUrl() + " - version " + 238000);
    }

    @Override
    public void onBackPressed() {
        // popBackStack returns false when the navigation stack has nothing left to pop. Only then
        // does the default back behaviour run, which closes the activity.
        if (!navHostFragment.getNavController().popBackStack()) super.onBackPressed();
    }

    // ---------------------------------------------------------------------------------------------
    // TABS
    // ---------------------------------------------------------------------------------------------

    private void createTabLayout() {
        // Each array index equals its tab's position, because the listener looks tabs up by
        // tab.getPosition(). Reordering entries means updating TAB_BASKET and TAB_ACCOUNT too.
        myTabs = new MyTab[]{
                new MyTab(0, "Accueil", R.drawable.icon_globe, R.drawable.icon_globe_profile, R.id.categoryTreeBranch, null),
                new MyTab(1, "Boutique", R.drawable.icon_price_tag, R.drawable.icon_price_tag, R.id.shop, null),
                new MyTab(2, "Panier", R.drawable.b_ic_credit_card_red, R.drawable.b_ic_credit_card, R.id.finalConfirmation, null),
                new MyTab(3, "Compte", R.drawable.icon_star_profile, R.drawable.icon_star_profile, R.id.profileHub, null),
                new MyTab(4, "Contact", R.drawable.icon_mail, R.drawable.icon_mail, R.id.contact, null)
        };

        for (MyTab myTab : myTabs) {
            // Only position 0 starts with its selected icon. TabLayout selects the first tab added
            // to an empty layout, and the listener is not attached yet to swap the icon or
            // navigate for that initial selection.
            myTab.tab = tabLayout.newTab().setText(myTab.textValue).setIcon(myTab.position == 0 ? myTab.selected_icon_id : myTab.unselected_icon_id);
            tabLayout.addTab(myTab.tab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MyTab myTab = myTabs[tab.getPosition()];
                tab.setIcon(myTab.selected_icon_id);
                // Also reached from onTabReselected, so tapping the current tab navigates to its
                // destination again.
                if (isTabNavigation) navHostFragment.getNavController().navigate(myTab.destinationId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(myTabs[tab.getPosition()].unselected_icon_id);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
    }

    /**
     * Selects the tab; with isNavigate its screen opens.
     */
    public void selectTab(int position, boolean isNavigate) {
        // onTabSelected reads the flag synchronously during select(), so it must be set before the
        // call and restored after. position must be 0 to 4, since getTabAt returns null outside
        // the tabs added.
        isTabNavigation = isNavigate;
        tabLayout.getTabAt(position).select();
        isTabNavigation = true;
    }

    // ---------------------------------------------------------------------------------------------
    // LOADING
    // ---------------------------------------------------------------------------------------------

    public void toggleIsLoading(boolean isLoading) {
        LogMe.i(LOGTAG, "Is loading => " + isLoading);
        int visibility = isLoading ? View.VISIBLE : View.GONE;
        // All three views share one visibility, so the blocking views never show without the
        // progress bar, or the reverse.
        progressBar.setVisibility(visibility);
        forbidUserInteractionViewAll.setVisibility(visibility);
        forbidUserInteractionViewFragment.setVisibility(visibility);
    }

    public void onForbidUserInteractionClick() {
        // Only logs; it does not end the loading state.
        LogMe.i(LOGTAG, "Click while loading");
    }

    // ---------------------------------------------------------------------------------------------
    // MENU
    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The screenshot and test-API entries stay in the menu but are hidden unless
        // MyApp.isDebug() is true.
        menu.findItem(R.id.main_menu_screenshot).setVisible(MyApp.isDebug());
        menu.findItem(R.id.main_menu_test_api).setVisible(MyApp.isDebug());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_menu_screenshot:
                navHostFragment.getNavController().navigate(R.id.screenshot);
                return true;
            case R.id.main_menu_test_api:
                navHostFragment.getNavController().navigate(R.id.testApi);
                return true;
        }
        // Items not handled above go to the default handling, which reports whether it consumed
        // them.
        return super.onOptionsItemSelected(item);
    }
}
