/*
 * Single-choice list of human resources, where the row whose id equals selectedId shows a tick.
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.HumanResource;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.List;

/**
 * The human resources able to do the booked services, one HumanResourceViewHolder row each.
 */
public class HumanResourceAdapter extends GenericRecyclerViewAdapter<HumanResource, HumanResourceViewHolder> {

    /**
     * Each holder reads this at bind time. After it changes, rows already drawn keep their old
     * mark until the adapter binds them again.
     */
    public int selectedId;

    public HumanResourceAdapter(Fragment fragment, List<HumanResource> items, GlobalVariables globalVariables, int selectedId) {
        super(fragment, items, globalVariables);
        this.selectedId = selectedId;
    }

    @Override
    public HumanResourceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // All rows use the shared single-choice row layout.
        return new HumanResourceViewHolder(getView(viewGroup, R.layout.single_choice_recyclerview_row), this);
    }
}
