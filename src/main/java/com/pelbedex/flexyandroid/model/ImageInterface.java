/*
 * Gives an image's URL; GiftImage makes relative paths absolute.
 */
package com.pelbedex.flexyandroid.model;

public interface ImageInterface {
    String getUrl();
}
