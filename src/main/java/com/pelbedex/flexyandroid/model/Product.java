/*
 * A product item, with all its data from BaseItem.
 */
package com.pelbedex.flexyandroid.model;

public class Product extends BaseItem {
}
