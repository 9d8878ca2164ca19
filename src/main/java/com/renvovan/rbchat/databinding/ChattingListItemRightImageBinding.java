/*
 * Holds typed references to the child views of the chatting_list_item_right_image layout, whose
 * root is a LinearLayout. Callers get an instance either from inflate, which inflates the layout
 * and passes its root to bind, or by calling bind on a view already inflated from that layout.
 * bind resolves each child by ID and gives them all to the private constructor, so an instance
 * exists only when all fifteen views were found. Otherwise bind throws a NullPointerException
 * naming the first absent ID. Every reference is final, set once, and points into the single tree
 * returned by getRoot.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;
import com.zk.rbchat.widget.CustomImageView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the item's tree
 * through getRoot.
 */
public final class ChattingListItemRightImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout evSendstatusSencondaryLl;

  @NonNull
  public final AppCompatTextView evSendstatusSencondaryViewHint;

  @NonNull
  public final AppCompatImageView ivLiang;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final ImageView mvChatSendFaild;

  /**
   * Typed as CustomImageView here, while the same mv_chatcontent ID is bound as a TextView in the
   * location and short-video item bindings, so each field's type follows its own layout only.
   */
  @NonNull
  public final CustomImageView mvChatcontent;

  @NonNull
  public final FrameLayout mvChatcontentMainLayout;

  @NonNull
  public final CheckBox mvSelectMsg;

  @NonNull
  public final AppCompatTextView mvSendtime2020;

  @NonNull
  public final AppCompatImageView mvUserhead;

  @NonNull
  public final RelativeLayout mvUserheadLayout;

  @NonNull
  public final AppCompatTextView mvUsername;

  @NonNull
  public final AppCompatTextView tvChatTime;

  @NonNull
  public final AppCompatTextView tvIsRead;

  /**
   * Does no null checks of its own. bind is the only caller and passes each view only after its
   * lookup returned non-null.
   */
  private ChattingListItemRightImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout evSendstatusSencondaryLl,
      @NonNull AppCompatTextView evSendstatusSencondaryViewHint,
      @NonNull AppCompatImageView ivLiang, @NonNull AppCompatImageView ivMyHeadK,
      @NonNull AppCompatImageView ivVip, @NonNull ImageView mvChatSendFaild,
      @NonNull CustomImageView mvChatcontent, @NonNull FrameLayout mvChatcontentMainLayout,
      @NonNull CheckBox mvSelectMsg, @NonNull AppCompatTextView mvSendtime2020,
      @NonNull AppCompatImageView mvUserhead, @NonNull RelativeLayout mvUserheadLayout,
      @NonNull AppCompatTextView mvUsername, @NonNull AppCompatTextView tvChatTime,
      @NonNull AppCompatTextView tvIsRead) {
    this.rootView = rootView;
    this.evSendstatusSencondaryLl = evSendstatusSencondaryLl;
    this.evSendstatusSencondaryViewHint = evSendstatusSencondaryViewHint;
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
    this.tvChatTime = tvChatTime;
    this.tvIsRead = tvIsRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingListItemRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching, because inflating with true returns the parent
    // rather than the new item root, and bind needs the item root. The parent is still passed so
    // the root receives LayoutParams suited to it.
    View root = inflater.inflate(R.layout.chatting_list_item_right_image, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemRightImageBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still holding the ID that failed. Falling through to the return means every view was found.
    missingId: {
      id = R.id.ev_sendstatus_sencondary_ll;
      // findChildViewById searches beneath rootView, not rootView itself. Its result is cast to
      // the declared type without a check, so a view of another class under this ID fails here
      // with ClassCastException instead of taking the missing-view path.
      LinearLayout evSendstatusSencondaryLl = ViewBindings.findChildViewById(rootView, id);
      if (evSendstatusSencondaryLl == null) {
        break missingId;
      }

      id = R.id.ev_sendstatus_sencondary_viewHint;
      AppCompatTextView evSendstatusSencondaryViewHint = ViewBindings.findChildViewById(rootView, id);
      if (evSendstatusSencondaryViewHint == null) {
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
      CustomImageView mvChatcontent = ViewBindings.findChildViewById(rootView, id);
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
      AppCompatTextView mvSendtime2020 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvChatTime;
      AppCompatTextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tv_is_read;
      AppCompatTextView tvIsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRead == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A differently rooted view that
      // contains every child still throws ClassCastException here, after all lookups have passed.
      return new ChattingListItemRightImageBinding((LinearLayout) rootView,
          evSendstatusSencondaryLl, evSendstatusSencondaryViewHint, ivLiang, ivMyHeadK, ivVip,
          mvChatSendFaild, mvChatcontent, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020,
          mvUserhead, mvUserheadLayout, mvUsername, tvChatTime, tvIsRead);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing ivVip gives a message ending in ":id/ivVip". Lookups stop at the first miss: if both
    // ivVip and tv_is_read are absent, only ivVip is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
