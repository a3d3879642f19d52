package com.pelbedex.flexyandroid.adapter;

import android.support.v4.app.Fragment;

import com.pelbedex.flexyandroid.model.BaseItem;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.Util;

import java.util.List;

/**
 * The items on the home page (promotions), shown with the shop's item rows.
 */
public class ShopPromoAdapter extends ShopBaseItemAdapter {

    public ShopPromoAdapter(Fragment fragment, List<BaseItem> items, GlobalVariables globalVariables) {
        super(fragment, Util.castList(items), globalVariables);
    }
}
