/*
 * Holds typed references to the four views of the app control layout. inflate builds the view tree
 * without attaching it, adds it to the parent if asked, and hands it to bind. bind looks each view
 * up by id and constructs the binding only when all of them are present.
 */
package com.dornelia.now.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dornelia.now.cleanr.R;

/**
 * Views of R.layout.activity_app_control under a LinearLayout root.
 */
public final class ActivityAppControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RecyclerView rvHomeTab;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ViewPager vpHomePager;

  private ActivityAppControlBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull RecyclerView rvHomeTab,
      @NonNull LinearLayout toolbar, @NonNull ViewPager vpHomePager) {
    this.rootView = rootView;
    this.back = back;
    this.rvHomeTab = rvHomeTab;
    this.toolbar = toolbar;
    this.vpHomePager = vpHomePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // what bind needs. Attaching is done separately below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppControlBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view;
    // e.g. a layout without R.id.toolbar fails on that id after back and rv_home_tab were found.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_home_tab;
      RecyclerView rvHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_home_pager;
      ViewPager vpHomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHomePager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAppControlBinding((LinearLayout) rootView, back, rvHomeTab, toolbar,
          vpHomePager);
    }
    // getResourceName turns the numeric id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
