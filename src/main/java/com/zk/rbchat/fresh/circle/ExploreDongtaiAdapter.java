/*
 * Feeds the moments list to a RecyclerView. Adapter position 0 is a single header view, and every
 * later position p shows mList[p-1] with one of three layouts chosen by the post's media. Bound
 * rows forward clicks to Explore_dongtai1_listener with positions converted back to list indices,
 * reading them at click time so inserts do not make them stale. setHeaderView must run before the
 * list first lays out, because the header holder wraps that view directly. headerUid decides whose
 * header is drawn.
 */
package com.zk.rbchat.fresh.circle;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.ExplorePengyouquanImgItemBinding;
import com.renvovan.rbchat.databinding.ExplorePengyouquanTxtItemBinding;
import com.renvovan.rbchat.databinding.ExplorePengyouquanVideosItemBinding;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.circle.bean.ExploreDongtaiBean;
import com.zk.rbchat.fresh.circle.widget.CommentsView;
import com.zk.rbchat.fresh.circle.widget.ExpandTextView;
import com.zk.rbchat.fresh.circle.widget.NineGridView;
import com.zk.rbchat.fresh.circle.widget.PraiseListView;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈列表：位置0为头部（背景图、头像、昵称），其后每条动态按有无视频、图片分三种条目显示，
 * 并列出赞和评论；条目上的操作交给Explore_dongtai1_listener，位置为去掉头部后的列表位置。
 * headerUid为头部显示的用户，为空时为本地用户（只有本地用户的头部可换背景）。
 */
