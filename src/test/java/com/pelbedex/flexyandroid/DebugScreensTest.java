/*
 * Robolectric tests of the debug screens reached from the toolbar menu: four screenshot buttons
 * that open booking, voucher, basket and photo screens already filled in, and an API test screen.
 * Each test builds a fresh MainActivity, fires the menu item directly, then clicks and runs the
 * main looper until the expected views exist.
 */
package com.pelbedex.flexyandroid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbedex.flexyandroid.model.SaleCalculation;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

import org.joda.time.DateTimeConstants;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Issue 9: the debug screens opened from the toolbar menu.
 */
public class DebugScreensTest extends AppTestBase {
    private MainActivity main;

    private void openFromMenu(int menuItemId, int checkedViewId) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calls onOptionsItemSelected directly instead of tapping the menu, then waits until a
        // view of the opened screen exists.
        main.onOptionsItemSelected(main.toolbar.getMenu().findItem(menuItemId));
        waitUntil(() -> main.findViewById(checkedViewId) != null);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // A condition that always holds runs the main looper once, so work posted by the click
        // finishes before the next step.
        waitUntil(() -> true);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int destination() {
        return main.navHostFragment.getNavController().getCurrentDestination().getId();
    }

    private void back() {
        main.onBackPressed();
        // Waits for the screenshot screen's first button to be back before the next click.
        waitUntil(() -> main.findViewById(R.id.screenshot_button_1) != null);
    }

    @Test
    public void screenshotButtonsOpenFilledScreens() {
        openFromMenu(R.id.main_menu_screenshot, R.id.screenshot_button_1);

        click(R.id.screenshot_button_1);
        // Requiring more than one child waits until the times have loaded below the header.
        waitUntil(() -> main.findViewById(R.id.book_date_times) != null && ((LinearLayout) main.findViewById(R.id.book_date_times)).getChildCount() > 1);
        LinearLayout times = main.findViewById(R.id.book_date_times);
        assertEquals(5 * 15, times.getChildCount());
        // Tuesday of the current week is computed with the same helpers the app uses, so the
        // expected header needs no fixed date.
        String tuesday = StringKit.getWeekDates(StringKit.convertToDateyyyyMMdd(StringKit.getCurrentMonday())).get(1);
        assertEquals(DateTimeConstants.TUESDAY, StringKit.getDateTime(tuesday).getDayOfWeek());
        // Child 0 is the day header in the full French format, and children 1 and 74 are the first
        // and last of the 75 rows.
        assertEquals(StringKit.convertToDateCompleteUx(StringKit.convertToDate(tuesday)), ((TextView) times.getChildAt(0)).getText().toString());
        assertEquals("10:00", ((TextView) times.getChildAt(1)).getText().toString());
        assertEquals("16:30", ((TextView) times.getChildAt(74)).getText().toString());
        back();

        click(R.id.screenshot_button_2);
        waitUntil(() -> main.findViewById(R.id.voucher_creation_horizontal_grid_view) != null
                && ((RecyclerView) main.findViewById(R.id.voucher_creation_horizontal_grid_view)).getChildCount() == 2);
        assertEquals(R.id.voucherCreation, destination());
        back();

        click(R.id.screenshot_button_3);
        waitUntil(() -> main.findViewById(R.id.final_confirmation_recycler_view_articles) != null
                && ((RecyclerView) main.findViewById(R.id.final_confirmation_recycler_view_articles)).getChildCount() == 2);
        // The sale behind the basket screen is read back from prefs to check one product, one
        // loyalty card and a Friday 10:00 booking.
        SaleCalculation basket = MyApp.getPrefKit().getSaleCalculation();
        assertEquals("Huile sèche", basket.saleProducts.get(0).label);
        assertEquals(1, basket.saleLoyaltyCards.size());
        assertEquals(DateTimeConstants.FRIDAY, StringKit.getDateTime(basket.booking.dayId).getDayOfWeek());
        assertEquals("10:00", basket.booking.period.start);
        back();

        click(R.id.screenshot_button_4);
        waitUntil(() -> main.findViewById(R.id.photo_taker_image_view_fixed) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.photo_taker_image_view_fixed).getVisibility());
        assertEquals(R.id.photoTaker, destination());
    }

    @Test
    public void testApiShowsGlobalVariablesAndTheServerAnswer() {
        openFromMenu(R.id.main_menu_test_api, R.id.test_api_info);
        waitUntil(() -> text(R.id.test_api_info).contains("Institut Belle Rive"));

        // Changing the server's data means the refresh must fetch again before the new site name
        // can appear.
        server.getData().getAsJsonObject("globalVariables").getAsJsonObject("site").addProperty("name", "Institut Rive Gauche");
        click(R.id.test_api_refresh_button);
        waitUntil(() -> text(R.id.test_api_info).contains("Institut Rive Gauche"));

        ((TextView) main.findViewById(R.id.test_api_input)).setText("humanResources?serviceIds=1201");
        click(R.id.test_api_button);
        waitUntil(() -> !text(R.id.test_api_result).isEmpty());
        assertTrue(text(R.id.test_api_result).contains("Sophie"));
        assertTrue(!text(R.id.test_api_result).contains("Julie"));
    }
}
