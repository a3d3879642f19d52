package com.pelbedex.flexyandroid.model;

/**
 * A service of a customer's cure and the number of sessions left.
 */
public class CureItemToService {
    public int serviceId;
    public int quantity;

    public int getQuantity() {
        return quantity;
    }
}
