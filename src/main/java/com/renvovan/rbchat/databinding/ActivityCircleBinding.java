/*
 * Binds the activity_circle layout (RelativeLayout root): the close and publish buttons, the refreshable feed list and the comment bar with its text field and send button.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCircleBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the cast in bind requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView ivFb;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSendComment;

  /**
   * Private: instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ActivityCircleBinding(@NonNull RelativeLayout rootView, @NonNull EditText etComment, @NonNull TextView ivClose, @NonNull TextView ivFb, @NonNull LinearLayout llComment, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvSendComment) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivClose = ivClose;
    this.ivFb = ivFb;
    this.llComment = llComment;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSendComment = tvSendComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches manually below, so the parent only shapes the root's
    // layout params and the root is never added twice.
    View root = inflater.inflate(R.layout.activity_circle, parent, false);
    // Precondition: attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCircleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a check breaks out of the labeled block, it
    // names the first missing view.
    int id;
    missingId: {
      id = R.id.etComment;
      // findChildViewById searches the views inside the root; the seven lookups run in a fixed
      // order, so only the first absent id is reported.
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ivClose;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFb;
      TextView ivFb = ViewBindings.findChildViewById(rootView, id);
      if (ivFb == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new ActivityCircleBinding((RelativeLayout) rootView, etComment, ivClose, ivFb, llComment, recyclerView, swipeRefreshLayout, tvSendComment);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing send view
    // yields a message ending in id/tvSendComment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
