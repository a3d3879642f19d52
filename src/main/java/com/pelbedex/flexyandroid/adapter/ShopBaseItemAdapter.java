/*
 * Lists shop items and categories as BaseItemViewHolder rows. The base adapter keeps the list and
 * the global variables. This class inflates the row layout that the holder names and passes itself
 * to the holder as owner.
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.pelbedex.flexyandroid.model.BaseItemOrCategory;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.List;

public class ShopBaseItemAdapter extends GenericRecyclerViewAdapter<BaseItemOrCategory, BaseItemViewHolder> {

    public ShopBaseItemAdapter(Fragment fragment, List<BaseItemOrCategory> items, GlobalVariables globalVariables) {
        super(fragment, items, globalVariables);
    }

    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseItemViewHolder(getView(viewGroup, BaseItemViewHolder.getLayoutId()), this);
    }
}
