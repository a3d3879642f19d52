/*
 * Shows the outcome of a payment or of a change to a future booking, after first updating the
 * stored sale state to match. The arguments are read, then processResult changes the sale state
 * and sets the animation, title and message from the success flag. Only after that does the
 * fragment subscribe to the global variables; its refresh does nothing yet, so the observer only
 * ends the loading state. The single button switches to the account tab.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;

public class PaymentConfirmationFragment extends CustomFragment {
    private static final String LOGTAG = PaymentConfirmationFragment.class.getSimpleName();

    /** From extras **/
    boolean isSuccessFromExtras;
    /**
     * When true, the purchase logging and payable clearing are skipped and only the buffered
     * services are reset.
     */
    boolean isModifyFutureBookingFromExtras;

    /** Parent ViewModel **/
    MainActivityViewModel mainActivityViewModel;

    /** View **/
    View rootView;
    @BindView(R.id.payment_confirmation_text_view_1) TextView titleTextView;
    @BindView(R.id.payment_confirmation_text_view_2) TextView messageTextView;
    @BindView(R.id.payment_confirmation_image_view_2) LottieAnimationView imageView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.payment_confirmation_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // Scoped to this fragment through ViewModelProviders.of(this).
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toggleIsLoading(true);
        // The flags must be set before processResult, which reads both of them.
        setExtraVariables();

        processResult();

        // listen to event on the main activity
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    @OnClick(R.id.payment_confirmation_button)
    public void goToAccount() {
        selectTabAccount(true, true);
    }


    /**
     * A booking change resets the buffered services whatever the outcome and logs no purchase. A
     * payment logs the purchase with its outcome and empties the payable objects only on success.
     * For example, is_success true with is_modify_future_booking false logs a purchase, clears the
     * payables and shows the animation.
     */
    private void processResult() {
        if (isModifyFutureBookingFromExtras) {
            MyApp.getPrefKit().getSaleCalculation().reinitBufferedServices();
        } else {
            logEventsFireBase.logPurchase(isSuccessFromExtras);
            if (isSuccessFromExtras) {
                MyApp.getPrefKit().getSaleCalculation().removeAllPayableObjects();
            }
        }
        // What the screen shows depends on isSuccessFromExtras alone, in both modes.
        imageView.setVisibility(isSuccessFromExtras ? View.VISIBLE : View.GONE);
        titleTextView.setText(isSuccessFromExtras ? R.string.payment_confirmation_payment_title_ok : R.string.payment_confirmation_payment_title_ko);
        messageTextView.setText(isSuccessFromExtras ? R.string.payment_confirmation_payment_ok : R.string.payment_confirmation_payment_ko);
    }

    private void refresh(GlobalVariables globalVariables) {

        /* nothing yet */
    }

    public void setExtraVariables() {
        // Missing keys and missing arguments both leave the flags false, which gives a failed
        // payment: the purchase is logged as failed, nothing is cleared, and the failure texts are
        // shown.
        Bundle args = this.getArguments();
        if (args != null) {
            isSuccessFromExtras = args.getBoolean("is_success");
            isModifyFutureBookingFromExtras = args.getBoolean("is_modify_future_booking");
        }
    }

}
