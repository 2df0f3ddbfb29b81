/*
 * Wraps the inflated fragment_all_delete layout, which has a LinearLayout root, and keeps typed
 * references to a ShapeButton, a ShapeLinearLayout and a RecyclerView. Both inflate overloads hand
 * the root to bind. bind resolves the three ids in order and either builds the binding or throws
 * naming the first id that is absent, so an instance always has every field set.
 */
package com.dornelia.now.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.dornelia.now.cleanr.R;

public final class FragmentAllDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btOpen;

  @NonNull
  public final ShapeLinearLayout layoutOpen;

  @NonNull
  public final RecyclerView recyclerAllDelete;

  private FragmentAllDeleteBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btOpen,
      @NonNull ShapeLinearLayout layoutOpen, @NonNull RecyclerView recyclerAllDelete) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.layoutOpen = layoutOpen;
    this.recyclerAllDelete = recyclerAllDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent only for layout params, and attachToParent is handled here by a
   * separate addView call. This keeps the returned view as the layout root, and it requires a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentAllDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is bt_open, then layout_open, then recycler_all_delete, and the first miss stops the
   * search.
   */
  @NonNull
  public static FragmentAllDeleteBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_open;
      ShapeButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.layout_open;
      ShapeLinearLayout layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.recycler_all_delete;
      RecyclerView recyclerAllDelete = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllDelete == null) {
        break missingId;
      }

      return new FragmentAllDeleteBinding((LinearLayout) rootView, btOpen, layoutOpen,
          recyclerAllDelete);
    }
    // For example, with only recycler_all_delete missing, id holds R.id.recycler_all_delete here,
    // and that id's resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
