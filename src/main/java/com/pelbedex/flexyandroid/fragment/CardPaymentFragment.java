// Stand-in for the card payment, a billing service: it answers unpaid. Only a test's own call to
// setAnswerPaidForTest(true) makes it answer paid.
package com.pelbedex.flexyandroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

public class CardPaymentFragment extends CustomFragment {
    private static final String LOGTAG = CardPaymentFragment.class.getSimpleName();

    /**
     * Static, so one value is shared by every instance for the whole process; it starts false,
     * which makes each payment answer unpaid until setAnswerPaidForTest(true) is called.
     */
    private static boolean isAnswerPaidForTest;

    View rootView;

    public static void setAnswerPaidForTest(boolean isAnswerPaid) {
        isAnswerPaidForTest = isAnswerPaid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The price label is filled once here from the sale calculation held in preferences, so a
        // later change to the basket only shows when this view is created again.
        rootView = inflater.inflate(R.layout.card_payment_fragment, container, false);
        ((TextView) rootView.findViewById(R.id.card_payment_price)).setText(
                "Montant à payer : " + StringKit.getStrPrice(MyApp.getPrefKit().getSaleCalculation().getPrice(), " €"));
        rootView.findViewById(R.id.card_payment_button).setOnClickListener(v -> onPay());
        return rootView;
    }

    private void onPay() {
        LogMe.i(LOGTAG, "Card payment answers " + (isAnswerPaidForTest ? "paid" : "unpaid"));
        Bundle bundle = new Bundle();
        // The outcome reaches the confirmation screen only as this boolean under is_success, so
        // renaming the key here means renaming it wherever that screen reads it.
        bundle.putBoolean("is_success", isAnswerPaidForTest);
        navigate(R.id.paymentConfirmation, bundle);
    }
}
