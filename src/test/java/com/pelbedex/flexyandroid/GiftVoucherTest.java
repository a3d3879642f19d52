/*
 * Robolectric tests of the gift voucher flow from the shop tab to the basket. They choose an email
 * or delivered voucher, for an amount or for a service, pick an image and texts, name the
 * receiver, and then check the basket row and the GiftItem saved in prefs. Helpers drive clicks
 * and text entry and run the main looper until the next screen's views appear. Validation dialogs
 * are read and dismissed along the way.
 */
package com.pelbedex.flexyandroid;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelbedex.flexyandroid.model.GiftItem;
import com.pelbedex.flexyandroid.util.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Issue 8: gift vouchers from the shop to the Panier.
 */
public class GiftVoucherTest extends AppTestBase {
    private MainActivity main;

    private void openSelection(boolean forService) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is the shop; its offer buttons lead to voucher selection either directly or
        // through the service tree.
        main.tabLayout.getTabAt(1).select();
        waitUntil(() -> main.findViewById(R.id.shop_offer_gift_button) != null);
        if (forService) {
            click(R.id.shop_offer_service_button);
            waitUntil(() -> rowCount(R.id.category_tree_branch_recycler_view) > 0);
            RecyclerView rows = main.findViewById(R.id.category_tree_branch_recycler_view);
            // Only the rows laid out at that moment are searched; the row whose label matches is
            // clicked to choose that service.
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (text(row, R.id.single_choice_description).equals("Épilation sourcils")) row.findViewById(R.id.single_choice_container).performClick();
            }
        } else {
            click(R.id.shop_offer_gift_button);
        }
        waitUntil(() -> main.findViewById(R.id.voucher_selection_email_text) != null);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    /**
     * Sets the text without running the looper; the value is read when a button is next clicked.
     */
    private void type(int id, String value) {
        ((TextView) main.findViewById(id)).setText(value);
    }

    private int rowCount(int id) {
        RecyclerView recyclerView = main.findViewById(id);
        // Returns 0 when the list does not exist yet, so a waitUntil can keep polling.
        return recyclerView == null ? 0 : recyclerView.getChildCount();
    }

    /**
     * Static and parent-relative, so it can also read views inside a dialog's decor view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String clickAndReadDialog(int id) {
        click(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = text(dialog.getWindow().getDecorView(), android.R.id.message);
        // Dismissed so the dialog does not stay over the screen for the next click.
        dialog.dismiss();
        return message;
    }

    private int destination() {
        return main.navHostFragment.getNavController().getCurrentDestination().getId();
    }

    /** Chooses another person (fields required), then adds to the Panier and returns its gift row. */
    private View chooseOtherPersonAndAdd() {
        waitUntil(() -> main.findViewById(R.id.email_choice_button) != null);
        // Clicking before a receiver is chosen only shows a dialog; choosing another person then
        // requires the name fields, which is checked next.
        assertTrue(clickAndReadDialog(R.id.email_choice_button).contains("choisir un destinataire"));
        click(R.id.email_choice_other_person_button);
        assertTrue(clickAndReadDialog(R.id.email_choice_button).contains("le nom du destinataire"));
        type(R.id.email_choice_other_person_last_name, "Durand");
        type(R.id.email_choice_other_person_first_name, "Léa");
        type(R.id.email_choice_other_person_email, "lea@example.com");
        click(R.id.email_choice_button);
        return basketRow();
    }

    private View basketRow() {
        waitUntil(() -> rowCount(R.id.final_confirmation_recycler_view_articles) > 0);
        assertEquals(R.id.finalConfirmation, destination());
        // Adding to the basket also switches the tab bar to position 2.
        assertEquals(2, main.tabLayout.getSelectedTabPosition());
        return ((RecyclerView) main.findViewById(R.id.final_confirmation_recycler_view_articles)).getChildAt(0);
    }

    @Test
    public void selectionFollowsWebsiteInfoAndNeedsAGiftImage() {
        JsonObject websiteInfo = server.getData().getAsJsonObject("globalVariables").getAsJsonObject("websiteInfo");
        // With no delivery and no gift images, the shipping choice is hidden, and the email choice
        // shows the unavailable message and stays on the same screen.
        websiteInfo.addProperty("hasGiftItemDelivery", false);
        websiteInfo.add("giftImageIds", new JsonArray());
        openSelection(false);
        waitUntil(() -> main.findViewById(R.id.voucher_selection_shipping_text).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.voucher_selection_email_text).getVisibility());

        assertEquals(MyApp.getResourceString(R.string.gift_unavailable_message), clickAndReadDialog(R.id.voucher_selection_email_text));
        assertEquals(R.id.voucherSelection, destination());
    }

    @Test
    public void emailVoucherForAnAmountLandsInThePanier() {
        openSelection(false);
        click(R.id.voucher_selection_email_text);
        // Waits for both images; the second one is clicked, and its URL is checked on the saved
        // GiftItem at the end.
        waitUntil(() -> rowCount(R.id.voucher_creation_horizontal_grid_view) == 2);
        ((RecyclerView) main.findViewById(R.id.voucher_creation_horizontal_grid_view)).getChildAt(1).performClick();
        type(R.id.voucher_creation_edit_text_1, "Bon anniversaire");
        type(R.id.voucher_creation_edit_text_2, "Profite bien");
        // An empty amount and then a non-numeric one are each rejected with their own dialog
        // before the valid 30 is accepted.
        type(R.id.voucher_creation_edit_text_3, "");
        assertTrue(clickAndReadDialog(R.id.voucher_creation_button).contains("un montant à offrir"));
        type(R.id.voucher_creation_edit_text_3, "abc");
        assertTrue(clickAndReadDialog(R.id.voucher_creation_button).contains("montant valide"));
        type(R.id.voucher_creation_edit_text_3, "30");
        // The price label follows the typed amount, shown with a comma and the euro suffix.
        assertEquals("30,00 €", text(main.getWindow().getDecorView(), R.id.voucher_creation_price));
        click(R.id.voucher_creation_button);

        View row = chooseOtherPersonAndAdd();
        assertEquals("Chèque Cadeau", text(row, R.id.gift_item_label));
        assertEquals("30,00 €", text(row, R.id.gift_item_price));
        GiftItem giftItem = MyApp.getPrefKit().getSaleCalculation().giftItems.get(0);
        assertEquals("images/cadeau-coeur.png", giftItem.imageUrl);
        // The receiver name is built as first name, a space, then last name.
        assertEquals("Léa Durand", giftItem.receiverName);
    }

    @Test
    public void emailVoucherForAServiceHasTheServicePrice() {
        openSelection(true);
        click(R.id.voucher_selection_email_text);
        waitUntil(() -> main.findViewById(R.id.voucher_creation_button) != null);
        // For a service, the amount field is disabled and filled with the service price, and the
        // price label shows the service's name.
        waitUntil(() -> !main.findViewById(R.id.voucher_creation_edit_text_3).isEnabled());
        assertEquals("12,00", text(main.getWindow().getDecorView(), R.id.voucher_creation_edit_text_3));
        assertEquals("Épilation sourcils", text(main.getWindow().getDecorView(), R.id.voucher_creation_price));
        click(R.id.voucher_creation_button);

        View row = chooseOtherPersonAndAdd();
        assertEquals("12,00 €", text(row, R.id.gift_item_price));
        // The saved item keeps the chosen service, matched by its id.
        assertEquals(1001, MyApp.getPrefKit().getSaleCalculation().giftItems.get(0).service.id);
    }

    @Test
    public void deliveredVoucherIsAddedToThePanier() {
        openSelection(false);
        click(R.id.voucher_selection_shipping_text);
        waitUntil(() -> main.findViewById(R.id.voucher_delivery_button) != null);
        type(R.id.voucher_delivery_price, "40");
        type(R.id.voucher_delivery_comment, "Pour maman");
        click(R.id.voucher_delivery_button);

        assertEquals("40,00 €", text(basketRow(), R.id.gift_item_price));
        GiftItem giftItem = MyApp.getPrefKit().getSaleCalculation().giftItems.get(0);
        // Delivery sets the delivery flag, keeps the comment and leaves send-to-my-email off.
        assertTrue(giftItem.isDelivery);
        assertEquals("Pour maman", giftItem.comment);
        assertFalse(giftItem.isSendToMyEmail);
    }
}
