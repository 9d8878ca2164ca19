/*
 * Binds the sixteen required children of the chatting_list_item_red_left layout, whose root is a
 * LinearLayout, to typed final fields. Callers get an instance from inflate, which inflates the
 * layout and forwards its root to bind, or they call bind themselves on a root inflated elsewhere.
 * bind looks each child up by id in a fixed order and builds the object only after all are found.
 * Otherwise it throws, naming the first absent id, so every field of a returned instance is
 * non-null. getRoot returns the same root view that bind received.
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

public final class ChattingListItemRedLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiang;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final ImageView ivRedTip;

  @NonNull
  public final ImageView ivVip;

  /**
   * Declared as a FrameLayout here, while the right-side red-packet binding types its field of the
   * same name as a LinearLayout, so code shared by both sides can rely only on what the two
   * classes have in common.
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
  public final TextView tvFireTime;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvRedPacketName;

  @NonNull
  public final TextView tvRedPacketTip;

  @NonNull
  public final TextView tvRedPacketType;

  private ChattingListItemRedLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLiang,
      @NonNull AppCompatImageView ivMyHeadK, @NonNull ImageView ivRedTip, @NonNull ImageView ivVip,
      @NonNull FrameLayout mvChatcontentMainLayout, @NonNull CheckBox mvSelectMsg,
      @NonNull TextView mvSendtime2020, @NonNull AppCompatImageView mvUserhead,
      @NonNull RelativeLayout mvUserheadLayout, @NonNull TextView mvUsername,
      @NonNull TextView tvChatTime, @NonNull TextView tvFireTime, @NonNull TextView tvIdentity,
      @NonNull TextView tvRedPacketName, @NonNull TextView tvRedPacketTip,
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
    this.tvChatTime = tvChatTime;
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

  @NonNull
  public static ChattingListItemRedLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params; pass
    // the list's ViewGroup through the other overload when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemRedLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false returns the item root itself, which
    // bind needs, instead of returning parent.
    View root = inflater.inflate(R.layout.chatting_list_item_red_left, parent, false);
    // The attach is done by hand after inflation; parent must then be non-null, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind checks it, so when bind throws, the root is already
    // a child of parent.
    return bind(root);
  }

  @NonNull
  public static ChattingListItemRedLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and id is overwritten before each one, so after a break it holds
      // the failing id; with both tv_fire_time and tvIdentity absent, tv_fire_time is reported
      // because it is checked first.
      id = R.id.ivLiang;
      // The generic result is cast to ImageView on assignment, so a different view class under
      // this id raises ClassCastException here instead of the missing-view error.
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

      id = R.id.tvChatTime;
      TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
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
      TextView tvRedPacketName = ViewBindings.findChildViewById(rootView, id);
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

      // Runs only when none of the sixteen lookups broke out; casting rootView to LinearLayout
      // fails with ClassCastException for any other root class.
      return new ChattingListItemRedLeftBinding((LinearLayout) rootView, ivLiang, ivMyHeadK,
          ivRedTip, ivVip, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020, mvUserhead,
          mvUserheadLayout, mvUsername, tvChatTime, tvFireTime, tvIdentity, tvRedPacketName,
          tvRedPacketTip, tvRedPacketType);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; an id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The same error also surfaces from both inflate overloads, since they return through bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
