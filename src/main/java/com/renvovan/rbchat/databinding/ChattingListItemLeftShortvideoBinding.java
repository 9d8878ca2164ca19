/*
 * Wraps the chatting_list_item_left_shortvideo layout in typed, non-null fields for its thirteen
 * named views and its LinearLayout root. The inflate overloads build the tree from that layout and
 * delegate to bind; bind also accepts a tree built by other code. bind fetches each required ID in
 * a fixed sequence and creates the instance only when none is missing, otherwise it throws with
 * the name of the first absent ID. This row keeps tvChatTime, uses a FrameLayout for the content
 * area, and adds an ImageView for the short-video preview.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * Fields are final and assigned once, so the binding cannot be repointed to another tree after
 * bind builds it.
 */
public final class ChattingListItemLeftShortvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its lookup comes first in bind, so when this preview view is absent the error names it even if
   * other IDs are also missing.
   */
  @NonNull
  public final ImageView evChatcontentPreviewimgForShortVideo;

  @NonNull
  public final ImageView ivLiang;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView mvChatcontent;

  /**
   * A FrameLayout in this binding; the view under mv_chatcontent_main_layout in this layout must
   * be a FrameLayout or a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout mvChatcontentMainLayout;

  @NonNull
  public final CheckBox mvSelectMsg;

  @NonNull
  public final TextView mvSendtime2020;

  @NonNull
  public final AppCompatImageView mvUserhead;

  @NonNull
  public final RelativeLayout mvUserheadLayout;

  @NonNull
  public final TextView mvUsername;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvIdentity;

  /**
   * Private, leaving bind as the only caller, and bind passes arguments that it has already
   * null-checked.
   */
  private ChattingListItemLeftShortvideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evChatcontentPreviewimgForShortVideo, @NonNull ImageView ivLiang,
      @NonNull AppCompatImageView ivMyHeadK, @NonNull ImageView ivVip,
      @NonNull TextView mvChatcontent, @NonNull FrameLayout mvChatcontentMainLayout,
      @NonNull CheckBox mvSelectMsg, @NonNull TextView mvSendtime2020,
      @NonNull AppCompatImageView mvUserhead, @NonNull RelativeLayout mvUserheadLayout,
      @NonNull TextView mvUsername, @NonNull TextView tvChatTime, @NonNull TextView tvIdentity) {
    this.rootView = rootView;
    this.evChatcontentPreviewimgForShortVideo = evChatcontentPreviewimgForShortVideo;
    this.ivLiang = ivLiang;
    this.ivMyHeadK = ivMyHeadK;
    this.ivVip = ivVip;
    this.mvChatcontent = mvChatcontent;
    this.mvChatcontentMainLayout = mvChatcontentMainLayout;
    this.mvSelectMsg = mvSelectMsg;
    this.mvSendtime2020 = mvSendtime2020;
    this.mvUserhead = mvUserhead;
    this.mvUserheadLayout = mvUserheadLayout;
    this.mvUsername = mvUsername;
    this.tvChatTime = tvChatTime;
    this.tvIdentity = tvIdentity;
  }

  /**
   * Returns the LinearLayout root given to bind; the caller uses this view as the row to place in
   * a list or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent attaches the row nowhere, and its root layout params have nothing to
   * resolve against until the caller adds it.
   */
  @NonNull
  public static ChattingListItemLeftShortvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemLeftShortvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater in every case so that it returns the row root, not the parent,
    // which lets bind search the row; attaching is done separately below.
    View root = inflater.inflate(R.layout.chatting_list_item_left_shortvideo, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemLeftShortvideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID to id first, so the break leaves id pointing at the failing view.
    // For example, if everything up to mv_userhead_layout is found but mv_username is not, id
    // holds R.id.mv_username when the block ends, and tvChatTime and tvIdentity are never
    // searched.
    missingId: {
      id = R.id.ev_chatcontent_previewimg_forShortVideo;
      ImageView evChatcontentPreviewimgForShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentPreviewimgForShortVideo == null) {
        break missingId;
      }

      id = R.id.ivLiang;
      ImageView ivLiang = ViewBindings.findChildViewById(rootView, id);
      if (ivLiang == null) {
        break missingId;
      }

      id = R.id.ivMyHeadK;
      AppCompatImageView ivMyHeadK = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeadK == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent;
      TextView mvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontent == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent_main_layout;
      FrameLayout mvChatcontentMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontentMainLayout == null) {
        break missingId;
      }

      id = R.id.mvSelectMsg;
      CheckBox mvSelectMsg = ViewBindings.findChildViewById(rootView, id);
      if (mvSelectMsg == null) {
        break missingId;
      }

      id = R.id.mv_sendtime2020;
      TextView mvSendtime2020 = ViewBindings.findChildViewById(rootView, id);
      if (mvSendtime2020 == null) {
        break missingId;
      }

      id = R.id.mv_userhead;
      AppCompatImageView mvUserhead = ViewBindings.findChildViewById(rootView, id);
      if (mvUserhead == null) {
        break missingId;
      }

      id = R.id.mv_userhead_layout;
      RelativeLayout mvUserheadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvUserheadLayout == null) {
        break missingId;
      }

      id = R.id.mv_username;
      TextView mvUsername = ViewBindings.findChildViewById(rootView, id);
      if (mvUsername == null) {
        break missingId;
      }

      id = R.id.tvChatTime;
      TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tvIdentity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast to LinearLayout throws a
      // ClassCastException for any other root type.
      return new ChattingListItemLeftShortvideoBinding((LinearLayout) rootView,
          evChatcontentPreviewimgForShortVideo, ivLiang, ivMyHeadK, ivVip, mvChatcontent,
          mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020, mvUserhead, mvUserheadLayout,
          mvUsername, tvChatTime, tvIdentity);
    }
    // Builds a readable package:type/entry name from the numeric ID, giving a message that ends in
    // id/mv_username in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers can use every field without checking it
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
