/*
 * Wraps one inflated chatting_list_item_right_contact tree in an object whose final fields point
 * straight at its fourteen required child views. Callers either inflate the layout through one of
 * the inflate methods or hand an existing tree to bind. Both paths end in bind, which looks every
 * child up by id once and then calls the private constructor. Because only bind can reach that
 * constructor, an instance exists only when every lookup succeeded, so no field is ever null; if
 * any child is absent, bind throws instead of returning a partial object.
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

public final class ChattingListItemRightContactBinding implements ViewBinding {
  /**
   * Root of the item tree. bind casts the view it receives to LinearLayout, so a layout whose top
   * element is another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView evChatcontentDescForContact;

  @NonNull
  public final ImageView evChatcontentHeadiconForContact;

  @NonNull
  public final AppCompatImageView ivLiang;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final ImageView mvChatSendFaild;

  @NonNull
  public final TextView mvChatcontent;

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
   * Only stores references. All null checks already ran in bind, which is what makes the NonNull
   * annotations hold for every field.
   */
  private ChattingListItemRightContactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView evChatcontentDescForContact,
      @NonNull ImageView evChatcontentHeadiconForContact, @NonNull AppCompatImageView ivLiang,
      @NonNull AppCompatImageView ivMyHeadK, @NonNull AppCompatImageView ivVip,
      @NonNull ImageView mvChatSendFaild, @NonNull TextView mvChatcontent,
      @NonNull LinearLayout mvChatcontentMainLayout, @NonNull CheckBox mvSelectMsg,
      @NonNull TextView mvSendtime2020, @NonNull AppCompatImageView mvUserhead,
      @NonNull RelativeLayout mvUserheadLayout, @NonNull AppCompatTextView mvUsername,
      @NonNull TextView tvIsRead) {
    this.rootView = rootView;
    this.evChatcontentDescForContact = evChatcontentDescForContact;
    this.evChatcontentHeadiconForContact = evChatcontentHeadiconForContact;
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
  public static ChattingListItemRightContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // XML width and height are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemRightContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the item root itself rather than the
    // parent. Passing parent still gives the root layout params that match that container.
    View root = inflater.inflate(R.layout.chatting_list_item_right_contact, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation, so parent must be non-null whenever
      // attachToParent is true, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemRightContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching. When a break leaves this block, id still
    // holds the id that failed, and the code after the block uses it to name the view. Checks run
    // in a fixed order and stop at the first absent view.
    missingId: {
      id = R.id.ev_chatcontent_desc_forContact;
      // findChildViewById searches the children of rootView and their descendants. Its result is
      // cast to the declared local type, so a view with this id but of another class fails with
      // ClassCastException rather than yielding null.
      TextView evChatcontentDescForContact = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentDescForContact == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_headicon_forContact;
      ImageView evChatcontentHeadiconForContact = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentHeadiconForContact == null) {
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

      return new ChattingListItemRightContactBinding((LinearLayout) rootView,
          evChatcontentDescForContact, evChatcontentHeadiconForContact, ivLiang, ivMyHeadK, ivVip,
          mvChatSendFaild, mvChatcontent, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020,
          mvUserhead, mvUserheadLayout, mvUsername, tvIsRead);
    }
    // For example, if both ivVip and tvIsRead are absent, id is R.id.ivVip here because ivVip is
    // checked first. getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
