/*
 * A service item; Booking adds its duration in minutes to find the end of a period.
 */
package com.pelbedex.flexyandroid.model;

public class Service extends BaseItem {
    /** In minutes. **/
    public int duration;
}
