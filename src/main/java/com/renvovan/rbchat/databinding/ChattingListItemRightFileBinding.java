/*
 * Gives typed, non-null access to nineteen views of the chatting_list_item_right_file layout,
 * including a ProgressBar, a LinearLayout with its hint TextView, and a FrameLayout content area.
 * The two inflate methods create the tree and pass it to bind. bind resolves each child by id in a
 * fixed order and builds the object only after all of them are found. The fields are final and set
 * once, so a holder always points at the tree it was bound to. A missing child stops binding with
 * an exception that names that child's resource.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ChattingListItemRightFileBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the supplied root to that
   * class; any other root class throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evChatcontentFileiconForFile;

  @NonNull
  public final TextView evChatcontentFilesizeForFile;

  @NonNull
  public final ProgressBar evChatcontentProgress;

  @NonNull
  public final LinearLayout evSendstatusSencondaryLl;

  @NonNull
  public final TextView evSendstatusSencondaryViewHint;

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

  /**
   * A FrameLayout in this binding, while the contact binding in this package types the same id as
   * LinearLayout. Each binding's field class must match the element in its own layout, or the cast
   * in bind fails.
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
  public final AppCompatTextView mvUsername;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvIsRead;

  /**
   * Reachable only from bind after every lookup has returned non-null, so callers never receive an
   * instance with an empty field.
   */
  private ChattingListItemRightFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evChatcontentFileiconForFile,
      @NonNull TextView evChatcontentFilesizeForFile, @NonNull ProgressBar evChatcontentProgress,
      @NonNull LinearLayout evSendstatusSencondaryLl,
      @NonNull TextView evSendstatusSencondaryViewHint, @NonNull AppCompatImageView ivLiang,
      @NonNull AppCompatImageView ivMyHeadK, @NonNull AppCompatImageView ivVip,
      @NonNull ImageView mvChatSendFaild, @NonNull TextView mvChatcontent,
      @NonNull FrameLayout mvChatcontentMainLayout, @NonNull CheckBox mvSelectMsg,
      @NonNull TextView mvSendtime2020, @NonNull AppCompatImageView mvUserhead,
      @NonNull RelativeLayout mvUserheadLayout, @NonNull AppCompatTextView mvUsername,
      @NonNull TextView tvChatTime, @NonNull TextView tvIsRead) {
    this.rootView = rootView;
    this.evChatcontentFileiconForFile = evChatcontentFileiconForFile;
    this.evChatcontentFilesizeForFile = evChatcontentFilesizeForFile;
    this.evChatcontentProgress = evChatcontentProgress;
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
  public static ChattingListItemRightFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The root then has no parent-derived layout params
    // until it is placed into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemRightFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the root view and not parent. The flag the
    // caller passed is honoured separately below.
    View root = inflater.inflate(R.layout.chatting_list_item_right_file, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemRightFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight past the constructor call. Because id is
    // assigned before each search, it always names the lookup that broke out.
    missingId: {
      id = R.id.ev_chatcontent_fileicon_forFile;
      // Searches below rootView. The value is cast to the local's declared type, so a wrong widget
      // class under this id shows up as ClassCastException, not as a missing view.
      ImageView evChatcontentFileiconForFile = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentFileiconForFile == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_filesize_forFile;
      TextView evChatcontentFilesizeForFile = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentFilesizeForFile == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_Progress;
      ProgressBar evChatcontentProgress = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentProgress == null) {
        break missingId;
      }

      id = R.id.ev_sendstatus_sencondary_ll;
      LinearLayout evSendstatusSencondaryLl = ViewBindings.findChildViewById(rootView, id);
      if (evSendstatusSencondaryLl == null) {
        break missingId;
      }

      id = R.id.ev_sendstatus_sencondary_viewHint;
      TextView evSendstatusSencondaryViewHint = ViewBindings.findChildViewById(rootView, id);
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
      TextView mvChatcontent = ViewBindings.findChildViewById(rootView, id);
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

      // tvChatTime is checked second to last, so it is reported only when all sixteen earlier
      // views were found. A layout missing both it and tv_is_read reports tvChatTime.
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

      // All nineteen lookups succeeded at this point; the cast of rootView to LinearLayout is the
      // last thing that can still fail.
      return new ChattingListItemRightFileBinding((LinearLayout) rootView,
          evChatcontentFileiconForFile, evChatcontentFilesizeForFile, evChatcontentProgress,
          evSendstatusSencondaryLl, evSendstatusSencondaryViewHint, ivLiang, ivMyHeadK, ivVip,
          mvChatSendFaild, mvChatcontent, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020,
          mvUserhead, mvUserheadLayout, mvUsername, tvChatTime, tvIsRead);
    }
    // Turns the failing int id into its package:type/name resource string for the exception text.
    // The failure is raised as NullPointerException rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
