/*
 * Holds typed references to the views of the view_preview_video layout: three text buttons, a
 * container FrameLayout and a GSY video player, all under a FrameLayout root. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves each child by id in a
 * fixed order and builds the binding only when all five are found.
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ViewPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView ivDown;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  private ViewPreviewVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnPlay, @NonNull TextView ivDown, @NonNull FrameLayout videoContainer,
      @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPlay = btnPlay;
    this.ivDown = ivDown;
    this.videoContainer = videoContainer;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done by the
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewVideoBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a failed lookup breaks out of the
    // block it names exactly the first missing view.
    int id;
    // Every break jumps past this labeled block. The return inside it runs only when all five
    // lookups succeed, so the exception after the block is reached only for a missing view.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.ivDown;
      TextView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout's root element is a FrameLayout.
      return new ViewPreviewVideoBinding((FrameLayout) rootView, btnClose, btnPlay, ivDown,
          videoContainer, videoPlayer);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
