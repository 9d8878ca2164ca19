/*
 * Holds typed references to the views of the activity_live_anchor_preview layout, including a
 * TextureView, two LinearLayouts and several image views. inflate builds the layout and passes its
 * root to bind. bind resolves seven children by id, in field order, and constructs the object only
 * when none is null. The first missing view stops the search and is named in a
 * NullPointerException. The root is a RelativeLayout, returned by getRoot.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ActivityLiveAnchorPreviewBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final AppCompatImageView ivAddImage;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llFz;

  @NonNull
  public final LinearLayout llJs;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final AppCompatTextView tvOpenLive;

  /**
   * Only bind calls this, so every argument has already been checked non-null.
   */
  private ActivityLiveAnchorPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContent, @NonNull AppCompatImageView ivAddImage,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llFz,
      @NonNull LinearLayout llJs, @NonNull TextureView textureView,
      @NonNull AppCompatTextView tvOpenLive) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivAddImage = ivAddImage;
    this.ivClose = ivClose;
    this.llFz = llFz;
    this.llJs = llJs;
    this.textureView = textureView;
    this.tvOpenLive = tvOpenLive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveAnchorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveAnchorPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and the root is added by hand below, so bind gets the layout
    // root rather than the parent that an attaching inflate returns. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_live_anchor_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveAnchorPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id set to that view's id, so the message names exactly the
    // first view not found. For example, if the first four views are present and llFz is not, the
    // exception names R.id.llJs only if llFz was found, otherwise llFz.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivAddImage;
      AppCompatImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llFz;
      LinearLayout llFz = ViewBindings.findChildViewById(rootView, id);
      if (llFz == null) {
        break missingId;
      }

      id = R.id.llJs;
      LinearLayout llJs = ViewBindings.findChildViewById(rootView, id);
      if (llJs == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tvOpenLive;
      AppCompatTextView tvOpenLive = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLive == null) {
        break missingId;
      }

      // rootView must be the RelativeLayout root; the cast fails for any other view type.
      return new ActivityLiveAnchorPreviewBinding((RelativeLayout) rootView, etContent, ivAddImage,
          ivClose, llFz, llJs, textureView, tvOpenLive);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
