/*
 * Builds a booking from a chosen time and a list of services, totalling their prices and durations
 * and deriving the end of the period.
 */
package com.pelbedex.flexyandroid.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A booking of services on a day (dayId: yyyyMMdd) and a period, with a human resource. The server
 * gives it its id.
 */
public class Booking extends PayableObject {
    public String dayId;
    public Period period;
    public int humanResourceId;
    public List<PayableObject> bookingServices;
    public boolean saleSold;

    public static class Period implements Serializable {
        public String start;
        public String end;
    }

    public Booking(String dayId, BookingTime bookingTime, List<Service> services) {
        // Starts with id 0, an empty label and zero prices, so the loop can append and sum from
        // nothing.
        super(0, "", 0, 0);
        this.dayId = dayId;
        this.humanResourceId = bookingTime.humanResourceId;
        this.bookingServices = new ArrayList<>();
        // Minutes since midnight: for 09:30 with services of 30 and 45 minutes, end goes 570, then
        // 645, giving an end of 10:45.
        int end = bookingTime.hour * 60 + bookingTime.minute;
        for (Service service : services) {
            bookingServices.add(new PayableObject(service.id, service.label, service.price, service.getFinalPrice()));
            // The first label gets no separator, so two services give "A, B".
            label += (label.isEmpty() ? "" : ", ") + service.label;
            price += service.price;
            finalPrice += service.getFinalPrice();
            end += service.duration;
        }
        this.period = new Period();
        this.period.start = bookingTime.getStrTime();
        this.period.end = new BookingTime(end / 60, end % 60, 0, 0).getStrTime();
    }

    public boolean isSaleSold() {
        return saleSold;
    }
}
