/*
 * Persists app state in one private SharedPreferences file: customer credentials, the push token,
 * the selected company and the basket. Objects go through put and get, which convert them to and
 * from JSON strings with Gson, while the token is stored as a plain string. Signed-in status is
 * simply whether credentials are stored.
 */
package com.pelbedex.flexyandroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelbedex.flexyandroid.model.Company;
import com.pelbedex.flexyandroid.model.CustomerCredentials;
import com.pelbedex.flexyandroid.model.SaleCalculation;

/**
 * App state kept in SharedPreferences; objects are stored as Gson JSON.
 */
public class PrefKit {
    private static final String PREFS_NAME = "flexy_prefs";
    private static final String KEY_CUSTOMER_CREDENTIALS = "customer_credentials";
    private static final String KEY_FIREBASE_TOKEN = "firebase_token";
    private static final String KEY_SELECTED_COMPANY = "selected_company";
    private static final String KEY_SALE_CALCULATION = "sale_calculation";

    private final SharedPreferences sharedPreferences;
    private final Gson gson = new Gson();

    public PrefKit(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------------------------------------
    // CUSTOMER
    // ---------------------------------------------------------------------------------------------

    public void setCustomerCredientials(CustomerCredentials customerCredentials) {
        // Passing null removes the stored credentials, which makes isAuthenticated false.
        put(KEY_CUSTOMER_CREDENTIALS, customerCredentials);
    }

    public CustomerCredentials getCustomerCrendentials() {
        return get(KEY_CUSTOMER_CREDENTIALS, CustomerCredentials.class);
    }

    public boolean isAuthenticated() {
        return getCustomerCrendentials() != null;
    }

    // ---------------------------------------------------------------------------------------------
    // DEVICE
    // ---------------------------------------------------------------------------------------------

    public String getFirebaseToken() {
        return sharedPreferences.getString(KEY_FIREBASE_TOKEN, null);
    }

    public void setFirebaseToken(String firebaseToken) {
        // putString with null removes the key, so getFirebaseToken returns null again afterwards.
        sharedPreferences.edit().putString(KEY_FIREBASE_TOKEN, firebaseToken).apply();
    }

    // ---------------------------------------------------------------------------------------------
    // COMPANY
    // ---------------------------------------------------------------------------------------------

    public Company getSelectedCompany() {
        return get(KEY_SELECTED_COMPANY, Company.class);
    }

    public void setSelectedCompany(Company company) {
        // Stored as JSON, so setSelectedCompanyName sees the new choice on its next read.
        put(KEY_SELECTED_COMPANY, company);
    }

    // ---------------------------------------------------------------------------------------------
    // BASKET
    // ---------------------------------------------------------------------------------------------

    /**
     * An empty basket when nothing is stored yet.
     */
    public SaleCalculation getSaleCalculation() {
        SaleCalculation saleCalculation = get(KEY_SALE_CALCULATION, SaleCalculation.class);
        // Each call builds a new object from the JSON, so changes to the returned basket persist
        // only after setSaleCalculation.
        return saleCalculation == null ? new SaleCalculation(null) : saleCalculation;
    }

    public void setSaleCalculation(SaleCalculation saleCalculation) {
        put(KEY_SALE_CALCULATION, saleCalculation);
    }

    // ---------------------------------------------------------------------------------------------
    // JSON
    // ---------------------------------------------------------------------------------------------

    private void put(String key, Object value) {
        // putString with null removes the key, so a later get returns null. apply updates memory
        // at once and writes to disk in the background.
        sharedPreferences.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    private <T> T get(String key, Class<T> type) {
        String json = sharedPreferences.getString(key, null);
        // An absent key gives null without parsing, and otherwise Gson builds a fresh instance on
        // each call.
        return json == null ? null : gson.fromJson(json, type);
    }
}
