/*
 * Holds a site's name, address parts, phone, email and schedule, and derives a phone number
 * without spaces and a joined address.
 */
package com.pelbedex.flexyandroid.model;

public class Site {
    public String name;
    public String address1;
    public String address2;
    public String phoneNumber;
    public String email;
    public String schedule;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumberWithoutSpace() {
        // Removes plain spaces only, so "01 23" gives "0123".
        return phoneNumber.replace(" ", "");
    }

    public String getFullAddress() {
        // Only the parts that are there; "" when none is.
        return ((address1 == null ? "" : address1) + " " + (address2 == null ? "" : address2)).trim();
    }

    public String getEmail() {
        return email;
    }

    public String getEstablishmentSchedule() {
        return schedule;
    }
}
