package com.pelbedex.flexyandroid.model;

/**
 * Answer of the registration.
 */
public class User {
    public String token;
    public AppInfoCollection website;
}
