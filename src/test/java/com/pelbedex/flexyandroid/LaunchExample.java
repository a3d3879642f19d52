/*
 * Drives a cold start under Robolectric. The splash activity is built with a MAIN intent, and the
 * intent it starts is handed to a freshly built MainActivity. Once its progress bar is no longer
 * visible, the tab titles and the visible non-empty texts under the main container are printed.
 */
package com.pelbedex.flexyandroid;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launch example (README): starts the stub server, starts the app as Android would, waits for the
 * main screen and prints what it shows. Run with `mvn test -Dtest=LaunchExample`.
 */
public class LaunchExample extends AppTestBase {

    @Test
    public void launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent that peekNextStartedActivity only looked at,
        // and MainActivity is then built from that same intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil(() -> main.progressBar.getVisibility() != View.VISIBLE);
        System.out.println("Main screen: " + main.getClass().getSimpleName());
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) System.out.println("Tab: " + main.tabLayout.getTabAt(i).getText());
        print(main.findViewById(R.id.main_container));
    }

    /**
     * Walks the views depth first and stops at a hidden view, so its children are skipped too and
     * only text a user could see is printed.
     */
    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println("Shows: " + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
