/*
 * Binds the explore_pengyouquan_img_item layout, a LinearLayout root with fourteen required
 * children including a NineGridView, into final typed fields. inflate builds the tree from that
 * layout without attaching it, optionally adds it to the parent, then delegates to bind. bind can
 * also be called directly on a view inflated elsewhere. It looks up the children in a fixed order
 * and builds a binding only when all are present. The first missing one aborts with an exception
 * naming its resource.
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
import com.zk.rbchat.fresh.circle.widget.NineGridView;
import com.zk.rbchat.fresh.circle.widget.PraiseListView;

public final class ExplorePengyouquanImgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandTextView dongtaiContent;

  /**
   * Declared as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View dongtaiDriver;

  /**
   * Only this image variant has this field; the text item binding has the same fields without it.
   */
  @NonNull
  public final NineGridView dongtaiLayoutNine;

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
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ExplorePengyouquanImgItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandTextView dongtaiContent, @NonNull View dongtaiDriver,
      @NonNull NineGridView dongtaiLayoutNine, @NonNull AppCompatTextView dongtaiNickname,
      @NonNull AppCompatImageView dongtaiPortrait, @NonNull LinearLayout dongtaiRvAll,
      @NonNull CommentsView dongtaiRvComment, @NonNull PraiseListView dongtaiRvLike,
      @NonNull AppCompatTextView dongtaiTvDelete, @NonNull AppCompatImageView dongtaiTvPlugs,
      @NonNull AppCompatTextView dongtaiTvTime, @NonNull AppCompatImageView ivLiang,
      @NonNull AppCompatImageView ivMyHeadK, @NonNull AppCompatImageView ivVip) {
    this.rootView = rootView;
    this.dongtaiContent = dongtaiContent;
    this.dongtaiDriver = dongtaiDriver;
    this.dongtaiLayoutNine = dongtaiLayoutNine;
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
  public static ExplorePengyouquanImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplorePengyouquanImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent, which bind requires; any attaching happens below.
    View root = inflater.inflate(R.layout.explore_pengyouquan_img_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplorePengyouquanImgItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The id variable is set before every lookup, so breaking out leaves it on the view that was
    // not found. Example: if dongtaiContent through dongtaiRvComment are found but dongtaiRvLike
    // is missing, the block exits at that check. The exception then names R.id.dongtai_rv_like,
    // and the later IDs are never searched.
    missingId: {
      id = R.id.dongtai_content;
      ExpandTextView dongtaiContent = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiContent == null) {
        break missingId;
      }

      id = R.id.dongtai_driver;
      // Any view type is accepted here, matching the field's plain View type.
      View dongtaiDriver = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiDriver == null) {
        break missingId;
      }

      id = R.id.dongtai_layout_nine;
      NineGridView dongtaiLayoutNine = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiLayoutNine == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ExplorePengyouquanImgItemBinding((LinearLayout) rootView, dongtaiContent,
          dongtaiDriver, dongtaiLayoutNine, dongtaiNickname, dongtaiPortrait, dongtaiRvAll,
          dongtaiRvComment, dongtaiRvLike, dongtaiTvDelete, dongtaiTvPlugs, dongtaiTvTime, ivLiang,
          ivMyHeadK, ivVip);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
