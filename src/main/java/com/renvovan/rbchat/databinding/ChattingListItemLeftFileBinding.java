/*
 * Gives typed access to the fourteen child views of the chatting_list_item_left_file layout. These
 * include the views under ev_chatcontent_fileicon_forFile and ev_chatcontent_filesize_forFile and
 * a tvChatTime TextView. The row comes either from inflate, which inflates the layout, may add it
 * to a parent and hands the root to bind, or from calling bind on an existing row view. bind
 * resolves the ids one after another and calls the private constructor only when all are found;
 * otherwise it throws with the name of the first missing id.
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

public final class ChattingListItemLeftFileBinding implements ViewBinding {
  /**
   * The row's root, reachable through getRoot. It is the view passed to bind and cast to
   * LinearLayout there, so bind rejects a root of any other class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evChatcontentFileiconForFile;

  @NonNull
  public final TextView evChatcontentFilesizeForFile;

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

  /**
   * Looked up after mv_username and before tvIdentity, so its absence is reported only when every
   * earlier view is present.
   */
  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvIdentity;

  /**
   * Only bind calls this, and only after fourteen successful lookups, so no field is ever null.
   */
  private ChattingListItemLeftFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evChatcontentFileiconForFile,
      @NonNull TextView evChatcontentFilesizeForFile, @NonNull ImageView ivLiang,
      @NonNull AppCompatImageView ivMyHeadK, @NonNull ImageView ivVip, @NonNull TextView mvChatcontent,
      @NonNull LinearLayout mvChatcontentMainLayout, @NonNull CheckBox mvSelectMsg,
      @NonNull TextView mvSendtime2020, @NonNull AppCompatImageView mvUserhead,
      @NonNull RelativeLayout mvUserheadLayout, @NonNull TextView mvUsername,
      @NonNull TextView tvChatTime, @NonNull TextView tvIdentity) {
    this.rootView = rootView;
    this.evChatcontentFileiconForFile = evChatcontentFileiconForFile;
    this.evChatcontentFilesizeForFile = evChatcontentFilesizeForFile;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingListItemLeftFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root has no
    // parent-supplied layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemLeftFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters from parent while the
    // inflater still returns the row itself; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.chatting_list_item_left_file, parent, false);
    // The row is attached only after inflation and only on request; parent must then be non-null,
    // or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemLeftFileBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // Each lookup first writes its id, so a break leaves the failing id behind. Example: if
    // tvChatTime is absent but the twelve earlier views exist, the thirteenth check breaks, id
    // equals R.id.tvChatTime, and tvIdentity is never looked up.
    missingId: {
      id = R.id.ev_chatcontent_fileicon_forFile;
      ImageView evChatcontentFileiconForFile = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentFileiconForFile == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_filesize_forFile;
      TextView evChatcontentFilesizeForFile = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentFilesizeForFile == null) {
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

      // Every lookup succeeded here. A view found under a matching id but of another class would
      // already have thrown a ClassCastException where its local variable was assigned.
      return new ChattingListItemLeftFileBinding((LinearLayout) rootView, evChatcontentFileiconForFile,
          evChatcontentFilesizeForFile, ivLiang, ivMyHeadK, ivVip, mvChatcontent,
          mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020, mvUserhead, mvUserheadLayout,
          mvUsername, tvChatTime, tvIdentity);
    }
    // The numeric id is converted to its full resource name, so the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
