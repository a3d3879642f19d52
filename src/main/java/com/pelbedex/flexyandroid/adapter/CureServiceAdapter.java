/*
 * Shows CureItemToService entries in CureServiceViewHolder rows.
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.pelbedex.flexyandroid.model.CureItemToService;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.List;

/**
 * The services of the customer's cures, one CureServiceViewHolder row each.
 */
public class CureServiceAdapter extends GenericRecyclerViewAdapter<CureItemToService, CureServiceViewHolder> {

    public CureServiceAdapter(Fragment fragment, List<CureItemToService> cures, GlobalVariables globalVariables) {
        super(fragment, cures, globalVariables);
    }

    @Override
    public CureServiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout comes from CureServiceViewHolder.getLayoutId, so the holder and its layout
        // are changed in one place.
        return new CureServiceViewHolder(getView(viewGroup, CureServiceViewHolder.getLayoutId()), this);
    }
}
