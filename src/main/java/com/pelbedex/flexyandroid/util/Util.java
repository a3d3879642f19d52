/*
 * Static helpers that start other screens through intents, build a one-button message dialog, and
 * copy or recast lists. None of them keeps state; each intent is handed straight to the given
 * Activity, Context or Fragment.
 */
package com.pelbedex.flexyandroid.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class Util {

    // ---------------------------------------------------------------------------------------------
    // ACTIVITIES
    // ---------------------------------------------------------------------------------------------

    /**
     * Opens the next screen in a new task and closes the current one, so that no screen before it
     * stays behind.
     */
    public static void goToActivity(Activity activity, Class<? extends Activity> nextActivity) {
        // NEW_TASK with CLEAR_TASK drops every activity in the existing task, and finish() ends
        // the caller as well, so Back cannot return to any earlier screen.
        activity.startActivity(new Intent(activity, nextActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public static void playStore(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void phone(Context context, String number) {
        // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
        // permission is involved.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void sendMail(Fragment fragment, String address) {
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // ---------------------------------------------------------------------------------------------
    // DIALOGS
    // ---------------------------------------------------------------------------------------------

    public static AlertDialog getOkDialog(Context context, int stringRes) {
        // The OK button has no listener, so pressing it only dismisses the dialog. The dialog is
        // created but not shown; the caller must call show().
        return new AlertDialog.Builder(context)
                .setMessage(stringRes)
                .setPositiveButton("OK", null)
                .create();
    }

    // ---------------------------------------------------------------------------------------------
    // LISTS
    // ---------------------------------------------------------------------------------------------

    public static <T> List<T> getFirstElements(List<T> list, int count) {
        // The copy detaches the result from the subList view of the source list. A count above the
        // size returns the whole list, so 5 items with count 10 give all 5. A negative count makes
        // subList throw.
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> castList(List<?> list) {
        // No element is checked here; a wrong element type only fails with ClassCastException once
        // that element is used as T.
        return (List<T>) list;
    }
}
