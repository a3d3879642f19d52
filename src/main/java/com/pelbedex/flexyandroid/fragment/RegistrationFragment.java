/*
 * Collects registration details from a form, checks them locally, sends them to the register API
 * and, on success, stores the returned token and website info in the shared GlobalVariables before
 * asking the user where to go next. onCreateView inflates and binds the view. onViewCreated then
 * keeps the loading state on until the view model delivers GlobalVariables, which the success path
 * of registerUser and onGeneralConditionsClick both read. makeControls holds every field check and
 * is also used to show server-side errors.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.api.ApiResponse;
import com.pelbedex.flexyandroid.model.RegisterCustomer;
import com.pelbedex.flexyandroid.model.User;
import com.pelbedex.flexyandroid.ui.MyEditText;
import com.pelbedex.flexyandroid.util.ConstsFake;
import com.pelbedex.flexyandroid.util.Controls;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.MyDialogs;

public class RegistrationFragment extends CustomFragment {
    static final String LOGTAG = RegistrationFragment.class.getSimpleName();


    TextView descriptionRgpdTextView;

    MyEditText lastNameEditText;


    MyEditText firstNameEditText;

    MyEditText emailEditText;

    MyEditText phoneNumberEditText;

    MyEditText passwordEditText;

    MyEditText repeatPasswordEditText;

    CheckBox smsCheckbox;

    CheckBox notificationCheckbox;

    CheckBox emailCheckbox;

    CheckBox generalConditionsCheckbox;


    /**
     * Scoped to this fragment through ViewModelProviders.of(this) and obtained in onCreateView,
     * before onViewCreated subscribes to it.
     */
    MainActivityViewModel mainActivityViewModel;
    boolean isLoading;
    /**
     * Filled by the observer in onViewCreated and null until the first delivery; the register
     * success callback and onGeneralConditionsClick both read it.
     */
    GlobalVariables globalVariables;

    View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.registration_fragment, container, false);
        // Binding has to follow inflation because the binder looks up every field and click target
        // by id inside rootView.
        ButterKnife.bind(this, rootView);
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading is shown until the first GlobalVariables arrives, then switched off inside the
        // observer.
        toggleIsLoading(true);

        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            this.globalVariables = globalVariables;

            refresh(globalVariables);
            toggleIsLoading(false);

        });
    }


    private void refresh(GlobalVariables globalVariables) {

    }

    public void registerUser() {

        Controls controls = makeControls(true);
        // The checks were run with isShowError true, so their errors are already shown and a
        // failed check simply stops here without calling the API.
        if (!controls.isOk()) {
            return;
        }

        // Fill the RegisterCustomer
        RegisterCustomer registerCustomer = new RegisterCustomer();
        // String concatenation turns each edit text into its toString() result.
        registerCustomer.lastName = lastNameEditText + "";
        registerCustomer.firstName = firstNameEditText + "";
        registerCustomer.phone = phoneNumberEditText + "";
        registerCustomer.email = emailEditText + "";
        registerCustomer.password = passwordEditText + "";
        registerCustomer.isCGVAccepted = generalConditionsCheckbox.isChecked();

        // In override mode the whole customer is replaced by ConstsFake.getNewCustomer(), so what
        // was typed is discarded; makeControls also runs no checks in this mode.
        if(MyApp.shouldOverrideForm()){
            registerCustomer = ConstsFake.getNewCustomer();
        }

        LogMe.i(LOGTAG, "Register customer = " + registerCustomer);


        toggleIsLoading(true);
        // A final copy is needed because registerCustomer may be reassigned above, and the
        // anonymous callback below can only capture an effectively final variable; its firstName
        // goes into the welcome text.
        final RegisterCustomer sentCustomer = registerCustomer;
        new ApiResponse<User>(true).customCall(ApiResponse.getApi().register(sentCustomer), new ApiResponse<User>(this) {
            @Override
            public void sendError(String code, String errorMessage, String precisions) {
                super.sendError(code, errorMessage, precisions);
                // Each known server code becomes a French message shown through a Controls built
                // with isShowError false, so local check errors are not shown again; any other
                // code only gets the handling in super.sendError.
                switch (code) {
                    case "0x0013": {
                        makeControls(false).displayMessage("Le mail n'est pas valide.").showErrorMessage();
                        break;
                    }
                    case "0x0014": {
                        makeControls(false).displayMessage("Le numéro de téléphone n'est pas valide.").showErrorMessage();
                        break;
                    }
                    case "0x0015": {
                        makeControls(false).displayMessage("Le mail existe déja.").showErrorMessage();
                        break;
                    }
                }


            }

            @Override
            public void sendSuccess(User response) {

                globalVariables.userToken = response.token;
                globalVariables.websiteInfo = response.website;
                // The token and website info are written first so that updateDependencies works
                // from the new values.
                globalVariables.updateDependencies();


                MyDialogs.dialogInfo(RegistrationFragment.this, "Votre compte a bien été créé. Bienvenue " + sentCustomer.firstName, pleaseRelogin -> {
                    LogMe.i(LOGTAG, "Please relogin = " + pleaseRelogin);
                    // The dialog answer picks the destination: true goes to the login screen,
                    // false to the logged-in home.
                    if (pleaseRelogin) {
                        navigator.getNavController().navigate(R.id.login);

                    } else {
                        navigator.getNavController().navigate(R.id.loggedHome);
                    }


                });
            }
        });

    }


    public void onGeneralConditionsClick() {
        openRgpd(globalVariables);
    }

    /**
     * Runs every field check and returns the result. With isShowError true the errors are shown at
     * once.
     */
    private Controls makeControls(boolean isShowError) {
        Controls controls = new Controls();
        // In override mode no check runs and the empty Controls is returned as is, which
        // registerUser then tests with isOk.
        if (MyApp.shouldOverrideForm()) {
            return controls;
        }
        // Presence checks for email and phone come before their format checks. The password is
        // checked for presence, then format, then equality with the repeat field, and the terms
        // checkbox is checked last.
        controls.controlRequired("un nom", lastNameEditText + "");
        controls.controlRequired("un prénom", firstNameEditText + "");
        controls.controlRequired("un email", emailEditText + "");
        controls.controlRequired("un téléphone", phoneNumberEditText + "");
        controls.controlEmail(emailEditText + "");
        controls.controlPhone(phoneNumberEditText + "");
        controls.controlRequired("un mot de passe", passwordEditText + "");
        controls.controlPassword(passwordEditText + "");
        controls.controlIdentical("le mot de passe", passwordEditText + "", repeatPasswordEditText + "");
        controls.controlTrue("Veuiller acceper les conditions générales", generalConditionsCheckbox.isChecked());


        if (isShowError) {
            controls.showErrorMessage();
        }
        return controls;
    }
}
