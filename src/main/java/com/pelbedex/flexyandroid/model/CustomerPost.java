package com.pelbedex.flexyandroid.model;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A customer's review: text, rating and the image the server keeps.
 */
public class CustomerPost {
    public String text;
    public float rating;
    public String companyImageUrl;

    /**
     * The text parts of the multipart upload: rating, text and authPublish.
     */
    public HashMap<String, RequestBody> requestBodyCustomerPost(String rating, String text, boolean authPublish) {
        MediaType mediaType = MediaType.parse("text/plain");
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("rating", RequestBody.create(mediaType, rating));
        hashMap.put("text", RequestBody.create(mediaType, text));
        hashMap.put("authPublish", RequestBody.create(mediaType, String.valueOf(authPublish)));
        return hashMap;
    }
}
