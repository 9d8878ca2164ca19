/*
 * Binds the chatting_list_item_left_location layout to thirteen typed, non-null view fields plus
 * its LinearLayout root. inflate builds the tree from that layout, optionally attaches it to a
 * parent, and hands it to bind, which is also usable on its own for a tree inflated elsewhere.
 * bind checks each required ID in turn and either builds an instance holding every view or throws,
 * naming the first ID it could not find. Unlike the image and short-video rows, this layout has no
 * tvChatTime, and its mv_chatcontent_main_layout is a LinearLayout.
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

/**
 * Every field is final and set once in the constructor, so one binding always points at the single
 * tree it was built from.
 */
public final class ChattingListItemLeftLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView evChatcontentDescForLocation;

  @NonNull
  public final ImageView evChatcontentPreviewimgForLocation;

  @NonNull
  public final ImageView ivLiang;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final ImageView ivVip;

  /**
   * A plain TextView here, so the view with ID mv_chatcontent in this layout must be a TextView or
   * a subclass of it, or bind throws a ClassCastException.
   */
  @NonNull
  public final TextView mvChatcontent;

  /**
   * Typed as LinearLayout in this binding, while the other row bindings use FrameLayout for the
   * same ID; code shared between row types can only treat it as a common supertype.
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
  public final TextView mvUsername;

  @NonNull
  public final TextView tvIdentity;

  /**
   * Reachable only through bind, which guarantees that none of the fourteen arguments is null;
   * nothing here checks again.
   */
  private ChattingListItemLeftLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView evChatcontentDescForLocation,
      @NonNull ImageView evChatcontentPreviewimgForLocation, @NonNull ImageView ivLiang,
      @NonNull AppCompatImageView ivMyHeadK, @NonNull ImageView ivVip,
      @NonNull TextView mvChatcontent, @NonNull LinearLayout mvChatcontentMainLayout,
      @NonNull CheckBox mvSelectMsg, @NonNull TextView mvSendtime2020,
      @NonNull AppCompatImageView mvUserhead, @NonNull RelativeLayout mvUserheadLayout,
      @NonNull TextView mvUsername, @NonNull TextView tvIdentity) {
    this.rootView = rootView;
    this.evChatcontentDescForLocation = evChatcontentDescForLocation;
    this.evChatcontentPreviewimgForLocation = evChatcontentPreviewimgForLocation;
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

  /**
   * Hands back the LinearLayout root that bind received, which is the view the caller adds to a
   * list or layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingListItemLeftLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's own layout_width and layout_height without a
    // parent to resolve against, and the result is attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemLeftLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; attaching is always deferred to the next
    // lines, since inflate with attaching on would return the parent instead of the row root that
    // bind expects.
    View root = inflater.inflate(R.layout.chatting_list_item_left_location, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemLeftLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block is left at the first null lookup with id still holding that lookup's ID, which the
    // code after the block turns into the error message. For example, if both ev_chatcontent views
    // are found but ivLiang is missing, the break happens at the third check and the remaining ten
    // lookups are skipped.
    missingId: {
      id = R.id.ev_chatcontent_desc_forLocation;
      TextView evChatcontentDescForLocation = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentDescForLocation == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_previewimg_forLocation;
      ImageView evChatcontentPreviewimgForLocation = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentPreviewimgForLocation == null) {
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

      // Runs only when all thirteen lookups succeed; the root cast throws a ClassCastException if
      // the tree does not start with a LinearLayout.
      return new ChattingListItemLeftLocationBinding((LinearLayout) rootView,
          evChatcontentDescForLocation, evChatcontentPreviewimgForLocation, ivLiang, ivMyHeadK,
          ivVip, mvChatcontent, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020, mvUserhead,
          mvUserheadLayout, mvUsername, tvIdentity);
    }
    // Turns the numeric ID into its package:type/entry name so the message shows a readable ID
    // such as one ending in id/ivLiang.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means a binding is either complete or not created at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
