/*
 * Models a gift voucher as a basket line. Four factories choose between an amount or a service,
 * and between email or delivery, and fill the matching fields. The receiver is then set to the
 * customer or to someone else. Image URLs are stored relative for payment and made absolute again
 * for display.
 */
package com.pelbedex.flexyandroid.model;

import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

/**
 * A gift voucher: an amount or a service, sent by email (title, message, image) or delivered
 * (comment).
 */
public class GiftItem extends PayableObject {
    public Service service;
    public boolean isDelivery;
    public String title;
    public String message;
    public String imageUrl;
    public String comment;
    /**
     * Set by setSendToMyEmail and cleared by setSendToOtherEmail, both of which also set the
     * receiver.
     */
    public boolean isSendToMyEmail;
    public String receiverName;
    public String receiverEmail;

    /**
     * With no service it is an amount voucher: id 0, with price and finalPrice both equal to
     * amount, so 50 gives 50 and 50. With a service, amount is ignored, and the service's id and
     * prices are used, with its label added after the base label.
     */
    private GiftItem(Service service, float amount, boolean isDelivery) {
        super(service == null ? 0 : service.id, service == null ? "Chèque Cadeau" : "Chèque Cadeau " + service.label,
                service == null ? amount : service.price, service == null ? amount : service.getFinalPrice());
        this.service = service;
        this.isDelivery = isDelivery;
    }

    // ---------------------------------------------------------------------------------------------
    // Creation
    // ---------------------------------------------------------------------------------------------

    public static GiftItem createGiftItemAmountEmail(float amount, String title, String message, String imageUrl) {
        GiftItem giftItem = new GiftItem(null, amount, false);
        giftItem.title = title;
        giftItem.message = message;
        giftItem.imageUrl = imageUrl;
        return giftItem;
    }

    /**
     * No imageUrl is set, because the preview uses the service's image.
     */
    public static GiftItem createGiftItemServiceEmail(Service service, String title, String message) {
        GiftItem giftItem = new GiftItem(service, 0, false);
        giftItem.title = title;
        giftItem.message = message;
        return giftItem;
    }

    public static GiftItem createGiftItemAmountDelivery(float amount, String comment) {
        GiftItem giftItem = new GiftItem(null, amount, true);
        giftItem.comment = comment;
        return giftItem;
    }

    public static GiftItem createGiftItemServiceDelivery(Service service, String comment) {
        GiftItem giftItem = new GiftItem(service, 0, true);
        giftItem.comment = comment;
        return giftItem;
    }

    // ---------------------------------------------------------------------------------------------
    // Receiver
    // ---------------------------------------------------------------------------------------------

    public void setSendToMyEmail(Customer customer) {
        isSendToMyEmail = true;
        // With a null customer only the flag changes, and the receiver fields keep their previous
        // values.
        if (customer == null) return;
        receiverName = customer.getFullName();
        receiverEmail = customer.email;
    }

    public void setSendToOtherEmail(String lastName, String firstName, String email) {
        isSendToMyEmail = false;
        // First name comes first, the reverse of the parameter order.
        receiverName = firstName + " " + lastName;
        receiverEmail = email;
    }

    // ---------------------------------------------------------------------------------------------
    // Display
    // ---------------------------------------------------------------------------------------------

    /**
     * The payment keeps the image path relative to the server; the preview puts the server back.
     */
    public void fixImageUrlForPayment() {
        // Removes every occurrence of the server URL, so an absolute server path turns back into
        // the relative one that getImageUrlPreview expands.
        if (imageUrl != null) imageUrl = imageUrl.replace(MyApp.getApiUrl(), "");
    }

    public String getImageUrlPreview(GlobalVariables globalVariables) {
        // A service voucher shows the service's image, whatever imageUrl holds.
        if (service != null) return service.getImageUrlPreview(globalVariables);
        if (imageUrl == null || imageUrl.startsWith("http")) return imageUrl;
        return MyApp.getApiUrl() + imageUrl;
    }

    public String getStrPrice(GlobalVariables globalVariables) {
        // Formats finalPrice, the amount actually paid.
        return StringKit.getStrPrice(finalPrice, globalVariables);
    }
}
