/*
 * Wraps the inflated duplicate_list_item layout, whose root is a RelativeLayout, and keeps typed
 * references to its seven child views. It uses the same ids as the duplicate_item binding for the
 * selection frame, name, size and both icons, and adds file_date and file_num. Both inflate
 * overloads pass through bind, which either returns a complete binding or throws naming the first
 * missing id. Once built, the binding is fully populated, so callers never see a partly filled
 * instance.
 */
package com.dornelia.now.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornelia.now.cleanr.R;

public final class DuplicateListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout choseLayout;

  @NonNull
  public final AppCompatTextView fileDate;

  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final AppCompatTextView fileNum;

  @NonNull
  public final AppCompatTextView fileSize;

  @NonNull
  public final AppCompatImageView ivChose;

  @NonNull
  public final AppCompatImageView ivFileType;

  private DuplicateListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout choseLayout, @NonNull AppCompatTextView fileDate,
      @NonNull AppCompatTextView fileName, @NonNull AppCompatTextView fileNum,
      @NonNull AppCompatTextView fileSize, @NonNull AppCompatImageView ivChose,
      @NonNull AppCompatImageView ivFileType) {
    this.rootView = rootView;
    this.choseLayout = choseLayout;
    this.fileDate = fileDate;
    this.fileName = fileName;
    this.fileNum = fileNum;
    this.fileSize = fileSize;
    this.ivChose = ivChose;
    this.ivFileType = ivFileType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuplicateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches inside the inflater, so the returned view is the layout root that
   * bind expects and not the parent. Adding it to the parent is done by hand afterwards, which
   * means a null parent combined with attachToParent set to true throws.
   */
  @NonNull
  public static DuplicateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.duplicate_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks seven ids in declaration order, and the id variable always names the lookup that was
   * just tried.
   */
  @NonNull
  public static DuplicateListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chose_layout;
      FrameLayout choseLayout = ViewBindings.findChildViewById(rootView, id);
      if (choseLayout == null) {
        break missingId;
      }

      id = R.id.file_date;
      AppCompatTextView fileDate = ViewBindings.findChildViewById(rootView, id);
      if (fileDate == null) {
        break missingId;
      }

      id = R.id.file_name;
      AppCompatTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_num;
      AppCompatTextView fileNum = ViewBindings.findChildViewById(rootView, id);
      if (fileNum == null) {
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

      // The root type is only checked here, after all seven lookups succeed, so a root that is not
      // a RelativeLayout fails with ClassCastException rather than the missing-view exception.
      return new DuplicateListItemBinding((RelativeLayout) rootView, choseLayout, fileDate,
          fileName, fileNum, fileSize, ivChose, ivFileType);
    }
    // For example, if file_num alone is missing, the loop exits with id set to R.id.file_num, and
    // the message names that id's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
