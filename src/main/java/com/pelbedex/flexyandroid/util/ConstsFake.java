/*
 * Builds sample values for screenshots and pre-filled forms from data already loaded into
 * GlobalVariables. The item getters take the first visible item of a type from its category tree.
 * getGiftItem combines a service, or a fixed amount, with the first allowed gift image. Any getter
 * may return null when the loaded data has no matching item, so callers must check the result
 * before using it.
 */
package com.pelbedex.flexyandroid.util;

import com.pelbedex.flexyandroid.model.Booking;
import com.pelbedex.flexyandroid.model.BookingTime;
import com.pelbedex.flexyandroid.model.GiftItem;
import com.pelbedex.flexyandroid.model.ImageInterface;
import com.pelbedex.flexyandroid.model.LoyaltyCard;
import com.pelbedex.flexyandroid.model.Product;
import com.pelbedex.flexyandroid.model.RegisterCustomer;
import com.pelbedex.flexyandroid.model.Service;

import java.util.Collections;
import java.util.List;

/**
 * Values for the screenshot mode and the form override, taken from the loaded global variables.
 */
public class ConstsFake {

    // ---------------------------------------------------------------------------------------------
    // ITEMS
    // ---------------------------------------------------------------------------------------------

    public static Service getService(GlobalVariables globalVariables) {
        return (Service) getFirstVisible(globalVariables, 101);
    }

    public static Product getProduct(GlobalVariables globalVariables) {
        return (Product) getFirstVisible(globalVariables, 103);
    }

    public static LoyaltyCard getLoyaltyCard(GlobalVariables globalVariables) {
        return (LoyaltyCard) getFirstVisible(globalVariables, 105);
    }

    /**
     * Reads the pre-order list from GlobalVariables, so the result is a visible item of the root
     * category before any item of a sub-category. Each caller's cast relies on the type code
     * matching the class, for example 101 gives a Service.
     */
    private static Object getFirstVisible(GlobalVariables globalVariables, int type) {
        List<Object> items = globalVariables.getAllVisibleItemsInAllCategories(type);
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Null when the service or the image it needs is missing.
     */
    public static GiftItem getGiftItem(GlobalVariables globalVariables, boolean isService, boolean isEmail, boolean withImage) {
        Service service = isService ? getService(globalVariables) : null;
        // Only gift images whose ids are listed in the website info qualify. Until
        // updateDependencies has run, that list is empty, so asking for withImage then yields
        // null.
        List<ImageInterface> images = globalVariables.filterImages(globalVariables.getImageIds());
        if ((isService && service == null) || (withImage && images.isEmpty())) {
            return null;
        }
        // Four shapes are possible: delivery of a service or of amount 50, or an email of either
        // with a fixed message. Only the amount email carries an image, the first allowed one when
        // withImage is set.
        if (!isEmail) {
            return isService ? GiftItem.createGiftItemServiceDelivery(service, "") : GiftItem.createGiftItemAmountDelivery(50, "");
        }
        return isService ? GiftItem.createGiftItemServiceEmail(service, "Joyeux anniversaire", "Profite bien !")
                : GiftItem.createGiftItemAmountEmail(50, "Joyeux anniversaire", "Profite bien !", withImage ? images.get(0).getUrl() : null);
    }

    // ---------------------------------------------------------------------------------------------
    // BOOKING
    // ---------------------------------------------------------------------------------------------

    public static Booking getBookingViewResponse(Service service, String yyyyMMdd) {
        // Wraps the single service in a one-item list and prices the BookingTime at the service's
        // final price.
        return new Booking(yyyyMMdd, new BookingTime(10, 0, 0, service.getFinalPrice()), Collections.singletonList(service));
    }

    // ---------------------------------------------------------------------------------------------
    // CUSTOMER
    // ---------------------------------------------------------------------------------------------

    public static RegisterCustomer getNewCustomer() {
        RegisterCustomer registerCustomer = new RegisterCustomer();
        registerCustomer.lastName = "Martin";
        registerCustomer.firstName = "Julie";
        registerCustomer.phone = "0601020304";
        // Adding the current time makes each generated email distinct, so repeated sign-ups don't
        // collide on the same address.
        registerCustomer.email = "julie.martin" + System.currentTimeMillis() + "@example.com";
        registerCustomer.password = "demo1234";
        registerCustomer.isCGVAccepted = true;
        return registerCustomer;
    }
}
