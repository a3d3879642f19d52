package com.pelbedex.flexyandroid.model;

/**
 * Answer of the login: the customer, its token and the code of its institute.
 */
public class AuthenticatedUserToken {
    public int customerId;
    public String token;
    public String companyCode;

    public int getCustomerId() {
        return customerId;
    }
}
