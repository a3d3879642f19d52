package com.pelbedex.flexyandroid.model;

import java.io.Serializable;

/**
 * A line of the basket: id of the sold item, label, price before discount and price paid.
 */
public class PayableObject implements Serializable {
    public int id;
    public String label;
    public float price;
    public float finalPrice;

    public PayableObject(int id, String label, float price, float finalPrice) {
        this.id = id;
        this.label = label;
        this.price = price;
        this.finalPrice = finalPrice;
    }
}
