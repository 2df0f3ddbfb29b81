/*
 * Holds typed references to four views of the picture layout: the back, bin and total texts plus
 * the media list. inflate creates the tree detached, attaches it to the parent on request and
 * passes it to bind. bind resolves every id before building the binding and throws on the first
 * one missing.
 */
package com.dornelia.now.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornelia.now.cleanr.R;

/**
 * Views of R.layout.activity_picture under a LinearLayout root.
 */
public final class ActivityPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView bin;

  @NonNull
  public final RecyclerView recyclerMedium;

  @NonNull
  public final TextView tvTotal;

  private ActivityPictureBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull TextView bin, @NonNull RecyclerView recyclerMedium, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.back = back;
    this.bin = bin;
    this.recyclerMedium = recyclerMedium;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; the root is added to parent
    // afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the labeled block can exit with the failing id; e.g. if
    // bin is missing, back has already been found and the message names bin.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bin;
      TextView bin = ViewBindings.findChildViewById(rootView, id);
      if (bin == null) {
        break missingId;
      }

      id = R.id.recycler_medium;
      RecyclerView recyclerMedium = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMedium == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // All four children were found at this point; the root cast requires the layout to start
      // with a LinearLayout.
      return new ActivityPictureBinding((LinearLayout) rootView, back, bin, recyclerMedium,
          tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
