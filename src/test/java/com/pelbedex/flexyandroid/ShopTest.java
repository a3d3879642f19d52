/*
 * Exercises the shop tab against the stub server's data. Each test builds MainActivity, selects
 * the tab at index 1 and waits for product rows. It then reads sections, search results, item
 * lists and item detail through small view lookups on that activity. Several helpers return empty
 * text or zero rows when a view is absent, so they can sit inside waitUntil conditions while a
 * screen is still loading. The first test edits the server's data before the shop starts, so the
 * changed flags are what the app loads.
 */
package com.pelbedex.flexyandroid;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * Issue 4: shop sections, search, item lists and item detail.
 */
public class ShopTest extends AppTestBase {
    /**
     * Set by startShop, and every helper reads views from it, so startShop must run first.
     */
    private MainActivity main;

    private void startShop() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(1).select();
        // Product rows are the sign that shop data has been loaded and bound; assertions made
        // earlier would read empty lists.
        waitUntil(() -> count(R.id.shop_product_recycler_view) > 0);
    }

    private RecyclerView rows(int id) {
        return main.findViewById(id);
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    private String text(int id) {
        TextView textView = main.findViewById(id);
        // Returns "" instead of throwing while the view is not in the hierarchy, so a condition
        // such as text(id).length() > 0 can be polled before the screen exists.
        return textView == null ? "" : textView.getText().toString();
    }

    private int count(int id) {
        RecyclerView recyclerView = main.findViewById(id);
        // Zero when the list is absent, so count(id) > 0 means the screen holding that list is
        // shown and has bound at least one row.
        return recyclerView == null ? 0 : recyclerView.getChildCount();
    }

    private String label(int recyclerViewId, int i) {
        return ((TextView) rows(recyclerViewId).getChildAt(i).findViewById(R.id.base_item_label)).getText().toString();
    }

    private void click(View view) {
        view.performClick();
        // The condition is already true, so waitUntil returns at its first check and only gets one
        // pass after the click.
        waitUntil(() -> true);
    }

    private void search(String query) {
        MenuItem item = main.toolbar.getMenu().findItem(R.id.main_menu_search);
        // The query is set with submit false, so results come from the text change alone.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
        waitUntil(() -> true);
    }

    private int destination() {
        return main.navHostFragment.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void sectionsPreviewTwoEntriesAndFollowWebsiteInfo() {
        // Loyalty cards and the gift item are turned off in the server's data before startShop, so
        // the loaded global variables already carry them; the loyalty group is then expected GONE.
        JsonObject websiteInfo = server.getData().getAsJsonObject("globalVariables").getAsJsonObject("websiteInfo");
        websiteInfo.addProperty("displayLoyaltyCards", false);
        websiteInfo.addProperty("hasGiftItem", false);
        startShop();

        assertEquals(2, rows(R.id.shop_promo_recycler_view).getChildCount());
        assertEquals(View.VISIBLE, visibility(R.id.shop_promo_group_see_next));
        assertEquals("Crèmes", label(R.id.shop_product_recycler_view, 0));
        assertEquals("Huile sèche", label(R.id.shop_product_recycler_view, 1));
        assertEquals(View.VISIBLE, visibility(R.id.shop_product_group_see_next));
        assertEquals(2, rows(R.id.shop_cure_recycler_view).getChildCount());
        assertEquals(View.VISIBLE, visibility(R.id.shop_cure_group));
        // The cure list also shows two rows but, unlike promos and products, shows no see-next
        // link.
        assertEquals(View.GONE, visibility(R.id.shop_cure_group_see_next));
        assertEquals(View.GONE, visibility(R.id.shop_loyalty_card_group));
        assertEquals(View.VISIBLE, visibility(R.id.shop_offer_group));
        assertEquals(View.VISIBLE, visibility(R.id.shop_offer_service_group));
        assertEquals(View.GONE, visibility(R.id.shop_offer_amount_group));
        assertEquals(View.GONE, visibility(R.id.shop_offer_separators_group));
    }

    @Test
    public void searchListsNestedMatchesAndClearingRestoresPreviews() {
        startShop();
        // A lowercase query without the accent still matches entries spelled "Crème", and the
        // product list then shows items from inside categories instead of the category previews.
        search("creme");

        assertEquals(2, rows(R.id.shop_product_recycler_view).getChildCount());
        assertEquals("Crème de jour", label(R.id.shop_product_recycler_view, 0));
        assertEquals("Crème de nuit", label(R.id.shop_product_recycler_view, 1));
        assertEquals(1, rows(R.id.shop_promo_recycler_view).getChildCount());
        assertEquals(View.VISIBLE, visibility(R.id.shop_product_group_see_next));
        assertEquals(View.GONE, visibility(R.id.shop_cure_group));
        assertEquals(View.GONE, visibility(R.id.shop_offer_group));

        // An empty query brings back the category previews and the cure and offer sections that
        // the search hid.
        search("");
        assertEquals("Crèmes", label(R.id.shop_product_recycler_view, 0));
        assertEquals(View.VISIBLE, visibility(R.id.shop_cure_group));
        assertEquals(View.VISIBLE, visibility(R.id.shop_offer_group));
    }

    @Test
    public void seeAllAndCategoryRowsOpenItemLists() {
        startShop();
        click(main.findViewById(R.id.shop_promo_button));
        waitUntil(() -> count(R.id.item_list_recycler_view) > 0);
        assertEquals(R.id.itemList, destination());
        assertEquals("Offres du moment", text(R.id.item_list_tool_bar_title));
        assertEquals(4, rows(R.id.item_list_recycler_view).getChildCount());

        // Waiting on product rows after going back makes sure the shop is shown again before its
        // button is clicked.
        main.onBackPressed();
        waitUntil(() -> count(R.id.shop_product_recycler_view) > 0);
        click(main.findViewById(R.id.shop_product_button));
        waitUntil(() -> count(R.id.item_list_recycler_view) > 0);
        assertEquals("Produits", text(R.id.item_list_tool_bar_title));
        assertEquals(4, rows(R.id.item_list_recycler_view).getChildCount());
        assertEquals("Crèmes", label(R.id.item_list_recycler_view, 0));

        // A category row inside an item list opens another item list titled with that category's
        // name.
        click(rows(R.id.item_list_recycler_view).getChildAt(0));
        waitUntil(() -> "Crèmes".equals(text(R.id.item_list_tool_bar_title)));
        assertEquals("Crème de nuit", label(R.id.item_list_recycler_view, 1));
    }

    @Test
    public void itemRowsOpenTheirDetail() {
        startShop();
        click(rows(R.id.shop_product_recycler_view).getChildAt(1));
        // text() stays empty until the detail view has its data, so waiting on the label's length
        // marks the detail as loaded.
        waitUntil(() -> text(R.id.base_item_detail_label).length() > 0);
        assertEquals(R.id.baseItemDetail, destination());
        assertEquals("Huile sèche", text(R.id.base_item_detail_label));
        assertEquals("19,90 €", text(R.id.base_item_detail_price));

        main.onBackPressed();
        waitUntil(() -> count(R.id.shop_cure_recycler_view) > 0);
        click(main.findViewById(R.id.shop_cure_button));
        waitUntil(() -> count(R.id.item_list_recycler_view) > 0);
        click(rows(R.id.item_list_recycler_view).getChildAt(1));
        waitUntil(() -> text(R.id.base_item_detail_label).length() > 0);
        assertEquals("Cure visage 3 séances", text(R.id.base_item_detail_label));
        assertEquals("150,00 €", text(R.id.base_item_detail_price));
        // A cure opened from the cure list shows its price but no add button.
        assertEquals(View.GONE, visibility(R.id.base_item_detail_add_button));
    }
}
