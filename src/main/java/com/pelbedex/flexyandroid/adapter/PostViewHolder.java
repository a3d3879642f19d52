/*
 * Row for a customer post: its text, its rating on a RatingBar and the company image. Tapping the
 * image forwards to the base holder's action-button handling.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.CustomerPost;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;

public class PostViewHolder extends GenericRecyclerViewHolder<CustomerPost, PostViewHolder> {

    ImageView myImageView;

    TextView descriptionTextView;

    RatingBar ratingBar;

    PostViewHolder(View itemView, GenericRecyclerViewAdapter<CustomerPost, PostViewHolder> adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bind(GlobalVariables globalVariables, CustomerPost post) {
        descriptionTextView.setText(post.text);
        // The post's rating is passed to the RatingBar as it is.
        ratingBar.setRating(post.rating);

        // The image comes from the post's companyImageUrl and loads in the adapter's current
        // activity.
        ImageKit.showImage(post.companyImageUrl, adapter.getCurrentActivity(), myImageView, 1, true);
    }

    public static int getLayoutId() {
        return R.layout.post_recyclerview_row;
    }

    /**
     * Called by PostViewHolder_ViewBinding when the image is tapped.
     */
    public void onClickImageFullScreen() {
        onClickActionButton();
    }
}
