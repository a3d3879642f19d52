package com.pelbedex.flexyandroid.api;

/**
 * Callback of ApiResponse.customCall. On failure, error is the server's code (or the HTTP status,
 * or "" when the server can't be reached) and response the raw answer.
 */
public class ApiInterface<T> {

    public void onSuccess(T response) {
    }

    public void onFailure(String error, String response) {
    }

    /**
     * Called last, on success (null) and on failure (the message).
     */
    public void onComplete(String message) {
    }

    public void showErrorMessage(String message) {
    }

    /**
     * A message replacing the server's one for this error, or null to keep it.
     */
    public String getSpecificErrorMessage(String error) {
        return null;
    }
}
