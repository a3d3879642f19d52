/*
 * Lists companies as single text rows for SelectCompanyActivity. Each holder reports a tap on its
 * row as CLICK_ROW with the company it was last bound to.
 */
package com.pelbedex.flexyandroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.Company;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.List;

/**
 * The institutes of SelectCompanyActivity; a tap on a row chooses it.
 */
public class CompanyAdapter extends GenericRecyclerViewAdapter<Company, CompanyAdapter.CompanyViewHolder> {

    public CompanyAdapter(Activity activity, List<Company> companies, GlobalVariables globalVariables) {
        super(activity, companies, globalVariables);
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The root of select_company_row must be a TextView, since bind casts itemView to one.
        return new CompanyViewHolder(getView(viewGroup, R.layout.select_company_row), this);
    }

    public class CompanyViewHolder extends GenericRecyclerViewHolder<Company, CompanyViewHolder> {

        CompanyViewHolder(View itemView, GenericRecyclerViewAdapter<Company, CompanyViewHolder> adapter) {
            super(itemView, adapter);
            // Set once per holder. The reported company comes from the item field that the adapter
            // refreshes on every bind, so recycled rows report their current company.
            itemView.setOnClickListener(view -> onClickDefault("CLICK_ROW"));
        }

        @Override
        public void bind(GlobalVariables globalVariables, Company company) {
            ((TextView) itemView).setText(company.name);
        }
    }
}
