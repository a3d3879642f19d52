package com.pelbedex.flexyandroid.model;

/**
 * An institute of a multi-account app.
 */
public class Company {
    public int id;
    public String name;
    public String code;
}
