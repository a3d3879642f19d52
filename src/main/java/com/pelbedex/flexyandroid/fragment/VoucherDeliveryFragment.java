/*
 * Builds a gift to be shipped, for a free amount or for a Service passed in the arguments under
 * "current_item", and adds it to the basket. onViewCreated reads the arguments, registers the
 * price watcher and shows the loading state until the view model delivers the global variables.
 * refresh then fills the date and sets the price field, which drives the watcher that formats
 * priceTextView. The button validates the amount, builds a GiftItem from the price and comment,
 * adds it to the sale calculation, logs the event and switches to the basket tab.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.model.GiftItem;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.Controls;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

/**
 * Screen where the gift will be delivered.
 * You can specify the price and add the gift to the basket.
 */
public class VoucherDeliveryFragment extends CustomFragment
{
    private static final String LOGTAG = VoucherDeliveryFragment.class.getSimpleName();

    @BindView(R.id.voucher_delivery_comment) EditText commentEditText;
    @BindView(R.id.voucher_delivery_price) EditText priceEditText;
    @BindView(R.id.voucher_delivery_date_text_view) TextView dateTextView;
    @BindView(R.id.voucher_delivery_price_text_view) TextView priceTextView;
    @BindView(R.id.voucher_delivery_button) Button button;

    /**
     * Null means amount mode with an editable price; a Service fixes the price and disables the
     * field.
     */
    Service currentServiceFromExtras;

    MainActivityViewModel mainActivityViewModel;

    /**
     * Stored by refresh and read by the price watcher, which does nothing until it is set.
     */
    private GlobalVariables globalVariables;

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.voucher_delivery_fragment, container, false);
        ButterKnife.bind(this, rootView);

        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setExtraVariables();
        toggleIsLoading(true);
        // The watcher must exist before refresh runs, because refresh relies on setText reaching
        // it to fill the price label.
        addOnTextChanged();

        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, (globalVariables) -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    public void setExtraVariables()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            currentServiceFromExtras = (Service) bundle.getSerializable("current_item");
        }
        LogMe.dDebug(LOGTAG, "Arguments = " + bundle +"; CurrentService = " + currentServiceFromExtras);
    }

    private void refresh(GlobalVariables globalVariables) {
        this.globalVariables = globalVariables;

        dateTextView.setText(StringKit.convertToDateUx(StringKit.getValidationDate()));

        if (currentServiceFromExtras != null)
        {
            // The final price is written before editing is disabled. The write still triggers the
            // watcher, so the label shows the formatted service price.
            String priceStr = StringKit.getStrPrice(currentServiceFromExtras.getFinalPrice(), "");
            priceEditText.setText(priceStr);
            priceEditText.setEnabled(false);
        }
        else
        {
            // In amount mode the amount is set again, so the watcher formats the label.
            priceEditText.setText(priceEditText.getText().toString());
        }
    }


    @OnClick(R.id.voucher_delivery_button)
    public void onGoToBasket() {

        // Verification of price
        Controls controls = makeControls(true);
        // makeControls(true) has already shown the error message, so a failed check just returns.
        if (!controls.isOk()) {
            return;
        }

        GiftItem giftItem;
        if (currentServiceFromExtras == null)
        {
            // Amount mode parses the typed price. Service mode takes the price from the service,
            // so only the comment comes from the screen.
            giftItem = GiftItem.createGiftItemAmountDelivery(StringKit.parseFloat(priceEditText.getText().toString()), commentEditText.getText().toString());
        }
        else
        {
            giftItem = GiftItem.createGiftItemServiceDelivery(currentServiceFromExtras, commentEditText.getText().toString());
        }
        // The item is added to the sale calculation before the basket tab is selected.
        MyApp.getPrefKit().getSaleCalculation().addPayableObject(giftItem);

        // [FIREBASE ANALYTICS TRACKING]
        logEventsFireBase.logAddToCart(giftItem);

        selectTabBasket(true);
    }

    /**
     * Registers the watcher that mirrors the price field into priceTextView: empty text clears the
     * label, and any other text is parsed and formatted with the global variables.
     */
    private void addOnTextChanged() {
        priceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (globalVariables == null) {
                    LogMe.e(LOGTAG, "VoucherDeliveryFragment@onTextChanged: Global variables is null!!");
                    return;
                }

                String text = priceEditText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    priceTextView.setText("");
                } else {
                    text = StringKit.getStrPrice(StringKit.parseFloat(text), globalVariables);
                    priceTextView.setText(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This default of 50 reaches the watcher while globalVariables is still null, so the label
        // stays empty until refresh sets the text again.
        priceEditText.setText("50");
    }



    /**
     * Only amount mode is checked, for a present and valid amount; service mode adds no check.
     */
    private Controls makeControls(boolean showError) {
        Controls controls = new Controls();

        if (currentServiceFromExtras == null)
        {
            controls.controlRequired("un montant à offrir", priceEditText.getText().toString());
            controls.controlAmount(priceEditText.getText().toString());
        }

        if (showError)
            controls.showErrorMessage();

        return controls;
    }
}
