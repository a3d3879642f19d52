/*
 * Robolectric tests of the launch path, where the splash screen loads from the stub server and
 * then opens MainActivity, an update prompt, a retry state or the company chooser. Tests edit the
 * server's JSON before starting the splash, run the main looper until a next intent is started,
 * and build the target activity from that intent to follow the flow one screen at a time.
 */
package com.pelbedex.flexyandroid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbedex.flexyandroid.util.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 2: the splash loads from the stub server and opens the next screen.
 */
public class AppStartTest extends AppTestBase {

    private JsonObject globalVariables() {
        // Returns the server's live JSON, so edits made before startSplash change what the app
        // downloads.
        return server.getData().getAsJsonObject("globalVariables");
    }

    private SplashScreenActivity startSplash() {
        // setup() runs the activity through create, start and resume, so the splash begins loading
        // at once.
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    private Intent waitForNext(Activity activity) {
        // peek leaves the intent in place while polling; getNext then consumes it, so a later call
        // sees only a newer start.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // Fails with a clear message if the intent targets another class, before building that
        // activity from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startOpensMainActivityWithToolbarAndTabs() {
        SplashScreenActivity splash = startSplash();
        MainActivity main = open(MainActivity.class, waitForNext(splash));

        assertTrue(splash.isFinishing());
        // The launch registered exactly one device with the server.
        assertEquals(1, server.getData().getAsJsonObject("devices").size());
        assertEquals(main.toolbar, main.findViewById(R.id.main_toolbar));
        assertNotNull(main.getSupportActionBar());
        assertEquals(5, main.tabLayout.getTabCount());
        assertEquals("Boutique", main.tabLayout.getTabAt(1).getText().toString());
        assertEquals(R.id.categoryTreeBranch, main.navHostFragment.getNavController().getCurrentDestination().getId());

        main.tabLayout.getTabAt(4).select();
        assertEquals(R.id.contact, main.navHostFragment.getNavController().getCurrentDestination().getId());
        // Back from the contact tab returns to the category tree start destination.
        main.onBackPressed();
        assertEquals(R.id.categoryTreeBranch, main.navHostFragment.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void tooOldVersionShowsUpdateAndOpensStore() {
        // Raising the minimum version makes the installed build too old, so the splash shows the
        // incompatibility message and relabels the retry button as a download button.
        globalVariables().getAsJsonObject("appInfo").addProperty("minVersion", 240000);
        SplashScreenActivity splash = startSplash();
        waitUntil(() -> "Télécharger".contentEquals(splash.retryButton.getText()));

        assertEquals(View.VISIBLE, splash.errorMessageTextView.getVisibility());
        assertTrue(splash.errorMessageTextView.getText().toString().contains("n'est plus compatible"));
        splash.retryButton.performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pelbedex.flexyandroid", store.getDataString());
    }

    @Test
    public void serverDownShowsRetryThenGoesOn() {
        server.stop();
        SplashScreenActivity splash;
        try {
            splash = startSplash();
            waitUntil(() -> splash.retryButton.getVisibility() == View.VISIBLE);
            // A network failure shows only the retry button, with the message hidden and no screen
            // started.
            assertEquals(View.GONE, splash.errorMessageTextView.getVisibility());
            assertNull(shadowOf(splash).peekNextStartedActivity());
        } finally {
            // Restarting in finally keeps a failed assertion from leaving the server down for the
            // retry below or for later tests.
            StubServer.start(PORT);
        }
        splash.retryButton.performClick();
        open(MainActivity.class, waitForNext(splash));
    }

    @Test
    public void multiAccountFirstLaunchChoosesCompany() {
        // With multiAccount on and no saved company, the splash opens SelectCompanyActivity
        // instead of MainActivity.
        globalVariables().getAsJsonObject("param").addProperty("multiAccount", true);
        Intent selectIntent = waitForNext(startSplash());

        // cancel leaves without choosing
        SelectCompanyActivity select = open(SelectCompanyActivity.class, selectIntent);
        waitUntil(() -> select.recyclerView.getChildCount() == 2);
        select.recyclerView.getChildAt(1).performClick();
        // Cancel after highlighting a row finishes without saving that row.
        select.cancelSelectCompany.performClick();
        assertTrue(select.isFinishing());
        assertNull(MyApp.getPrefKit().getSelectedCompany());

        // The same intent is reused to open a fresh chooser.
        SelectCompanyActivity select2 = open(SelectCompanyActivity.class, selectIntent);
        waitUntil(() -> select2.recyclerView.getChildCount() == 2);
        select2.recyclerView.getChildAt(1).performClick();
        assertEquals("Institut du Parc", select2.selectedCompanyNameTV.getText().toString());
        select2.findViewById(R.id.select_company_validate_institut).performClick();
        open(MainActivity.class, waitForNext(select2));

        // kept across restarts: the next launch goes straight to MainActivity
        assertEquals("Institut du Parc", MyApp.getPrefKit().getSelectedCompany().name);
        // The saved company lets a new splash skip the chooser.
        open(MainActivity.class, waitForNext(startSplash()));
    }

    @Test
    public void validateWithoutChoiceAsksForACompany() {
        // Built without an intent and with no row clicked, so validate has no choice to save and
        // shows a dialog instead.
        SelectCompanyActivity select = Robolectric.buildActivity(SelectCompanyActivity.class).setup().get();
        select.findViewById(R.id.select_company_validate_institut).performClick();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Veuillez choisir un institut.", message.getText().toString());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertNull(MyApp.getPrefKit().getSelectedCompany());
    }
}
