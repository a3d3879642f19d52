/*
 * Binds SelectCompanyActivity's list, selected-name text, loading indicator and cancel button into
 * its fields, and connects the cancel and validate views to its handlers. Lookups search under the
 * given root view and fail with the quoted description when a view is missing or has the wrong
 * type. Both clickable views are kept here so that unbind can remove their listeners after nulling
 * the activity's fields.
 */
package com.pelbedex.flexyandroid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectCompanyActivity_ViewBinding implements Unbinder {
    private SelectCompanyActivity target;
    private View view2131362595;
    private View view2131362600;

    public SelectCompanyActivity_ViewBinding(SelectCompanyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectCompanyActivity_ViewBinding(final SelectCompanyActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_company_recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.selectedCompanyNameTV = Utils.findRequiredViewAsType(source, R.id.select_company_name, "field 'selectedCompanyNameTV'", TextView.class);
        target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.select_company_progress_bar, "field 'loadingIndicator'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.select_company_cancel_institut, "field 'cancelSelectCompany' and method 'cancelSelectedCompany'");
        // The cancel view is both a field and a click target, so it is cast to Button; any other
        // widget type fails with the quoted description.
        target.cancelSelectCompany = Utils.castView(view, R.id.select_company_cancel_institut, "field 'cancelSelectCompany'", Button.class);
        view2131362595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelSelectedCompany();
            }
        });
        // The validate view is only a click target and is not stored on the activity, so unbind
        // has no field to clear for it.
        view = Utils.findRequiredView(source, R.id.select_company_validate_institut, "method 'validateSelectedCompany'");
        view2131362600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.validateSelectedCompany();
            }
        });
    }

    @Override
    public void unbind() {
        SelectCompanyActivity target = this.target;
        // Throws if unbind already ran; target is cleared before the fields so that a repeat call
        // cannot reach them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.selectedCompanyNameTV = null;
        target.loadingIndicator = null;
        target.cancelSelectCompany = null;

        // Both listeners are removed, even though only the cancel button was kept as an activity
        // field.
        view2131362595.setOnClickListener(null);
        view2131362595 = null;
        view2131362600.setOnClickListener(null);
        view2131362600 = null;
    }
}
