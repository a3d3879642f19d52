/*
 * Collects validation failures for one form through chained checks, each appending a message to a
 * shared list. Callers chain the checks, then use isOk to decide whether to continue and
 * showErrorMessage to show every message in one dialog on the current activity. Nothing clears the
 * list, so messages from earlier checks on the same instance remain.
 */
package com.pelbedex.flexyandroid.util;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;

/**
 * Form checks: each failed check adds a message, all shown together in one dialog.
 */
public class Controls {

    private final List<String> messages = new ArrayList<>();

    // ---------------------------------------------------------------------------------------------
    // CHECKS
    // ---------------------------------------------------------------------------------------------

    public Controls controlRequired(String fieldLabel, String value) {
        if (TextUtils.isEmpty(value)) messages.add("Veuillez saisir " + fieldLabel + ".");
        return this;
    }

    public Controls controlEmail(String value) {
        // Empty values pass here, as they do in the phone and password checks. Pairing a check
        // with controlRequired decides whether the field may be left blank.
        if (!TextUtils.isEmpty(value) && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) messages.add("Le mail n'est pas valide.");
        return this;
    }

    public Controls controlPhone(String value) {
        // Spaces, dots, plus signs and hyphens are removed first, and then at least ten digits are
        // required. For example, "12 34 56 78 90" becomes "1234567890" and passes, while
        // "12-34-56" leaves six digits and fails.
        if (!TextUtils.isEmpty(value) && !value.replaceAll("[ .+-]", "").matches("\\d{10,}")) messages.add("Le numéro de téléphone n'est pas valide.");
        return this;
    }

    public Controls controlPassword(String value) {
        if (!TextUtils.isEmpty(value) && value.length() < 6) messages.add("Le mot de passe doit contenir au moins 6 caractères.");
        return this;
    }

    public Controls controlIdentical(String fieldLabel, String value, String repeatedValue) {
        // TextUtils.equals treats two nulls as equal, so only a real difference adds the message.
        if (!TextUtils.equals(value, repeatedValue)) messages.add("Veuillez saisir deux fois " + fieldLabel + " à l'identique.");
        return this;
    }

    public Controls controlTrue(String message, boolean condition) {
        if (!condition) messages.add(message);
        return this;
    }

    public Controls controlAmount(String value) {
        float amount;
        try {
            // A comma decimal separator is accepted, so "12,5" parses as 12.5. Unparsable text
            // counts as 0 and, like a negative value, adds the message.
            amount = Float.parseFloat(value.replace(',', '.'));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) messages.add("Veuillez saisir un montant valide.");
        return this;
    }

    // ---------------------------------------------------------------------------------------------
    // RESULT
    // ---------------------------------------------------------------------------------------------

    public Controls displayMessage(String message) {
        messages.add(message);
        return this;
    }

    public boolean isOk() {
        return messages.isEmpty();
    }

    public Controls showErrorMessage() {
        if (!isOk()) {
            new AlertDialog.Builder(MyApp.getCurrentActivity())
                    .setMessage(TextUtils.join("\n", messages))
                    .setPositiveButton("OK", null)
                    .show();
        }
        return this;
    }
}
