/*
 * Binds the chatting_list_item_right_gift4send layout to eleven typed fields, with mvChatcontent
 * typed as an ImageView and mvUsername as a plain TextView. inflate builds the view tree and
 * forwards it to bind. bind finds each required child by id in declaration order and calls the
 * private constructor only once all of them are present. A holder therefore never contains a null
 * view. The first absent child ends binding with a NullPointerException that names its resource
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ChattingListItemRightGift4sendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evChatcontentGiftRotateEfectView;

  @NonNull
  public final TextView evChatcontentPrice4sendgift;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final ImageView mvChatSendFaild;

  /**
   * Typed ImageView here, so the element with id mv_chatcontent in this layout must be an
   * ImageView or a subclass. A TextView under that id makes bind fail with ClassCastException.
   */
  @NonNull
  public final ImageView mvChatcontent;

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

  /**
   * Plain TextView, so an AppCompatTextView in the layout also satisfies this cast because it is a
   * subclass.
   */
  @NonNull
  public final TextView mvUsername;

  /**
   * Only bind calls this, after all eleven lookups returned non-null; the assignments add no
   * checks of their own.
   */
  private ChattingListItemRightGift4sendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evChatcontentGiftRotateEfectView,
      @NonNull TextView evChatcontentPrice4sendgift, @NonNull AppCompatImageView ivMyHeadK,
      @NonNull ImageView mvChatSendFaild, @NonNull ImageView mvChatcontent,
      @NonNull LinearLayout mvChatcontentMainLayout, @NonNull CheckBox mvSelectMsg,
      @NonNull TextView mvSendtime2020, @NonNull AppCompatImageView mvUserhead,
      @NonNull RelativeLayout mvUserheadLayout, @NonNull TextView mvUsername) {
    this.rootView = rootView;
    this.evChatcontentGiftRotateEfectView = evChatcontentGiftRotateEfectView;
    this.evChatcontentPrice4sendgift = evChatcontentPrice4sendgift;
    this.ivMyHeadK = ivMyHeadK;
    this.mvChatSendFaild = mvChatSendFaild;
    this.mvChatcontent = mvChatcontent;
    this.mvChatcontentMainLayout = mvChatcontentMainLayout;
    this.mvSelectMsg = mvSelectMsg;
    this.mvSendtime2020 = mvSendtime2020;
    this.mvUserhead = mvUserhead;
    this.mvUserheadLayout = mvUserheadLayout;
    this.mvUsername = mvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingListItemRightGift4sendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML stay unapplied until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemRightGift4sendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so this returns the item root that bind expects rather than the
    // parent.
    View root = inflater.inflate(R.layout.chatting_list_item_right_gift4send, parent, false);
    if (attachToParent) {
      // Adds the root only on request. parent must be non-null in that case, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemRightGift4sendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id first, so a break out of this block leaves id naming the view
    // that was not found. Lookups stop at the first miss.
    missingId: {
      id = R.id.ev_chatcontent_gift_rotate_efectView;
      // findChildViewById looks among rootView's descendants, and its result is cast to ImageView
      // here. A wrongly typed view with this id fails with ClassCastException.
      ImageView evChatcontentGiftRotateEfectView = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentGiftRotateEfectView == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_price_4sendgift;
      TextView evChatcontentPrice4sendgift = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentPrice4sendgift == null) {
        break missingId;
      }

      id = R.id.ivMyHeadK;
      AppCompatImageView ivMyHeadK = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeadK == null) {
        break missingId;
      }

      id = R.id.mv_chat_send_faild;
      ImageView mvChatSendFaild = ViewBindings.findChildViewById(rootView, id);
      if (mvChatSendFaild == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent;
      ImageView mvChatcontent = ViewBindings.findChildViewById(rootView, id);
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
      TextView mvUsername = ViewBindings.findChildViewById(rootView, id);
      if (mvUsername == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups broke out. The LinearLayout cast on rootView
      // can still throw if the layout root is another class.
      return new ChattingListItemRightGift4sendBinding((LinearLayout) rootView,
          evChatcontentGiftRotateEfectView, evChatcontentPrice4sendgift, ivMyHeadK, mvChatSendFaild,
          mvChatcontent, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020, mvUserhead,
          mvUserheadLayout, mvUsername);
    }
    // Example: a layout lacking mvSelectMsg and mv_username reports mvSelectMsg, since it is
    // searched earlier. getResourceName gives the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
