/*
 * Binds one row of a shop list from a BaseItemOrCategory: the label always, and for a BaseItem
 * also its final price formatted with the global variables and its preview image. A tap on the row
 * container reaches onClickRow, which reports CLICK_ROW to the adapter's listener.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.BaseItem;
import com.pelbedex.flexyandroid.model.BaseItemOrCategory;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;
import com.pelbedex.flexyandroid.util.StringKit;

/**
 * Row of the shop sections and item lists: a category shows its label only, an item also its
 * image and price.
 */
public class BaseItemViewHolder extends GenericRecyclerViewHolder<BaseItemOrCategory, BaseItemViewHolder> {

    ImageView imageView;

    TextView labelTextView;

    TextView priceTextView;

    BaseItemViewHolder(View itemView, GenericRecyclerViewAdapter<BaseItemOrCategory, BaseItemViewHolder> adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bind(GlobalVariables globalVariables, BaseItemOrCategory baseItemOrCategory) {
        labelTextView.setText(baseItemOrCategory.label);
        if (baseItemOrCategory instanceof BaseItem) {
            BaseItem baseItem = (BaseItem) baseItemOrCategory;
            priceTextView.setText(StringKit.getStrPrice(baseItem.getFinalPrice(), globalVariables));
            ImageKit.showImage(baseItem.getImageUrlPreview(globalVariables), adapter.getCurrentActivity(), imageView, 8, true);
        } else {
            priceTextView.setText("");
            imageView.setImageDrawable(null);
        }
    }

    /**
     * ItemListAdapter uses this id to inflate the rows for this holder.
     */
    public static int getLayoutId() {
        return R.layout.base_item_recyclerview_row;
    }

    public void onClickRow() {
        onClickDefault("CLICK_ROW");
    }
}
