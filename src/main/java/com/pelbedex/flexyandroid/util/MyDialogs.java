package com.pelbedex.flexyandroid.util;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

public class MyDialogs {

    public interface DialogInfoListener {
        void onClose(boolean pleaseRelogin);
    }

    /**
     * Shows the message; on OK the listener learns whether the customer still has to sign in.
     */
    public static void dialogInfo(Fragment fragment, String message, DialogInfoListener listener) {
        new AlertDialog.Builder(fragment.getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> listener.onClose(!MyApp.getPrefKit().isAuthenticated()))
                .show();
    }
}
