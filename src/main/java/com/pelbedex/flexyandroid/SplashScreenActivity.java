/*
 * Shows the launch screen while the app's global variables load, then moves on or offers a retry
 * or an update. onCreate binds the views, resets the buffered services of any stored sale
 * calculation and subscribes to the view model's global variables. Each delivery stores the
 * variables, hides the progress bar, updates the visibility of the error text and retry button
 * and, unless loading failed, calls goNext. goNext checks the app version and opens the company
 * picker or the main screen, or shows an update prompt. The retry button calls startDownload,
 * which reloads after a failure and otherwise opens the Play Store.
 */
package com.pelbedex.flexyandroid;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.model.SaleCalculation;
import com.pelbedex.flexyandroid.ui.MyButton;
import com.pelbedex.flexyandroid.ui.MyTextView;
import com.pelbedex.flexyandroid.util.CustomActivity;
import com.pelbedex.flexyandroid.util.FirebaseTokenUtil;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.Util;

public class SplashScreenActivity extends CustomActivity {
    public static final String LOGTAG = SplashScreenActivity.class.getSimpleName();

    ImageView launchImageView;
    MyButton retryButton;
    MyTextView errorMessageTextView;

    /**
     * Null until the view model first delivers; refresh and startDownload check for null first,
     * while isVersionOk and goNext assume the value is set.
     */
    private GlobalVariables globalVariables;

    private boolean isLoading;

    // ---------------------------------------------------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_activity);
        ButterKnife.bind(this);

        // globalVariables is still null here, so this call hides both the error message and the
        // retry button.
        refresh();
        final SaleCalculation saleCalculation = MyApp.getPrefKit().getSaleCalculation();
        if (saleCalculation != null) saleCalculation.reinitBufferedServices();
        ImageKit.showLargeImage(this, R.drawable.launch, launchImageView);

        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            this.globalVariables = globalVariables;
            LogMe.i(LOGTAG, "Global variables are set : " + this.globalVariables);
            toggleIsLoading(false);
            refresh();
            // On failure goNext is skipped; refresh has already shown the retry button, and its
            // click reloads through startDownload.
            if (!this.globalVariables.hasFailed) goNext();
        });

    }

    //----------------------------------------------------------------------------------------------
    // DISPLAY
    //----------------------------------------------------------------------------------------------

    private void refresh() {

        //error message only for a loaded but incompatible app version
        errorMessageTextView.setVisibility(globalVariables != null && !globalVariables.hasFailed && !isVersionOk() ? View.VISIBLE : View.GONE);

        //retry button on loading failure or incompatible app version
        retryButton.setVisibility(globalVariables == null || (!globalVariables.hasFailed && isVersionOk()) ? View.GONE : View.VISIBLE);
    }

    //----------------------------------------------------------------------------------------------
    // DATA
    //----------------------------------------------------------------------------------------------

    private boolean isVersionOk() {
        // Passes when MyApp tolerates a missing or zero minimum and none is given, or when 238000
        // is at least appInfo.minVersion(). With minVersion 240000 it fails, with 230000 it
        // passes, and with no appInfo it passes only when MyApp accepts a null minimum.
        LogMe.i(LOGTAG, "publicVersionCode = " + 238000);
        return (MyApp.shouldAcceptNullMinVersion() && (globalVariables.appInfo == null || globalVariables.appInfo.minVersion() == 0)) || (globalVariables.appInfo != null && 238000 >= globalVariables.appInfo.minVersion());
    }
    private boolean isMinVersionOk() {
        // Used only to choose which update message goNext shows: true when MyApp tolerates a
        // missing minimum or when a non-zero minimum was received.
        return MyApp.shouldAcceptNullMinVersion() || (globalVariables.appInfo != null && globalVariables.appInfo.minVersion() != 0);
    }

    private void goNext() {

        if (isVersionOk()) {

            final boolean isMultiAccountFirstLaunch = globalVariables.param.isMultiAccountFirstLaunch();

            Class<? extends Activity> nextActivity;
            if (isMultiAccountFirstLaunch) nextActivity = SelectCompanyActivity.class;
            else nextActivity = MainActivity.class;

            // A multi-account first launch goes straight to company selection. Otherwise the
            // device info is posted first, and MainActivity opens from the callback whatever
            // result it reports.
            if (!isMultiAccountFirstLaunch) {
                FirebaseTokenUtil.postDeviceInfo(result -> Util.goToActivity(this, nextActivity));
            } else {
                Util.goToActivity(this, nextActivity);
            }

        } else {

            String errorMessage;
            if (isMinVersionOk()) errorMessage = "Votre version de l'application n'est plus compatible. Souhaitez-vous télécharger la mise à jour depuis le PlayStore ?";
            else errorMessage = "Votre application nécessite peut-être une mise à jour. Voulez-vous vérifier si une nouvelle version est disponible ?";

            // Visibility is not changed here, because refresh has already shown both the message
            // and the retry button for this case; the button text now marks it as a download
            // action.
            errorMessageTextView.setText(errorMessage);
            retryButton.setText("Télécharger");
        }
    }

    public void startDownload() {
        // Does nothing before the first delivery, when the retry button is hidden anyway.
        if (globalVariables == null) return;

        if (globalVariables.hasFailed) {
            // A failed load is requested again; the observer then hides the progress bar and
            // decides once more.
            toggleIsLoading(true);
            mainActivityViewModel.getGlobalVariablesLiveData().refreshAll();
        } else {
            // A loaded but incompatible version sends the user to the store listing instead.
            Util.playStore(this);
        }
    }

    private void toggleIsLoading(final boolean isLoading) {
        LogMe.i(LOGTAG, "Is loading => " + isLoading);
        this.isLoading = isLoading;
        // The progress bar is looked up by id on each call because it is not one of the bound
        // fields.
        findViewById(R.id.progress_bar).setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Assigned in onCreate before the observer is registered; startDownload relies on it being
     * set.
     */
    MainActivityViewModel mainActivityViewModel;
}
