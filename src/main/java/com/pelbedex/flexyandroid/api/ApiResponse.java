/*
 * Sends Retrofit calls and routes their outcomes. getApi builds one shared ApiService whose HTTP
 * client adds the stored customer token as a bearer header. customCall enqueues a call and then
 * calls the callback's onSuccess or onFailure, optionally showErrorMessage, and always onComplete
 * last. An ApiResponse can also serve as that callback. In that role, onFailure parses the error
 * body for sendError, which toasts on the fragment, and onComplete ends the fragment's loading
 * state.
 */
package com.pelbedex.flexyandroid.api;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelbedex.flexyandroid.model.CustomerCredentials;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends a call and routes its answer to an ApiInterface. Used as a callback itself, it turns the
 * server's error body {code, message, precisions} into sendError and a success into sendSuccess.
 */
public class ApiResponse<T> extends ApiInterface<T> {
    private static final String LOGTAG = ApiResponse.class.getSimpleName();

    /**
     * Built on the first getApi call and shared by all instances; the base URL is read only at
     * that moment.
     */
    private static ApiService api;

    /**
     * When true, fail also hands a message to the callback's showErrorMessage, which does nothing
     * unless the callback overrides it.
     */
    private final boolean isShowError;
    private Fragment fragment;

    public ApiResponse(boolean isShowError) {
        this.isShowError = isShowError;
    }

    /**
     * Turns error display on and gives sendError a fragment to toast on and onComplete a fragment
     * whose loading to stop.
     */
    public ApiResponse(Fragment fragment) {
        this(true);
        this.fragment = fragment;
    }

    // ---------------------------------------------------------------------------------------------
    // SERVICE
    // ---------------------------------------------------------------------------------------------

    public static ApiService getApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                // Credentials are read on every request, so signing in or out applies to the next
                // call without rebuilding the client.
                CustomerCredentials credentials = MyApp.getPrefKit().getCustomerCrendentials();
                if (credentials != null) request.header("Authorization", "Bearer " + credentials.token);
                return chain.proceed(request.build());
            }).build();
            api = new Retrofit.Builder()
                    .baseUrl(MyApp.getApiUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    // ---------------------------------------------------------------------------------------------
    // CALL
    // ---------------------------------------------------------------------------------------------

    public void customCall(Call<T> call, final ApiInterface<T> callback) {
        LogMe.i(LOGTAG, "Call " + call.request().method() + " " + call.request().url());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx response gets onSuccess then onComplete(null), and fail is not reached.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                    callback.onComplete(null);
                    return;
                }
                String body = null;
                try {
                    // An unreadable or absent error body leaves body null, so parse keeps the HTTP
                    // status as code and leaves the message null.
                    body = response.errorBody() == null ? null : response.errorBody().string();
                } catch (IOException e) {
                    LogMe.e(LOGTAG, "Error body unreadable", e);
                }
                // Example: a 500 whose body is not JSON yields code "500" with the raw body as
                // message; a JSON body with its own code keeps the server's code instead.
                ApiError apiError = ApiError.parse(String.valueOf(response.code()), body);
                fail(callback, apiError, body);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                LogMe.e(LOGTAG, "Call failed", t);
                ApiError apiError = new ApiError();
                apiError.code = "";
                apiError.message = "Le serveur ne répond pas. Vérifiez votre connexion.";
                fail(callback, apiError, null);
            }
        });
    }

    /**
     * Order is fixed: onFailure first, then the optional message, then onComplete with the message
     * as the last call, matching the success path.
     */
    private void fail(ApiInterface<T> callback, ApiError apiError, String body) {
        LogMe.e(LOGTAG, "Error " + apiError.code + " : " + apiError.message);
        callback.onFailure(apiError.code, body);
        if (isShowError) {
            // The callback may replace the message for a given code; null keeps the server's or
            // the fallback message.
            String specificMessage = callback.getSpecificErrorMessage(apiError.code);
            callback.showErrorMessage(specificMessage != null ? specificMessage : apiError.message);
        }
        callback.onComplete(apiError.message);
    }

    // ---------------------------------------------------------------------------------------------
    // AS A CALLBACK
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onSuccess(T response) {
        sendSuccess(response);
    }

    @Override
    public void onFailure(String error, String response) {
        // Parses the raw body that fail passed, so precisions are available. Example: after a
        // network failure fail passes a null body, so parse leaves the message null and sendError
        // shows no toast.
        ApiError apiError = ApiError.parse(error, response);
        sendError(apiError.code, apiError.message, apiError.precisions);
    }

    @Override
    public void onComplete(String message) {
        // Only a CustomFragment has its loading turned off; a null or other fragment is ignored.
        if (fragment instanceof CustomFragment) ((CustomFragment) fragment).toggleIsLoading(false);
    }

    /**
     * Does nothing here; subclasses override it to receive the body.
     */
    public void sendSuccess(T response) {
    }

    public void sendError(String code, String errorMessage, String precisions) {
        LogMe.e(LOGTAG, "Send error " + code + " : " + errorMessage + " (" + precisions + ")");
        // The toast is skipped when there is no fragment, when the fragment has no context, or
        // when there is no message.
        if (fragment != null && fragment.getContext() != null && errorMessage != null) {
            Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The server's error body.
     */
    static class ApiError {
        String code;
        String message;
        String precisions;

        static ApiError parse(String code, String body) {
            ApiError apiError = null;
            try {
                // Gson returns null for a null body and throws on text that is not a JSON object;
                // both cases fall through to the defaults below.
                apiError = new Gson().fromJson(body, ApiError.class);
            } catch (RuntimeException e) {
                LogMe.e(LOGTAG, "Error body is not JSON : " + body);
            }
            if (apiError == null) apiError = new ApiError();
            // Missing fields are filled from the call: code from the HTTP status (or empty when
            // none is given) and message from the raw body.
            if (apiError.code == null) apiError.code = code == null ? "" : code;
            if (apiError.message == null) apiError.message = body;
            return apiError;
        }
    }
}
