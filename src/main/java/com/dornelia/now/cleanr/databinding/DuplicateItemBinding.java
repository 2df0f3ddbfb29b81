/*
 * Wraps the inflated duplicate_item layout and keeps typed references to its five child views, so
 * callers look each view up once instead of on every use. Both inflate overloads end in bind,
 * which searches for each required id in a fixed order and either builds the binding or throws an
 * exception naming the first id it could not find. The root must be a FrameLayout, because bind
 * casts it to that type.
 */
package com.dornelia.now.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornelia.now.cleanr.R;

public final class DuplicateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout choseLayout;

  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final AppCompatTextView fileSize;

  @NonNull
  public final AppCompatImageView ivChose;

  @NonNull
  public final AppCompatImageView ivFileType;

  private DuplicateItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout choseLayout,
      @NonNull AppCompatTextView fileName, @NonNull AppCompatTextView fileSize,
      @NonNull AppCompatImageView ivChose, @NonNull AppCompatImageView ivFileType) {
    this.rootView = rootView;
    this.choseLayout = choseLayout;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.ivChose = ivChose;
    this.ivFileType = ivFileType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuplicateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent set to false so the call returns the layout's own root rather
   * than the parent, while passing parent still gives the root that parent's layout params.
   * Attaching is then done by hand, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static DuplicateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.duplicate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order chose_layout, file_name, file_size, iv_chose, iv_file_type, and the
   * first null jumps past the labeled block.
   */
  @NonNull
  public static DuplicateItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chose_layout;
      FrameLayout choseLayout = ViewBindings.findChildViewById(rootView, id);
      if (choseLayout == null) {
        break missingId;
      }

      id = R.id.file_name;
      AppCompatTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      AppCompatTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.iv_chose;
      AppCompatImageView ivChose = ViewBindings.findChildViewById(rootView, id);
      if (ivChose == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      AppCompatImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      return new DuplicateItemBinding((FrameLayout) rootView, choseLayout, fileName, fileSize,
          ivChose, ivFileType);
    }
    // For example, if file_size is absent, id still holds R.id.file_size here, so the message ends
    // with that id's full resource name in the form package:id/file_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
