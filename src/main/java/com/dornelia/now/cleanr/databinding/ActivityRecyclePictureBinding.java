/*
 * Holds typed references to the seven views of the recycle picture layout, among them the
 * select-all checkbox, the delete and reply buttons, the media list and a size text. inflate
 * builds the tree detached, adds it to the parent when asked and calls bind. bind looks the views
 * up one by one and returns the binding only when all of them exist.
 */
package com.dornelia.now.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Views of R.layout.activity_recycle_picture under a LinearLayout root.
 */
public final class ActivityRecyclePictureBinding implements ViewBinding {
  /**
   * The inflated LinearLayout root; getRoot returns it so an activity can pass it to
   * setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allChose;

  @NonNull
  public final TextView back;

  @NonNull
  public final ShapeButton btDelete;

  @NonNull
  public final Button btReply;

  @NonNull
  public final TextView layoutOpen;

  @NonNull
  public final RecyclerView recyclerMedium;

  @NonNull
  public final TextView tvLargeFileSize;

  private ActivityRecyclePictureBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allChose,
      @NonNull TextView back, @NonNull ShapeButton btDelete, @NonNull Button btReply,
      @NonNull TextView layoutOpen, @NonNull RecyclerView recyclerMedium,
      @NonNull TextView tvLargeFileSize) {
    this.rootView = rootView;
    this.allChose = allChose;
    this.back = back;
    this.btDelete = btDelete;
    this.btReply = btReply;
    this.layoutOpen = layoutOpen;
    this.recyclerMedium = recyclerMedium;
    this.tvLargeFileSize = tvLargeFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of parent; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_recycle_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclePictureBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so breaking out of the labeled block leaves id at
    // the first absent view; with bt_reply missing, the three earlier lookups succeed and the
    // error names bt_reply.
    int id;
    missingId: {
      id = R.id.all_chose;
      CheckBox allChose = ViewBindings.findChildViewById(rootView, id);
      if (allChose == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      ShapeButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_reply;
      // The result is cast on assignment, so a view with this id of an unrelated class throws
      // ClassCastException instead of reaching the missing-view message.
      Button btReply = ViewBindings.findChildViewById(rootView, id);
      if (btReply == null) {
        break missingId;
      }

      id = R.id.layout_open;
      TextView layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.recycler_medium;
      RecyclerView recyclerMedium = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMedium == null) {
        break missingId;
      }

      id = R.id.tv_large_file_size;
      TextView tvLargeFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeFileSize == null) {
        break missingId;
      }

      return new ActivityRecyclePictureBinding((LinearLayout) rootView, allChose, back, btDelete,
          btReply, layoutOpen, recyclerMedium, tvLargeFileSize);
    }
    // getResourceName gives the readable name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
