/*
 * Binds MainActivity's layout views into its fields and wires two overlay views to its click
 * handler, and unbind undoes both. The constructor looks up each view by id under a root view and
 * fails with the quoted description when a required view is missing or has the wrong type. It also
 * keeps the two clickable views so that unbind can detach their listeners. Binding must happen
 * first, and unbind may run only once; a second call throws.
 */
package com.pelbedex.flexyandroid;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View view2131362363;
    private View view2131362364;

    /**
     * Uses the activity window's decor view as the search root, so the activity's content view
     * must already be set.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.mainContainer = Utils.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.main_progress_bar, "field 'progressBar'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.main_forbid_user_interaction_all, "field 'forbidUserInteractionViewAll' and method 'onForbidUserInteractionClick'");
        target.forbidUserInteractionViewAll = view;
        view2131362363 = view;
        // ButterKnife's debouncing listener collapses a burst of rapid taps into a single call to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForbidUserInteractionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_forbid_user_interaction_fragment, "field 'forbidUserInteractionViewFragment' and method 'onForbidUserInteractionClick'");
        target.forbidUserInteractionViewFragment = view;
        view2131362364 = view;
        // Both overlay views route to the same handler, so a tap on either one gives the same
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForbidUserInteractionClick();
            }
        });
        target.debugInfoTextView = Utils.findRequiredViewAsType(source, R.id.main_debug_info, "field 'debugInfoTextView'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target before the fields makes any later unbind fail here instead of nulling
        // the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainContainer = null;
        target.tabLayout = null;
        target.progressBar = null;
        target.forbidUserInteractionViewAll = null;
        target.forbidUserInteractionViewFragment = null;
        target.debugInfoTextView = null;
        target.toolbar = null;

        // Detaching the listeners drops the anonymous classes' references to the activity held
        // through target.
        view2131362363.setOnClickListener(null);
        view2131362363 = null;
        view2131362364.setOnClickListener(null);
        view2131362364 = null;
    }
}
