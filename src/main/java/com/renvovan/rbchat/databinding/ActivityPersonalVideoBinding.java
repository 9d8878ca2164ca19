/*
 * Binds the activity_personal_video layout, whose LinearLayout root must contain ivHead, ivReturn,
 * rv, tab and tvNickname. inflate builds the view tree and hands it to bind, which looks up each
 * child by id and either returns a binding holding all five or throws naming the first one absent.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.renvovan.rbchat.R;

public final class ActivityPersonalVideoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView ivReturn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvNickname;

  private ActivityPersonalVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull TextView ivReturn, @NonNull RecyclerView rv, @NonNull TabLayout tab,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivReturn = ivReturn;
    this.rv = rv;
    this.tab = tab;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually afterward, so the parent serves only
    // to produce layout params.
    View root = inflater.inflate(R.layout.activity_personal_video, parent, false);
    // A true flag needs a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalVideoBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so after a break it identifies the missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      TextView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // All five lookups succeeded; a root of another type would throw ClassCastException here.
      return new ActivityPersonalVideoBinding((LinearLayout) rootView, ivHead, ivReturn, rv, tab,
          tvNickname);
    }
    // Example: with tab absent, the first three checks pass, id stays R.id.tab, and the message
    // ends in id/tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
