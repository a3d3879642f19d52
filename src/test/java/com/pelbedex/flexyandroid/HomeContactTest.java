/*
 * Robolectric tests of the home, shop and contact tabs and the map screen. Category rows open
 * sub-branches or booking, a gifted service goes to voucher selection, and contact rows start the
 * dialer, mail, browser or map. Each test builds MainActivity, selects a tab and waits for its
 * list, then clicks rows and checks either the nav destination or the intent recorded by the
 * Robolectric shadow.
 */
package com.pelbedex.flexyandroid;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelbedex.flexyandroid.adapter.ContactRecyclerViewAdapter.ContactResource;
import com.pelbedex.flexyandroid.model.Company;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 3: Accueil tab, Contact tab and map screen.
 */
public class HomeContactTest extends AppTestBase {
    private MainActivity main;

    private MainActivity start(int tab, int recyclerViewId) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(tab).select();
        // Waits until the tab's list has rows, since they fill from the server's answers.
        waitUntil(() -> count(recyclerViewId) > 0);
        return main;
    }

    private RecyclerView rows(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        TextView textView = main.findViewById(id);
        // Returns empty text while the view is absent, so waitUntil can poll on it.
        return textView == null ? "" : textView.getText().toString();
    }

    private int count(int id) {
        RecyclerView recyclerView = main.findViewById(id);
        return recyclerView == null ? 0 : recyclerView.getChildCount();
    }

    private String rowText(int recyclerViewId, int i, int textId) {
        return ((TextView) rows(recyclerViewId).getChildAt(i).findViewById(textId)).getText().toString();
    }

    private void click(View view) {
        view.performClick();
        waitUntil(() -> true);
    }

    private int destination() {
        return main.navHostFragment.getNavController().getCurrentDestination().getId();
    }

    private Intent started() {
        // Consumes the next started intent, so each call sees only what the latest click started,
        // and null when nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsRootBranchAndOpensCategory() {
        Company company = new Company();
        company.name = "Institut du Parc";
        // The company is saved before the activity is built, so the home header shows its name.
        MyApp.getPrefKit().setSelectedCompany(company);
        int list = R.id.category_tree_branch_recycler_view, label = R.id.single_choice_description;
        start(0, list);

        assertEquals("Bienvenue", text(R.id.category_tree_branch_welcome));
        assertEquals("Institut du Parc", text(R.id.category_tree_branch_select_company_name));
        assertEquals("Nos soins", text(R.id.category_tree_branch_title));
        assertEquals(3, rows(list).getChildCount());
        assertEquals("Soins du visage", rowText(list, 0, label));
        assertEquals("Épilation sourcils", rowText(list, 2, label));
        // Tapping the company name opens the chooser as a separate activity.
        click(main.findViewById(R.id.category_tree_branch_select_company_name));
        assertEquals(SelectCompanyActivity.class.getName(), started().getComponent().getClassName());

        // A category row stays on the same destination, reloads the list with its children and
        // hides the welcome text.
        click(rows(list).getChildAt(0));
        waitUntil(() -> "Soins du visage".equals(text(R.id.category_tree_branch_title)));
        assertEquals(R.id.categoryTreeBranch, destination());
        assertEquals(View.GONE, main.findViewById(R.id.category_tree_branch_welcome).getVisibility());
        assertEquals("Soins anti-âge", rowText(list, 0, label));
        assertEquals("Soin hydratant", rowText(list, 2, label));

        // A service row goes to booking and buffers that service in the saved sale.
        click(rows(list).getChildAt(1));
        assertEquals(R.id.bookDate, destination());
        assertEquals(1101, MyApp.getPrefKit().getSaleCalculation().bufferedServices.get(0).id);
    }

    @Test
    public void giftServiceGoesToVoucherSelection() {
        start(1, R.id.shop_product_recycler_view);
        click(main.findViewById(R.id.shop_offer_service_button));
        waitUntil(() -> count(R.id.category_tree_branch_recycler_view) > 0);
        // The same service row reached from the shop offer goes to voucher selection instead and
        // buffers nothing.
        click(rows(R.id.category_tree_branch_recycler_view).getChildAt(2));
        assertEquals(R.id.voucherSelection, destination());
        assertTrue(MyApp.getPrefKit().getSaleCalculation().bufferedServices.isEmpty());
    }

    @Test
    public void contactRowsOpenDialerMailBrowserAndMap() {
        int list = R.id.contact_recycler_view, label = R.id.contact_row_text;
        start(4, list);

        String[] values = {"01 23 45 67 89", "12 rue des Lilas 75011 Paris", "contact@example.com",
                "https://www.example.com", "institutbellerive", "Du mardi au samedi de 9h à 18h"};
        assertEquals(values.length, rows(list).getChildCount());
        for (int i = 0; i < values.length; i++) assertEquals(values[i], rowText(list, i, label));

        click(rows(list).getChildAt(0));
        // The spaces in the displayed number are removed in the tel URI.
        assertEquals("tel:0123456789", started().getDataString());
        click(rows(list).getChildAt(2));
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@example.com", mail.getDataString());
        click(rows(list).getChildAt(3));
        assertEquals("https://www.example.com", started().getDataString());
        click(rows(list).getChildAt(4));
        // The row shows only the page name; the click opens it under the Facebook page address.
        assertEquals("https://www.facebook.com/institutbellerive", started().getDataString());
        click(rows(list).getChildAt(5));
        // The opening-hours row starts nothing.
        assertNull(started());

        // These edits touch the in-memory global variables: an email marked Indisponible and an
        // empty page name each remove a row, leaving 4 of 6.
        GlobalVariables globalVariables = MyApp.getApiRepository().getGlobalVariables().getValue();
        globalVariables.site.email = "Indisponible";
        globalVariables.param.codefacebook = "";
        assertEquals(4, ContactResource.getContactResources(globalVariables).size());

        // The displayed list was not rebuilt, so row 1 is still the address and opens the map.
        click(rows(list).getChildAt(1));
        assertEquals(R.id.map, destination());
    }

    @Test
    public void mapShowsInstituteAndCallsAndWrites() {
        start(4, R.id.contact_recycler_view);
        click(rows(R.id.contact_recycler_view).getChildAt(1));
        waitUntil(() -> text(R.id.map_company_name).length() > 0);

        assertEquals("Institut Belle Rive", text(R.id.map_company_name));
        assertEquals("12 rue des Lilas", text(R.id.map_address1));
        // The address is split into the street, then the postal code with the city.
        assertEquals("75011 Paris", text(R.id.map_address2));
        assertEquals("Du mardi au samedi de 9h à 18h", text(R.id.map_time));
        click(main.findViewById(R.id.map_phone_button));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0123456789", dial.getDataString());
        click(main.findViewById(R.id.map_email_button));
        assertEquals("mailto:contact@example.com", started().getDataString());
    }
}
