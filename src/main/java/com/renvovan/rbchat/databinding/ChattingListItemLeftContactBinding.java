/*
 * Binds the chatting_list_item_left_contact layout to typed references for its thirteen child
 * views. inflate builds the view tree from the layout, may add it to a parent, and passes the root
 * to bind. bind can also be called on a row already inflated from this layout. bind looks up each
 * child by id in a fixed order and gives all of them to the private constructor; if an id is not
 * found, it throws a NullPointerException that names the first missing id.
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

public final class ChattingListItemLeftContactBinding implements ViewBinding {
  /**
   * Top-level view of the row, exposed only through getRoot; bind casts it to LinearLayout, so a
   * root of another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView evChatcontentDescForContact;

  @NonNull
  public final ImageView evChatcontentHeadiconForContact;

  @NonNull
  public final ImageView ivLiang;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final ImageView ivVip;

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
  public final TextView mvUsername;

  @NonNull
  public final TextView tvIdentity;

  private ChattingListItemLeftContactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView evChatcontentDescForContact,
      @NonNull ImageView evChatcontentHeadiconForContact, @NonNull ImageView ivLiang,
      @NonNull AppCompatImageView ivMyHeadK, @NonNull ImageView ivVip, @NonNull TextView mvChatcontent,
      @NonNull LinearLayout mvChatcontentMainLayout, @NonNull CheckBox mvSelectMsg,
      @NonNull TextView mvSendtime2020, @NonNull AppCompatImageView mvUserhead,
      @NonNull RelativeLayout mvUserheadLayout, @NonNull TextView mvUsername,
      @NonNull TextView tvIdentity) {
    this.rootView = rootView;
    this.evChatcontentDescForContact = evChatcontentDescForContact;
    this.evChatcontentHeadiconForContact = evChatcontentHeadiconForContact;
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
    this.tvIdentity = tvIdentity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingListItemLeftContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached row with no layout parameters from any parent;
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemLeftContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout parameters. Attaching is left false because with true
    // the inflater returns the parent instead of the row, and bind needs the row.
    View root = inflater.inflate(R.layout.chatting_list_item_left_contact, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemLeftContactBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // id is set before each lookup, so at a break it holds the id that failed. Example: if the
    // first four views exist but ivVip does not, the fifth check breaks with id equal to
    // R.id.ivVip, and the remaining lookups are skipped.
    missingId: {
      id = R.id.ev_chatcontent_desc_forContact;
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

      id = R.id.tvIdentity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. A view whose id matches but whose class
      // does not fails earlier, at the assignment of the generic lookup result.
      return new ChattingListItemLeftContactBinding((LinearLayout) rootView,
          evChatcontentDescForContact, evChatcontentHeadiconForContact, ivLiang, ivMyHeadK, ivVip,
          mvChatcontent, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020, mvUserhead,
          mvUserheadLayout, mvUsername, tvIdentity);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
