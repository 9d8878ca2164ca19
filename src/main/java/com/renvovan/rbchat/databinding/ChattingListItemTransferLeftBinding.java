/*
 * Holds typed references to the fifteen views of the chatting_list_item_transfer_left layout,
 * rooted in a LinearLayout. inflate creates the layout and passes its root to bind, and bind may
 * also be called directly on a root obtained elsewhere. bind queries the ids one by one in a fixed
 * order and builds the object only when every one resolves. Otherwise it throws a
 * NullPointerException carrying the name of the first absent id, and the references, once set, are
 * never refreshed.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ChattingListItemTransferLeftBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are final and non-null on every built instance, because bind reaches the
   * constructor only after all of its checks pass.
   */
  @NonNull
  public final ImageView ivLiang;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final ImageView ivRedTip;

  @NonNull
  public final ImageView ivVip;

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
  public final TextView tvFireTime;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final AppCompatTextView tvRedPacketName;

  @NonNull
  public final TextView tvRedPacketTip;

  @NonNull
  public final TextView tvRedPacketType;

  /**
   * Only bind calls this, with every view already found and null-checked.
   */
  private ChattingListItemTransferLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLiang, @NonNull AppCompatImageView ivMyHeadK,
      @NonNull ImageView ivRedTip, @NonNull ImageView ivVip,
      @NonNull FrameLayout mvChatcontentMainLayout, @NonNull CheckBox mvSelectMsg,
      @NonNull TextView mvSendtime2020, @NonNull AppCompatImageView mvUserhead,
      @NonNull RelativeLayout mvUserheadLayout, @NonNull TextView mvUsername,
      @NonNull TextView tvFireTime, @NonNull TextView tvIdentity,
      @NonNull AppCompatTextView tvRedPacketName, @NonNull TextView tvRedPacketTip,
      @NonNull TextView tvRedPacketType) {
    this.rootView = rootView;
    this.ivLiang = ivLiang;
    this.ivMyHeadK = ivMyHeadK;
    this.ivRedTip = ivRedTip;
    this.ivVip = ivVip;
    this.mvChatcontentMainLayout = mvChatcontentMainLayout;
    this.mvSelectMsg = mvSelectMsg;
    this.mvSendtime2020 = mvSendtime2020;
    this.mvUserhead = mvUserhead;
    this.mvUserheadLayout = mvUserheadLayout;
    this.mvUsername = mvUsername;
    this.tvFireTime = tvFireTime;
    this.tvIdentity = tvIdentity;
    this.tvRedPacketName = tvRedPacketName;
    this.tvRedPacketTip = tvRedPacketTip;
    this.tvRedPacketType = tvRedPacketType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container; the caller must
   * supply them when adding the root later.
   */
  @NonNull
  public static ChattingListItemTransferLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, otherwise parent.addView throws
   * NullPointerException. When it is false, the parent only shapes the root's layout parameters.
   */
  @NonNull
  public static ChattingListItemTransferLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the call returns the item's own root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.chatting_list_item_transfer_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first child that is absent. Example: with everything up to mv_username present
   * but tv_fire_time absent, ten lookups succeed and the eleventh breaks out with id equal to
   * R.id.tv_fire_time. The exception names that id, and tvIdentity and the rest are never looked
   * up.
   */
  @NonNull
  public static ChattingListItemTransferLeftBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the constructor call to the error path; the block itself only ends by
    // returning.
    missingId: {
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

      id = R.id.ivRedTip;
      ImageView ivRedTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRedTip == null) {
        break missingId;
      }

      id = R.id.ivVip;
      // The declared type must agree with the view in the layout; a mismatch throws
      // ClassCastException here instead of giving null.
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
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

      id = R.id.tv_fire_time;
      TextView tvFireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFireTime == null) {
        break missingId;
      }

      id = R.id.tvIdentity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tvRedPacketName;
      AppCompatTextView tvRedPacketName = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketName == null) {
        break missingId;
      }

      id = R.id.tvRedPacketTip;
      TextView tvRedPacketTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketTip == null) {
        break missingId;
      }

      id = R.id.tvRedPacketType;
      TextView tvRedPacketType = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketType == null) {
        break missingId;
      }

      // Only reached once all fifteen lookups returned a view. The arguments follow the
      // constructor's order, and its same-typed parameters would let a swap pass silently.
      return new ChattingListItemTransferLeftBinding((LinearLayout) rootView, ivLiang, ivMyHeadK,
          ivRedTip, ivVip, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020, mvUserhead,
          mvUserheadLayout, mvUsername, tvFireTime, tvIdentity, tvRedPacketName, tvRedPacketTip,
          tvRedPacketType);
    }
    // getResourceName turns the id left by the failed step into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
