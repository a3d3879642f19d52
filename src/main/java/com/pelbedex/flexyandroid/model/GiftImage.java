package com.pelbedex.flexyandroid.model;

import com.pelbedex.flexyandroid.util.MyApp;

/**
 * A picture of the website's gift vouchers; url may be relative to the server.
 */
public class GiftImage implements ImageInterface {
    public int id;
    public String url;

    @Override
    public String getUrl() {
        return url.startsWith("http") ? url : MyApp.getApiUrl() + url;
    }
}
