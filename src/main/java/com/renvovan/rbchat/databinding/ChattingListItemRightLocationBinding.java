/*
 * Holds typed references to the child views of the chatting_list_item_right_location layout, whose
 * root is a LinearLayout. inflate builds the view tree and hands its root to bind. bind can also
 * be called on a view already inflated from that layout. bind finds fourteen children by ID in a
 * fixed order and builds the instance only if none is missing. The first ID that finds nothing
 * becomes the message of a thrown NullPointerException. Fields are final and set once by the
 * private constructor, all pointing into the tree that getRoot returns.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ChattingListItemRightLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView evChatcontentDescForLocation;

  @NonNull
  public final ImageView evChatcontentPreviewimgForLocation;

  @NonNull
  public final AppCompatImageView ivLiang;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final ImageView mvChatSendFaild;

  /**
   * Here mv_chatcontent is bound as a plain TextView, unlike the image item, where the same ID is
   * a CustomImageView.
   */
  @NonNull
  public final TextView mvChatcontent;

  /**
   * A LinearLayout in this layout, whereas the image and short-video items bind
   * mv_chatcontent_main_layout as a FrameLayout.
   */
  @NonNull
  public final LinearLayout mvChatcontentMainLayout;

  @NonNull
  public final CheckBox mvSelectMsg;

  @NonNull
  public final TextView mvSendtime2020;

  @NonNull
  public final AppCompatImageView mvUserhead;

  @NonNull
  public final RelativeLayout mvUserheadLayout;

  @NonNull
  public final AppCompatTextView mvUsername;

  @NonNull
  public final TextView tvIsRead;

  /**
   * Only bind calls this, and only once all fourteen lookups have returned non-null, so the
   * constructor stores its arguments without checking them.
   */
  private ChattingListItemRightLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView evChatcontentDescForLocation,
      @NonNull ImageView evChatcontentPreviewimgForLocation, @NonNull AppCompatImageView ivLiang,
      @NonNull AppCompatImageView ivMyHeadK, @NonNull AppCompatImageView ivVip,
      @NonNull ImageView mvChatSendFaild, @NonNull TextView mvChatcontent,
      @NonNull LinearLayout mvChatcontentMainLayout, @NonNull CheckBox mvSelectMsg,
      @NonNull TextView mvSendtime2020, @NonNull AppCompatImageView mvUserhead,
      @NonNull RelativeLayout mvUserheadLayout, @NonNull AppCompatTextView mvUsername,
      @NonNull TextView tvIsRead) {
    this.rootView = rootView;
    this.evChatcontentDescForLocation = evChatcontentDescForLocation;
    this.evChatcontentPreviewimgForLocation = evChatcontentPreviewimgForLocation;
    this.ivLiang = ivLiang;
    this.ivMyHeadK = ivMyHeadK;
    this.ivVip = ivVip;
    this.mvChatSendFaild = mvChatSendFaild;
    this.mvChatcontent = mvChatcontent;
    this.mvChatcontentMainLayout = mvChatcontentMainLayout;
    this.mvSelectMsg = mvSelectMsg;
    this.mvSendtime2020 = mvSendtime2020;
    this.mvUserhead = mvUserhead;
    this.mvUserheadLayout = mvUserheadLayout;
    this.mvUsername = mvUsername;
    this.tvIsRead = tvIsRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingListItemRightLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root carries no LayoutParams
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemRightLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, the inflater would return the parent, and bind
    // would then search the wrong tree. Attaching is done separately below.
    View root = inflater.inflate(R.layout.chatting_list_item_right_location, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemRightLocationBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the lookup that failed, which the code after the block turns
    // into the exception message.
    missingId: {
      id = R.id.ev_chatcontent_desc_forLocation;
      // The generic lookup casts to TextView unchecked. A view of an unrelated class under this ID
      // throws ClassCastException here instead of being reported as missing.
      TextView evChatcontentDescForLocation = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentDescForLocation == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_previewimg_forLocation;
      ImageView evChatcontentPreviewimgForLocation = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentPreviewimgForLocation == null) {
        break missingId;
      }

      id = R.id.ivLiang;
      AppCompatImageView ivLiang = ViewBindings.findChildViewById(rootView, id);
      if (ivLiang == null) {
        break missingId;
      }

      id = R.id.ivMyHeadK;
      AppCompatImageView ivMyHeadK = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeadK == null) {
        break missingId;
      }

      id = R.id.ivVip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.mv_chat_send_faild;
      ImageView mvChatSendFaild = ViewBindings.findChildViewById(rootView, id);
      if (mvChatSendFaild == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent;
      TextView mvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontent == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent_main_layout;
      LinearLayout mvChatcontentMainLayout = ViewBindings.findChildViewById(rootView, id);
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
      AppCompatTextView mvUsername = ViewBindings.findChildViewById(rootView, id);
      if (mvUsername == null) {
        break missingId;
      }

      id = R.id.tv_is_read;
      TextView tvIsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRead == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout. Any other root class fails here with
      // ClassCastException even though every child was found.
      return new ChattingListItemRightLocationBinding((LinearLayout) rootView,
          evChatcontentDescForLocation, evChatcontentPreviewimgForLocation, ivLiang, ivMyHeadK,
          ivVip, mvChatSendFaild, mvChatcontent, mvChatcontentMainLayout, mvSelectMsg,
          mvSendtime2020, mvUserhead, mvUserheadLayout, mvUsername, tvIsRead);
    }
    // Only one ID is ever reported. If both mv_username and tv_is_read are absent, the message
    // names mv_username, because its lookup runs first and breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
