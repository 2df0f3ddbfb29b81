/*
 * Wraps the inflated fragment_package layout, which has a RelativeLayout root, and keeps typed
 * references to an uninstall ShapeButton, an empty-state FrameLayout and a RecyclerView. Both
 * inflate overloads pass the root to bind. bind resolves the three ids in order and builds the
 * binding only when all of them are present. Otherwise it throws, naming the first id it failed to
 * find.
 */
package com.dornelia.now.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.dornelia.now.cleanr.R;

public final class FragmentPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btUninstall;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView recyclerUninstall;

  private FragmentPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeButton btUninstall, @NonNull FrameLayout emptyView,
      @NonNull RecyclerView recyclerUninstall) {
    this.rootView = rootView;
    this.btUninstall = btUninstall;
    this.emptyView = emptyView;
    this.recyclerUninstall = recyclerUninstall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent set to false returns the RelativeLayout root itself, and parent
   * is used only for its layout params. Attaching is done afterwards by hand, so a null parent
   * with attachToParent set to true throws.
   */
  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go bt_uninstall, empty_view, then recycler_uninstall. The empty view is required like
   * the others even though it holds no list data.
   */
  @NonNull
  public static FragmentPackageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_uninstall;
      ShapeButton btUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btUninstall == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_uninstall;
      RecyclerView recyclerUninstall = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUninstall == null) {
        break missingId;
      }

      return new FragmentPackageBinding((RelativeLayout) rootView, btUninstall, emptyView,
          recyclerUninstall);
    }
    // For example, if empty_view is missing, id holds R.id.empty_view, recycler_uninstall is never
    // looked up, and the message names empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
