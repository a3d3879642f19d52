/*
 * Row for one service left in a cure. It resolves the service label through GlobalVariables and
 * shows the remaining quantity. Its book button forwards to the base holder's action-button
 * handling.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.CureItemToService;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.GlobalVariables;

public class CureServiceViewHolder extends GenericRecyclerViewHolder<CureItemToService, CureServiceViewHolder> {
    TextView descriptionTextView;

    TextView quantityTextView;

    CureServiceViewHolder(View itemView, GenericRecyclerViewAdapter<CureItemToService, CureServiceViewHolder> adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bind(GlobalVariables globalVariables, CureItemToService cureItemToService) {
        // The lookup result is cast to Service and its label read right away, so serviceId must
        // resolve to a Service item.
        Service service = (Service) globalVariables.findItemOrCategory(cureItemToService.serviceId, 101);
        descriptionTextView.setText(service.label);
        // For a quantity of 3 this shows "Quantité restante : 3".
        quantityTextView.setText("Quantité restante : " + cureItemToService.getQuantity());
    }

    public static int getLayoutId() {
        return R.layout.cure_service_book_item_recyclerview_row;
    }

    /**
     * Called by CureServiceViewHolder_ViewBinding when the book button is clicked.
     */
    public void onClickBook() {
        onClickActionButton();
    }
}
