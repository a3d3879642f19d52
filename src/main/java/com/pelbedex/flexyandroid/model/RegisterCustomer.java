/*
 * Fields of a sign-up request, set one by one, including isCGVAccepted.
 */
package com.pelbedex.flexyandroid.model;

public class RegisterCustomer {
    public String lastName;
    public String firstName;
    public String phone;
    public String email;
    public String password;
    public boolean isCGVAccepted;
}
