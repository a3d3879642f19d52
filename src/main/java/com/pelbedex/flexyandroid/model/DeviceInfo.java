package com.pelbedex.flexyandroid.model;

/**
 * The device's push token, tied to a customer or not (null).
 */
public class DeviceInfo {
    public Integer customerId;
    public String token;

    public DeviceInfo(Integer customerId, String token) {
        this.customerId = customerId;
        this.token = token;
    }

    @Override
    public String toString() {
        return "DeviceInfo{customerId=" + customerId + ", token=" + token + "}";
    }
}
