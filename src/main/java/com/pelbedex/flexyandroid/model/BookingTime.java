package com.pelbedex.flexyandroid.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * A free time of a day, for a human resource (0: any), at the price of the booked services.
 */
public class BookingTime implements Serializable {
    public int hour;
    public int minute;
    public int humanResourceId;
    public float price;

    public BookingTime(int hour, int minute, int humanResourceId, float price) {
        this.hour = hour;
        this.minute = minute;
        this.humanResourceId = humanResourceId;
        this.price = price;
    }

    public String getStrTime() {
        return String.format(Locale.FRANCE, "%02d:%02d", hour, minute);
    }
}
