/*
 * Builds an emailed gift voucher, either for a free amount or for a service passed in the
 * arguments under "current_item". onViewCreated reads the arguments, shows the loading state and
 * waits for the view model's global variables. refresh then fills the date and the price label,
 * and in amount mode it fills a horizontal strip of gift images and selects the first one. Typing
 * in the price field reruns updatePriceTextView through the bound text watcher. The button
 * validates the input, builds a GiftItem from the fields and the chosen image, and passes it to
 * the email choice screen under the same key.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.GiftImageAdapter;
import com.pelbedex.flexyandroid.model.GiftItem;
import com.pelbedex.flexyandroid.model.ImageInterface;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.ui.MyEditText;
import com.pelbedex.flexyandroid.util.Controls;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

import java.util.List;

public class VoucherCreationFragment extends CustomFragment {

    private static final String LOGTAG = VoucherCreationFragment.class.getSimpleName();

    /**
     * Horizontal strip of selectable gift images, filled only in amount mode and hidden when a
     * service was passed.
     */
    @BindView(R.id.voucher_creation_horizontal_grid_view) RecyclerView myHorizontalGridView;

    @BindView(R.id.voucher_creation_image_view) ImageView myImageView;
    @BindView(R.id.voucher_creation_image_view_service) ImageView myServiceImageView;

    @BindView(R.id.voucher_creation_edit_text_1) MyEditText titleEditText;
    @BindView(R.id.voucher_creation_edit_text_2) MyEditText messageEditText;
    @BindView(R.id.voucher_creation_edit_text_3) MyEditText priceEditText;
    @BindView(R.id.voucher_creation_price) TextView priceTextView;
    @BindView(R.id.voucher_creation_date) TextView dateTextView;

    @BindView(R.id.voucher_creation_content) NestedScrollView scrollView;
    @BindView(R.id.voucher_creation_button) Button button;
    
    GlobalVariables globalVariables;
    /**
     * Service read from the arguments. Null selects amount mode, where the user types a price and
     * picks an image; a non-null value selects service mode, where the price is fixed.
     */
    Service currentServiceFromExtras;

    MainActivityViewModel mainActivityViewModel;

    /**
     * Gift image currently shown. refreshActiveGiftImage sets it when the first image is
     * preselected or when the user taps one, and it is read when the voucher is built.
     */
    ImageInterface currentImage;

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.voucher_creation_fragment, container, false);
        ButterKnife.bind(this, rootView);

        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The arguments must be read before refresh runs, because every branch in refresh depends
        // on currentServiceFromExtras.
        setExtraVariables();
        toggleIsLoading(true);

        priceTextView.setText("");
        // Setting this text fires onPriceEditChange at once, but globalVariables is still null, so
        // the label stays empty until refresh calls updatePriceTextView.
        priceEditText.setText("50");

        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, (globalVariables) -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    private void refresh(GlobalVariables globalVariables)
    {
        this.globalVariables = globalVariables;

        // True when there is no service, or when the service has a non-empty preview URL. For
        // example, a service whose preview URL is empty gives false, so the service image view is
        // shown instead of the main one.
        boolean hasImagePreview = !(currentServiceFromExtras != null && TextUtils.isEmpty(currentServiceFromExtras.getImageUrlPreview(globalVariables)));

        myServiceImageView.setVisibility(hasImagePreview ? View.GONE : View.VISIBLE);
        myImageView.setVisibility(hasImagePreview ? View.VISIBLE : View.GONE);

        dateTextView.setText(StringKit.convertToDateUx(StringKit.getValidationDate()));

        updatePriceTextView();

        if (currentServiceFromExtras == null)
        {
            // In amount mode the strip lists the images matching the global image ids, and a
            // one-row horizontal grid makes it scroll sideways.
            List<ImageInterface> images = globalVariables.filterImages(globalVariables.getImageIds());
            GiftImageAdapter adapter = new GiftImageAdapter(this, images, globalVariables);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
            myHorizontalGridView.setLayoutManager(layoutManager);
            myHorizontalGridView.setAdapter(adapter);
            // Taps go through onItemClick, which logs and swaps the displayed image; the action
            // string is not used.
            adapter.setItemClickListener((image, action) -> onItemClick(globalVariables, image, action));
            // The first image is preselected so currentImage is set before the user taps anything;
            // with an empty list nothing is selected.
            if (images.size() > 0) {
                refreshActiveGiftImage(globalVariables, images.get(0));
            }
        }
        else
        {
            myHorizontalGridView.setVisibility(View.GONE);
            if (!hasImagePreview)
            {
                ImageKit.showImage(MyApp.getResourceDrawable(R.drawable.a_button_unselected), getActivity(), myServiceImageView, 80, true);
            }
            else
            {
                ImageKit.showImage(currentServiceFromExtras.getImageUrlPreview(globalVariables), getActivity(), myImageView, 80, true);
            }

            // In service mode the price comes from the service and cannot be edited.
            priceEditText.setEnabled(false);
            String priceStr = StringKit.getStrPrice(currentServiceFromExtras.getFinalPrice(), "");
            // setText fires the price watcher, which writes the formatted price into
            // priceTextView, so the label must be set after this line or the watcher would
            // overwrite it.
            priceEditText.setText(priceStr);
            priceTextView.setText(currentServiceFromExtras.getLabel());

            priceTextView.setTextSize(16);
        }
    }

    /**
     * Reads the Service stored under "current_item". With no arguments, or no value under that
     * key, the fragment stays in amount mode.
     */
    public void setExtraVariables()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            currentServiceFromExtras = (Service) bundle.getSerializable("current_item");
        }
        LogMe.dDebug(LOGTAG, "Arguments = " + bundle +"; CurrentService = " + currentServiceFromExtras);
    }

    private void onItemClick(GlobalVariables globalVariables, ImageInterface image, String action)
    {
        LogMe.i(LOGTAG, "Click on image " + image);
        refreshActiveGiftImage(globalVariables, image);
    }

    /**
     * Formats the price field into priceTextView using the global variables; until refresh has
     * stored them it only logs an error.
     */
    private void updatePriceTextView() {
        if (globalVariables == null)
        {
            LogMe.e(LOGTAG, "VoucherCreationFragment@onPriceEditChange: Global variables is null!!");
            return;
        }

        // The field is turned into text by string concatenation. An empty result clears the label
        // instead of being formatted.
        String rawInput = priceEditText + "";
        if (TextUtils.isEmpty(rawInput)) {
            priceTextView.setText("");
        } else {
            String text = StringKit.getStrPrice(StringKit.parseFloat(rawInput), globalVariables);
            priceTextView.setText(text);
        }
    }

    @OnTextChanged(R.id.voucher_creation_edit_text_3)
    public void onPriceEditChange(Editable price)
    {
        updatePriceTextView();
    }
    
    private void refreshActiveGiftImage(GlobalVariables globalVariables, ImageInterface image)
    {
        this.currentImage = image;
        ImageKit.showImage(image.getUrl(), getActivity(), myImageView, 80, true);
        LogMe.i(LOGTAG, "Url =" + image.getUrl());
    }

    @OnClick(R.id.voucher_creation_button)
    public void onGoToEmailChoice()
    {
        // makeControls(true) shows any validation error itself, so a failed check just stops here.
        Controls controls = makeControls(true);
        if (!controls.isOk())
        {
            return;
        }

        GiftItem giftItem;
        if (currentServiceFromExtras == null)
        {
            // Amount mode builds the item from the parsed price, the title, the message and the
            // selected image URL, then adjusts the image URL for payment.
            giftItem = GiftItem.createGiftItemAmountEmail(StringKit.parseFloat(priceEditText + ""),
                    titleEditText + "", messageEditText + "", currentImage.getUrl());
            giftItem.fixImageUrlForPayment();
            LogMe.d(LOGTAG, "Url = "+ currentImage.getUrl());
        }
        else
        {
            // Service mode takes the price from the service, so only the title and the message
            // come from the fields.
            giftItem = GiftItem.createGiftItemServiceEmail(currentServiceFromExtras, titleEditText + "", messageEditText + "");
        }

        Bundle bundle = new Bundle();
        // The next screen receives a GiftItem under the same "current_item" key from which this
        // screen reads a Service.
        bundle.putSerializable("current_item", giftItem);
        navigate(R.id.voucherCreationToEmailChoice, bundle);
    }

    /**
     * Only amount mode is checked: the price must be present and must pass the amount check.
     * Service mode adds no check.
     */
    private Controls makeControls(boolean showError)
    {
        Controls controls = new Controls();

        if (currentServiceFromExtras == null)
        {
            controls.controlRequired("un montant à offrir", priceEditText + "");
            controls.controlAmount(priceEditText + "");
        }

        if (showError)
        {
            controls.showErrorMessage();
        }
        return controls;
    }
}
