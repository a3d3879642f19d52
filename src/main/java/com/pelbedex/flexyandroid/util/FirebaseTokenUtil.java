/*
 * Registers this device's push token with the server, linking it to a customer id when one is
 * known, and reports the outcome through OnResultListener. Both calls get the token from getToken,
 * which caches it in PrefKit.
 */
package com.pelbedex.flexyandroid.util;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelbedex.flexyandroid.api.ApiInterface;
import com.pelbedex.flexyandroid.api.ApiResponse;
import com.pelbedex.flexyandroid.model.CustomerCredentials;
import com.pelbedex.flexyandroid.model.DeviceInfo;

/**
 * Sends the device's push token to the server, with the signed-in customer.
 */
public class FirebaseTokenUtil {
    private static final String LOGTAG = FirebaseTokenUtil.class.getSimpleName();

    public interface OnResultListener {
        void onResult(boolean result);
    }

    public static void postDeviceInfo(OnResultListener listener) {
        CustomerCredentials customerCredentials = MyApp.getPrefKit().getCustomerCrendentials();
        // With no stored credentials, the token is sent with a null customer id.
        DeviceInfo deviceInfo = new DeviceInfo(customerCredentials == null ? null : customerCredentials.id, getToken());
        new ApiResponse<Void>(false).customCall(ApiResponse.getApi().postDeviceInfo(deviceInfo), getApiInterface(listener));
    }

    public static void setCustomerForToken(int customerId, OnResultListener listener) {
        DeviceInfo deviceInfo = new DeviceInfo(customerId, getToken());
        new ApiResponse<Void>(false).customCall(ApiResponse.getApi().setCustomerForDeviceInfo(deviceInfo), getApiInterface(listener));
    }

    private static String getToken() {
        String token = MyApp.getPrefKit().getFirebaseToken();
        // Asks Firebase only when nothing is cached. A null answer leaves the cache empty, so the
        // next call asks Firebase again.
        if (token == null) {
            token = FirebaseInstanceId.getInstance().getToken();
            MyApp.getPrefKit().setFirebaseToken(token);
        }
        return token;
    }

    private static ApiInterface<Void> getApiInterface(OnResultListener listener) {
        return new ApiInterface<Void>() {
            @Override
            public void onComplete(String message) {
                LogMe.i(LOGTAG, "Device info sent : " + (message == null ? "OK" : message));
                // A null message means success, and any message counts as failure. The listener
                // must be non-null.
                listener.onResult(message == null);
            }
        };
    }
}
