/*
 * Builds and shows the establishment's contact entries: phone, address, email, website, Facebook
 * and schedule. ContactResource.getContactResources reads the values from the site and param
 * objects of GlobalVariables, pairs each with a type constant and an icon, and drops entries that
 * have nothing to show. The adapter then fills one row per entry, tints its icon through ImageKit
 * and colors its text by whether the entry is clickable. Row inflation and item storage are left
 * to GenericRecyclerViewAdapter.
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.Param;
import com.pelbedex.flexyandroid.model.Site;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;
import com.pelbedex.flexyandroid.util.MyApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactRecyclerViewAdapter extends GenericRecyclerViewAdapter<ContactRecyclerViewAdapter.ContactResource, ContactRecyclerViewAdapter.ContactViewHolder> {


    /**
     * One contact line: its type (one of the CONTACT_ constants), its icon drawable id and the
     * text shown in the row.
     */
    public static class ContactResource {
        public String contactType;
        public int resource;
        public String value;

        public ContactResource(String type, int resource, String value) {
            this.contactType = type;
            this.resource = resource;
            this.value = value;
        }

        /**
         * Only email entries can be empty here: a blank value or the literal "Indisponible" both
         * count. Any other type returns false, whatever its value.
         */
        public boolean isEmptyMail() {
            return CONTACT_EMAIL.equals(contactType)
                    && (TextUtils.isEmpty(value) || "Indisponible".equals(value));
        }

        /**
         * Schedule entries and empty emails are information only; every other type is clickable.
         * For example, a phone entry gives true and a schedule entry gives false.
         */
        public boolean isClickable() {
            return !CONTACT_SCHEDULE.equals(contactType) && !isEmptyMail();
        }

        /**
         * The list order fixes the display order. globalVariables.param and globalVariables.site
         * are dereferenced directly, so both must be set before this is called.
         */
        public static List<ContactResource> getContactResources(GlobalVariables globalVariables) {
            Param param = globalVariables.param;
            Site site = globalVariables.site;
            return getNonEmptyContactResources(
                    Arrays.asList(
                            new ContactResource(CONTACT_PHONE_NUMBER, R.drawable.icon_phone, site.getPhoneNumber()),
                            new ContactResource(CONTACT_ADDRESS, R.drawable.icon_pin, site.getFullAddress()),
                            new ContactResource(CONTACT_EMAIL, R.drawable.icon_mail, site.getEmail()),
                            new ContactResource(CONTACT_INTERNET, R.drawable.icon_globe, param.getCommercialUrl()),
                            new ContactResource(CONTACT_FACEBOOK, R.drawable.icon_facebook, param.getCodefacebook()),
                            new ContactResource(CONTACT_SCHEDULE, R.drawable.icon_clock, site.getEstablishmentSchedule())
                    )
            );
        }

        /**
         * Keeps the input order and returns a new ArrayList, so the caller gets a list it can
         * change. For example, if the email is "Indisponible" and the Facebook code is empty, both
         * are dropped and four entries are left.
         */
        private static List<ContactResource> getNonEmptyContactResources(List<ContactResource> previousList) {
            List<ContactResource> result = new ArrayList<>();
            for(ContactResource current: previousList) {
                if(!TextUtils.isEmpty(current.value) && !current.isEmptyMail()) {
                    result.add(current);
                }
            }
            return result;
        }
    }

    /**
     * The type constants are compared with equals in isEmptyMail and isClickable, so each must
     * keep a distinct value.
     */
    public static final String CONTACT_PHONE_NUMBER = "CONTACT_PHONE_NUMBER";
    public static final String CONTACT_ADDRESS = "CONTACT_ADDRESS";
    public static final String CONTACT_EMAIL = "CONTACT_EMAIL";
    public static final String CONTACT_INTERNET = "CONTACT_INTERNET";
    public static final String CONTACT_FACEBOOK = "CONTACT_FACEBOOK";
    public static final String CONTACT_SCHEDULE = "CONTACT_SCHEDULE";

    private ContactResource[] contactResources;

    public ContactRecyclerViewAdapter(Fragment fragment, List<ContactResource> contactResources, GlobalVariables globalVariables) {
        // The base adapter receives and owns the list of entries.
        super(fragment, contactResources, null);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout; viewType is not used.
        View view = getView(viewGroup, R.layout.contact_recyclerview_row);
        return new ContactViewHolder(view, this);
    }

    public class ContactViewHolder extends GenericRecyclerViewHolder<ContactResource, ContactViewHolder> {

        ImageView myImageView;
        TextView myTextView;

        ContactViewHolder(View itemView, GenericRecyclerViewAdapter<ContactResource, ContactViewHolder> adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(GlobalVariables globalVariables, ContactResource contactResource) {
            myTextView.setText(contactResource.value);
            // Clickable entries get the title color and information-only ones get dark gray.
            int colorResourceId = contactResource.isClickable()? R.color.title: R.color.dark_gray;
            myTextView.setTextColor(MyApp.getResourceColor(colorResourceId));
            myImageView.setImageResource(contactResource.resource);
            // Runs after setImageResource so the tint applies to the icon just set.
            ImageKit.colorize(myImageView);
        }
    }
}
