/*
 * Shows the sign-in screen: it observes the shared global variables to display the selected
 * company, then validates the email and password and sends a login request. On success it logs the
 * login event, links the customer id to the device token, stores the credentials in preferences,
 * refreshes the customer info and then navigates back. The company label opens
 * SelectCompanyActivity, and two other buttons navigate to password recovery and to registration.
 * Views are bound in onCreateView, so the observer set up in onViewCreated can use them.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.SelectCompanyActivity;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.api.ApiResponse;
import com.pelbedex.flexyandroid.model.AuthenticatedUserToken;
import com.pelbedex.flexyandroid.model.CustomerCredentials;
import com.pelbedex.flexyandroid.model.LoginRequest;
import com.pelbedex.flexyandroid.ui.MyEditText;
import com.pelbedex.flexyandroid.util.Controls;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.FirebaseTokenUtil;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;

public class ConnectionFragment extends CustomFragment {
    private static final String LOGTAG = ConnectionFragment.class.getSimpleName();
    MainActivityViewModel mainActivityViewModel;
    /**
     * Latest value received from the view model, replaced on each emission.
     */
    GlobalVariables globalVariables;

    View rootView;
    @BindView(R.id.connection_email) MyEditText emailEditText;
    @BindView(R.id.connection_password) MyEditText passwordEditText;
    @BindView(R.id.connection_company_name) TextView selectedCompanyNameTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.connection_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // The view model is scoped to this fragment, because ViewModelProviders.of is given this.
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogMe.i(LOGTAG, "On view created");
        // Loading stays on until the observer below receives its first global variables value.
        toggleIsLoading(true);
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, new Observer<GlobalVariables>() {
            @Override
            public void onChanged(@Nullable GlobalVariables globalVariables) {
                LogMe.i(LOGTAG, "Global variables is set !");
                ConnectionFragment.this.globalVariables = globalVariables;
                refresh(globalVariables);
                toggleIsLoading(false);
            }
        });
    }

    private void refresh(GlobalVariables globalVariables) {
        setSelectedCompanyName(globalVariables, selectedCompanyNameTextView);
    }

    @OnClick(R.id.connection_sign_in)
    public void onSignIn() {
        // Validation runs with its error messages shown, and any failed control stops the method
        // before a request is built.
        if (!makeControls(true).isOk()) return;

        final LoginRequest loginRequest = new LoginRequest();
        // The text is taken through string concatenation, so it comes from MyEditText's toString.
        loginRequest.email = emailEditText + "";
        loginRequest.password = passwordEditText + "";

        toggleIsLoading(true);
        // Inside the anonymous callbacks this means the callback, so the fragment is captured here
        // to serve as the lifecycle owner for observeOnce.
        final ConnectionFragment that = this;
        new ApiResponse<AuthenticatedUserToken>(true).customCall(ApiResponse.getApi().login(loginRequest), new CustomFragment.CustomFragmentApiInterface<AuthenticatedUserToken>() {
            @Override
            public void onSuccess(final @NonNull AuthenticatedUserToken authenticatedUserToken) {
                LogMe.i(LOGTAG, "Login = " + authenticatedUserToken);
                logEventsFireBase.logLogin(true, String.valueOf(authenticatedUserToken.getCustomerId()));
                // Credentials are stored only after the token call reports back, and the customer
                // info is refreshed only after they are stored.
                FirebaseTokenUtil.setCustomerForToken(authenticatedUserToken.getCustomerId(), result -> {
                    MyApp.getPrefKit().setCustomerCredientials(new CustomerCredentials(
                            authenticatedUserToken.getCustomerId(), loginRequest.email, loginRequest.password, authenticatedUserToken.token, authenticatedUserToken.companyCode));
                    // Loading is turned off and the screen is left only once the refreshed
                    // customer info arrives.
                    mainActivityViewModel.getGlobalVariablesLiveData().refreshCustomerInfo().observeOnce(that, new Observer<GlobalVariables>() {
                        @Override
                        public void onChanged(@Nullable GlobalVariables globalVariables) {
                            LogMe.i(LOGTAG, "Customer info is reset !");
                            toggleIsLoading(false);
                            goBack();
                        }
                    });
                });
            }

            @Override
            public void onFailure(String error, String response) {
                // The base handling runs first, then the failed login is logged with no customer
                // id.
                super.onFailure(error, response);
                logEventsFireBase.logLogin(false, null);
            }

            @Override
            public String getSpecificErrorMessage(String error) {
                // Every login error is replaced by one fixed connection message, whatever the
                // error text.
                return MyApp.getResourceString(R.string.api_error_connection);
            }
        });
    }

    @OnClick(R.id.connection_password_forgotten)
    public void onClickGoToPasswordForgotten() {
        navigate(R.id.connectionToRetrievePassword);
    }

    @OnClick(R.id.connection_create_account)
    public void onClickGoToCreateAccount() {
        navigate(R.id.registration);
    }

    @OnClick(R.id.connection_company_name)
    public void onSelectCompany() {
        startActivity(new Intent(getContext(), SelectCompanyActivity.class));
    }

    /**
     * Builds three checks in order: email present, password present, then email format. When
     * isShowError is set it also displays their messages, and callers read isOk on the result.
     */
    private Controls makeControls(boolean isShowError) {
        Controls controls = new Controls();
        controls.controlRequired("un email", emailEditText + "");
        controls.controlRequired("un mot de passe", passwordEditText + "");
        controls.controlEmail(emailEditText + "");

        if (isShowError) controls.showErrorMessage();
        return controls;
    }
}
