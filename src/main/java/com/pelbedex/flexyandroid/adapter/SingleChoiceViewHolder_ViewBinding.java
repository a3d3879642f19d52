/*
 * ButterKnife Unbinder for SingleChoiceViewHolder. It assigns the row's action image and
 * description text to the holder and sends clicks on the whole single-choice container to
 * onClickChoose. unbind clears the fields and the listener and may run only once.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class SingleChoiceViewHolder_ViewBinding implements Unbinder {
  private SingleChoiceViewHolder target;

  /**
   * The clickable container, kept so unbind can remove its listener.
   */
  private View view2131362669;

  public SingleChoiceViewHolder_ViewBinding(final SingleChoiceViewHolder target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing from the row or the view has another type.
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.single_choice_action_button, "field 'actionButton'", ImageView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.single_choice_description, "field 'descriptionTextView'", TextView.class);
    // The container gets the listener, so a tap anywhere on the row, not only on the action image,
    // makes the choice.
    view = Utils.findRequiredView(source, R.id.single_choice_container, "method 'onClickChoose'");
    view2131362669 = view;
    // Debouncing drops quick repeat taps, so a choice fires once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChoose();
      }
    });
  }

  @Override
  public void unbind() {
    SingleChoiceViewHolder target = this.target;
    // unbind works only once; the target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.descriptionTextView = null;

    // Removing the listener drops its reference to the holder along with the container.
    view2131362669.setOnClickListener(null);
    view2131362669 = null;
  }
}
