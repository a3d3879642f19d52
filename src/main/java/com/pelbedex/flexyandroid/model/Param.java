/*
 * App parameters from the server; isMultiAccountFirstLaunch combines the multi-account flag with
 * the company selected in PrefKit.
 */
package com.pelbedex.flexyandroid.model;

import com.pelbedex.flexyandroid.util.MyApp;

public class Param {
    public boolean multiAccount;
    public String commercialUrl;
    public String codefacebook;

    public String getCommercialUrl() {
        return commercialUrl;
    }

    public String getCodefacebook() {
        return codefacebook;
    }

    /**
     * True while a multi-account app has no institute chosen.
     */
    public boolean isMultiAccountFirstLaunch() {
        // A single-account app is never at first launch, whatever PrefKit holds.
        return multiAccount && MyApp.getPrefKit().getSelectedCompany() == null;
    }
}
