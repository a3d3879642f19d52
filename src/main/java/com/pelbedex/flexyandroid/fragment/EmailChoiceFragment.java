/*
 * Lets the user choose who gets a gift item by email: either themselves, using the customer's
 * email, or another person typed in by last name, first name and email. The chosen recipient is
 * written onto the item, the item is added to the sale calculation, and the basket tab opens. The
 * item comes from the fragment arguments. Once the view exists, the fragment waits for global
 * variables from the view model, then resets the choice to none and fills in the customer's email.
 * The two choice buttons go through refreshChoice, which stores the three-state choice and updates
 * icons and visibility. The add button checks everything through makeControls before it touches
 * the item.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.model.GiftItem;
import com.pelbedex.flexyandroid.util.Controls;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;

public class EmailChoiceFragment extends CustomFragment {

    private static final String LOGTAG = EmailChoiceFragment.class.getSimpleName();
    View rootView;

    GlobalVariables globalVariables;

    MainActivityViewModel mainActivityViewModel;

    /**
     * Read from the "current_item" argument in setExtraVariables, and left null when the fragment
     * has no arguments.
     */
    GiftItem giftItemFromExtras;

    /**
     * Set only through refreshChoice, and read by makeControls and onClickAddToBasket.
     */
    Boolean isChoiceYourself; // null: not choice ; true / false is your choice !

    @BindView(R.id.email_choice_animation_view) LottieAnimationView myAnimationView;
    @BindView(R.id.email_choice_yourself_button) ImageButton yourselfButton;
    @BindView(R.id.email_choice_other_person_button) ImageButton otherPersonButton;
    @BindView(R.id.email_choice_other_person_container) View otherPersonContainerView;

    @BindView(R.id.email_choice_email_yourself) TextView yourselfEmailTextView;
    @BindView(R.id.email_choice_other_person_last_name) EditText otherPersonLastNameEditText;
    @BindView(R.id.email_choice_other_person_first_name) EditText otherPersonFirstNameEditText;
    @BindView(R.id.email_choice_other_person_email) EditText otherPersonEmailEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.email_choice_fragment, container, false);
        // Bind view !
        ButterKnife.bind(this, rootView);
        // ViewModelProviders.of(this) scopes the view model to this fragment, not to its activity.
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Arguments are read before anything is observed, so the item is in place before the user
        // can add it.
        setExtraVariables();

        // Loading stays shown until the observer below has run once.
        toggleIsLoading(true);
        // Each time the callback fires, it stores the variables, calls refresh and hides the
        // loading state. Because refresh resets the choice, a new value also clears whatever the
        // user had picked.
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            this.globalVariables = globalVariables;
            this.refresh(globalVariables);
            this.toggleIsLoading(false);

        });
    }

    private void refresh(GlobalVariables globalVariables) {

        myAnimationView.setSpeed(0.5f);

        // Passing null puts both buttons back to the plain border and hides both the own-email
        // text and the other-person form.
        refreshChoice(null);

        LogMe.i(LOGTAG, "Customer = " + globalVariables.customer);
        // With no customer, the text is set empty instead of reading an email.
        yourselfEmailTextView.setText(globalVariables.customer == null ? "" : globalVariables.customer.email);
    }

    public void setExtraVariables() {
        // Get parameters !
        Bundle bundle = getArguments();
        if (bundle != null) {
            giftItemFromExtras = (GiftItem) bundle.getSerializable("current_item");
        }
        LogMe.dDebug(LOGTAG, "Arguments = " + bundle + "; CurrentGiftItem = " + giftItemFromExtras);
    }

    @OnClick(R.id.email_choice_yourself_button)
    public void onClickChoiceYourself() {
        refreshChoice(true);
    }
    @OnClick(R.id.email_choice_other_person_button)
    public void onClickChoiceOtherPerson() {
        refreshChoice(false);
    }
    @OnClick(R.id.email_choice_button)
    public void onClickAddToBasket() {

        // Passing true makes failed checks show their message, and the method returns before the
        // item or the basket is touched.
        Controls controls = makeControls(true);
        if (!controls.isOk()) return;

        // True sends to the customer's own email; false sends to the three typed fields.
        if (isChoiceYourself) {
            // Simple way !
            giftItemFromExtras.setSendToMyEmail(globalVariables.customer);
        } else {
            // Complicated way
            giftItemFromExtras.setSendToOtherEmail(otherPersonLastNameEditText.getText().toString(),
                    otherPersonFirstNameEditText.getText().toString(),
                    otherPersonEmailEditText.getText().toString());
        }
        LogMe.i(LOGTAG, "is choice yourself: " + isChoiceYourself);
        LogMe.i(LOGTAG, "giftFromExtras = " + giftItemFromExtras);

        // The item is added to the payable objects, logged as an add-to-cart event, and only then
        // is the basket tab selected.
        MyApp.getPrefKit().getSaleCalculation().addPayableObject(giftItemFromExtras);
        logEventsFireBase.logAddToCart(giftItemFromExtras);

        // Finally open the basket
        selectTabBasket(true);
    }

    /**
     * The three states work like this: null gives both border icons, the own-email text hidden and
     * the form hidden. True ticks the yourself button and shows the own email. False ticks the
     * other-person button and shows the form.
     */
    public void refreshChoice (Boolean isChoiceYourself) {

        this.isChoiceYourself = isChoiceYourself;

        yourselfButton.setImageResource(isChoiceYourself == null || !isChoiceYourself ? R.drawable.a_circle_border : R.drawable.icon_tick);
        otherPersonButton.setImageResource(isChoiceYourself == null || isChoiceYourself ? R.drawable.a_circle_border : R.drawable.icon_tick);

        // The own-email text also needs a customer, so with true and no customer it stays hidden.
        // This line reads globalVariables, which refresh sets before it calls this method.
        yourselfEmailTextView.setVisibility(isChoiceYourself !=  null && isChoiceYourself && globalVariables.customer != null ? View.VISIBLE : View.GONE);
        otherPersonContainerView.setVisibility(isChoiceYourself ==  null || isChoiceYourself ? View.GONE : View.VISIBLE);
    }

    /**
     * Always adds a check that a recipient was chosen. Only when the other person is chosen does
     * it add required checks for the three fields. For example, with false and a blank email
     * field, three required checks are added and the email check fails. Concatenating with ""
     * turns each field's text into a String.
     */
    private Controls makeControls (boolean showErrorMessage) {
        Controls controls = new Controls();
        controls.controlTrue("Vous devez choisir un destinataire", isChoiceYourself != null);
        if (isChoiceYourself != null && !isChoiceYourself) {
            // Check other fields !
            controls.controlRequired(" le nom du destinataire", ""+otherPersonLastNameEditText.getText());
            controls.controlRequired(" le prénom du destinataire", ""+otherPersonFirstNameEditText.getText());
            controls.controlRequired(" l'email du destinataire", ""+otherPersonEmailEditText.getText());
        }
        if (showErrorMessage) controls.showErrorMessage();
        return controls;
    }

}
