/*
 * ButterKnife Unbinder for HumanResourceViewHolder. It assigns the row's action image and
 * description text to the holder and sends clicks anywhere on the single-choice container to
 * onClickChoose. It uses the same view ids as SingleChoiceViewHolder_ViewBinding, so both holders
 * expect the same row layout.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class HumanResourceViewHolder_ViewBinding implements Unbinder {
  private HumanResourceViewHolder target;

  /**
   * The clickable container, kept so unbind can remove its listener.
   */
  private View view2131362669;

  public HumanResourceViewHolder_ViewBinding(final HumanResourceViewHolder target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing from the row or the view has another type.
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.single_choice_action_button, "field 'actionButton'", ImageView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.single_choice_description, "field 'descriptionTextView'", TextView.class);
    // The container, not the action image, gets the listener, so a tap anywhere on the row chooses
    // it.
    view = Utils.findRequiredView(source, R.id.single_choice_container, "method 'onClickChoose'");
    view2131362669 = view;
    // Debouncing drops quick repeat taps, so one choice fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChoose();
      }
    });
  }

  @Override
  public void unbind() {
    HumanResourceViewHolder target = this.target;
    // unbind works only once; the target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.descriptionTextView = null;

    view2131362669.setOnClickListener(null);
    view2131362669 = null;
  }
}
