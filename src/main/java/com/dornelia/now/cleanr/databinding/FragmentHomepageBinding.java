/*
 * Wraps the inflated fragment_homepage layout, whose root is a NestedScrollView, and keeps typed
 * references to nine child views. These are three RelativeLayout sections, a clear button text
 * view, a RecyclerView, two NoPaddingTextView values, a Toolbar and a FrameLayout. Both inflate
 * overloads end in bind, which checks every id in a fixed order before constructing anything. As a
 * result, a binding either has all nine references or is never created. The constructor is
 * private, so bind is the only way to obtain an instance.
 */
package com.dornelia.now.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.widget.NoPaddingTextView;

public final class FragmentHomepageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout bigfileLayout;

  @NonNull
  public final AppCompatTextView btnClear;

  @NonNull
  public final RelativeLayout compressLayout;

  @NonNull
  public final RecyclerView funRecycler;

  @NonNull
  public final NoPaddingTextView garbageUnit;

  @NonNull
  public final NoPaddingTextView garbageValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout value;

  @NonNull
  public final RelativeLayout virusLayout;

  private FragmentHomepageBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout bigfileLayout, @NonNull AppCompatTextView btnClear,
      @NonNull RelativeLayout compressLayout, @NonNull RecyclerView funRecycler,
      @NonNull NoPaddingTextView garbageUnit, @NonNull NoPaddingTextView garbageValue,
      @NonNull Toolbar toolbar, @NonNull FrameLayout value, @NonNull RelativeLayout virusLayout) {
    this.rootView = rootView;
    this.bigfileLayout = bigfileLayout;
    this.btnClear = btnClear;
    this.compressLayout = compressLayout;
    this.funRecycler = funRecycler;
    this.garbageUnit = garbageUnit;
    this.garbageValue = garbageValue;
    this.toolbar = toolbar;
    this.value = value;
    this.virusLayout = virusLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the inflated NestedScrollView itself, which bind
   * then casts. When attachToParent is true, the root is added to parent afterwards, so parent
   * must not be null in that case.
   */
  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run from bigfile_layout to virus_layout in declaration order, each one
   * recording its id first so the failure path can name it.
   */
  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bigfile_layout;
      RelativeLayout bigfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigfileLayout == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatTextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.compress_layout;
      RelativeLayout compressLayout = ViewBindings.findChildViewById(rootView, id);
      if (compressLayout == null) {
        break missingId;
      }

      id = R.id.fun_recycler;
      RecyclerView funRecycler = ViewBindings.findChildViewById(rootView, id);
      if (funRecycler == null) {
        break missingId;
      }

      id = R.id.garbage_unit;
      NoPaddingTextView garbageUnit = ViewBindings.findChildViewById(rootView, id);
      if (garbageUnit == null) {
        break missingId;
      }

      id = R.id.garbage_value;
      NoPaddingTextView garbageValue = ViewBindings.findChildViewById(rootView, id);
      if (garbageValue == null) {
        break missingId;
      }

      // The lookup is scoped to this rootView, so the same toolbar id used in another layout does
      // not collide.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.value;
      FrameLayout value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.virus_layout;
      RelativeLayout virusLayout = ViewBindings.findChildViewById(rootView, id);
      if (virusLayout == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only after every child is found, so a root of the wrong
      // type surfaces as ClassCastException, not as a missing view.
      return new FragmentHomepageBinding((NestedScrollView) rootView, bigfileLayout, btnClear,
          compressLayout, funRecycler, garbageUnit, garbageValue, toolbar, value, virusLayout);
    }
    // For example, if garbage_value is missing, id holds R.id.garbage_value, and the thrown
    // message names that id. No later ids, such as toolbar, are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
