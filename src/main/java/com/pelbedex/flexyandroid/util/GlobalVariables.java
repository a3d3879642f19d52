/*
 * Holds the data loaded from the server and answers the screens' queries about it. Each item type
 * has its own root category, chosen by getRootCategory, and the search and listing methods walk
 * that tree recursively. Gift images are filtered by ids taken from the website info, which
 * updateDependencies places into imageIds; until it runs, no gift image qualifies.
 */
package com.pelbedex.flexyandroid.util;

import com.pelbedex.flexyandroid.model.AppInfoCollection;
import com.pelbedex.flexyandroid.model.BaseItem;
import com.pelbedex.flexyandroid.model.BaseItemOrCategory;
import com.pelbedex.flexyandroid.model.Category;
import com.pelbedex.flexyandroid.model.Company;
import com.pelbedex.flexyandroid.model.Customer;
import com.pelbedex.flexyandroid.model.GiftImage;
import com.pelbedex.flexyandroid.model.ImageInterface;
import com.pelbedex.flexyandroid.model.Param;
import com.pelbedex.flexyandroid.model.Site;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Everything the screens show, loaded from the server (one JSON document, then the customer).
 * Item types: 101 service, 103 product, 104 cure, 105 loyalty card.
 */
public class GlobalVariables {

    public boolean hasFailed;

    public AppInfoCollection appInfo;
    public AppInfoCollection websiteInfo;
    public Param param;
    public Site site;
    public Customer customer;
    public String userToken;

    public Category rootCategory;
    public Category rootProductCategory;
    public Category rootCureCategory;
    public Category rootLoyaltyCardsCategory;

    public List<GiftImage> giftImages = new ArrayList<>();
    public List<Company> companies = new ArrayList<>();

    /** Set by updateDependencies from the website info. **/
    List<Integer> imageIds = new ArrayList<>();

    // ---------------------------------------------------------------------------------------------
    // CATEGORIES AND ITEMS
    // ---------------------------------------------------------------------------------------------

    public Category getRootCategory(int type) {
        // An unknown type code gives null, which the callers below turn into no result or an empty
        // list.
        switch (type) {
            case 101: return rootCategory;
            case 103: return rootProductCategory;
            case 104: return rootCureCategory;
            case 105: return rootLoyaltyCardsCategory;
            default: return null;
        }
    }

    /**
     * Searches the whole tree of the type, hidden entries included; items come before
     * sub-categories at each level.
     */
    public BaseItemOrCategory findItemOrCategory(int id, int type) {
        Category root = getRootCategory(type);
        return root == null ? null : findItemOrCategory(root, id, type);
    }

    /**
     * Depth-first: an item matching at this level wins over any sub-category, and a sub-category's
     * own id is checked before its contents. Items and categories share one id space here, so if
     * an item and a sub-category both have id 7, the item is returned.
     */
    private BaseItemOrCategory findItemOrCategory(Category category, int id, int type) {
        for (BaseItem item : category.getItems(type)) {
            if (item.id == id) return item;
        }
        for (Category subCategory : category.categories) {
            if (subCategory.id == id) return subCategory;
            BaseItemOrCategory found = findItemOrCategory(subCategory, id, type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Visible items of the type at every level of the visible categories.
     */
    public List<Object> getAllVisibleItemsInAllCategories(int type) {
        List<Object> result = new ArrayList<>();
        Category root = getRootCategory(type);
        if (root != null) addVisibleItems(root, type, result);
        return result;
    }

    /**
     * Pre-order: a category's visible items come before those of its visible sub-categories, and a
     * hidden category hides its whole subtree. For example, root items A and B followed by
     * sub-category item C give [A, B, C].
     */
    private void addVisibleItems(Category category, int type, List<Object> result) {
        result.addAll(category.getVisibles(type));
        for (Category subCategory : category.getVisibleCategories()) {
            addVisibleItems(subCategory, type, result);
        }
    }

    public List<BaseItem> getOnHome(int type) {
        List<BaseItem> result = new ArrayList<>();
        for (Object item : getAllVisibleItemsInAllCategories(type)) {
            // Every entry is cast to BaseItem, so every item type reached here must extend it.
            if (((BaseItem) item).onHome) result.add((BaseItem) item);
        }
        return result;
    }

    /**
     * The items whose label contains the query, ignoring case and accents.
     */
    public List<Object> getSearchResources(List<Object> items, String query) {
        List<Object> result = new ArrayList<>();
        String normalizedQuery = normalize(query);
        for (Object item : items) {
            // An empty query is contained in every label, so it keeps all items.
            if (normalize(((BaseItemOrCategory) item).label).contains(normalizedQuery)) result.add(item);
        }
        return result;
    }

    private static String normalize(String text) {
        // NFD splits accented letters into a base letter plus a combining mark, the mark class
        // removes the marks, and then case is lowered. For example, "Été" becomes "ete".
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    // ---------------------------------------------------------------------------------------------
    // GIFT IMAGES
    // ---------------------------------------------------------------------------------------------

    public List<Integer> getImageIds() {
        return imageIds;
    }

    public List<ImageInterface> filterImages(List<Integer> ids) {
        List<ImageInterface> result = new ArrayList<>();
        // The result follows the order of giftImages, not of ids. An image is added once even when
        // its id repeats in ids.
        for (GiftImage giftImage : giftImages) {
            if (ids.contains(giftImage.id)) result.add(giftImage);
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------------
    // DEPENDENCIES
    // ---------------------------------------------------------------------------------------------

    /**
     * Recomputes what depends on the website info; to call after each load and after websiteInfo
     * changes.
     */
    public void updateDependencies() {
        // A null website info resets the ids to an empty list, so filterImages then returns
        // nothing.
        imageIds = websiteInfo == null ? new ArrayList<>() : websiteInfo.giftImageIds;
    }
}
