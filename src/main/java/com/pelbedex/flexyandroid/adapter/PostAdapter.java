/*
 * Shows CustomerPost entries in PostViewHolder rows.
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.pelbedex.flexyandroid.model.CustomerPost;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.List;

/**
 * The customer's posts, one PostViewHolder row each.
 */
public class PostAdapter extends GenericRecyclerViewAdapter<CustomerPost, PostViewHolder> {

    public PostAdapter(Fragment fragment, List<CustomerPost> customerPosts, GlobalVariables globalVariables) {
        super(fragment, customerPosts, globalVariables);
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each new holder receives this adapter, through which it reaches the click listener and
        // the activity.
        return new PostViewHolder(getView(viewGroup, PostViewHolder.getLayoutId()), this);
    }
}
