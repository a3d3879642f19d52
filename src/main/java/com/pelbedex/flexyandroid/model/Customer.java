/*
 * Customer profile as plain fields, with the cure services still available to them in cures, which
 * starts empty; getFullName joins the first and last name with one space.
 */
package com.pelbedex.flexyandroid.model;

import java.util.ArrayList;
import java.util.List;

public class Customer {
    public int id;
    public String email;
    public String firstName;
    public String lastName;
    public String phone;
    public String address;
    public String zipCode;
    public String city;
    public List<CureItemToService> cures = new ArrayList<>();

    public String getFullName() {
        return firstName + " " + lastName;
    }
}
