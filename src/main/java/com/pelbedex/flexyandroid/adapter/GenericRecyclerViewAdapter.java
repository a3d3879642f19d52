/*
 * Common base for the list adapters. It keeps the item list, the shared GlobalVariables and an
 * optional click listener, and on each bind it stores the item in the holder before calling the
 * holder's bind. Holders read the listener and the current activity from here, so subclasses only
 * need to create holders.
 */
package com.pelbedex.flexyandroid.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.List;

/**
 * Base of the lists: binds each holder with its item and hands clicks to the listener.
 */
public abstract class GenericRecyclerViewAdapter<T, VH extends GenericRecyclerViewHolder<T, VH>> extends RecyclerView.Adapter<VH> {

    public interface ItemClickListener<T> {
        void onItemClick(T item, String action);
    }

    private Fragment fragment;
    private Activity activity;
    protected List<T> items;
    protected GlobalVariables globalVariables;
    /**
     * Package-private so holders can read it; while it is null, clicks are ignored.
     */
    ItemClickListener<T> itemClickListener;

    public GenericRecyclerViewAdapter(Fragment fragment, List<T> items, GlobalVariables globalVariables) {
        this.fragment = fragment;
        this.items = items;
        this.globalVariables = globalVariables;
    }

    public GenericRecyclerViewAdapter(Activity activity, List<T> items, GlobalVariables globalVariables) {
        this.activity = activity;
        this.items = items;
        this.globalVariables = globalVariables;
    }

    public Activity getCurrentActivity() {
        // Uses the fragment's activity when the adapter was built from a fragment;
        // Fragment.getActivity returns null while the fragment is not attached.
        return fragment != null ? fragment.getActivity() : activity;
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected View getView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Stored before bind so a click on this holder reports the item it currently shows, not
        // one from an earlier position.
        holder.item = items.get(position);
        holder.bind(globalVariables, holder.item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items == null ? 0 : items.size();
    }
}
