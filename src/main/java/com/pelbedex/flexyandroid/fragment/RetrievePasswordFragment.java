/*
 * Sends a password-reset request for the email typed in the field, after checking that the field
 * is filled and well formed. On success it shows an info dialog and goes back when that dialog is
 * closed.
 */
package com.pelbedex.flexyandroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.api.ApiResponse;
import com.pelbedex.flexyandroid.ui.MyEditText;
import com.pelbedex.flexyandroid.util.Controls;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyDialogs;

/**
 * Asks the server to send a new password to the typed email.
 */
public class RetrievePasswordFragment extends CustomFragment {
    private static final String LOGTAG = RetrievePasswordFragment.class.getSimpleName();

    View rootView;
    MyEditText emailEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.retrieve_password_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return this.rootView;
    }

    public void onClick() {
        Controls controls = new Controls();
        // Both checks are recorded on the same Controls object, and showErrorMessage below decides
        // from them whether to go on.
        controls.controlRequired("un email", emailEditText + "");
        controls.controlEmail(emailEditText + "");
        if (!controls.showErrorMessage().isOk()) return;

        // The loader is turned off only in onSuccess below.
        toggleIsLoading(true);
        // The field's text, read through MyEditText's toString, is the only argument of the
        // request, and the answer has no body, hence Void.
        new ApiResponse<Void>(true).customCall(ApiResponse.getApi().retrievePassword(emailEditText + ""), new CustomFragmentApiInterface<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogMe.i(LOGTAG, "Password sent to " + emailEditText);
                toggleIsLoading(false);
                MyDialogs.dialogInfo(RetrievePasswordFragment.this, "Un nouveau mot de passe vous a été envoyé par email.", pleaseRelogin -> goBack());
            }
        });
    }
}
