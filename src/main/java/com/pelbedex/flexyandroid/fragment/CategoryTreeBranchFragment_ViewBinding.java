/*
 * Binds the views of CategoryTreeBranchFragment's layout to its fields, wires clicks on the
 * company-name label to selectCompany, and undoes both in unbind. The constructor looks up each
 * view by id in the given root and fails if a view is absent or of the wrong type. It keeps the
 * one clickable view in view2131362019 so that unbind can later remove that view's listener.
 * unbind may run only once per binding, and afterwards the fragment's view fields are null.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class CategoryTreeBranchFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CategoryTreeBranchFragment target;

  private View view2131362019;

  @UiThread
  public CategoryTreeBranchFragment_ViewBinding(final CategoryTreeBranchFragment target,
                                                View source) {
    this.target = target;

    View view;
    target.headerGroup = Utils.findRequiredViewAsType(source, R.id.category_tree_branch_header_group, "field 'headerGroup'", Group.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.category_tree_branch_image, "field 'imageView'", ImageView.class);
    target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.category_tree_branch_welcome, "field 'welcomeTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.category_tree_branch_title, "field 'titleTextView'", TextView.class);
    target.recyclerViewTitleTextView = Utils.findRequiredViewAsType(source, R.id.category_tree_branch_recycler_view_title, "field 'recyclerViewTitleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.category_tree_branch_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.category_tree_branch_layout, "field 'layoutContent'", ConstraintLayout.class);
    target.commonImageView = Utils.findRequiredViewAsType(source, R.id.category_tree_branch_common_image_view, "field 'commonImageView'", ImageView.class);
    // The label is looked up once and serves both as a field and as the click source, so the
    // description string names both.
    view = Utils.findRequiredView(source, R.id.category_tree_branch_select_company_name, "field 'selectedCompanyNameTextView' and method 'selectCompany'");
    target.selectedCompanyNameTextView = Utils.castView(view, R.id.category_tree_branch_select_company_name, "field 'selectedCompanyNameTextView'", TextView.class);
    view2131362019 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so rapid
    // taps call selectCompany once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCompany();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTreeBranchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a repeated call fail the check above instead of reaching views
    // that are already null.
    this.target = null;

    target.headerGroup = null;
    target.imageView = null;
    target.welcomeTextView = null;
    target.titleTextView = null;
    target.recyclerViewTitleTextView = null;
    target.recyclerView = null;
    target.layoutContent = null;
    target.commonImageView = null;
    target.selectedCompanyNameTextView = null;

    // Detaching the listener drops the view's reference to the anonymous class and, through it, to
    // the fragment.
    view2131362019.setOnClickListener(null);
    view2131362019 = null;
  }
}