public class ExploreDongtaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type ids used by getItemViewType and onCreateViewHolder. Only the header type has
     * no matching post layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TXT = 1;
    private static final int TYPE_IMG = 2;
    private static final int TYPE_VIDEO = 3;

    private final Activity activity;
    private final Explore_dongtai1_listener listener;
    /**
     * Empty or equal to the local uid means the header shows the local user and allows the
     * background click.
     */
    private final String headerUid;
    private View headerView;
    /**
     * The list is owned by the adapter and is never replaced, only cleared or appended, so
     * getmList callers see later updates.
     */
    private final List<ExploreDongtaiBean> mList = new ArrayList<>();

    public ExploreDongtaiAdapter(Activity activity, Explore_dongtai1_listener listener, String headerUid) {
        this.activity = activity;
        this.listener = listener;
        this.headerUid = headerUid;
    }

    /**
     * Rebinds only position 0, so the feed rows are not redrawn.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemChanged(0);
    }

    /**
     * A null list empties the feed and leaves only the header.
     */
    public void setNewData(List<ExploreDongtaiBean> list) {
        mList.clear();
        if (list != null)
            mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<ExploreDongtaiBean> list) {
        if (list == null || list.isEmpty())
            return;
        // The start is computed before addAll and shifted by one for the header. With 10 posts,
        // adding 5 inserts adapter positions 11 to 15.
        int start = mList.size() + 1;
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * This returns the live backing list. Any change made through it needs a matching notify call
     * from the caller.
     */
    public List<ExploreDongtaiBean> getmList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // The +1 counts the header, so an empty feed still has one row.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        // The position is shifted by one to skip the header when indexing mList.
        ExploreDongtaiBean bean = mList.get(position - 1);
        // Video takes priority, so a post with both a video and images uses the video layout.
        if (!TextUtils.isEmpty(bean.getVideoUrl()))
            return TYPE_VIDEO;
        // A null image list and an empty one both fall through to the text layout.
        if (bean.getImgUrls() != null && !bean.getImgUrls().isEmpty())
            return TYPE_IMG;
        return TYPE_TXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case TYPE_HEADER:
                // Wraps the shared header view. A null headerView would be rejected by the
                // ViewHolder constructor.
                return new RecyclerView.ViewHolder(headerView) {
                };
            case TYPE_IMG:
                return new PostHolder(ExplorePengyouquanImgItemBinding.inflate(inflater, parent, false));
            case TYPE_VIDEO:
                return new PostHolder(ExplorePengyouquanVideosItemBinding.inflate(inflater, parent, false));
            default:
                return new PostHolder(ExplorePengyouquanTxtItemBinding.inflate(inflater, parent, false));
        }
    }

    /** 头部只有一个view：背景换了就地重画，不做替换动画（那要第二个holder） */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header ignores its holder and rebinds through headerView directly.
        if (position == 0)
            bindHeader();
        else
            ((PostHolder) holder).bind(mList.get(position - 1));
    }

    /**
     * Rebuilds the header from the local user info every time position 0 is bound.
     */
    private void bindHeader() {
        RosterElementEntityNew me = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        // The header counts as the local user's own when headerUid is empty or equal to the local
        // uid. In that case the local uid is used for the avatar.
        boolean mine = TextUtils.isEmpty(headerUid) || headerUid.equals(me.getUser_uid());
        String uid = mine ? me.getUser_uid() : headerUid;
        ImageView ivBg = headerView.findViewById(R.id.ivCircleBg);
        // Another user's header, or one without a background URL, gets its drawable cleared so an
        // earlier image does not stay.
        if (mine && !TextUtils.isEmpty(me.getMyBackgroundUrl()))
            GlideUtil.display(activity, me.getMyBackgroundUrl(), ivBg);
        else
            ivBg.setImageDrawable(null);
        // The click listener is set to null for other users, so their background does nothing when
        // tapped.
        ivBg.setOnClickListener(mine ? v -> listener.onClickBg() : null);
        // The nickname comes from the friends list for other users. If the uid is not a friend,
        // the name falls back to an empty string.
        RosterElementEntityNew friend = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(uid);
        ((TextView) headerView.findViewById(R.id.tvCircleName)).setText(mine ? me.getNickname() : friend != null ? friend.getNickname() : "");
        // The avatar is drawn with corner radius 6; post rows use 4.
        GlideUtil.displayRound(activity, AvatarHelper.getUserAvatarDownloadURL2022(uid), headerView.findViewById(R.id.ivCircleAvatar), 6, true);
    }

    /** 一条动态：三种布局共有的部件，图片宫格和视频封面只在各自的布局中有 */
    class PostHolder extends RecyclerView.ViewHolder {
        final ImageView portrait;
        final TextView nickname;
        final ExpandTextView content;
        final TextView time;
        final TextView delete;
        final ImageView plugs;
        final LinearLayout rvAll;
        final PraiseListView likes;
        final CommentsView comments;
        /**
         * nine is set only by the image constructor and video only by the video constructor.
         * Otherwise they stay null, and bind checks both before use.
         */
        NineGridView nine;
        ImageView video;

        PostHolder(ExplorePengyouquanTxtItemBinding b) {
            this(b.getRoot(), b.dongtaiPortrait, b.dongtaiNickname, b.dongtaiContent, b.dongtaiTvTime, b.dongtaiTvDelete, b.dongtaiTvPlugs, b.dongtaiRvAll, b.dongtaiRvLike, b.dongtaiRvComment);
        }

        PostHolder(ExplorePengyouquanImgItemBinding b) {
            this(b.getRoot(), b.dongtaiPortrait, b.dongtaiNickname, b.dongtaiContent, b.dongtaiTvTime, b.dongtaiTvDelete, b.dongtaiTvPlugs, b.dongtaiRvAll, b.dongtaiRvLike, b.dongtaiRvComment);
            nine = b.dongtaiLayoutNine;
        }

        PostHolder(ExplorePengyouquanVideosItemBinding b) {
            this(b.getRoot(), b.dongtaiPortrait, b.dongtaiNickname, b.dongtaiContent, b.dongtaiTvTime, b.dongtaiTvDelete, b.dongtaiTvPlugs, b.dongtaiRvAll, b.dongtaiRvLike, b.dongtaiRvComment);
            video = b.dongtaiVideos;
        }

        /**
         * All three public constructors delegate here with their binding's shared views.
         */
        private PostHolder(View root, ImageView portrait, TextView nickname, ExpandTextView content, TextView time, TextView delete,
                           ImageView plugs, LinearLayout rvAll, PraiseListView likes, CommentsView comments) {
            super(root);
            this.portrait = portrait;
            this.nickname = nickname;
            this.content = content;
            this.time = time;
            this.delete = delete;
            this.plugs = plugs;
            this.rvAll = rvAll;
            this.likes = likes;
            this.comments = comments;
        }

        void bind(ExploreDongtaiBean bean) {
            // The local uid is read on each bind to decide both delete visibility and what a
            // comment click does.
            String me = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid();
            GlideUtil.displayRound(activity, AvatarHelper.getUserAvatarDownloadURL2022(bean.getUserId()), portrait, 4, true);
            portrait.setOnClickListener(v -> listener.onClickUser(bean.getUserId()));
            nickname.setText(bean.getUserName());
            nickname.setOnClickListener(v -> listener.onClickUser(bean.getUserId()));
            content.setText(bean.getContent());
            content.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
            time.setText(bean.getCreateTime());
            // Only the author sees the delete button.
            delete.setVisibility(me.equals(bean.getUserId()) ? View.VISIBLE : View.GONE);
            // The post index is read when clicked, as the adapter position minus one for the
            // header. trendsId is unboxed to int here, so it must not be null.
            delete.setOnClickListener(v -> listener.deletePengyouquan(bean.getTrendsId(), getAdapterPosition() - 1));
            plugs.setOnClickListener(v -> listener.onClickEdit(itemView, plugs, getAdapterPosition() - 1));
            // index is the clicked view's child position inside the grid.
            if (nine != null)
                nine.setUrls(bean.getImgUrls(), v -> listener.imageOnclick(bean.getImgUrls(), nine.indexOfChild(v)));
            // Only video rows reach this. The thumbnail is used both as the cover and as the first
            // callback argument.
            if (video != null) {
                GlideUtil.display(activity, bean.getVideoThumbnail(), video);
                video.setOnClickListener(v -> listener.videoOnclick(bean.getVideoThumbnail(), bean.getVideoUrl()));
            }

            // A null list and an empty one both count as none, for likes and for comments alike.
            boolean hasLikes = bean.getMomentDTOList() != null && !bean.getMomentDTOList().isEmpty();
            boolean hasComments = bean.getCommentsFirst() != null && !bean.getCommentsFirst().isEmpty();
            // The likes and comments container is hidden only when both are absent.
            rvAll.setVisibility(hasLikes || hasComments ? View.VISIBLE : View.GONE);
            likes.setData(bean.getMomentDTOList(), listener::onClickUser);
            // Clicking one's own comment asks to delete it. Clicking anyone else's opens a reply
            // to that comment's author, with the current post index.
            comments.setData(bean.getCommentsFirst(), (v, c) -> {
                if (me.equals(c.getUserId()))
                    listener.deleteMypinglun(c.getCommentId(), c);
                else
                    listener.onPinlunEdit(v, bean.getTrendsId(), c.getCommentId(), c.getUserId(), c.getUserName(), getAdapterPosition() - 1);
            });
        }
    }
}
