/*
 * Converts between yyyyMMdd day strings and java.util.Date or Joda DateTime values, formats French
 * display dates, and turns price text into floats and floats into French price strings. Dates use
 * the device's default time zone. Each formatter is built inside its call, so no SimpleDateFormat
 * instance is shared between threads.
 */
package com.pelbedex.flexyandroid.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and price texts. Days travel as yyyyMMdd strings.
 */
public class StringKit {
    private static final String LOGTAG = StringKit.class.getSimpleName();

    // ---------------------------------------------------------------------------------------------
    // Dates
    // ---------------------------------------------------------------------------------------------

    public static Date convertToDate(String yyyyMMdd) {
        try {
            // SimpleDateFormat is lenient by default, so an impossible month such as 13 rolls into
            // the next year instead of failing. Only text that cannot be read at all reaches the
            // catch and yields null.
            return new SimpleDateFormat("yyyyMMdd", Locale.FRANCE).parse(yyyyMMdd);
        } catch (ParseException e) {
            LogMe.e(LOGTAG, "Bad date " + yyyyMMdd);
            return null;
        }
    }

    public static String convertToDateCompleteUx(Date date) {
        return new SimpleDateFormat("EEEE d MMMM yyyy", Locale.FRANCE).format(date);
    }

    public static String convertToDateUx(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(date);
    }

    public static String convertToDateyyyyMMdd(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.FRANCE).format(date);
    }

    /**
     * A gift voucher is valid one year from today.
     */
    public static Date getValidationDate() {
        return new DateTime().plusYears(1).toDate();
    }

    public static Date getCurrentMonday() {
        // withDayOfWeek(1) stays within the Monday-to-Sunday week, so on a Sunday it goes back six
        // days, never forward. The time is then reset to midnight.
        return new DateTime().withDayOfWeek(1).withTimeAtStartOfDay().toDate();
    }

    public static DateTime getDateTime(String yyyyMMdd) {
        // Unlike convertToDate, bad text is not caught here: Joda throws IllegalArgumentException.
        return DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(yyyyMMdd);
    }

    /**
     * The 7 days of the week that starts on the given day.
     */
    public static List<String> getWeekDates(String yyyyMMdd) {
        List<String> weekDates = new ArrayList<>();
        DateTime day = getDateTime(yyyyMMdd);
        for (int i = 0; i < 7; i++) {
            // plusDays crosses month and year ends: starting on the 30th of a 31-day month gives
            // the 30th, the 31st, then the 1st to the 5th.
            weekDates.add(day.plusDays(i).toString("yyyyMMdd"));
        }
        return weekDates;
    }

    // ---------------------------------------------------------------------------------------------
    // Prices
    // ---------------------------------------------------------------------------------------------

    /**
     * Reads "12,5" as well as "12.5"; 0 when the text is no number.
     */
    public static float parseFloat(String text) {
        try {
            // " 12,5 " becomes "12.5" and then 12.5f, while "1,5.0" becomes "1.5.0", fails and
            // yields 0. A null text throws NullPointerException from trim, and that is not caught.
            return Float.parseFloat(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getStrPrice(float price, String suffix) {
        // The French locale gives a comma and two decimals, so 30f becomes "30,00" and, with the
        // euro suffix, "30,00 €".
        return String.format(Locale.FRANCE, "%.2f", price) + suffix;
    }

    public static String getStrPrice(float price, GlobalVariables globalVariables) {
        return getStrPrice(price, " €");
    }
}
