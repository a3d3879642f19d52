package com.pelbedex.flexyandroid.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the tree of one item type: its sub-categories and its items of each type.
 */
public class Category extends BaseItemOrCategory {
    public List<Category> categories = new ArrayList<>();
    public List<Service> services = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<BaseItem> cures = new ArrayList<>();
    public List<LoyaltyCard> loyaltyCards = new ArrayList<>();

    public List<Category> getVisibleCategories() {
        List<Category> result = new ArrayList<>();
        for (Category category : categories) {
            if (category.visible) result.add(category);
        }
        return result;
    }

    public List<BaseItem> getVisibles(int type) {
        List<BaseItem> result = new ArrayList<>();
        for (BaseItem item : getItems(type)) {
            if (item.visible) result.add(item);
        }
        return result;
    }

    /**
     * Items of the type (101 service, 103 product, 104 cure, 105 loyalty card), hidden ones
     * included.
     */
    public List<? extends BaseItem> getItems(int type) {
        switch (type) {
            case 101: return services;
            case 103: return products;
            case 104: return cures;
            case 105: return loyaltyCards;
            default: return new ArrayList<>();
        }
    }
}
