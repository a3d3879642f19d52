/*
 * Calls the API through ApiResponse against the stub server and checks what reaches the callbacks.
 * A wrong password yields an error message built from the server's code. A right password yields a
 * token that, once saved as customer credentials, lets the customer info refresh load the named
 * customer. Registration is tried with three bad forms one at a time, then with a valid one that
 * adds a customer to the server data. Results are caught in one-element arrays or lists because
 * the lambdas and anonymous classes can only capture effectively final locals.
 */
package com.pelbedex.flexyandroid.api;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Looper;

import com.pelbedex.flexyandroid.AppTestBase;
import com.pelbedex.flexyandroid.model.AuthenticatedUserToken;
import com.pelbedex.flexyandroid.model.CustomerCredentials;
import com.pelbedex.flexyandroid.model.LoginRequest;
import com.pelbedex.flexyandroid.model.RegisterCustomer;
import com.pelbedex.flexyandroid.model.User;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.MyApp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * The server's rules as the app meets them through ApiResponse.
 */
public class ApiResponseTest extends AppTestBase {

    private LoginRequest loginRequest(String password) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.email = "demo@example.com";
        loginRequest.password = password;
        return loginRequest;
    }

    @Test
    public void loginChecksPasswordAndTokenOpensCustomerInfo() {
        List<String> shown = new ArrayList<>();
        new ApiResponse<AuthenticatedUserToken>(true).customCall(ApiResponse.getApi().login(loginRequest("wrong")), new ApiInterface<AuthenticatedUserToken>() {
            @Override
            public String getSpecificErrorMessage(String error) {
                return "specific " + error;
            }

            @Override
            public void showErrorMessage(String message) {
                shown.add(message);
            }
        });
        waitUntil(() -> !shown.isEmpty());
        // The returned code passes through getSpecificErrorMessage before showErrorMessage, so the
        // "specific " prefix shows the mapping was applied.
        assertEquals("specific 0x0010", shown.get(0));

        AuthenticatedUserToken[] token = new AuthenticatedUserToken[1];
        new ApiResponse<AuthenticatedUserToken>(true).customCall(ApiResponse.getApi().login(loginRequest("demo1234")), new ApiInterface<AuthenticatedUserToken>() {
            @Override
            public void onSuccess(AuthenticatedUserToken response) {
                // The success callback must run on the main looper, not on the thread that made
                // the request.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                token[0] = response;
            }
        });
        waitUntil(() -> token[0] != null);

        // the customer call carries the saved token
        MyApp.getPrefKit().setCustomerCredientials(new CustomerCredentials(token[0].getCustomerId(), "demo@example.com", "demo1234", token[0].token, token[0].companyCode));
        // A bare lifecycle marked RESUMED makes the observer count as active, so observeOnce can
        // deliver without any activity.
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        LifecycleOwner owner = () -> lifecycle;
        lifecycle.markState(Lifecycle.State.RESUMED);
        GlobalVariables[] loaded = new GlobalVariables[1];
        MyApp.getApiRepository().getGlobalVariables().refreshCustomerInfo().observeOnce(owner, globalVariables -> loaded[0] = globalVariables);
        waitUntil(() -> loaded[0] != null);
        assertEquals("Camille Martin", loaded[0].customer.getFullName());
    }

    @Test
    public void registrationSendsCodesThenCreatesCustomer() {
        List<String> codes = new ArrayList<>();
        String[][] forms = {{"pas-un-mail", "0612345678"}, {"new@example.com", "12"}, {"demo@example.com", "0612345678"}};
        for (int i = 0; i < forms.length; i++) {
            // Each form waits for its own error code before the next one is sent, so the list
            // order matches the form order.
            final int sent = i + 1;
            new ApiResponse<User>(true).customCall(ApiResponse.getApi().register(registerCustomer(forms[i][0], forms[i][1])), new ApiResponse<User>(false) {
                @Override
                public void sendError(String code, String errorMessage, String precisions) {
                    codes.add(code);
                }
            });
            waitUntil(() -> codes.size() == sent);
        }
        assertEquals(Arrays.asList("0x0013", "0x0014", "0x0015"), codes);

        User[] user = new User[1];
        // A phone number written with spaces is accepted. Success returns a user with a token, and
        // the server then holds two customers.
        new ApiResponse<User>(true).customCall(ApiResponse.getApi().register(registerCustomer("new@example.com", "06 12 34 56 78")), new ApiResponse<User>(false) {
            @Override
            public void sendSuccess(User response) {
                user[0] = response;
            }
        });
        waitUntil(() -> user[0] != null);
        assertNotNull(user[0].token);
        assertEquals(2, server.getData().getAsJsonArray("customers").size());
    }

    private RegisterCustomer registerCustomer(String email, String phone) {
        RegisterCustomer registerCustomer = new RegisterCustomer();
        registerCustomer.firstName = "Léa";
        registerCustomer.lastName = "Durand";
        registerCustomer.email = email;
        registerCustomer.phone = phone;
        registerCustomer.password = "secret1";
        registerCustomer.isCGVAccepted = true;
        return registerCustomer;
    }
}
