/*
 * Shows choosable items or categories, one row each. Each row inflates the layout that
 * SingleChoiceViewHolder names. The adapter passes itself to the holder, so the holder can report
 * clicks back through the base adapter.
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.pelbedex.flexyandroid.model.BaseItemOrCategory;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.List;

/**
 * Sub-categories and services of a category branch, one SingleChoiceViewHolder row each.
 */
public class SingleChoiceAdapter extends GenericRecyclerViewAdapter<BaseItemOrCategory, SingleChoiceViewHolder> {

    public SingleChoiceAdapter(Fragment fragment, List<BaseItemOrCategory> items, GlobalVariables globalVariables) {
        super(fragment, items, globalVariables);
    }

    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SingleChoiceViewHolder(getView(viewGroup, SingleChoiceViewHolder.getLayoutId()), this);
    }
}
