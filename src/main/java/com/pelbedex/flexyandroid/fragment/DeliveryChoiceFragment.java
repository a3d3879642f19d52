/*
 * Lets the user choose between collecting the order on site and having it delivered at home, then
 * moves on to card payment or to address choice. Each global variables emission clears the choice
 * and shows the home option only if the website offers product delivery. Tapping either button or
 * its label sets isOnSite and redraws the ticks, the confirm button's text and the shipping price
 * label. Confirming is refused until a choice has been made.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.util.Controls;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

public class DeliveryChoiceFragment extends CustomFragment {
    private static final String LOGTAG = DeliveryChoiceFragment.class.getSimpleName();
    MainActivityViewModel mainActivityViewModel;
    View rootView;
    @BindView(R.id.delivery_choice_at_home_button) ImageButton atHomeButton;
    @BindView(R.id.delivery_choice_on_site_button) ImageButton onSiteButton;
    @BindView(R.id.delivery_choice_button) Button button;
    @BindView(R.id.delivery_choice_at_home_label) TextView atHomeTextView;
    @BindView(R.id.delivery_choice_at_home_group) Group atHomeGroup;

    private GlobalVariables globalVariables;

    /**
     * Three states: null means no choice yet, true means on site and false means at home.
     */
    Boolean isOnSite;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.delivery_choice_fragment, container, false);
        ButterKnife.bind(this, rootView);
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toggleIsLoading(true);
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, new Observer<GlobalVariables>() {
            @Override
            public void onChanged(@Nullable GlobalVariables globalVariables) {
                LogMe.i(LOGTAG, "Global variables is set !");
                refresh(globalVariables);
                toggleIsLoading(false);
            }
        });
    }

    @OnClick({R.id.delivery_choice_on_site_button, R.id.delivery_choice_on_site_label})
    public void refreshOnSiteButton() {
        refreshChoice(true);
    }
    @OnClick({R.id.delivery_choice_at_home_button, R.id.delivery_choice_at_home_label})
    public void refreshAtHomeButton() {
        refreshChoice(false);
    }

    /**
     * Resetting the choice to null on every emission means each refresh discards the user's
     * selection.
     */
    private void refresh(GlobalVariables globalVariables) {
        this.globalVariables = globalVariables;
        refreshChoice(null);
        atHomeGroup.setVisibility(globalVariables.websiteInfo.hasProductDelivery()?View.VISIBLE:View.GONE);
    }

    public void refreshChoice(Boolean isOnSite) {
        // Taps made before the first emission do nothing.
        if (globalVariables == null) return;

        this.isOnSite = isOnSite;
        // With null both buttons show the empty circle; true ticks the on-site button and false
        // ticks the at-home button.
        onSiteButton.setImageResource(this.isOnSite != null && this.isOnSite ? R.drawable.icon_tick: R.drawable.a_circle_border);
        atHomeButton.setImageResource(this.isOnSite == null || this.isOnSite ? R.drawable.a_circle_border: R.drawable.icon_tick);

        // Null and true show the payment label and false shows the add-delivery-address label.
        // This tests the parameter, which equals the field after the assignment above.
        button.setText(isOnSite == null||isOnSite ? "Procéder au paiement": "Ajouter une adresse de livraison");
        // The shipping price comes from the saved sale calculation's shipping simulation and is
        // formatted using the global variables.
        atHomeTextView.setText("Livré chez vous (Frais de port: +" + StringKit.getStrPrice(MyApp.getPrefKit().getSaleCalculation().getProductShippingSimulation(), globalVariables) + ")");
    }

    @OnClick(R.id.delivery_choice_button)
    public void onConfirm() {
        if (!makeControls(true).isOk()) return;

        // Unboxing isOnSite relies on the control above rejecting a choice that is still null.
        if (isOnSite) navigate(R.id.deliveryChoiceToCardPayment);
        else  navigate(R.id.deliveryChoiceToAddressChoice);
    }

    private Controls makeControls(boolean isShowError) {
        Controls controls = new Controls();
        controls.controlTrue("Vous devez définir un mode de livraison", isOnSite != null);

        if (isShowError) controls.showErrorMessage();
        return controls;
    }
}
