/*
 * Covers booking a service, the basket and payment, with the Joda clock pinned to the start of
 * next week so the booked Tuesday slots lie ahead of the current time. Tests either book through
 * the screens or fill the saved SaleCalculation directly, then open the basket screen and compare
 * its rows, totals and buttons. Payment goes through delivery and address choice, or straight to
 * card payment, depending on what the basket holds. CardPaymentFragment's test switch decides
 * whether payment is accepted. The switch and the clock are reset after each test, so the next
 * test starts with payments refused and real time.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.Booking;
import com.pelbedex.flexyandroid.model.BookingTime;
import com.pelbedex.flexyandroid.model.GiftItem;
import com.pelbedex.flexyandroid.model.Product;
import com.pelbedex.flexyandroid.model.SaleCalculation;
import com.pelbedex.flexyandroid.model.SaleProduct;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 7: booking, basket (Panier) and payment.
 */
public class BookingBasketTest extends ScreenTestBase {

    /** The app's week is next week, where no free time has passed yet. */
    @Before
    public void bookNextWeek() {
        // Fixes Joda's current time at midnight on Monday (ISO day 1) of next week, so every new
        // DateTime() reads that instant; run on a Thursday, the clock becomes the Monday four days
        // later at 00:00.
        DateTimeUtils.setCurrentMillisFixed(new DateTime().plusWeeks(1).withDayOfWeek(1).withTimeAtStartOfDay().getMillis());
    }

    @After
    public void answerUnpaid() {
        // Reset after every test, so a test that switched payments to accepted cannot leak into
        // the next one.
        CardPaymentFragment.setAnswerPaidForTest(false);
        DateTimeUtils.setCurrentMillisSystem();
    }

    private String tuesday(String pattern) {
        // Reads the pinned clock, so this gives the Tuesday of the booking week, formatted with
        // French day and month names.
        return new DateTime().withDayOfWeek(2).toString(pattern, Locale.FRANCE);
    }

