/*
 * Holds the flags and values the server sends about the app or the website, read through accessors
 * named after the fields. shippingPrice and giftImageIds have no accessor and are read as fields.
 * SaleProduct copies shippingPrice when a product enters the basket.
 */
package com.pelbedex.flexyandroid.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * App info (minVersion) or website info (display and gift flags, delivery, shipping, gift images):
 * each JSON key is named as its accessor.
 */
public class AppInfoCollection implements Serializable {
    public int minVersion;
    public boolean displayProducts;
    public boolean displayServices;
    public boolean displayCures;
    public boolean displayLoyaltyCards;
    public boolean hasGiftItem;
    public boolean hasGiftItemMail;
    public boolean hasGiftItemDelivery;
    public boolean hasServiceGift;
    public boolean hasProductDelivery;
    public boolean homeOffer;
    /**
     * Copied into each SaleProduct when it is built, from the websiteInfo instance.
     */
    public float shippingPrice;
    /**
     * Starts empty, so code reading an instance built with new sees a list rather than null.
     */
    public List<Integer> giftImageIds = new ArrayList<>();

    public int minVersion() {
        return minVersion;
    }

    public boolean displayProducts() {
        return displayProducts;
    }

    public boolean displayServices() {
        return displayServices;
    }

    public boolean displayCures() {
        return displayCures;
    }

    public boolean displayLoyaltyCards() {
        return displayLoyaltyCards;
    }

    public boolean hasGiftItem() {
        return hasGiftItem;
    }

    public boolean hasGiftItemMail() {
        return hasGiftItemMail;
    }

    public boolean hasGiftItemDelivery() {
        return hasGiftItemDelivery;
    }

    public boolean hasServiceGift() {
        return hasServiceGift;
    }

    public boolean hasProductDelivery() {
        return hasProductDelivery;
    }

    public boolean homeOffer() {
        return homeOffer;
    }
}
