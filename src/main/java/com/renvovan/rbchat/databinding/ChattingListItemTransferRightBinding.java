/*
 * Binds the fifteen views of the chatting_list_item_transfer_right layout to final fields under a
 * LinearLayout root. Either inflate overload inflates that layout and delegates to bind, and bind
 * may also receive a root inflated elsewhere. bind resolves each id in a fixed order and
 * constructs the object only if all of them resolve; otherwise it throws a NullPointerException
 * naming the first unresolved id. Nothing else is stored, and the references are never looked up
 * again.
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

public final class ChattingListItemTransferRightBinding implements ViewBinding {
  /**
   * Cast from the View given to bind, so the layout must have a LinearLayout at its top or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLiang;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final ImageView ivRedTip;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final ImageView mvChatSendFaild;

  /**
   * Declared as LinearLayout, so bind accepts the view with id mv_chatcontent_main_layout only if
   * it is a LinearLayout; any other class throws ClassCastException during the lookup.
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

  @NonNull
  public final AppCompatTextView tvRedPacketName;

  @NonNull
  public final TextView tvRedPacketTip;

  @NonNull
  public final TextView tvRedPacketType;

  /**
   * Reached only from bind, which has already confirmed that every view exists; the references are
   * stored unchanged.
   */
  private ChattingListItemTransferRightBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLiang, @NonNull AppCompatImageView ivMyHeadK,
      @NonNull ImageView ivRedTip, @NonNull AppCompatImageView ivVip,
      @NonNull ImageView mvChatSendFaild, @NonNull LinearLayout mvChatcontentMainLayout,
      @NonNull CheckBox mvSelectMsg, @NonNull TextView mvSendtime2020,
      @NonNull AppCompatImageView mvUserhead, @NonNull RelativeLayout mvUserheadLayout,
      @NonNull AppCompatTextView mvUsername, @NonNull TextView tvIsRead,
      @NonNull AppCompatTextView tvRedPacketName, @NonNull TextView tvRedPacketTip,
      @NonNull TextView tvRedPacketType) {
    this.rootView = rootView;
    this.ivLiang = ivLiang;
    this.ivMyHeadK = ivMyHeadK;
    this.ivRedTip = ivRedTip;
    this.ivVip = ivVip;
    this.mvChatSendFaild = mvChatSendFaild;
    this.mvChatcontentMainLayout = mvChatcontentMainLayout;
    this.mvSelectMsg = mvSelectMsg;
    this.mvSendtime2020 = mvSendtime2020;
    this.mvUserhead = mvUserhead;
    this.mvUserheadLayout = mvUserheadLayout;
    this.mvUsername = mvUsername;
    this.tvIsRead = tvIsRead;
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
   * Uses no parent and no attaching, so the root's own layout_ attributes get no container to be
   * turned into layout parameters.
   */
  @NonNull
  public static ChattingListItemTransferRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes parent.addView throw NullPointerException. With
   * false, a given parent only provides the root's layout parameters.
   */
  @NonNull
  public static ChattingListItemTransferRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because that form would return the parent and bind needs
    // the item's root itself.
    View root = inflater.inflate(R.layout.chatting_list_item_transfer_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only a fully populated instance. Example: if tv_is_read is absent while the eleven ids
   * before it resolve, the twelfth lookup breaks out with id equal to R.id.tv_is_read. The
   * exception names it, and the three tvRedPacket lookups after it never run.
   */
  @NonNull
  public static ChattingListItemTransferRightBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the failed id for the
    // message.
    int id;
    missingId: {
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

      id = R.id.ivRedTip;
      ImageView ivRedTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRedTip == null) {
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

      // Runs only after all fifteen lookups succeeded. The argument order must match the
      // constructor, since several arguments share a type and a swap would still compile.
      return new ChattingListItemTransferRightBinding((LinearLayout) rootView, ivLiang, ivMyHeadK,
          ivRedTip, ivVip, mvChatSendFaild, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020,
          mvUserhead, mvUserheadLayout, mvUsername, tvIsRead, tvRedPacketName, tvRedPacketTip,
          tvRedPacketType);
    }
    // Resolves the id of the failed step to its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
