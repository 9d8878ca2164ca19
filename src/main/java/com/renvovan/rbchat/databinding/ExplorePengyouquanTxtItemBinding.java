/*
 * Binds the explore_pengyouquan_txt_item layout, a LinearLayout root with thirteen required
 * children, into final typed fields. It matches the image item binding except that it has no
 * NineGridView. inflate creates the tree unattached, adds it to a parent only on request, and
 * passes the root to bind. bind searches the children in declaration order and either returns a
 * full binding or throws for the first ID it cannot find. The fields never change after
 * construction.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.circle.widget.CommentsView;
import com.zk.rbchat.fresh.circle.widget.ExpandTextView;
import com.zk.rbchat.fresh.circle.widget.PraiseListView;

public final class ExplorePengyouquanTxtItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandTextView dongtaiContent;

  /**
   * Typed as plain View, so the lookup succeeds whatever view class carries this ID.
   */
  @NonNull
  public final View dongtaiDriver;

  @NonNull
  public final AppCompatTextView dongtaiNickname;

  @NonNull
  public final AppCompatImageView dongtaiPortrait;

  @NonNull
  public final LinearLayout dongtaiRvAll;

  @NonNull
  public final CommentsView dongtaiRvComment;

  @NonNull
  public final PraiseListView dongtaiRvLike;

  @NonNull
  public final AppCompatTextView dongtaiTvDelete;

  @NonNull
  public final AppCompatImageView dongtaiTvPlugs;

  @NonNull
  public final AppCompatTextView dongtaiTvTime;

  @NonNull
  public final AppCompatImageView ivLiang;

  @NonNull
  public final AppCompatImageView ivMyHeadK;

  @NonNull
  public final AppCompatImageView ivVip;

  /**
   * Private so that bind is the only way to create a binding, and every argument it passes is
   * already known to be non-null.
   */
  private ExplorePengyouquanTxtItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandTextView dongtaiContent, @NonNull View dongtaiDriver,
      @NonNull AppCompatTextView dongtaiNickname, @NonNull AppCompatImageView dongtaiPortrait,
      @NonNull LinearLayout dongtaiRvAll, @NonNull CommentsView dongtaiRvComment,
      @NonNull PraiseListView dongtaiRvLike, @NonNull AppCompatTextView dongtaiTvDelete,
      @NonNull AppCompatImageView dongtaiTvPlugs, @NonNull AppCompatTextView dongtaiTvTime,
      @NonNull AppCompatImageView ivLiang, @NonNull AppCompatImageView ivMyHeadK,
      @NonNull AppCompatImageView ivVip) {
    this.rootView = rootView;
    this.dongtaiContent = dongtaiContent;
    this.dongtaiDriver = dongtaiDriver;
    this.dongtaiNickname = dongtaiNickname;
    this.dongtaiPortrait = dongtaiPortrait;
    this.dongtaiRvAll = dongtaiRvAll;
    this.dongtaiRvComment = dongtaiRvComment;
    this.dongtaiRvLike = dongtaiRvLike;
    this.dongtaiTvDelete = dongtaiTvDelete;
    this.dongtaiTvPlugs = dongtaiTvPlugs;
    this.dongtaiTvTime = dongtaiTvTime;
    this.ivLiang = ivLiang;
    this.ivMyHeadK = ivMyHeadK;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplorePengyouquanTxtItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplorePengyouquanTxtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root that bind expects
    // rather than parent.
    View root = inflater.inflate(R.layout.explore_pengyouquan_txt_item, parent, false);
    // Callers passing attachToParent as true must also pass a non-null parent; otherwise addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplorePengyouquanTxtItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A null from any lookup breaks out with id still holding that view's ID. For example, if the
    // first nine lookups succeed but dongtaiTvTime is missing, the block exits there, id is
    // R.id.dongtai_tv_time, and ivLiang, ivMyHeadK and ivVip are never searched.
    missingId: {
      id = R.id.dongtai_content;
      ExpandTextView dongtaiContent = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiContent == null) {
        break missingId;
      }

      id = R.id.dongtai_driver;
      View dongtaiDriver = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiDriver == null) {
        break missingId;
      }

      id = R.id.dongtai_nickname;
      AppCompatTextView dongtaiNickname = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiNickname == null) {
        break missingId;
      }

      id = R.id.dongtai_portrait;
      AppCompatImageView dongtaiPortrait = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiPortrait == null) {
        break missingId;
      }

      id = R.id.dongtai_rv_all;
      LinearLayout dongtaiRvAll = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiRvAll == null) {
        break missingId;
      }

      id = R.id.dongtai_rv_comment;
      CommentsView dongtaiRvComment = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiRvComment == null) {
        break missingId;
      }

      id = R.id.dongtai_rv_like;
      PraiseListView dongtaiRvLike = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiRvLike == null) {
        break missingId;
      }

      id = R.id.dongtai_tv_delete;
      AppCompatTextView dongtaiTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiTvDelete == null) {
        break missingId;
      }

      id = R.id.dongtai_tv_plugs;
      AppCompatImageView dongtaiTvPlugs = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiTvPlugs == null) {
        break missingId;
      }

      id = R.id.dongtai_tv_time;
      AppCompatTextView dongtaiTvTime = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiTvTime == null) {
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

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ExplorePengyouquanTxtItemBinding((LinearLayout) rootView, dongtaiContent,
          dongtaiDriver, dongtaiNickname, dongtaiPortrait, dongtaiRvAll, dongtaiRvComment,
          dongtaiRvLike, dongtaiTvDelete, dongtaiTvPlugs, dongtaiTvTime, ivLiang, ivMyHeadK, ivVip);
    }
    // Runs only after a break; the integer ID becomes its package:type/entry resource name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
