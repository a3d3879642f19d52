/*
 * Keeps the basket as typed lists plus one optional booking, and writes the whole object back to
 * PrefKit after each change made through its methods. Totals and discounts are computed on demand
 * from the booking plus the articles. Buffered services sit in their own list, which is left
 * untouched when the basket is emptied.
 */
package com.pelbedex.flexyandroid.model;

import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The basket, kept by PrefKit. One list per kind of payable object so that Gson restores each
 * with its own class. The services chosen for a booking wait in bufferedServices until a time is
 * chosen.
 */
public class SaleCalculation {
    public List<GiftItem> giftItems = new ArrayList<>();
    public List<SaleProduct> saleProducts = new ArrayList<>();
    public List<SaleLoyaltyCard> saleLoyaltyCards = new ArrayList<>();
    public Booking booking;
    public List<Service> bufferedServices = new ArrayList<>();
    public String comment;

    public SaleCalculation(GlobalVariables globalVariables) {
    }

    /**
     * Returns this so addPayableObject can save and return in one step; editing the lists directly
     * skips this write.
     */
    private SaleCalculation save() {
        MyApp.getPrefKit().setSaleCalculation(this);
        return this;
    }

    // ---------------------------------------------------------------------------------------------
    // Payable objects
    // ---------------------------------------------------------------------------------------------

    public SaleCalculation addPayableObject(PayableObject payableObject) {
        // A booking replaces any previous one; an object of none of these four classes is dropped,
        // though the basket is still saved.
        if (payableObject instanceof GiftItem) giftItems.add((GiftItem) payableObject);
        else if (payableObject instanceof SaleProduct) saleProducts.add((SaleProduct) payableObject);
        else if (payableObject instanceof SaleLoyaltyCard) saleLoyaltyCards.add((SaleLoyaltyCard) payableObject);
        else if (payableObject instanceof Booking) booking = (Booking) payableObject;
        return save();
    }

    public void removeBooking() {
        booking = null;
        save();
    }

    public void removeAllPayableObjects() {
        giftItems.clear();
        saleProducts.clear();
        saleLoyaltyCards.clear();
        booking = null;
        comment = null;
        save();
    }

    /**
     * Gift items, products and loyalty cards: everything but the booking.
     */
    public List<PayableObject> getArticles() {
        // A new list each call, so adding to or removing from it leaves the basket as it was.
        List<PayableObject> articles = new ArrayList<>(giftItems);
        articles.addAll(saleProducts);
        articles.addAll(saleLoyaltyCards);
        return articles;
    }

    public void setComment(String comment) {
        this.comment = comment;
        save();
    }

    // ---------------------------------------------------------------------------------------------
    // Buffered services
    // ---------------------------------------------------------------------------------------------

    public void setBufferedService(Service service) {
        // At most one service stays buffered, because a new one replaces the last.
        bufferedServices.clear();
        bufferedServices.add(service);
        save();
    }

    public void reinitBufferedServices() {
        bufferedServices.clear();
        save();
    }

    // ---------------------------------------------------------------------------------------------
    // Prices
    // ---------------------------------------------------------------------------------------------

    public float getPrice() {
        // Sum of final prices: a booking at 40 and a product at 20 give 60, and an empty basket
        // gives 0.
        float price = booking == null ? 0 : booking.finalPrice;
        for (PayableObject payableObject : getArticles()) price += payableObject.finalPrice;
        return price;
    }

    public float getDiscount() {
        // Sum of price minus finalPrice: a booking priced 50 and paid 40 plus a product priced 25
        // and paid 20 give 15.
        float discount = booking == null ? 0 : booking.price - booking.finalPrice;
        for (PayableObject payableObject : getArticles()) discount += payableObject.price - payableObject.finalPrice;
        return discount;
    }

    /**
     * Shipping of the products delivered at home: the highest shipping price among them.
     */
    public float getProductShippingSimulation() {
        float shipping = 0;
        // The highest shipping price, not the sum: products with 4.9 and 6 give 6, and no products
        // give 0.
        for (SaleProduct saleProduct : saleProducts) shipping = Math.max(shipping, saleProduct.shippingPrice);
        return shipping;
    }
}
