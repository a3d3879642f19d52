/*
 * Shows images as single ImageView rows for choosing the picture of an amount voucher. A tap
 * reports CLICK_ROW with the image that the row shows.
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.ImageInterface;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;

import java.util.List;

/**
 * The gift images an amount voucher can be drawn with; a tap on one selects it.
 */
public class GiftImageAdapter extends GenericRecyclerViewAdapter<ImageInterface, GiftImageAdapter.GiftImageViewHolder> {

    public GiftImageAdapter(Fragment fragment, List<ImageInterface> images, GlobalVariables globalVariables) {
        super(fragment, images, globalVariables);
    }

    @Override
    public GiftImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The root of gift_image_row must be an ImageView, since bind casts itemView to one.
        View view = getView(viewGroup, R.layout.gift_image_row);
        return new GiftImageViewHolder(view, this);
    }

    public class GiftImageViewHolder extends GenericRecyclerViewHolder<ImageInterface, GiftImageViewHolder> {

        GiftImageViewHolder(View itemView, GenericRecyclerViewAdapter<ImageInterface, GiftImageViewHolder> adapter) {
            super(itemView, adapter);
            // The listener is set once per holder; the item field set on each bind decides which
            // image is reported.
            itemView.setOnClickListener(view -> onClickDefault("CLICK_ROW"));
        }

        @Override
        public void bind(GlobalVariables globalVariables, ImageInterface image) {
            // Loads the image's URL into the row through ImageKit, using the activity from the
            // adapter.
            ImageKit.showImage(image.getUrl(), adapter.getCurrentActivity(), (ImageView) itemView, 80, true);
        }
    }
}
