package com.pelbedex.flexyandroid.model;

import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.MyApp;

/**
 * A sold item. price is before promo, finalPrice is the price paid; imageUrl may be relative to
 * the server.
 */
public class BaseItem extends BaseItemOrCategory {
    public float price;
    public float finalPrice;
    public boolean isPromo;
    public boolean onHome;
    public String imageUrl;

    public float getFinalPrice() {
        return finalPrice;
    }

    public String getImageUrlPreview(GlobalVariables globalVariables) {
        if (imageUrl == null || imageUrl.startsWith("http")) return imageUrl;
        return MyApp.getApiUrl() + imageUrl;
    }
}
