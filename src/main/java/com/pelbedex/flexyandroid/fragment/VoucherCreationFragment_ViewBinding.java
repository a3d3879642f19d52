/*
 * Connects VoucherCreationFragment's fields and handlers to its inflated layout. The constructor
 * looks up every view by id with Butter Knife's required lookups, which throw when a view is
 * missing or has the wrong type. It also attaches a text watcher that forwards price edits to
 * onPriceEditChange, and a debouncing click listener that calls onGoToEmailChoice. unbind reverses
 * all of this and may run only once.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ui.MyEditText;

public class VoucherCreationFragment_ViewBinding implements Unbinder
{
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private VoucherCreationFragment target;

    /**
     * The price field and its watcher are kept so that unbind can remove exactly this watcher; the
     * button view is kept so that its click listener can be cleared.
     */
    private View view2131362757;
    private TextWatcher view2131362757TextWatcher;
    private View view2131362751;

    @UiThread
    public VoucherCreationFragment_ViewBinding(final VoucherCreationFragment target, View source)
    {
        this.target = target;

        View view;
        target.myHorizontalGridView = Utils.findRequiredViewAsType(source, R.id.voucher_creation_horizontal_grid_view, "field 'myHorizontalGridView'", RecyclerView.class);
        target.myImageView = Utils.findRequiredViewAsType(source, R.id.voucher_creation_image_view, "field 'myImageView'", ImageView.class);
        target.myServiceImageView = Utils.findRequiredViewAsType(source, R.id.voucher_creation_image_view_service, "field 'myServiceImageView'", ImageView.class);
        target.titleEditText = Utils.findRequiredViewAsType(source, R.id.voucher_creation_edit_text_1, "field 'titleEditText'", MyEditText.class);
        target.messageEditText = Utils.findRequiredViewAsType(source, R.id.voucher_creation_edit_text_2, "field 'messageEditText'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.voucher_creation_edit_text_3, "field 'priceEditText' and method 'onPriceEditChange'");
        target.priceEditText = Utils.castView(view, R.id.voucher_creation_edit_text_3, "field 'priceEditText'", MyEditText.class);
        // Only onTextChanged is forwarded, and the before and after callbacks stay empty, so the
        // fragment hears about each change once the new text is in place.
        view2131362757 = view;
        view2131362757TextWatcher = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
                // castParam casts the CharSequence to Editable and throws if the text is not an
                // Editable.
                target.onPriceEditChange(Utils.castParam(p0, "onTextChanged", 0, "onPriceEditChange", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        };
        ((TextView) view).addTextChangedListener(view2131362757TextWatcher);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.voucher_creation_price, "field 'priceTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.voucher_creation_date, "field 'dateTextView'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.voucher_creation_content, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.voucher_creation_button, "field 'button' and method 'onGoToEmailChoice'");
        target.button = Utils.castView(view, R.id.voucher_creation_button, "field 'button'", Button.class);
        view2131362751 = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a double tap does not navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onGoToEmailChoice();
            }
        });
    }

    @Override
    public void unbind()
    {
        VoucherCreationFragment target = this.target;
        if (target == null)
        {
            // A second unbind fails loudly instead of clearing fields that are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.myHorizontalGridView = null;
        target.myImageView = null;
        target.myServiceImageView = null;
        target.titleEditText = null;
        target.messageEditText = null;
        target.priceEditText = null;
        target.priceTextView = null;
        target.dateTextView = null;
        target.scrollView = null;
        target.button = null;

        ((TextView) view2131362757).removeTextChangedListener(view2131362757TextWatcher);
        // The watcher has just been removed from the price view. Clearing these references and the
        // button's click listener leaves the views with no link back to the fragment.
        view2131362757TextWatcher = null;
        view2131362757 = null;
        view2131362751.setOnClickListener(null);
        view2131362751 = null;
    }
}
