/*
 * Wraps the inflated fragment_mine layout, whose root is a NestedScrollView, and keeps typed
 * references to twelve child views. Most of these are RelativeLayout rows, plus a settings icon, a
 * RecyclerView, a Toolbar, an id text view and a LinearLayout user area. Both inflate overloads
 * delegate to bind, which resolves all twelve ids in a fixed order and either constructs the
 * binding or throws naming the first missing id. Because each lookup searches the view tree, bind
 * is meant to run once per inflated root, with the public fields reused afterwards.
 */
package com.dornelia.now.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornelia.now.cleanr.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout aboutUs;

  @NonNull
  public final RelativeLayout contactCustomerService;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final RelativeLayout orderManager;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvID;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final RelativeLayout userProtocol;

  @NonNull
  public final RelativeLayout vip;

  @NonNull
  public final RelativeLayout vipAgreement;

  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull RelativeLayout aboutUs,
      @NonNull RelativeLayout contactCustomerService, @NonNull AppCompatImageView ivSetting,
      @NonNull RelativeLayout orderManager, @NonNull RelativeLayout privacyPolicy,
      @NonNull RecyclerView recycler, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvID,
      @NonNull LinearLayout userLayout, @NonNull RelativeLayout userProtocol,
      @NonNull RelativeLayout vip, @NonNull RelativeLayout vipAgreement) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.contactCustomerService = contactCustomerService;
    this.ivSetting = ivSetting;
    this.orderManager = orderManager;
    this.privacyPolicy = privacyPolicy;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.tvID = tvID;
    this.userLayout = userLayout;
    this.userProtocol = userProtocol;
    this.vip = vip;
    this.vipAgreement = vipAgreement;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so the inflater returns it directly, and attachment, if
   * requested, is a separate addView on parent. For that reason, attachToParent set to true with a
   * null parent throws.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve lookups run in declaration order from about_us to vip_agreement, and the first null
   * ends the search.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.about_us;
      RelativeLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.contact_customer_service;
      RelativeLayout contactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.order_manager;
      RelativeLayout orderManager = ViewBindings.findChildViewById(rootView, id);
      if (orderManager == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      RelativeLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ID;
      AppCompatTextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      RelativeLayout userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }

      id = R.id.vip;
      RelativeLayout vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.vip_agreement;
      RelativeLayout vipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreement == null) {
        break missingId;
      }

      // The NestedScrollView cast is reached only after all twelve children are found, so a wrong
      // root type throws ClassCastException at this point.
      return new FragmentMineBinding((NestedScrollView) rootView, aboutUs,
          contactCustomerService, ivSetting, orderManager, privacyPolicy, recycler, toolbar, tvID,
          userLayout, userProtocol, vip, vipAgreement);
    }
    // For example, with only vip missing, id holds R.id.vip, so vip_agreement is never searched
    // and the message names vip's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
