package com.pelbedex.flexyandroid.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.pelbedex.flexyandroid.model.GiftItem;
import com.pelbedex.flexyandroid.model.PayableObject;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.List;

/**
 * Lines of a basket or of a booking: a GiftViewHolder row for a gift voucher, a
 * PriceableObjectViewHolder row for anything else, whose price and old price show with the given
 * visibilities.
 */
public class PriceableObjectAdapter extends GenericRecyclerViewAdapter {
    private static final int TYPE_GIFT = 1;

    int priceVisibility;
    int oldPriceVisibility;

    public PriceableObjectAdapter(Activity activity, List<PayableObject> items, GlobalVariables globalVariables, int priceVisibility, int oldPriceVisibility) {
        super(activity, items, globalVariables);
        this.priceVisibility = priceVisibility;
        this.oldPriceVisibility = oldPriceVisibility;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof GiftItem ? TYPE_GIFT : 0;
    }

    @Override
    public GenericRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_GIFT) {
            return new GiftViewHolder(getView(viewGroup, GiftViewHolder.getLayoutId()), this);
        }
        return new PriceableObjectViewHolder(getView(viewGroup, PriceableObjectViewHolder.getLayoutId()), this);
    }
}
