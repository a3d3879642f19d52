/*
 * Lets the user choose between an emailed gift and a shipped gift, for a free amount or for a
 * Service passed under "current_item". Once the view model supplies the global variables, refresh
 * shows each option only if the website info enables it and picks the illustration for the mode.
 * Either option forwards the same Service, or null, to the next screen under the same key, so the
 * next screen stays in the same mode.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GifDrawableImageViewTarget;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.Util;

public class VoucherSelectionFragment extends CustomFragment {

    private static final String LOGTAG = VoucherSelectionFragment.class.getSimpleName();

    /**
     * Null selects amount mode. The value is passed on unchanged to whichever screen comes next.
     */
    Service currentServiceFromExtras;

    @BindView(R.id.voucher_selection_image_view) ImageView myImageView;
    @BindView(R.id.voucher_selection_animation) LottieAnimationView myAnimationView;

    @BindView(R.id.voucher_selection_group_shipping) Group shippingGroup;
    @BindView(R.id.voucher_selection_group_email) Group emailGroup;

    /**
     * Stored by the observer before refresh runs, and read by the email option's image check.
     */
    GlobalVariables globalVariables;

    MainActivityViewModel mainActivityViewModel;

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.voucher_selection_fragment, container, false);
        ButterKnife.bind(this, rootView);

        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        setExtraVariables();
        toggleIsLoading(true);

        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, (globalVariables) -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            this.globalVariables = globalVariables;
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    private void refresh(GlobalVariables globalVariables)
    {
        shippingGroup.setVisibility(globalVariables.websiteInfo.hasGiftItemDelivery() ? View.VISIBLE : View.GONE);
        emailGroup.setVisibility(globalVariables.websiteInfo.hasGiftItemMail() ? View.VISIBLE : View.GONE);

        // Amount mode plays the euro animation through Glide; service mode shows a static price
        // tag icon.
        if (currentServiceFromExtras == null)
        {
            Glide.with(this).load(R.drawable.euro).into(new GifDrawableImageViewTarget(myImageView, 1));
        }
        else
        {
            myImageView.setImageResource(R.drawable.icon_price_tag);
        }
    }

    public void setExtraVariables()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            currentServiceFromExtras = (Service) bundle.getSerializable("current_item");
        }
        LogMe.dDebug(LOGTAG, "Arguments = " + bundle +"; CurrentService = " + currentServiceFromExtras);
    }

    @OnClick(R.id.voucher_selection_group_email)
    public void onClickGoToVoucherCreation()
    {
        Bundle bundle = new Bundle();
        // A null Service may be stored here; the next screen then reads null and works in amount
        // mode.
        bundle.putSerializable("current_item", currentServiceFromExtras);

        // In amount mode the creation screen needs at least one gift image to preselect, so when
        // there are no images a dialog is shown instead of navigating.
        if (currentServiceFromExtras == null &&
                globalVariables.filterImages(globalVariables.getImageIds()).isEmpty()) {
            Util.getOkDialog(getContext(), R.string.gift_unavailable_message).show();
        }
        else {
            navigate(R.id.voucherSelectionToVoucherCreation, bundle);
        }
    }

    @OnClick(R.id.voucher_selection_group_shipping)
    public void onClickGoToVoucherDelivery()
    {
        // Shipping needs no gift image, so this option navigates without any check.
        Bundle bundle = new Bundle();
        bundle.putSerializable("current_item", currentServiceFromExtras);
        navigate(R.id.voucherSelectionToVoucherDelivery, bundle);
    }
}
