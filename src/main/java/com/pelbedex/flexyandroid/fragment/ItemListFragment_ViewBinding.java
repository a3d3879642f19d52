/*
 * Binds ItemListFragment's title text view and recycler view from a source view by id, failing
 * with the field's name if either is missing or of another type, and clears both on unbind.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class ItemListFragment_ViewBinding implements Unbinder {
  private ItemListFragment target;

  @UiThread
  public ItemListFragment_ViewBinding(ItemListFragment target, View source) {
    this.target = target;

    target.myTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_list_tool_bar_title, "field 'myTitleTextView'", TextView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_list_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemListFragment target = this.target;
    // unbind may run only once: the target reference is cleared first, so a second call throws
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleTextView = null;
    target.myRecyclerView = null;
  }
}
