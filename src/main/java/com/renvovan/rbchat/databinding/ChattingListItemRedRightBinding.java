/*
 * Binds the sixteen required children of the chatting_list_item_red_right layout to typed final
 * fields on a LinearLayout root. The inflate overloads inflate that layout and pass its root to
 * bind, and bind may also be called on a root inflated elsewhere. bind finds each child by id in a
 * set order and builds the object only once all are present. Otherwise it throws with the name of
 * the first missing id, so the fields of a returned instance are never null. Compared with the
 * left-side red-packet binding, it adds mvChatSendFaild and tvIsRead and lacks tvFireTime and
 * tvIdentity, so the two bindings' fields are not interchangeable.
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

public final class ChattingListItemRedRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed AppCompatImageView here, while the left-side red-packet binding types ivLiang and ivVip
   * as plain ImageView; the layout's view class under this id must match, or bind fails with a
   * ClassCastException.
   */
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
   * A LinearLayout in this layout but a FrameLayout in the left-side one, so code handling both
   * sides can rely only on what the two classes have in common.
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
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvIsRead;

  @NonNull
  public final TextView tvRedPacketName;

  @NonNull
  public final TextView tvRedPacketTip;

  @NonNull
  public final TextView tvRedPacketType;

  /**
   * Reached only from bind, once all sixteen views have been found.
   */
  private ChattingListItemRedRightBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLiang, @NonNull AppCompatImageView ivMyHeadK,
      @NonNull ImageView ivRedTip, @NonNull AppCompatImageView ivVip,
      @NonNull ImageView mvChatSendFaild, @NonNull LinearLayout mvChatcontentMainLayout,
      @NonNull CheckBox mvSelectMsg, @NonNull TextView mvSendtime2020,
      @NonNull AppCompatImageView mvUserhead, @NonNull RelativeLayout mvUserheadLayout,
      @NonNull AppCompatTextView mvUsername, @NonNull TextView tvChatTime,
      @NonNull TextView tvIsRead, @NonNull TextView tvRedPacketName,
      @NonNull TextView tvRedPacketTip, @NonNull TextView tvRedPacketType) {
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
    this.tvChatTime = tvChatTime;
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

  @NonNull
  public static ChattingListItemRedRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied; the three-argument
    // overload with the list's ViewGroup keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemRedRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the item root rather than parent, which is the
    // view bind must receive, while the layout params still come from parent.
    View root = inflater.inflate(R.layout.chatting_list_item_red_right, parent, false);
    // Manual attach; parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a missing-view exception is thrown after the root is already
    // a child of parent.
    return bind(root);
  }

  @NonNull
  public static ChattingListItemRedRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before searching, which is how the code after the block knows
      // which view was absent; only the first missing view in this order is named.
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
      // mvChatSendFaild, like tvIsRead below, is required just as every other lookup is, so this
      // layout fails to bind without it.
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

      id = R.id.tvChatTime;
      TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tv_is_read;
      TextView tvIsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRead == null) {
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

      // Only reached after all sixteen lookups succeed; the rootView cast requires a LinearLayout
      // root.
      return new ChattingListItemRedRightBinding((LinearLayout) rootView, ivLiang, ivMyHeadK,
          ivRedTip, ivVip, mvChatSendFaild, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020,
          mvUserhead, mvUserheadLayout, mvUsername, tvChatTime, tvIsRead, tvRedPacketName,
          tvRedPacketTip, tvRedPacketType);
    }
    // getResourceName yields a package:type/entry string, so a layout missing only tv_is_read
    // produces a message ending in id/tv_is_read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
