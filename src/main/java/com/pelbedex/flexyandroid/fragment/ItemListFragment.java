/*
 * Shows a list of categories and items, either a promotional set or the tree for one item type,
 * and moves one level deeper on each click. Once the view exists, the arguments are read and the
 * loading state is shown. Whenever the observer passed to observeAll runs, refresh picks the
 * category, sets the toolbar title and rebuilds the adapter. A click on a Category opens this same
 * kind of screen for that category, and a click on a BaseItem opens its detail screen. Both routes
 * pass the promo flag and item type forward.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.GenericRecyclerViewAdapter;
import com.pelbedex.flexyandroid.adapter.ItemListAdapter;
import com.pelbedex.flexyandroid.model.BaseItem;
import com.pelbedex.flexyandroid.model.BaseItemOrCategory;
import com.pelbedex.flexyandroid.model.Category;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;

public class ItemListFragment extends CustomFragment implements GenericRecyclerViewAdapter.ItemClickListener<BaseItemOrCategory> {
    private static final String LOGTAG = ItemListFragment.class.getSimpleName();

    /** From Extras **/
    boolean isPromoFromExtras;
    /**
     * Defaults to 103 when arguments exist without this key; when no category is found,
     * getDefaultTitle accepts only 103, 104 and 105 outside promo mode.
     */
    int itemTypeFromExtras;
    Category currentCategoryFromExtras;
    BaseItem currentItemFromExtras;

    /** ViewModel **/
    MainActivityViewModel mainActivityViewModel;

    /** View **/
    View rootView;
    @BindView(R.id.item_list_tool_bar_title) TextView myTitleTextView;
    @BindView(R.id.item_list_recycler_view) RecyclerView myRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.item_list_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // ViewModelProviders.of(this) scopes the view model to this fragment rather than to the
        // activity.
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run before the observer is registered, because refresh reads every value it sets.
        setExtraVariables();
        toggleIsLoading(true);

        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    /**
     * In promo mode, or when a category was passed, the passed category is used, even if it is
     * null in promo mode. Otherwise the root category for the item type comes from the global
     * variables. When the chosen category is null, getDefaultTitle supplies the title.
     */
    private void refresh(GlobalVariables globalVariables) {
        /* get current category to show*/
        Category currentCategory = (isPromoFromExtras || currentCategoryFromExtras != null)
                ? currentCategoryFromExtras
                : globalVariables.getRootCategory(itemTypeFromExtras);

        /* set the title */
        myTitleTextView.setText(currentCategory == null ? getDefaultTitle() : currentCategory.label);

        /* set the adapter */
        setAdapter(myRecyclerView,
                new ItemListAdapter(this, globalVariables, isPromoFromExtras, itemTypeFromExtras, currentCategory),
                this);
    }

    /**
     * The promo flag is checked before the type, so promo with type 105 still gives the promo
     * title. Any type other than 103, 104 or 105 throws.
     */
    private String getDefaultTitle() {
        String title;
        if (isPromoFromExtras) // promo
        {
            title = "Offres du moment";
        } else if (itemTypeFromExtras == 103) {
            title = "Produits";
        } else if (itemTypeFromExtras == 105) {
            title = "Cartes de fidélité";
        } else if (itemTypeFromExtras == 104) {
            title = "Cures";
        } else {
            throw new RuntimeException("Unknown type : "+ itemTypeFromExtras);
        }
        return title;
    }


    @Override
    public void onItemClick(BaseItemOrCategory baseItemOrCategory, String action) {

        LogMe.i(LOGTAG, "Click on "+ baseItemOrCategory+ " ; action = "+ action);

        // Both keys are copied so the next screen stays in the same promo mode and item type.
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_promo", isPromoFromExtras);
        bundle.putSerializable("item_type", itemTypeFromExtras);
        // An object that is neither a Category nor a BaseItem causes no navigation, only the two
        // log lines.
        if (baseItemOrCategory instanceof Category) {
            bundle.putSerializable("current_category", baseItemOrCategory);
            navigate(R.id.itemListToItemList, bundle);
        } else if (baseItemOrCategory instanceof BaseItem) {
            bundle.putSerializable("current_item", baseItemOrCategory);
            navigate(R.id.itemListToBaseItemDetail, bundle);
        }
        LogMe.i(LOGTAG, "Click on "+ baseItemOrCategory);
    }

    public void setExtraVariables() {

        Bundle args = getArguments();
        // With no arguments, every field keeps its Java default: not promo, type 0 and no
        // category. If no root category exists for type 0, refresh then reaches getDefaultTitle
        // and throws.
        if (args != null) {
            isPromoFromExtras = args.getBoolean("is_promo");
            itemTypeFromExtras = args.getInt("item_type", 103);
            currentCategoryFromExtras = (Category) args.getSerializable("current_category");
            currentItemFromExtras = (BaseItem) args.getSerializable("current_item");
        }

    }
}
