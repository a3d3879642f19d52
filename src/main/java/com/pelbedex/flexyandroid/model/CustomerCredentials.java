/*
 * Groups the customer's id, email, password, token and company code in one object; the constructor
 * takes them in that order and stores them unchanged.
 */
package com.pelbedex.flexyandroid.model;

/**
 * What PrefKit keeps of the signed-in customer.
 */
public class CustomerCredentials {
    public int id;
    public String email;
    public String password;
    public String token;
    public String companyCode;

    public CustomerCredentials(int id, String email, String password, String token, String companyCode) {
        this.id = id;
        this.email = email;
        this.password = password;
        this.token = token;
        this.companyCode = companyCode;
    }
}
