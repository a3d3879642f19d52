/*
 * Checks screens that must still work when data is absent or changed. One test sends a gift
 * voucher to oneself while signed out. One opens the profile hub and account with no customer
 * loaded, and one builds contact and map rows from a site with fields removed. The last changes
 * institute through SelectCompanyActivity. Where a test alters data, it edits the GlobalVariables
 * object held by MyApp's repository in place, then reselects a tab so the screen is built again
 * from the edited values.
 */
package com.pelbedex.flexyandroid.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.SelectCompanyActivity;
import com.pelbedex.flexyandroid.model.GiftItem;
import com.pelbedex.flexyandroid.model.Site;
import com.pelbedex.flexyandroid.util.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 12: a signed-out visitor, a customer that could not be loaded, a site with missing
 * values, a change of institute.
 */
public class MissingValuesTest extends ScreenTestBase {

    private RecyclerView rows(int id) {
        // Searches main's whole view tree rather than only the fragment on top.
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutEmailVoucherToMyselfReachesThePanier() {
        // Started without signIn, so no customer is authenticated.
        startMain();
        selectTab(1);
        waitFor(ShopFragment.class);
        click(R.id.shop_offer_gift_button);
        waitFor(VoucherSelectionFragment.class);
        click(R.id.voucher_selection_email_text);
        // Waits until both voucher cards are laid out before clicking the first one.
        waitUntil(() -> rows(R.id.voucher_creation_horizontal_grid_view).getChildCount() == 2);
        click(rows(R.id.voucher_creation_horizontal_grid_view).getChildAt(0));
        type(R.id.voucher_creation_edit_text_3, "30");
        click(R.id.voucher_creation_button);
        waitFor(EmailChoiceFragment.class);
        // Choosing yourself as the recipient is what leaves receiverName null and sets
        // isSendToMyEmail in the saved gift item.
        click(R.id.email_choice_yourself_button);
        click(R.id.email_choice_button);

        waitFor(FinalConfirmationFragment.class);
        // The gift item is read back from the sale calculation kept by the preference kit.
        GiftItem giftItem = MyApp.getPrefKit().getSaleCalculation().giftItems.get(0);
        assertTrue(giftItem.isSendToMyEmail);
        assertNull(giftItem.receiverName);
        // The cart lists exactly one article, the voucher just created.
        assertEquals(1, rows(R.id.final_confirmation_recycler_view_articles).getChildCount());
    }

    @Test
    public void accountOpensWithoutCustomerAndSignOutStillWorks() {
        signIn();
        // the session expired on the server, and a new start could not load the customer
        server.reset();
        MyApp.getApiRepository().getGlobalVariables().getValue().customer = null;
        // Leaving the account tab and coming back builds the profile hub again, so it reads the
        // customer that was just set to null.
        selectTab(0);
        selectTab(3);
        ProfileHubFragment hub = waitFor(ProfileHubFragment.class);
        // A missing customer shows an empty name rather than the signed-in one.
        assertEquals("", hub.nameTextView.getText().toString());
        click(R.id.profile_hub_account_button);
        waitFor(AccountFragment.class);
        assertEquals("", text(R.id.account_name));

        main.onBackPressed();
        waitFor(ProfileHubFragment.class);
        // Signing out must still reach the connection screen and clear authentication, even with
        // no customer loaded.
        click(R.id.profile_hub_sign_out_button);
        waitFor(ConnectionFragment.class);
        assertTrue(!MyApp.getPrefKit().isAuthenticated());
    }

    @Test
    public void contactAndMapShowOnlyTheSiteValuesThatAreThere() {
        startMain();
        // The site belongs to the global variables, which load asynchronously, so the test waits
        // for them before editing.
        waitUntil(() -> MyApp.getApiRepository().getGlobalVariables().getValue() != null);
        Site site = MyApp.getApiRepository().getGlobalVariables().getValue().site;
        site.address2 = null;
        site.phoneNumber = null;
        // Email is set to this text instead of null; the map below still hides the email button
        // for it, as it does the phone button for a null number.
        site.email = "Indisponible";
        selectTab(4);
        waitFor(ContactFragment.class);
        int list = R.id.contact_recycler_view;
        // The first contact row shows address1.
        assertEquals("12 rue des Lilas", ((TextView) rows(list).getChildAt(0).findViewById(R.id.contact_row_text)).getText().toString());

        click(rows(list).getChildAt(0));
        waitFor(MapFragment.class);
        assertEquals(View.GONE, main.findViewById(R.id.map_phone_button).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.map_email_button).getVisibility());

        // Once address1 is also null and the contact tab is built again, the first row becomes the
        // website.
        site.address1 = null;
        main.onBackPressed();
        selectTab(0);
        selectTab(4);
        waitFor(ContactFragment.class);
        assertEquals("https://www.example.com", ((TextView) rows(list).getChildAt(0).findViewById(R.id.contact_row_text)).getText().toString());
    }

    @Test
    public void instituteChangeLeavesOnlyTheNewMainActivity() {
        startMain();
        waitFor(CategoryTreeBranchFragment.class);
        click(R.id.category_tree_branch_select_company_name);
        // Main starts the company picker; the picker is built from that intent so it receives the
        // same extras.
        SelectCompanyActivity select = Robolectric.buildActivity(SelectCompanyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView companies = select.findViewById(R.id.select_company_recycle_view);
        waitUntil(() -> companies.getChildCount() == 2);
        // Picks the second of the two companies, then validates the choice.
        companies.getChildAt(1).performClick();
        select.findViewById(R.id.select_company_validate_institut).performClick();

        Intent next = shadowOf(select).getNextStartedActivity();
        // The restart intent carries NEW_TASK and CLEAR_TASK, so the new MainActivity replaces
        // every activity in the task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // The picker finishes itself, and the chosen company is saved in the preferences.
        assertTrue(select.isFinishing());
        assertEquals("Institut du Parc", MyApp.getPrefKit().getSelectedCompany().name);
    }
}
