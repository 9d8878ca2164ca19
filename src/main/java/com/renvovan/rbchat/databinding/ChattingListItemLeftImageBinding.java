/*
 * Gives typed, non-null references to the views of the chatting_list_item_left_image layout. Both
 * inflate overloads build the view tree from that layout and pass it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks up twelve child IDs in a fixed order and calls
 * the private constructor only when all of them are found, so no field of a finished instance is
 * null. getRoot returns the outer LinearLayout that holds the other views.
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

public final class ChattingListItemLeftImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiang;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final ImageView ivVip;

  /**
   * Declared as the app's CustomImageView, so the view with ID mv_chatcontent must be that class
   * or a subclass; any other class makes bind fail with a ClassCastException instead of the
   * missing-view error.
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
  public final AppCompatTextView tvIdentity;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument; the
   * constructor itself only stores them.
   */
  private ChattingListItemLeftImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLiang, @NonNull AppCompatImageView ivMyHeadK,
      @NonNull ImageView ivVip, @NonNull CustomImageView mvChatcontent,
      @NonNull FrameLayout mvChatcontentMainLayout, @NonNull CheckBox mvSelectMsg,
      @NonNull AppCompatTextView mvSendtime2020, @NonNull AppCompatImageView mvUserhead,
      @NonNull RelativeLayout mvUserheadLayout, @NonNull AppCompatTextView mvUsername,
      @NonNull AppCompatTextView tvChatTime, @NonNull AppCompatTextView tvIdentity) {
    this.rootView = rootView;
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

  /**
   * Returns the same view that was passed to bind, narrowed to LinearLayout because bind casts it;
   * this is the view to add to a list or a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingListItemLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. The parent only supplies layout params, because
    // attaching inside inflate would make it return the parent rather than the item root, and bind
    // needs the item root.
    View root = inflater.inflate(R.layout.chatting_list_item_left_image, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemLeftImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. The lookup order therefore decides which ID is reported when several are absent.
    // For example, if ivLiang and ivMyHeadK are found but ivVip is not, control leaves at the
    // ivVip check and the last nine lookups never run.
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

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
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

      id = R.id.tvIdentity;
      AppCompatTextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the cast throws a
      // ClassCastException if the tree's root is not a LinearLayout.
      return new ChattingListItemLeftImageBinding((LinearLayout) rootView, ivLiang, ivMyHeadK,
          ivVip, mvChatcontent, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020, mvUserhead,
          mvUserheadLayout, mvUsername, tvChatTime, tvIdentity);
    }
    // getResourceName returns the package:type/entry form, so in the ivVip case above the message
    // ends in id/ivVip.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, bind never returns null; callers need no null check but must pass a
    // tree that contains every one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
