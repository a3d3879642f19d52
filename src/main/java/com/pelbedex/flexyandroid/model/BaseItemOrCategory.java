package com.pelbedex.flexyandroid.model;

import java.io.Serializable;

/**
 * Common part of a category and of an item (service, product, cure, loyalty card).
 */
public abstract class BaseItemOrCategory implements Serializable {
    public int id;
    public String label;
    public boolean visible;

    public String getLabel() {
        return label;
    }
}
