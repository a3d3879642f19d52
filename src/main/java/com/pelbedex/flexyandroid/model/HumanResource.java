package com.pelbedex.flexyandroid.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A person of the institute and the services she can do.
 */
public class HumanResource {
    public int id;
    public String name;
    public List<Integer> serviceIds = new ArrayList<>();
}
