/*
 * Holds typed references to the views of the activity_live_room layout. These include a LiveKit
 * SurfaceViewRenderer for video, a RecyclerView for chat, a comment input row and several image
 * and text views. inflate creates the layout and passes its root to bind. bind resolves thirteen
 * children by id and constructs the object only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id. The fourteenth public view, rl, is not looked
 * up: it is the root itself, the same object getRoot returns.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

import io.livekit.android.renderer.SurfaceViewRenderer;

public final class ActivityLiveRoomBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final AppCompatTextView etContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEndLive;

  @NonNull
  public final AppCompatImageView ivFlip;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayout llComment;

  /**
   * Same object as rootView, because bind assigns the root itself; rl and getRoot() refer to one
   * view.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final SurfaceViewRenderer rlRemoteVideoLivekit;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvSendComment;

  /**
   * Only bind calls this, with every argument already checked non-null and rl equal to rootView.
   */
  private ActivityLiveRoomBinding(@NonNull RelativeLayout rootView, @NonNull EditText etComment,
      @NonNull AppCompatTextView etContent, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivEndLive, @NonNull AppCompatImageView ivFlip,
      @NonNull AppCompatImageView ivHead, @NonNull AppCompatImageView ivMore,
      @NonNull LinearLayout llComment, @NonNull RelativeLayout rl,
      @NonNull SurfaceViewRenderer rlRemoteVideoLivekit, @NonNull RecyclerView rvChat,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvSendComment) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.ivEndLive = ivEndLive;
    this.ivFlip = ivFlip;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.llComment = llComment;
    this.rl = rl;
    this.rlRemoteVideoLivekit = rlRemoteVideoLivekit;
    this.rvChat = rvChat;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvSendComment = tvSendComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so inflate returns the layout root that bind needs. The root is
    // added to the parent by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out to the throw with id still set to that view's id. For example,
    // if only rvChat is absent, the nine earlier lookups succeed and the message names rvChat.
    missingId: {
      // Ids written in snake_case, such as et_comment, map onto camelCase fields. Renaming an id
      // in the layout makes this reference fail to compile.
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etContent;
      AppCompatTextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEndLive;
      AppCompatImageView ivEndLive = ViewBindings.findChildViewById(rootView, id);
      if (ivEndLive == null) {
        break missingId;
      }

      id = R.id.ivFlip;
      AppCompatImageView ivFlip = ViewBindings.findChildViewById(rootView, id);
      if (ivFlip == null) {
        break missingId;
      }

      id = R.id.ivHead;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      // No lookup and no id update happen here: rl is the root cast to RelativeLayout, so it can
      // never be the view named in the exception.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.rl_remote_video_livekit;
      // The renderer class comes from the LiveKit library and is found like any other child view.
      SurfaceViewRenderer rlRemoteVideoLivekit = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoteVideoLivekit == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_send_comment;
      AppCompatTextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      // rootView is cast again for the root field; a root of any other type would already have
      // failed at the rl cast above.
      return new ActivityLiveRoomBinding((RelativeLayout) rootView, etComment, etContent, ivClose,
          ivEndLive, ivFlip, ivHead, ivMore, llComment, rl, rlRemoteVideoLivekit, rvChat, tvName,
          tvNum, tvSendComment);
    }
    // Reached only through a break; the message carries the resource name of the missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
