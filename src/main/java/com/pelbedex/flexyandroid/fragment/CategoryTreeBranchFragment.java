/*
 * Lists a category's sub-categories followed by its services, and routes a tap by the item's type.
 * The is_gift and current_category arguments are read first in onViewCreated; without a category,
 * the root category from the global variables is used and the header shows. Each arrival of the
 * global variables through the view model rebuilds the list and clears the loading state. A tapped
 * category reopens this screen one level down with the same gift flag, while a tapped service goes
 * to voucher selection in gift mode, or is otherwise buffered in the sale calculation before the
 * booking date opens.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.SelectCompanyActivity;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.GenericRecyclerViewAdapter;
import com.pelbedex.flexyandroid.adapter.SingleChoiceAdapter;
import com.pelbedex.flexyandroid.model.BaseItemOrCategory;
import com.pelbedex.flexyandroid.model.Category;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Accueil tab: the root service category's sub-categories and services, or those of the
 * `current_category` it is handed. With `is_gift`, a service is chosen to be offered.
 */
public class CategoryTreeBranchFragment extends CustomFragment implements GenericRecyclerViewAdapter.ItemClickListener<BaseItemOrCategory> {
    private static final String LOGTAG = CategoryTreeBranchFragment.class.getSimpleName();

    /** From Extras **/
    boolean isGiftFromExtras;
    /**
     * Null at the root; refresh uses it both to pick the category shown and to decide whether the
     * header is visible.
     */
    Category currentCategoryFromExtras;

    /** ViewModel **/
    MainActivityViewModel mainActivityViewModel;

    /** View **/
    View rootView;
    Group headerGroup;
    ImageView imageView;
    TextView welcomeTextView;
    TextView titleTextView;
    TextView recyclerViewTitleTextView;
    RecyclerView recyclerView;
    ConstraintLayout layoutContent;
    ImageView commonImageView;
    TextView selectedCompanyNameTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.category_tree_branch_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // ViewModelProviders.of(this) scopes the view model to this fragment, so each instance of
        // the screen gets its own.
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are read before the observer is registered, because refresh depends on both
        // fields.
        setExtraVariables();
        // Loading stays on until the first global variables arrive and refresh has built the list.
        toggleIsLoading(true);

        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    private void refresh(GlobalVariables globalVariables) {
        // The header (welcome, institute) only shows at the root of the tree.
        Category currentCategory = currentCategoryFromExtras != null
                ? currentCategoryFromExtras
                : globalVariables.getRootCategory(101);
        headerGroup.setVisibility(currentCategoryFromExtras == null ? View.VISIBLE : View.GONE);
        setSelectedCompanyName(globalVariables, selectedCompanyNameTextView);
        recyclerViewTitleTextView.setText(isGiftFromExtras ? "Choisissez la prestation à offrir" : "Choisissez une prestation");

        // With no category found the list stays empty, but an adapter is still set, so rows from
        // an earlier refresh are replaced.
        List<BaseItemOrCategory> items = new ArrayList<>();
        if (currentCategory != null) {
            titleTextView.setText(currentCategory.label);
            // Categories are added before services, so sub-categories always appear at the top of
            // the list.
            items.addAll(currentCategory.getVisibleCategories());
            items.addAll(currentCategory.getVisibles(101));
        }
        setAdapter(recyclerView, new SingleChoiceAdapter(this, items, globalVariables), this);
    }

    @Override
    public void onItemClick(BaseItemOrCategory baseItemOrCategory, String action) {
        LogMe.i(LOGTAG, "Click on " + baseItemOrCategory + " ; action = " + action);

        Bundle bundle = new Bundle();
        if (baseItemOrCategory instanceof Category) {
            // The gift flag travels with each level down, so the whole descent stays in gift mode
            // or in booking mode.
            bundle.putBoolean("is_gift", isGiftFromExtras);
            bundle.putSerializable("current_category", baseItemOrCategory);
            navigate(R.id.categoryTreeBranchToCategoryTreeBranch, bundle);
        } else if (isGiftFromExtras) {
            bundle.putSerializable("current_item", baseItemOrCategory);
            navigate(R.id.categoryTreeBranchToVoucherSelection, bundle);
        } else {
            // The service reaches the booking screen through the shared sale calculation rather
            // than through arguments, which is why bookDate is opened with no bundle.
            MyApp.getPrefKit().getSaleCalculation().setBufferedService((Service) baseItemOrCategory);
            navigate(R.id.bookDate);
        }
    }

    public void setExtraVariables() {
        Bundle args = getArguments();
        // With no arguments both fields keep their defaults, not a gift and no category, which
        // shows the root.
        if (args != null) {
            isGiftFromExtras = args.getBoolean("is_gift");
            currentCategoryFromExtras = (Category) args.getSerializable("current_category");
        }
    }

    /**
     * Opens company selection as its own activity rather than as a navigation destination.
     */
    public void selectCompany() {
        startActivity(new Intent(getContext(), SelectCompanyActivity.class));
    }
}
