/*
 * Basket line for a product, which also keeps the website's shipping price from when it was built.
 */
package com.pelbedex.flexyandroid.model;

import com.pelbedex.flexyandroid.util.GlobalVariables;

public class SaleProduct extends PayableObject {
    public float shippingPrice;

    public SaleProduct(GlobalVariables globalVariables, Product product) {
        super(product.id, product.label, product.price, product.getFinalPrice());
        this.shippingPrice = globalVariables.websiteInfo.shippingPrice;
    }
}
