/*
 * Shows one item from the arguments under "current_item" and, for a product or loyalty card,
 * offers adding it to the basket. onViewCreated reads the item before observing the global
 * variables. Each delivered value redraws the label, price and image and is kept in a field,
 * because the add handler needs it to build the sale line. A tap wraps the item in a sale object,
 * adds it to the sale calculation, logs the event and switches to the basket tab.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.model.BaseItem;
import com.pelbedex.flexyandroid.model.LoyaltyCard;
import com.pelbedex.flexyandroid.model.PayableObject;
import com.pelbedex.flexyandroid.model.Product;
import com.pelbedex.flexyandroid.model.SaleLoyaltyCard;
import com.pelbedex.flexyandroid.model.SaleProduct;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

/**
 * Label, image and price of the `current_item` it is handed; a product or a loyalty card can be
 * added to the basket from here.
 */
public class BaseItemDetailFragment extends CustomFragment {
    private static final String LOGTAG = BaseItemDetailFragment.class.getSimpleName();

    BaseItem currentItemFromExtras;
    MainActivityViewModel mainActivityViewModel;

    View rootView;
    ImageView imageView;
    TextView labelTextView;
    TextView priceTextView;
    Button addButton;

    /**
     * Null until refresh first runs; the add handler passes it to the SaleProduct or
     * SaleLoyaltyCard constructor.
     */
    GlobalVariables globalVariables;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.base_item_detail_fragment, container, false);
        imageView = rootView.findViewById(R.id.base_item_detail_image);
        labelTextView = rootView.findViewById(R.id.base_item_detail_label);
        priceTextView = rootView.findViewById(R.id.base_item_detail_price);
        addButton = rootView.findViewById(R.id.base_item_detail_add_button);
        addButton.setOnClickListener(v -> onClickAddToBasket());
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Requires arguments holding a BaseItem under "current_item"; with no arguments this
        // throws, and with another type the cast throws.
        currentItemFromExtras = (BaseItem) getArguments().getSerializable("current_item");
        toggleIsLoading(true);
        // Each new value redraws the whole screen, so the price and image follow refreshed global
        // variables.
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    private void refresh(GlobalVariables globalVariables) {
        this.globalVariables = globalVariables;
        labelTextView.setText(currentItemFromExtras.label);
        priceTextView.setText(StringKit.getStrPrice(currentItemFromExtras.getFinalPrice(), globalVariables));
        ImageKit.showImage(currentItemFromExtras.getImageUrlPreview(globalVariables), getActivity(), imageView, 8, false);
        // Only products and loyalty cards get a visible button; any other BaseItem hides it, and a
        // GONE view receives no taps.
        boolean isSold = currentItemFromExtras instanceof Product || currentItemFromExtras instanceof LoyaltyCard;
        addButton.setVisibility(isSold ? View.VISIBLE : View.GONE);
    }

    /**
     * The product or loyalty card goes into the basket, which then opens.
     */
    private void onClickAddToBasket() {
        // Anything that is not a Product is cast to LoyaltyCard, which holds only because the
        // button shows for those two kinds alone.
        PayableObject payableObject = currentItemFromExtras instanceof Product
                ? new SaleProduct(globalVariables, (Product) currentItemFromExtras)
                : new SaleLoyaltyCard(globalVariables, (LoyaltyCard) currentItemFromExtras);
        MyApp.getPrefKit().getSaleCalculation().addPayableObject(payableObject);
        logEventsFireBase.logAddToCart(payableObject);
        selectTabBasket(true);
    }
}
