/*
 * Fills one row of a priced list with a label, a final price and an undiscounted price. The
 * visibility of both prices comes from the owning PriceableObjectAdapter. The three TextView
 * fields are assigned by PriceableObjectViewHolder_ViewBinding.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.PayableObject;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.StringKit;

public class PriceableObjectViewHolder extends GenericRecyclerViewHolder<PayableObject, PriceableObjectViewHolder> {

    TextView labelTextView;

    TextView priceTextView;

    TextView oldPriceTextView;

    PriceableObjectViewHolder(View itemView, GenericRecyclerViewAdapter<PayableObject, PriceableObjectViewHolder> adapter) {
        super(itemView, adapter);
    }

    /**
     * The old price shows only for a discounted line.
     */
    @Override
    public void bind(GlobalVariables globalVariables, PayableObject payableObject) {
        // The cast assumes this holder was built by a PriceableObjectAdapter; a holder owned by
        // any other adapter type throws ClassCastException here.
        PriceableObjectAdapter priceableObjectAdapter = (PriceableObjectAdapter) adapter;
        labelTextView.setText(payableObject.label);
        priceTextView.setText(StringKit.getStrPrice(payableObject.finalPrice, globalVariables));
        priceTextView.setVisibility(priceableObjectAdapter.priceVisibility);
        oldPriceTextView.setText(StringKit.getStrPrice(payableObject.price, globalVariables));
        // Example: price 20 with finalPrice 15 keeps the adapter's oldPriceVisibility, while price
        // 15 with finalPrice 15 (or a higher finalPrice) forces GONE.
        oldPriceTextView.setVisibility(payableObject.price > payableObject.finalPrice ? priceableObjectAdapter.oldPriceVisibility : View.GONE);
    }

    public static int getLayoutId() {
        return R.layout.priceable_object_recyclerview_row;
    }
}
