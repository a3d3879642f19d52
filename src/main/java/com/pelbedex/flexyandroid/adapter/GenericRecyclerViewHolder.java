package com.pelbedex.flexyandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.util.GlobalVariables;

/**
 * Base of the rows: views are bound by the holder's _ViewBinding; clicks go to the adapter's
 * listener with the row's item.
 */
public abstract class GenericRecyclerViewHolder<T, VH extends GenericRecyclerViewHolder<T, VH>> extends RecyclerView.ViewHolder {

    protected GenericRecyclerViewAdapter<T, VH> adapter;
    T item;

    public GenericRecyclerViewHolder(View itemView, GenericRecyclerViewAdapter<T, VH> adapter) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(GlobalVariables globalVariables, T item);

    public void onClickActionButton() {
        onClickDefault("CLICK_ACTION_BUTTON");
    }

    public void onClickDefault(String action) {
        if (adapter.itemClickListener != null) adapter.itemClickListener.onItemClick(item, action);
    }
}
