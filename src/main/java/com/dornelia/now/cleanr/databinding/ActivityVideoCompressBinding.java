/*
 * Holds typed references to the back text and the video list of the video compress layout. inflate
 * creates the tree without attaching it, adds it to the parent if asked and passes it to bind.
 * bind requires both views before it builds the binding.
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
 * Views of R.layout.activity_video_compress under a LinearLayout root.
 */
public final class ActivityVideoCompressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final RecyclerView recyclerVideo;

  private ActivityVideoCompressBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull RecyclerView recyclerVideo) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerVideo = recyclerVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root so bind gets it; attaching to parent happens
    // next, only on request and only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCompressBinding bind(@NonNull View rootView) {
    // id names the lookup in progress, so a break leaves the first missing id; if back is absent,
    // recycler_video is never looked up.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler_video;
      RecyclerView recyclerVideo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVideo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must start with one.
      return new ActivityVideoCompressBinding((LinearLayout) rootView, back, recyclerVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
