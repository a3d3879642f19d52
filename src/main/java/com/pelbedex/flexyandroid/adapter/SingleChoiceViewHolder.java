/*
 * Shows the label of an item or category in a single-choice row. It forwards a tap to the base
 * holder's default click handling, tagged with a fixed action name.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.BaseItemOrCategory;
import com.pelbedex.flexyandroid.util.GlobalVariables;

public class SingleChoiceViewHolder extends GenericRecyclerViewHolder<BaseItemOrCategory, SingleChoiceViewHolder> {

    ImageView actionButton;

    TextView descriptionTextView;

    SingleChoiceViewHolder(View itemView, GenericRecyclerViewAdapter<BaseItemOrCategory, SingleChoiceViewHolder> adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bind(GlobalVariables globalVariables, BaseItemOrCategory baseItemOrCategory) {
        descriptionTextView.setText(baseItemOrCategory.label);
    }

    public static int getLayoutId() {
        return R.layout.single_choice_recyclerview_row;
    }

    /**
     * The listener receives the action string "CLICK_ROW", so code handling clicks from
     * SingleChoiceAdapter must match on that exact value.
     */
    public void onClickChoose() {
        onClickDefault("CLICK_ROW");
    }
}
