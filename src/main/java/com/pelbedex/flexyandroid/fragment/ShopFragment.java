/*
 * Shows a shop screen made of an offer block and four item sections: promo, plus three sections
 * keyed by type codes 103, 104 and 105. Each section has a RecyclerView, a header group and a "see
 * next" group. Nothing is filled until the view model delivers global variables; the observer
 * stores them and calls refresh. Refresh builds each section's list with or without the current
 * query, sets group visibility and installs new adapters, and without a query each section shows
 * at most two elements. Item clicks and section buttons all go through onItemClick, which builds a
 * Bundle and navigates to the item list or the item detail.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.ShopBaseItemAdapter;
import com.pelbedex.flexyandroid.adapter.ShopPromoAdapter;
import com.pelbedex.flexyandroid.model.BaseItem;
import com.pelbedex.flexyandroid.model.BaseItemOrCategory;
import com.pelbedex.flexyandroid.model.Category;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopFragment extends CustomFragment implements CustomFragment.OnCreateOptionsInterface {

    private static final String LOGTAG = ShopFragment.class.getSimpleName();

    /**
     * Filled once, on first use by getPromoResourceBeforeSearch, and then reused by every refresh
     * and every search.
     */
    List<BaseItem> promoResourcesBeforeSearch;
    /**
     * Keyed by type code, each entry holds the full list of visible items across all categories.
     * getAllResourcesBeforeSearch fills it lazily and search runs over it.
     */
    HashMap<Integer, List<Object>> allResourcesBeforeSearch = new HashMap<>();

    View rootView;

    //binded views
    @BindView(R.id.shop_offer_image_view) ImageView offerImageView;

    @BindView(R.id.shop_promo_recycler_view) RecyclerView promoRecyclerView;
    @BindView(R.id.shop_product_recycler_view) RecyclerView productRecyclerView;
    @BindView(R.id.shop_cure_recycler_view) RecyclerView cureRecyclerView;
    @BindView(R.id.shop_loyalty_card_recycler_view) RecyclerView loyaltyCardRecyclerView;
    @BindView(R.id.shop_offer_service_group) Group serviceGroup;
    @BindView(R.id.shop_offer_separators_group) Group separatorsGroup;
    @BindView(R.id.shop_offer_amount_group) Group amountGroup;
    @BindView(R.id.shop_offer_group) Group offerGroup;
    @BindView(R.id.shop_product_group) Group productGroup;
    @BindView(R.id.shop_product_group_see_next) Group productGroupSeeNext;
    @BindView(R.id.shop_cure_group) Group cureGroup;
    @BindView(R.id.shop_cure_group_see_next) Group cureGroupSeeNext;
    @BindView(R.id.shop_loyalty_card_group_see_next) Group loyaltyCardGroupSeeNext;
    @BindView(R.id.shop_loyalty_card_group) Group loyaltyCardGroup;
    @BindView(R.id.shop_promo_group_see_next) Group promoGroupSeeNext;
    @BindView(R.id.shop_promo_group) Group promoGroup;


    GlobalVariables globalVariables;
    MainActivityViewModel mainActivityViewModel;
    /**
     * Starts as null and updateQuery turns null into "". TextUtils.isEmpty treats both as no
     * query, which puts every section in its default two-element view.
     */
    String query;

    public ShopFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.shop_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // ViewModelProviders.of(this) scopes the view model to this fragment, not to its activity.
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The loading state stays on until the first global variables arrive and the observer
        // clears it.
        toggleIsLoading(true);

        // Each delivered value replaces the stored global variables and triggers a full refresh,
        // so every section is rebuilt on every update.
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, new Observer<GlobalVariables>() {
            @Override
            public void onChanged(GlobalVariables globalVariables) {
                LogMe.i(LOGTAG, "Global variables is set !");

                ShopFragment.this.globalVariables = globalVariables;
                refresh();
                toggleIsLoading(false);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void updateQuery(String query) {
        // This only stores the query; refresh must run afterwards for the sections to reflect it.
        this.query = query == null ? "" : query;
    }

    @Override
    public void refresh()  {

        // Refresh can be reached before the observer has delivered global variables, and in that
        // case the views are left as they are.
        if (globalVariables == null) {
            return;
        }


        // The lists are gathered first because both the visibility rules and the adapters below
        // depend on their contents and sizes.
        List<BaseItem> promo = getPromoResources();

        List<BaseItemOrCategory> product =  getBaseItemResources(103);
        List<BaseItemOrCategory> cure = getBaseItemResources(104);
        List<BaseItemOrCategory> loyalty = getBaseItemResources(105);

        // The offer block shows only with no query and at least one of the service gift or gift
        // item options on; the separators need both options. Example: service gift on, gift item
        // off, no query gives visible offer and service groups, while amount and separators are
        // gone.
        offerGroup.setVisibility((TextUtils.isEmpty(query)
                && (globalVariables.websiteInfo.hasServiceGift() || globalVariables.websiteInfo.hasGiftItem())
                ? View.VISIBLE : View.GONE));

        serviceGroup.setVisibility(TextUtils.isEmpty(query) && globalVariables.websiteInfo.hasServiceGift() ?  View.VISIBLE : View.GONE);

        amountGroup.setVisibility(TextUtils.isEmpty(query) && globalVariables.websiteInfo.hasGiftItem() ?  View.VISIBLE : View.GONE);
        separatorsGroup.setVisibility(TextUtils.isEmpty(query) && globalVariables.websiteInfo.hasServiceGift()
                && globalVariables.websiteInfo.hasGiftItem() ?  View.VISIBLE : View.GONE);


        // A section shows only when its website flag is on and its list is non-empty. Its see-next
        // group also needs an active query or more than two entries, since without a query only
        // two are shown. Example: no query with 3 products shows both groups, and with 2 products
        // see-next is hidden.
        boolean display = globalVariables.websiteInfo.homeOffer() && !promo.isEmpty();
        promoGroup.setVisibility(display ? View.VISIBLE : View.GONE);
        promoGroupSeeNext.setVisibility(display && ( !TextUtils.isEmpty(query) || promo.size() > 2) ? View.VISIBLE : View.GONE);

        display = globalVariables.websiteInfo.displayProducts() && !product.isEmpty();
        productGroup.setVisibility(display ? View.VISIBLE : View.GONE);
        productGroupSeeNext.setVisibility(display && (!TextUtils.isEmpty(query) || product.size() > 2) ? View.VISIBLE : View.GONE);

        display = globalVariables.websiteInfo.displayCures() && !cure.isEmpty();
        cureGroup.setVisibility(display ? View.VISIBLE : View.GONE);
        cureGroupSeeNext.setVisibility(display && (!TextUtils.isEmpty(query) || cure.size() > 2) ? View.VISIBLE : View.GONE);

        display = globalVariables.websiteInfo.displayLoyaltyCards() && !loyalty.isEmpty();
        loyaltyCardGroup.setVisibility(display ? View.VISIBLE : View.GONE);
        loyaltyCardGroupSeeNext.setVisibility(display && (!TextUtils.isEmpty(query) || loyalty.size() > 2) ? View.VISIBLE : View.GONE);

        // New adapters are built on every refresh. Each click lambda passes the promo flag and the
        // section's type code (0 for promo), matching what that section's button passes.
        ShopPromoAdapter shopPromoAdapter = new ShopPromoAdapter(this, getFilteredElements(promo), globalVariables);
        setAdapter(promoRecyclerView, shopPromoAdapter, (resource, action) -> onItemClick(resource, action, true, 0));

        ShopBaseItemAdapter shopProductAdapter = new ShopBaseItemAdapter(this, getFilteredElements(product), globalVariables);
        setAdapter(productRecyclerView, shopProductAdapter, (resource, action) -> onItemClick(resource, action, false, 103));

        ShopBaseItemAdapter shopCureAdapter = new ShopBaseItemAdapter(this, getFilteredElements(cure), globalVariables);
        setAdapter(cureRecyclerView, shopCureAdapter, (resource, action) -> onItemClick(resource, action, false, 104));

        ShopBaseItemAdapter shopLoyaltyCardAdapter = new ShopBaseItemAdapter(this, getFilteredElements(loyalty), globalVariables);
        setAdapter(loyaltyCardRecyclerView, shopLoyaltyCardAdapter, (resource, action) -> onItemClick(resource, action, false, 105));




        // Loading is also cleared for refreshes that the observer did not trigger.
        toggleIsLoading(false);



    }



    /**
     * With no query this returns Util.getFirstElements(list, 2), and with a query it returns the
     * whole list unchanged. All four sections use it.
     */
    public <T> List<T> getFilteredElements(List<T> list) {
        return TextUtils.isEmpty(query) ? Util.getFirstElements(list, 2) : list;
    }

    /**
     * Return the promo resources list filtered by a research query
     */
    private List<BaseItem> getPromoResources() {
        // The promo base is the cached home list. With a query it is cast for the global search
        // and the result is cast back to BaseItem.
        List<BaseItem> resources = getPromoResourceBeforeSearch();
        if (TextUtils.isEmpty(query)) {
            return resources;
        } else {
            return  Util.castList(globalVariables.getSearchResources(Util.castList(resources), query));
        }
    }

    /**
     * Return baseItem resources list for given type at root category
     *
     * @param type given type
     * @return                  the resource list
     */
    private List<BaseItemOrCategory> getBaseItemDefaultResources(int type) {
        // With no query a section shows the root category's visible sub-categories first, then its
        // visible items of this type. When there is no root category the list is empty, which
        // hides the section in refresh.
        Category category = globalVariables.getRootCategory(type);
        if (category == null) {
            return new ArrayList<>();
        }
        List<BaseItemOrCategory> result = new ArrayList<>();

        result.addAll(category.getVisibleCategories());
        result.addAll(category.getVisibles(type));

        return result;
    }

    /**
     * Return the ResourcesList for the given type.
     *
     * @param type      the type of resource needed
     * @return          the resource list
     */
    private List<BaseItemOrCategory> getBaseItemResources(int type) {

        // With a query the search covers all visible items of the type across every category, not
        // only the root, so nested items can match.
        if (TextUtils.isEmpty(query)) {
            return getBaseItemDefaultResources(type);
        } else {
            List<Object> resources = getAllResourcesBeforeSearch(type);
            return Util.castList(globalVariables.getSearchResources(resources, query) );

        }
    }


    public void onClickOfferGiftButton() {
        navigate(R.id.shopToVoucherSelection);
    }

    /**
     * Reached from the offer service button, it sends is_gift=true to the category tree branch
     * destination.
     */
    public void onClickOfferButton() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_gift", true);
        navigate(R.id.shopToCategoryTreeBranch, bundle);
    }

    /**
     * Section buttons call onItemClick with a null object, which opens the full item list for that
     * section with the same flag and type code as the section's adapter clicks.
     */
    public void onClickPromoButton() {
        onItemClick( null, null, true,  0);
    }

    public void onClickProductButton() {
        onItemClick( null, null, false,  103);
    }

    public void onClickCureButton() {
        onItemClick( null, null, false,  104);
    }

    public void onClickLoyaltyCardButton() {
        onItemClick( null, null, false, 105);
    }


    /**
     * is_promo and item_type are always put in the Bundle. A null object or a Category goes to the
     * item list, with the category as current_category when present, and a BaseItem goes to its
     * detail. Any other type navigates nowhere and only logs.
     */
    public void onItemClick(BaseItemOrCategory object, String action, boolean isPromo, int itemType) {
        LogMe.i(LOGTAG, "Click on " + object + " ; action = " + action);

        Bundle bundle = new Bundle();
        bundle.putSerializable("is_promo", isPromo);
        bundle.putSerializable("item_type", itemType);

        if (object == null) {
            navigate(R.id.shopToItemList, bundle);
        } else if (object instanceof Category) {
            bundle.putSerializable("current_category", object);
            navigate(R.id.shopToItemList, bundle);
        } else if (object instanceof BaseItem) {
            bundle.putSerializable("current_item", object);
            navigate(R.id.shopToBaseItemDetail, bundle);
        }

        LogMe.i(LOGTAG, "Click on " + object);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Delegates to the shared default menu setup and passes this fragment as the options
        // interface.
        onCreateOptionsMenuDefault(menu, inflater, this);
    }

    public List<Object> getAllResourcesBeforeSearch(int type) {
        return getAllResourcesBeforeSearch(type, false);
    }

    /**
     * The type's list is loaded on the first request or when forceUpdate is true. A null stored
     * list also causes a reload on every call.
     */
    public List<Object> getAllResourcesBeforeSearch(int type, boolean forceUpdate) {

        if (allResourcesBeforeSearch.get(type) == null || forceUpdate) {
            allResourcesBeforeSearch.put(type, globalVariables.getAllVisibleItemsInAllCategories(type));
        }
        return allResourcesBeforeSearch.get(type);
    }
    public List<BaseItem> getPromoResourceBeforeSearch() {
        // Items are added in the fixed order of type codes 103, 101, 104, so the promo list keeps
        // that grouping.
        if (promoResourcesBeforeSearch == null) {
            promoResourcesBeforeSearch = new ArrayList<>();
            promoResourcesBeforeSearch.addAll(globalVariables.getOnHome(103));
            promoResourcesBeforeSearch.addAll(globalVariables.getOnHome(101));
            promoResourcesBeforeSearch.addAll(globalVariables.getOnHome(104));
        }

        return promoResourcesBeforeSearch;
    }
}
