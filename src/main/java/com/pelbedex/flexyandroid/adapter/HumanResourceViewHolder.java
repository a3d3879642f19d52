/*
 * Binds a HumanResource row to its name and to a tick or an empty circle, depending on whether its
 * id matches the adapter's selectedId. onClickChoose reports the choice as CLICK_ROW.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.HumanResource;
import com.pelbedex.flexyandroid.util.GlobalVariables;

public class HumanResourceViewHolder extends GenericRecyclerViewHolder<HumanResource, HumanResourceViewHolder> {

    /**
     * Holds the tick or circle mark and is filled by ButterKnife.bind in the base constructor.
     */
    ImageView actionButton;

    TextView descriptionTextView;

    HumanResourceViewHolder(View itemView, GenericRecyclerViewAdapter<HumanResource, HumanResourceViewHolder> adapter) {
        super(itemView, adapter);
    }

    /**
     * The chosen human resource gets the tick.
     */
    @Override
    public void bind(GlobalVariables globalVariables, HumanResource humanResource) {
        descriptionTextView.setText(humanResource.name);
        // The cast ties this holder to HumanResourceAdapter; if the holder is built with any other
        // adapter, bind throws ClassCastException.
        actionButton.setImageResource(((HumanResourceAdapter) adapter).selectedId == humanResource.id ? R.drawable.icon_tick : R.drawable.a_circle_border);
    }

    public void onClickChoose() {
        onClickDefault("CLICK_ROW");
    }
}
