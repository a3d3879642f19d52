/*
 * Loads the globalVariables object from stubs/server-data.json with Gson and checks search, home
 * listing and gift image filtering on that data. updateDependencies must run after parsing and
 * again after any edit, because the tests read values derived from the parsed fields.
 */
package com.pelbedex.flexyandroid.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbedex.flexyandroid.model.BaseItemOrCategory;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class GlobalVariablesTest {

    GlobalVariables globalVariables;

    @Before
    public void setUp() throws Exception {
        // The path is relative to the working directory the tests run in.
        JsonObject data = new JsonParser().parse(new InputStreamReader(Files.newInputStream(Paths.get("stubs/server-data.json")), "UTF-8")).getAsJsonObject();
        globalVariables = new Gson().fromJson(data.get("globalVariables"), GlobalVariables.class);
        // Builds the derived lists from the parsed fields; the gift image test calls it again
        // after editing the ids.
        globalVariables.updateDependencies();
    }

    private static List<String> labels(List<?> items) {
        List<String> result = new ArrayList<>();
        // Each item must be a BaseItemOrCategory, or the cast throws.
        for (Object item : items) result.add(((BaseItemOrCategory) item).label);
        return result;
    }

    @Test
    public void searchCoversNestedVisibleItemsIgnoringCaseAndAccents() {
        List<Object> products = globalVariables.getAllVisibleItemsInAllCategories(103);
        // An uppercase query without accents matches accented labels, including items nested below
        // id 103.
        assertEquals("[Crème de jour, Crème de nuit]", labels(globalVariables.getSearchResources(products, "CREME")).toString());
        // the hidden "Ancien parfum" is not searchable
        assertEquals(0, globalVariables.getSearchResources(products, "parfum").size());
        // Lists the home items for id 103 in the order getOnHome returns them.
        assertEquals("[Huile sèche, Crème de jour]", labels(globalVariables.getOnHome(103)).toString());
    }

    @Test
    public void giftImagesAreThoseOfTheWebsiteIds() {
        assertEquals(2, globalVariables.filterImages(globalVariables.getImageIds()).size());
        // With no gift image ids, filtering leaves no image at all.
        globalVariables.websiteInfo.giftImageIds = new ArrayList<>();
        globalVariables.updateDependencies();
        assertEquals(0, globalVariables.filterImages(globalVariables.getImageIds()).size());
    }
}
