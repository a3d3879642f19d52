// Stand-in for com.google.firebase.analytics.FirebaseAnalytics of Firebase (not served): writes each event to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String LOGTAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static final class Event {
        public static final String LOGIN = "login";
        public static final String ADD_TO_CART = "add_to_cart";
        public static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";
    }

    public static final class Param {
        public static final String SUCCESS = "success";
        public static final String METHOD = "method";
        public static final String ITEM_NAME = "item_name";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Only writes to the log, unlike Firebase, which records the event for upload.
     */
    public void logEvent(String name, Bundle params) {
        Log.i(LOGTAG, "Event " + name + " " + params);
    }
}
