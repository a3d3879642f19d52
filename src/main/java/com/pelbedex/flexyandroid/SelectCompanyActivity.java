/*
 * Lets the user pick an institute from the companies in the global variables, then saves the pick
 * before opening MainActivity. onCreate restores any earlier pick from preferences and observes
 * the view model's global variables. Each delivery builds a fresh CompanyAdapter whose row clicks
 * update selectedCompany and the header text through refresh. validateSelectedCompany refuses to
 * continue while nothing is picked, and cancelSelectedCompany just closes the screen.
 */
package com.pelbedex.flexyandroid;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.CompanyAdapter;
import com.pelbedex.flexyandroid.model.Company;
import com.pelbedex.flexyandroid.util.Controls;
import com.pelbedex.flexyandroid.util.CustomActivity;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.Util;

/**
 * Choice of the institute of a multi-account app.
 */
public class SelectCompanyActivity extends CustomActivity {
    private static final String LOGTAG = SelectCompanyActivity.class.getSimpleName();

    RecyclerView recyclerView;
    TextView selectedCompanyNameTV;
    ProgressBar loadingIndicator;
    Button cancelSelectCompany;

    /**
     * The pick in progress. It stays null until one is restored from preferences or a row is
     * tapped, and it is written to preferences only on validation.
     */
    private Company selectedCompany;

    MainActivityViewModel mainActivityViewModel;

    // ---------------------------------------------------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_company_activity);
        ButterKnife.bind(this);

        // Restoring before the first refresh() makes the header show the saved institute instead
        // of the prompt.
        selectedCompany = MyApp.getPrefKit().getSelectedCompany();
        refresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Companies : " + globalVariables.companies.size());
            loadingIndicator.setVisibility(View.GONE);
            // A new adapter replaces the previous one on every delivery, so the list follows the
            // latest companies and the click listener is attached again each time.
            CompanyAdapter companyAdapter = new CompanyAdapter(this, globalVariables.companies, globalVariables);
            // The action string is ignored: any click on a row chooses that company.
            companyAdapter.setItemClickListener((company, action) -> {
                selectedCompany = company;
                refresh();
            });
            recyclerView.setAdapter(companyAdapter);
        });
    }

    private void refresh() {
        selectedCompanyNameTV.setText(selectedCompany == null ? "Choisissez votre institut" : selectedCompany.name);
    }

    // ---------------------------------------------------------------------------------------------
    // ACTIONS
    // ---------------------------------------------------------------------------------------------

    public void validateSelectedCompany() {
        // Controls shows the message and the method stops here when nothing is picked, so neither
        // preferences nor navigation are touched.
        if (!new Controls().controlTrue("Veuillez choisir un institut.", selectedCompany != null).showErrorMessage().isOk()) return;
        // Saved before leaving, so the next screen reads the new choice.
        MyApp.getPrefKit().setSelectedCompany(selectedCompany);
        Util.goToActivity(this, MainActivity.class);
    }

    public void cancelSelectedCompany() {
        finish();
    }
}
