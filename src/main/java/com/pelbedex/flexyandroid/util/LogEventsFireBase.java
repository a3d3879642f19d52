/*
 * Sends login, add-to-cart and purchase events to Firebase Analytics, each as a standard event
 * with a Bundle of standard parameters.
 */
package com.pelbedex.flexyandroid.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelbedex.flexyandroid.model.PayableObject;

/**
 * Analytics events of the screens.
 */
public class LogEventsFireBase {

    private final FirebaseAnalytics firebaseAnalytics;

    public LogEventsFireBase(Context context) {
        // Each fragment builds its own instance in onAttach, and FirebaseAnalytics.getInstance
        // returns the shared analytics object.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void logLogin(boolean isSuccess, String customerId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(FirebaseAnalytics.Param.SUCCESS, isSuccess);
        bundle.putString(FirebaseAnalytics.Param.METHOD, customerId);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    public void logAddToCart(PayableObject payableObject) {
        Bundle bundle = new Bundle();
        // String.valueOf writes the object's toString, or the text "null" for a null object.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, String.valueOf(payableObject));
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    public void logPurchase(boolean isSuccess) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(FirebaseAnalytics.Param.SUCCESS, isSuccess);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
    }
}
