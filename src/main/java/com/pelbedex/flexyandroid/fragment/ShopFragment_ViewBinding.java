/*
 * Binds ShopFragment's annotated view fields and button click handlers to views found in the
 * inflated layout, and undoes this in unbind. The constructor looks up each id with the
 * Utils.findRequired helpers, which throw if the id is absent or of another class. It then assigns
 * the fragment fields and attaches a debounced listener to each button that calls the matching
 * fragment method. The button views are kept in fields so unbind can detach their listeners.
 * Unbind clears the target reference first, so a second call throws IllegalStateException.
 */
package com.pelbedex.flexyandroid.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbedex.flexyandroid.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * This field and the five after it each hold one button view for unbind; the constructor
   * assignments show which button each holds.
   */
  private View view2131362640;

  private View view2131362646;

  private View view2131362632;

  private View view2131362655;

  private View view2131362624;

  private View view2131362649;

  /**
   * Must run on the UI thread, and source must be the view inflated for this target.
   */
  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // The string argument names the field or method in the exception message when a lookup fails.
    target.offerImageView = Utils.findRequiredViewAsType(source, R.id.shop_offer_image_view, "field 'offerImageView'", ImageView.class);
    target.promoRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_promo_recycler_view, "field 'promoRecyclerView'", RecyclerView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_product_recycler_view, "field 'productRecyclerView'", RecyclerView.class);
    target.cureRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_cure_recycler_view, "field 'cureRecyclerView'", RecyclerView.class);
    target.loyaltyCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_loyalty_card_recycler_view, "field 'loyaltyCardRecyclerView'", RecyclerView.class);
    target.serviceGroup = Utils.findRequiredViewAsType(source, R.id.shop_offer_service_group, "field 'serviceGroup'", Group.class);
    target.separatorsGroup = Utils.findRequiredViewAsType(source, R.id.shop_offer_separators_group, "field 'separatorsGroup'", Group.class);
    target.amountGroup = Utils.findRequiredViewAsType(source, R.id.shop_offer_amount_group, "field 'amountGroup'", Group.class);
    target.offerGroup = Utils.findRequiredViewAsType(source, R.id.shop_offer_group, "field 'offerGroup'", Group.class);
    target.productGroup = Utils.findRequiredViewAsType(source, R.id.shop_product_group, "field 'productGroup'", Group.class);
    target.productGroupSeeNext = Utils.findRequiredViewAsType(source, R.id.shop_product_group_see_next, "field 'productGroupSeeNext'", Group.class);
    target.cureGroup = Utils.findRequiredViewAsType(source, R.id.shop_cure_group, "field 'cureGroup'", Group.class);
    target.cureGroupSeeNext = Utils.findRequiredViewAsType(source, R.id.shop_cure_group_see_next, "field 'cureGroupSeeNext'", Group.class);
    target.loyaltyCardGroupSeeNext = Utils.findRequiredViewAsType(source, R.id.shop_loyalty_card_group_see_next, "field 'loyaltyCardGroupSeeNext'", Group.class);
    target.loyaltyCardGroup = Utils.findRequiredViewAsType(source, R.id.shop_loyalty_card_group, "field 'loyaltyCardGroup'", Group.class);
    target.promoGroupSeeNext = Utils.findRequiredViewAsType(source, R.id.shop_promo_group_see_next, "field 'promoGroupSeeNext'", Group.class);
    target.promoGroup = Utils.findRequiredViewAsType(source, R.id.shop_promo_group, "field 'promoGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.shop_offer_gift_button, "method 'onClickOfferGiftButton'");
    view2131362640 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another handled click, so
    // rapid repeated taps trigger one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOfferGiftButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_offer_service_button, "method 'onClickOfferButton'");
    view2131362646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOfferButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_promo_button, "method 'onClickPromoButton'");
    view2131362655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPromoButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_product_button, "method 'onClickProductButton'");
    view2131362649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProductButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cure_button, "method 'onClickCureButton'");
    view2131362624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCureButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_loyalty_card_button, "method 'onClickLoyaltyCardButton'");
    view2131362632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoyaltyCardButton();
      }
    });
  }

  /**
   * Overriding subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A null target marks bindings already released, so a repeated unbind fails instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy, while the fragment
    // itself may live on.
    target.offerImageView = null;
    target.promoRecyclerView = null;
    target.productRecyclerView = null;
    target.cureRecyclerView = null;
    target.loyaltyCardRecyclerView = null;
    target.serviceGroup = null;
    target.separatorsGroup = null;
    target.amountGroup = null;
    target.offerGroup = null;
    target.productGroup = null;
    target.productGroupSeeNext = null;
    target.cureGroup = null;
    target.cureGroupSeeNext = null;
    target.loyaltyCardGroupSeeNext = null;
    target.loyaltyCardGroup = null;
    target.promoGroupSeeNext = null;
    target.promoGroup = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment through target.
    view2131362640.setOnClickListener(null);
    view2131362640 = null;
    view2131362646.setOnClickListener(null);
    view2131362646 = null;
    view2131362655.setOnClickListener(null);
    view2131362655 = null;
    view2131362649.setOnClickListener(null);
    view2131362649 = null;
    view2131362624.setOnClickListener(null);
    view2131362624 = null;
    view2131362632.setOnClickListener(null);
    view2131362632 = null;
  }
}
