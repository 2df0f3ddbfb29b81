/*
 * Holds typed references to the eleven views of the video play layout: the TextureView surface,
 * the seek bar, the play icons, the thumbnail, and texts for progress, duration, date, path,
 * delete and back. inflate builds the tree detached, attaches it to the parent on request and
 * calls bind. bind resolves the ids in a fixed order and builds the binding only when every one is
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dornelia.now.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornelia.now.cleanr.R;

/**
 * Views of R.layout.activity_video_play under a LinearLayout root.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaySmall;

  @NonNull
  public final TextView progress;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final SeekBar videoSeekBar;

  @NonNull
  public final TextureView videoView;

  /**
   * Private: instances come only from bind, which checks every argument for null first.
   */
  private ActivityVideoPlayBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView goBack, @NonNull ImageView ivPlay, @NonNull ImageView ivPlaySmall,
      @NonNull TextView progress, @NonNull ImageView thumb, @NonNull TextView totalDuration,
      @NonNull TextView tvDate, @NonNull TextView tvPath, @NonNull SeekBar videoSeekBar,
      @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.delete = delete;
    this.goBack = goBack;
    this.ivPlay = ivPlay;
    this.ivPlaySmall = ivPlaySmall;
    this.progress = progress;
    this.thumb = thumb;
    this.totalDuration = totalDuration;
    this.tvDate = tvDate;
    this.tvPath = tvPath;
    this.videoSeekBar = videoSeekBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Variant for a detached root, such as an activity's content view.
   */
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root rather than parent; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // The ids below are checked in a fixed order and id holds the one being checked; e.g. a layout
    // lacking thumb and tv_date breaks at thumb, after delete, go_back, iv_play, iv_play_small and
    // progress were found.
    int id;
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.go_back;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_small;
      ImageView ivPlaySmall = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySmall == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.video_seek_bar;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Each lookup casts on assignment, so a view with this id of another class throws
      // ClassCastException instead of the missing-view exception.
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new ActivityVideoPlayBinding((LinearLayout) rootView, delete, goBack, ivPlay,
          ivPlaySmall, progress, thumb, totalDuration, tvDate, tvPath, videoSeekBar, videoView);
    }
    // Turns the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
