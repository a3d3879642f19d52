/*
 * Binds TestApiFragment's result, input and info text views and connects two buttons to its
 * testRefresh and testApiButton methods, and unbind undoes both. Only the constructor that takes a
 * source exists, so the caller must pass the root view to search. Lookups fail with the quoted
 * description when a view is missing or has the wrong type.
 */
package com.pelbedex.flexyandroid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.ui.MyEditText;

public class TestApiFragment_ViewBinding implements Unbinder {
    private TestApiFragment target;
    private View view2131362703;
    private View view2131362700;

    public TestApiFragment_ViewBinding(final TestApiFragment target, View source) {
        this.target = target;

        target.resultTextView = Utils.findRequiredViewAsType(source, R.id.test_api_result, "field 'resultTextView'", TextView.class);
        target.inputTextView = Utils.findRequiredViewAsType(source, R.id.test_api_input, "field 'inputTextView'", MyEditText.class);
        target.infoTextView = Utils.findRequiredViewAsType(source, R.id.test_api_info, "field 'infoTextView'", TextView.class);
        View view;
        // Both buttons are only click targets; they are kept here rather than on the fragment so
        // that unbind can detach them.
        view = Utils.findRequiredView(source, R.id.test_api_refresh_button, "method 'testRefresh'");
        view2131362703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.testRefresh();
            }
        });
        view = Utils.findRequiredView(source, R.id.test_api_button, "method 'testApiButton'");
        view2131362700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.testApiButton();
            }
        });
    }

    @Override
    public void unbind() {
        TestApiFragment target = this.target;
        // Throws if bindings were already cleared; otherwise the fragment's three fields are
        // nulled after target is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resultTextView = null;
        target.inputTextView = null;
        target.infoTextView = null;

        // Removes both debounced listeners, each of which holds a reference to the fragment.
        view2131362703.setOnClickListener(null);
        view2131362703 = null;
        view2131362700.setOnClickListener(null);
        view2131362700 = null;
    }
}
