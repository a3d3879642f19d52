/*
 * Gives the screen tests one way to run MainActivity as a user. The helpers find the
 * NavHostFragment in main_container and the fragment on top of its child manager, and they turn
 * tabs, typing, clicks and dialogs into calls that idle the main looper. startMain must run first,
 * since every other helper reads the main field it sets. waitFor only returns when the wanted
 * fragment is on top and the progress bar is gone. signIn chains startMain, the account tab, the
 * connection form and a wait for the customer's name on the hub.
 */
package com.pelbedex.flexyandroid.fragment;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.pelbedex.flexyandroid.AppTestBase;
import com.pelbedex.flexyandroid.MainActivity;
import com.pelbedex.flexyandroid.R;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity driven as a user: tabs, typing, clicks, dialogs, the screen on top. A tall screen
 * keeps every row of the short lists laid out.
 */
@Config(qualifiers = "h1000dp")
public abstract class ScreenTestBase extends AppTestBase {

    /**
     * Null until startMain runs, and replaced by each call to it.
     */
    MainActivity main;

    void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    NavHostFragment navHost() {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    Fragment current() {
        // Idling runs pending work first, so transactions committed asynchronously are applied
        // before the lookup.
        shadowOf(main.getMainLooper()).idle();
        return navHost().getChildFragmentManager().findFragmentById(R.id.main_container);
    }

    <F extends Fragment> F waitFor(Class<F> type) {
        // Looked up once, before the wait; this relies on main not being replaced while the wait
        // runs.
        View progressBar = main.findViewById(R.id.main_progress_bar);
        try {
            waitUntil(() -> type.isInstance(current()) && progressBar.getVisibility() == View.GONE);
        } catch (AssertionError e) {
            // Rethrows with the fragment actually on top and whether loading is still shown,
            // keeping the original error as the cause.
            throw new AssertionError("No " + type.getSimpleName() + ": " + current() + " on top, loading " + progressBar.isShown(), e);
        }
        return type.cast(current());
    }

    <F extends Fragment> F hubTab(ProfileHubFragment hub, int position, Class<F> type) {
        // Selecting the tab swaps the child fragment in profile_hub_container; the wait below ends
        // when it has the wanted type.
        hub.tabLayout.getTabAt(position).select();
        waitUntil(() -> type.isInstance(hub.getChildFragmentManager().findFragmentById(R.id.profile_hub_container)));
        return type.cast(hub.getChildFragmentManager().findFragmentById(R.id.profile_hub_container));
    }

    void selectTab(int position) {
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(position).select();
    }

    void type(int id, String text) {
        ((TextView) current().getView().findViewById(id)).setText(text);
    }

    void click(int id) {
        click(current().getView().findViewById(id));
    }

    void click(View view) {
        view.performClick();
        // Idling after the click lets transactions and posted work started by the listener finish
        // before the caller checks the screen.
        shadowOf(main.getMainLooper()).idle();
    }

    String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was ever shown or the latest one is closed; otherwise the text of
        // its message view.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    void closeDialog() {
        // Presses the positive button of the most recent dialog, which must be an AlertDialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    ProfileHubFragment signIn() {
        startMain();
        selectTab(3);
        waitFor(ConnectionFragment.class);
        type(R.id.connection_email, "demo@example.com");
        type(R.id.connection_password, "demo1234");
        click(R.id.connection_sign_in);
        ProfileHubFragment hub = waitFor(ProfileHubFragment.class);
        // The hub appears before the customer loads, so the wait lasts until the name text holds
        // the demo customer's name.
        waitUntil(() -> "Camille Martin".contentEquals(hub.nameTextView.getText()));
        return hub;
    }
}
