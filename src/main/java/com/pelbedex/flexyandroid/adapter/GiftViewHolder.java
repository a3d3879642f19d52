/*
 * Row for a gift voucher. It loads a preview image through ImageKit into the image view, shows a
 * fixed "Chèque Cadeau" label and shows the price text that the item computes from
 * GlobalVariables.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.GiftItem;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;

public class GiftViewHolder extends GenericRecyclerViewHolder<GiftItem, GiftViewHolder> {
    private static final String LOGTAG = GiftViewHolder.class.getSimpleName();

    ImageView myImageView;

    TextView labelTextView;

    TextView priceTextView;

    GiftViewHolder(View itemView, GenericRecyclerViewAdapter<GiftItem, GiftViewHolder> adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bind(GlobalVariables globalVariables, GiftItem giftItem) {
        // The image URL comes from the item and GlobalVariables; loading uses the adapter's
        // current activity as its context.
        ImageKit.showImage(giftItem.getImageUrlPreview(globalVariables), adapter.getCurrentActivity(), myImageView, 80, true);
        // Every gift row shows the same label, whatever the item.
        labelTextView.setText("Chèque Cadeau");
        priceTextView.setText(giftItem.getStrPrice(globalVariables));
    }

    /**
     * Layout that the adapter inflates for this holder.
     */
    public static int getLayoutId() {
        return R.layout.gift_item;
    }
}
