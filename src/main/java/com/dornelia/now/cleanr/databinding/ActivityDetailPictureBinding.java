/*
 * Holds typed references to the six views of the detail picture layout: back and title texts,
 * delete button, checkbox, button container and media list. inflate builds the tree unattached,
 * adds it to the parent if asked and passes it to bind. bind resolves each id in turn and returns
 * a binding only if every view exists; otherwise it throws.
 */
package com.dornelia.now.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.dornelia.now.cleanr.R;

/**
 * Views of R.layout.activity_detail_picture under a LinearLayout root.
 */
public final class ActivityDetailPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ShapeButton btDelete;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout layoutShowBt;

  @NonNull
  public final RecyclerView recyclerMedium;

  @NonNull
  public final TextView tvTitle;

  private ActivityDetailPictureBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull ShapeButton btDelete, @NonNull CheckBox checkbox,
      @NonNull LinearLayout layoutShowBt, @NonNull RecyclerView recyclerMedium,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.btDelete = btDelete;
    this.checkbox = checkbox;
    this.layoutShowBt = layoutShowBt;
    this.recyclerMedium = recyclerMedium;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root, as used with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, so bind sees the
    // right view; when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_detail_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailPictureBinding bind(@NonNull View rootView) {
    // Lookups run in the order below and id keeps the one in progress, so the error names the
    // first missing view: a tree lacking both checkbox and tv_title reports checkbox.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      // The lookup result is cast to ShapeButton on assignment, so a view with this id of another
      // class throws ClassCastException rather than taking the missing-view path.
      ShapeButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_show_bt;
      LinearLayout layoutShowBt = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowBt == null) {
        break missingId;
      }

      id = R.id.recycler_medium;
      RecyclerView recyclerMedium = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMedium == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDetailPictureBinding((LinearLayout) rootView, back, btDelete, checkbox,
          layoutShowBt, recyclerMedium, tvTitle);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
