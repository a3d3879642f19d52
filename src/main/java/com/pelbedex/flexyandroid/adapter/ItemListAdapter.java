/*
 * Builds its list once, in the constructor, either from a category or from the home-page promo
 * groups, and shows each entry in a BaseItemViewHolder.
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.pelbedex.flexyandroid.model.BaseItemOrCategory;
import com.pelbedex.flexyandroid.model.Category;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.ArrayList;
import java.util.List;

/**
 * A category's visible sub-categories then its items of the type; with promo and no category, the
 * items on the home page in the shop's order (103, 101, 104).
 */
public class ItemListAdapter extends GenericRecyclerViewAdapter<BaseItemOrCategory, BaseItemViewHolder> {

    public ItemListAdapter(Fragment fragment, GlobalVariables globalVariables, boolean isPromo, int itemType, Category category) {
        // Items are computed before super runs, so later changes to the category or the globals do
        // not show until a new adapter is built.
        super(fragment, getItems(globalVariables, isPromo, itemType, category), globalVariables);
    }

    private static List<BaseItemOrCategory> getItems(GlobalVariables globalVariables, boolean isPromo, int itemType, Category category) {
        List<BaseItemOrCategory> items = new ArrayList<>();
        // A category wins over isPromo; with neither, the list is empty.
        if (category != null) {
            // Sub-categories are added first, so they head the list above the items.
            items.addAll(category.getVisibleCategories());
            items.addAll(category.getVisibles(itemType));
        } else if (isPromo) {
            // Groups are appended without removing duplicates, so an item found in two groups
            // shows twice.
            items.addAll(globalVariables.getOnHome(103));
            items.addAll(globalVariables.getOnHome(101));
            items.addAll(globalVariables.getOnHome(104));
        }
        return items;
    }

    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseItemViewHolder(getView(viewGroup, BaseItemViewHolder.getLayoutId()), this);
    }
}
