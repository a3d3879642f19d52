/*
 * Walks the account screens against the stub server. The tab at index 3 opens sign-in, from which
 * registration and password retrieval are reached. A successful sign-in leads to the profile hub
 * with its cures, bookings, account details and sign-out. Form checks are asserted through the
 * dialog text shown before any request. Server effects are asserted through the stub's data: the
 * customer list, a customer's bookings and the devices map keyed by this device's Firebase token.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.util.MyApp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 5: sign in, register, retrieve password, profile hub, account, sign out.
 */
public class AccountTest extends ScreenTestBase {

    /**
     * Maps a Firebase token to a customer id on the server; an entry that is JSON null means the
     * device is tied to no customer.
     */
    private JsonObject devices() {
        return server.getData().getAsJsonObject("devices");
    }

    private String text(RecyclerView recyclerView, int row, int id) {
        return ((TextView) recyclerView.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void signInChecksTheFormThenKeepsCustomerAndTiesDevice() {
        startMain();
        selectTab(3);
        waitFor(ConnectionFragment.class);

        click(R.id.connection_sign_in);
        // With both fields empty, both messages appear in one dialog, joined by a newline.
        assertEquals("Veuillez saisir un email.\nVeuillez saisir un mot de passe.", dialogMessage());
        type(R.id.connection_email, "demo@example");
        type(R.id.connection_password, "demo1234");
        click(R.id.connection_sign_in);
        assertEquals("Le mail n'est pas valide.", dialogMessage());
        // The malformed email is caught on the device, so no device has been tied on the server.
        assertEquals(0, devices().size());

        type(R.id.connection_email, "demo@example.com");
        type(R.id.connection_password, "wrong");
        click(R.id.connection_sign_in);
        // The wrong password does reach the server; the answer shows as the app's connection error
        // string and leaves the app unauthenticated.
        waitUntil(() -> MyApp.getResourceString(R.string.api_error_connection).equals(dialogMessage()));
        assertFalse(MyApp.getPrefKit().isAuthenticated());

        type(R.id.connection_password, "demo1234");
        click(R.id.connection_sign_in);
        waitFor(ProfileHubFragment.class);
        assertEquals(1, MyApp.getPrefKit().getCustomerCrendentials().id);
        // Signing in ties this device's Firebase token to customer 1.
        assertEquals(1, devices().get(MyApp.getPrefKit().getFirebaseToken()).getAsInt());
    }

    @Test
    public void registerChecksTheFormThenCreatesCustomerAndOpensSignIn() {
        startMain();
        selectTab(3);
        waitFor(ConnectionFragment.class);
        click(R.id.connection_create_account);
        waitFor(RegistrationFragment.class);
        type(R.id.registration_last_name, "Durand");
        type(R.id.registration_first_name, "Léa");
        type(R.id.registration_email, "demo@example.com");
        type(R.id.registration_phone_number, "06 11 22 33 44");
        type(R.id.registration_password, "secret12");
        type(R.id.registration_repeat_password, "secret13");
        click(R.id.registration_button);
        // Mismatched passwords and the unchecked conditions box are reported together, before any
        // request.
        assertEquals("Veuillez saisir deux fois le mot de passe à l'identique.\nVeuiller acceper les conditions générales", dialogMessage());

        type(R.id.registration_repeat_password, "secret12");
        click(R.id.registration_checkbox_general_conditions);
        click(R.id.registration_button);
        // The email is already taken on the server, so registration is refused.
        waitUntil(() -> "Le mail existe déja.".equals(dialogMessage()));

        type(R.id.registration_email, "lea@example.com");
        click(R.id.registration_button);
        waitUntil(() -> "Votre compte a bien été créé. Bienvenue Léa".equals(dialogMessage()));
        assertEquals(2, server.getData().getAsJsonArray("customers").size());
        // Closing the welcome dialog returns to sign-in.
        closeDialog();
        waitFor(ConnectionFragment.class);
    }

    @Test
    public void retrievePasswordNeedsAnEmailThenConfirms() {
        startMain();
        selectTab(3);
        waitFor(ConnectionFragment.class);
        click(R.id.connection_password_forgotten);
        waitFor(RetrievePasswordFragment.class);

        click(R.id.retrieve_password_button);
        assertEquals("Veuillez saisir un email.", dialogMessage());
        type(R.id.retrieve_password_email, "demo@example.com");
        click(R.id.retrieve_password_button);
        waitUntil(() -> "Un nouveau mot de passe vous a été envoyé par email.".equals(dialogMessage()));
    }

    @Test
    public void profileHubShowsCuresAndFutureBookingsWithCancel() {
        ProfileHubFragment hub = signIn();
        assertEquals(3, hub.tabLayout.getTabCount());

        ProfileHubMainFragment overview = hubTab(hub, 0, ProfileHubMainFragment.class);
        waitUntil(() -> overview.myRecyclerView.getChildCount() == 2);
        assertEquals("Soin éclat", text(overview.myRecyclerView, 0, R.id.cure_service_book_description));
        // Cure rows show the service description and the quantity remaining.
        assertEquals("Quantité restante : 3", text(overview.myRecyclerView, 0, R.id.cure_service_book_quantity));

        ProfileHubHistoryFragment purchases = hubTab(hub, 2, ProfileHubHistoryFragment.class);
        RecyclerView rows = purchases.myRecyclerView;
        waitUntil(() -> rows.getChildCount() == 2);
        TextView paid = rows.getChildAt(0).findViewById(R.id.modify_future_booking_service_paid);
        assertEquals("payé", paid.getText().toString());
        // The paid booking shows its label in green and hides the cancel button; the unpaid one
        // shows "non payé".
        assertEquals(MyApp.getResourceColor(R.color.green), paid.getCurrentTextColor());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.modify_future_booking_cancel_button).getVisibility());
        assertEquals("non payé", text(rows, 1, R.id.modify_future_booking_service_paid));
        // the unpaid row, recycled for the paid booking and back
        RecyclerView.Adapter adapter = rows.getAdapter();
        // After binding the unpaid row's holder to position 0, its cancel button must be GONE,
        // which shows that binding sets the visibility each time. Binding back to position 1 makes
        // the row unpaid again before its cancel button is clicked.
        adapter.onBindViewHolder(rows.getChildViewHolder(rows.getChildAt(1)), 0);
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.modify_future_booking_cancel_button).getVisibility());
        adapter.onBindViewHolder(rows.getChildViewHolder(rows.getChildAt(1)), 1);

        click(rows.getChildAt(1).findViewById(R.id.modify_future_booking_cancel_button));
        waitUntil(() -> purchases.myRecyclerView.getChildCount() == 1);
        // Cancelling removes the booking both from the list and from the first customer's bookings
        // on the server.
        assertEquals(1, server.getData().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("bookings").size());
    }

    @Test
    public void accountScreenThenSignOutForgetsCustomerAndUntiesDevice() {
        signIn();
        click(R.id.profile_hub_account_button);
        AccountFragment account = waitFor(AccountFragment.class);
        waitUntil(() -> "Camille Martin".contentEquals(((TextView) account.getView().findViewById(R.id.account_name)).getText()));
        assertEquals("demo@example.com", ((TextView) account.getView().findViewById(R.id.account_email)).getText().toString());
        assertEquals("06 12 34 56 78", ((TextView) account.getView().findViewById(R.id.account_phone)).getText().toString());

        main.onBackPressed();
        waitFor(ProfileHubFragment.class);
        click(R.id.profile_hub_sign_out_button);
        waitFor(ConnectionFragment.class);
        assertFalse(MyApp.getPrefKit().isAuthenticated());
        // Sign-out clears the credentials and sets this device's entry to JSON null instead of
        // removing it.
        assertTrue(devices().get(MyApp.getPrefKit().getFirebaseToken()).isJsonNull());
    }
}
