/*
 * Binds the activity_play_list layout, a FrameLayout root holding a back text view and an inner
 * FrameLayout. inflate creates the tree and passes it to bind, which requires both children and
 * throws naming the first missing one.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ActivityPlayListBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so another root type raises ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final FrameLayout framelayout;

  private ActivityPlayListBinding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull FrameLayout framelayout) {
    this.rootView = rootView;
    this.back = back;
    this.framelayout = framelayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play_list, parent, false);
    // Attachment happens here rather than in the inflater call, so bind runs on a root already
    // added to the parent; parent must be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back is checked before framelayout, so if both are missing only back is reported.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      return new ActivityPlayListBinding((FrameLayout) rootView, back, framelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
