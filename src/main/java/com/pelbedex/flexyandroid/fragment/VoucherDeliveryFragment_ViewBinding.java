/*
 * Connects VoucherDeliveryFragment's fields to its layout with required lookups, which throw when
 * a view is missing or has the wrong type. Button clicks go through a debouncing listener to
 * onGoToBasket. No text watcher is attached here, because the fragment registers its own on the
 * price field.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class VoucherDeliveryFragment_ViewBinding implements Unbinder
{
    private VoucherDeliveryFragment target;

    /**
     * Button view, kept so that unbind can clear its click listener.
     */
    private View view2131362765;

    @UiThread
    public VoucherDeliveryFragment_ViewBinding(final VoucherDeliveryFragment target, View source)
    {
        this.target = target;

        View view;
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.voucher_delivery_comment, "field 'commentEditText'", EditText.class);
        target.priceEditText = Utils.findRequiredViewAsType(source, R.id.voucher_delivery_price, "field 'priceEditText'", EditText.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.voucher_delivery_date_text_view, "field 'dateTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.voucher_delivery_price_text_view, "field 'priceTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.voucher_delivery_button, "field 'button' and method 'onGoToBasket'");
        target.button = Utils.castView(view, R.id.voucher_delivery_button, "field 'button'", Button.class);
        view2131362765 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onGoToBasket();
            }
        });
    }

    @Override
    public void unbind()
    {
        VoucherDeliveryFragment target = this.target;
        // unbind may run only once. The nulled target marks the bindings as cleared, and a second
        // call throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commentEditText = null;
        target.priceEditText = null;
        target.dateTextView = null;
        target.priceTextView = null;
        target.button = null;

        // Clearing the listener stops the button from calling onGoToBasket on a fragment whose
        // fields are now null.
        view2131362765.setOnClickListener(null);
        view2131362765 = null;
    }
}