    /**
     * The basket is read from the preference store, so changes made here are seen by screens
     * opened afterwards.
     */
    private SaleCalculation basket() {
        return MyApp.getPrefKit().getSaleCalculation();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private RecyclerView rows(int id) {
        return main.findViewById(id);
    }

    private String rowText(int list, int row, int id) {
        return ((TextView) rows(list).getChildAt(row).findViewById(id)).getText().toString();
    }

    private List<Button> times() {
        List<Button> buttons = new ArrayList<>();
        ViewGroup times = main.findViewById(R.id.book_date_times);
        // An absent times group gives an empty list instead of an exception, so !times().isEmpty()
        // can be polled before the booking screen is laid out; only Button children count as
        // times.
        for (int i = 0; times != null && i < times.getChildCount(); i++) {
            if (times.getChildAt(i) instanceof Button) buttons.add((Button) times.getChildAt(i));
        }
        return buttons;
    }

    private FinalConfirmationFragment openBasket() {
        // Leaving for tab 0 first makes tab 2 a new selection even when it is already current,
        // since TabLayout only reports a reselect for the current tab.
        selectTab(0);
        selectTab(2);
        return waitFor(FinalConfirmationFragment.class);
    }

    @Test
    public void priceTextReadsBackWithFrenchComma() {
        // Price text written with a comma decimal must parse back to the same float within 0.001.
        assertEquals(24.9f, StringKit.parseFloat(StringKit.getStrPrice(24.9f, "")), 0.001f);
    }

    @Test
    public void bookServiceFromHomeShowsItInBasket() {
        startMain();
        int list = R.id.category_tree_branch_recycler_view, hr = R.id.book_date_human_resource_recycler_view;
        waitUntil(() -> rows(list).getChildCount() > 0);
        // The first category row opens the branch titled "Soins du visage", whose second row opens
        // the booking screen.
        click(rows(list).getChildAt(0));
        waitUntil(() -> "Soins du visage".equals(text(R.id.category_tree_branch_title)));
        click(rows(list).getChildAt(1));

        waitFor(BookDateFragment.class);
        waitUntil(() -> rows(hr).getChildCount() == 2 && !times().isEmpty());
        assertEquals("Soin éclat", text(R.id.book_date_title));
        assertEquals("Sophie", rowText(hr, 1, R.id.single_choice_description));
        // Choosing the second staff member reloads the times, and 09:00 is then the first one.
        click(rows(hr).getChildAt(1));
        waitFor(BookDateFragment.class);
        assertEquals("09:00", times().get(0).getText().toString());
        click(times().get(0));

        waitFor(FinalConfirmationFragment.class);
        Booking booking = basket().booking;
        // Picking a time creates the booking with a positive id and the chosen staff id 2, then
        // shows the basket.
        assertTrue(booking.id > 0);
        assertEquals(2, booking.humanResourceId);
        assertEquals(tuesday("EEEE d MMMM yyyy"), text(R.id.final_confirmation_service_date));
        assertEquals("09:00 - 10:00", text(R.id.final_confirmation_service_period));
        assertEquals("45,00 €", text(R.id.final_confirmation_price));
    }

    @Test
    public void basketListsArticlesKeepsCommentAndUpdatesOrDeletesBooking() {
        startMain();
        waitUntil(() -> MyApp.getApiRepository().getGlobalVariables().getValue() != null);
        GlobalVariables globalVariables = MyApp.getApiRepository().getGlobalVariables().getValue();
        // A gift item, a product and a Tuesday 14:00 booking for one service are put straight into
        // the basket before its screen opens.
        basket().addPayableObject(GiftItem.createGiftItemAmountDelivery(50, "Joyeux anniversaire"))
                .addPayableObject(new SaleProduct(globalVariables, (Product) globalVariables.findItemOrCategory(3101, 103)))
                .addPayableObject(new Booking(tuesday("yyyyMMdd"), new BookingTime(14, 0, 1, 0),
                        Collections.singletonList((Service) globalVariables.findItemOrCategory(1102, 101))));
        int articles = R.id.final_confirmation_recycler_view_articles;

        FinalConfirmationFragment basket = openBasket();
        // Only the gift item and the product are article rows; the booking appears in the service
        // section.
        assertEquals(2, rows(articles).getChildCount());
        assertEquals("Chèque Cadeau", rowText(articles, 0, R.id.gift_item_label));
        assertEquals("Crème de jour", rowText(articles, 1, R.id.priceable_object_label));
        assertEquals("29,90 €", rowText(articles, 1, R.id.priceable_object_old_price));
        // The product row also shows an old price of 29,90 €, and the basket shows 11,00 € off
        // with 123,90 € to pay.
        assertEquals("-11,00 €", text(R.id.final_confirmation_discount));
        assertEquals("123,90 €", text(R.id.final_confirmation_price));
        // With a booking in the basket, the first of two buttons is shown and the single button is
        // hidden.
        assertTrue(shown(R.id.final_confirmation_button1) && !shown(R.id.final_confirmation_one_button));

        // The comment field stays hidden until its button is pressed, and the typed text survives
        // reopening the basket.
        assertTrue(!shown(R.id.final_confirmation_comment));
        click(R.id.final_confirmation_comment_button);
        type(R.id.final_confirmation_comment, "Sonner deux fois");
        openBasket();
        assertTrue(shown(R.id.final_confirmation_comment));
        assertEquals("Sonner deux fois", text(R.id.final_confirmation_comment));

        click(R.id.final_confirmation_service_update_button);
        waitFor(BookDateFragment.class);
        // Update loads the booked service into bufferedServices and opens the booking screen for
        // it.
        assertEquals(1102, basket().bufferedServices.get(0).id);
        main.onBackPressed();
        waitFor(FinalConfirmationFragment.class);
        click(R.id.final_confirmation_service_delete_button);
        assertNull(basket().booking);
        assertTrue(shown(R.id.final_confirmation_service_none) && !shown(R.id.final_confirmation_service_date));
        // Deleting the booking clears it from the basket and drops the total from 123,90 € to
        // 74,90 €, which is 49,00 € less.
        assertEquals("74,90 €", text(R.id.final_confirmation_price));

        basket().removeAllPayableObjects();
        openBasket();
        // An empty basket shows both empty notices and hides both pay buttons.
        assertTrue(shown(R.id.final_confirmation_articles_none) && shown(R.id.final_confirmation_service_none));
        assertTrue(!shown(R.id.final_confirmation_one_button) && !shown(R.id.final_confirmation_button1));
    }

    @Test
    public void payGoesThroughDeliveryChoiceAndCardPayment() {
        signIn();
        GlobalVariables globalVariables = MyApp.getApiRepository().getGlobalVariables().getValue();
        basket().addPayableObject(new SaleProduct(globalVariables, (Product) globalVariables.findItemOrCategory(3001, 103)));
        openBasket();
        // A product bought while signed in goes to delivery choice first.
        click(R.id.final_confirmation_one_button);

        waitFor(DeliveryChoiceFragment.class);
        assertEquals("Livré chez vous (Frais de port: +5,90 €)", text(R.id.delivery_choice_at_home_label));
        click(R.id.delivery_choice_button);
        assertEquals("Vous devez définir un mode de livraison", dialogMessage());
        closeDialog();
        click(R.id.delivery_choice_on_site_button);
        click(R.id.delivery_choice_button);
        waitFor(CardPaymentFragment.class);
        // On-site delivery goes straight to card payment; going back and choosing home delivery
        // adds the address step.
        main.onBackPressed();
        waitFor(DeliveryChoiceFragment.class);
        click(R.id.delivery_choice_at_home_button);
        click(R.id.delivery_choice_button);
        waitFor(AddressChoiceFragment.class);
        assertEquals("Camille Martin\n3 avenue des Tilleuls\n75012 Paris", text(R.id.address_choice_address));
        click(R.id.address_choice_button);

        waitFor(CardPaymentFragment.class);
        click(R.id.card_payment_button);
        waitFor(PaymentConfirmationFragment.class);
        // A refused payment leaves the product in the basket; an accepted one empties the
        // articles.
        assertEquals("Paiement refusé", text(R.id.payment_confirmation_text_view_1));
        assertEquals(1, basket().saleProducts.size());

        CardPaymentFragment.setAnswerPaidForTest(true);
        main.onBackPressed();
        waitFor(CardPaymentFragment.class);
        click(R.id.card_payment_button);
        waitFor(PaymentConfirmationFragment.class);
        assertEquals("Paiement accepté", text(R.id.payment_confirmation_text_view_1));
        assertTrue(basket().getArticles().isEmpty());
        click(R.id.payment_confirmation_button);
        waitFor(ProfileHubFragment.class);

        // A gift item with amount delivery goes from the basket straight to card payment, with no
        // delivery choice.
        basket().addPayableObject(GiftItem.createGiftItemAmountDelivery(30, ""));
        openBasket();
        click(R.id.final_confirmation_one_button);
        waitFor(CardPaymentFragment.class);
    }

    private void addFromShopDetail(int list, int row) {
        selectTab(1);
        waitFor(ShopFragment.class);
        click(rows(list).getChildAt(row));
        waitFor(BaseItemDetailFragment.class);
        click(R.id.base_item_detail_add_button);
        waitFor(FinalConfirmationFragment.class);
    }

    @Test
    public void shopDetailAddsLoyaltyCardAndProductThenPays() {
        signIn();
        int articles = R.id.final_confirmation_recycler_view_articles;
        addFromShopDetail(R.id.shop_loyalty_card_recycler_view, 0);
        assertEquals("Carte 10 soins", rowText(articles, 0, R.id.priceable_object_label));
        // A loyalty card alone also goes straight to card payment.
        click(R.id.final_confirmation_one_button);
        waitFor(CardPaymentFragment.class);

        addFromShopDetail(R.id.shop_product_recycler_view, 1);
        assertEquals(2, rows(articles).getChildCount());
        assertEquals("Huile sèche", rowText(articles, 0, R.id.priceable_object_label));
        // The oil comes first, ahead of the card, with 419,90 € to pay; with a product in the
        // basket, the same button now opens delivery choice.
        assertEquals("419,90 €", text(R.id.final_confirmation_price));
        click(R.id.final_confirmation_one_button);
        waitFor(DeliveryChoiceFragment.class);
    }

    @Test
    public void modifyFutureBookingChangesItOnServer() {
        signIn();
        ((TabLayout) main.findViewById(R.id.profile_hub_tab_layout)).getTabAt(2).select();
        int list = R.id.profile_hub_list_recycler_view;
        waitUntil(() -> rows(list) != null && rows(list).getAdapter() != null && rows(list).getAdapter().getItemCount() == 2);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // second booking is scrolled into view and waited for first.
        rows(list).scrollToPosition(1);
        waitUntil(() -> rows(list).findViewHolderForAdapterPosition(1) != null);
        View row = rows(list).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("non payé", ((TextView) row.findViewById(R.id.modify_future_booking_service_paid)).getText().toString());
        click(row.findViewById(R.id.modify_future_booking_modify_button));

        waitFor(BookDateFragment.class);
        waitUntil(() -> !times().isEmpty());
        // The first free time of the booking week is picked for the unpaid booking.
        click(times().get(0));

        waitFor(PaymentConfirmationFragment.class);
        // The first customer's second booking on the server now sits on the booking week's Tuesday
        // from 09:00 to 10:00, and the app's buffered services and basket booking are cleared.
        JsonObject booking = server.getData().getAsJsonArray("customers").get(0).getAsJsonObject()
                .getAsJsonArray("bookings").get(1).getAsJsonObject();
        assertEquals(tuesday("yyyyMMdd"), booking.get("dayId").getAsString());
        assertEquals("09:00", booking.getAsJsonObject("period").get("start").getAsString());
        assertEquals("10:00", booking.getAsJsonObject("period").get("end").getAsString());
        assertTrue(basket().bufferedServices.isEmpty());
        assertNull(basket().booking);
    }
}
