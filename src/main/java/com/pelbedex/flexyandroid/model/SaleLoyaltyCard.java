/*
 * Basket line for a loyalty card, copying its id, label, price and final price.
 */
package com.pelbedex.flexyandroid.model;

import com.pelbedex.flexyandroid.util.GlobalVariables;

public class SaleLoyaltyCard extends PayableObject {

    public SaleLoyaltyCard(GlobalVariables globalVariables, LoyaltyCard loyaltyCard) {
        super(loyaltyCard.id, loyaltyCard.label, loyaltyCard.price, loyaltyCard.getFinalPrice());
    }
}
