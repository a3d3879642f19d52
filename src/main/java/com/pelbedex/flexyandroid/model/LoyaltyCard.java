/*
 * A loyalty card item, with all its data from BaseItem.
 */
package com.pelbedex.flexyandroid.model;

public class LoyaltyCard extends BaseItem {
}
