/*
 * Shows short videos as full-screen pages that the user swipes vertically. One shared list backs
 * the pages: load fills it from HttpUtil.videoPublishList and PageAdapter reads from it. Each page
 * has a looping player plus an author row, and tapping the avatar or nickname opens
 * PersonalVideoActivity for that author. playCurrent is the one place that starts or pauses
 * players; it runs after every page change, after each load, and whenever the visible flag started
 * changes through onResume/onPause or setStartLayout/setPauseLayout. Reaching the last page after
 * a full response requests the next page.
 */
package com.zk.rbchat.video.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.BaseFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.video.PersonalVideoActivity;
import com.zk.rbchat.video.model.VideoListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向翻页的短视频：type 1为推荐（userId不为空时为其发布的全部视频，从第pos个开始），2为附近（setDataHttp时才加载，先要定位权限）。
 * 只有当前页的视频在播放，且只在本页可见时（setStartLayout/setPauseLayout）；翻到最后一页时加载下一页。点作者进入其视频主页。
 */
public class RecommendFragment extends BaseFragment {
    /**
     * Shared by load, which clears or appends to it, and PageAdapter, which binds and counts from
     * it; every change is followed by notifyDataSetChanged so the pager matches it.
     */
    private final List<VideoListResponse.ListDTO> videos = new ArrayList<>();
    private ViewPager2 pager;
    private String type;
    private String userId;
    private int pos;
    /**
     * Last page number loaded successfully; the next request asks for page + 1.
     */
    private int page;
    /**
     * True when the last response filled a whole page, so another page may exist.
     */
    private boolean more;
    /**
     * Whether this fragment counts as visible; while false, playCurrent pauses every attached
     * player.
     */
    private boolean started;

    /**
     * Arguments go into a Bundle so they survive the fragment being recreated; onCreateView reads
     * them back.
     */
    public static RecommendFragment newInstance(String type, int pos, String userId) {
        RecommendFragment f = new RecommendFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putInt("pos", pos);
        b.putString("userId", userId);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = requireArguments().getString("type");
        userId = requireArguments().getString("userId");
        // pos只对某人的视频有效（短视频首页传的是标签序号）
        pos = TextUtils.isEmpty(userId) ? 0 : requireArguments().getInt("pos");
        // The pager is built in code and is the whole fragment view, so no layout is inflated for
        // the fragment itself.
        pager = new ViewPager2(inflater.getContext());
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(new PageAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Posted so the new page has been laid out before the players are matched to
                // adapter positions.
                pager.post(RecommendFragment.this::playCurrent);
                // Example: with 10 videos and more still true, selecting position 9 requests the
                // next page; a short page sets more to false and stops further requests.
                if (more && position == videos.size() - 1)
                    load(page + 1);
            }
        });
        // Nearby (type "2") waits for setDataHttp, which deals with the location permission first.
        if (!"2".equals(type))
            load(1);
        return pager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as becoming visible, so the current page's video plays again.
        setStartLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        setPauseLayout();
    }

    /** 本页可见了：播放当前页的视频 */
    public void setStartLayout() {
        started = true;
        playCurrent();
    }

    /** 本页不可见了：暂停 */
    public void setPauseLayout() {
        started = false;
        playCurrent();
    }

    /** 按type（1推荐，2附近）从第一页重新加载 */
    public void setDataHttp(String type) {
        this.type = type;
        // Without fine location the permission is requested first and the first page is loaded
        // from the request's callback; otherwise the first page loads at once.
        if ("2".equals(type) && !XXPermissions.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION))
            XXPermissions.with(requireActivity()).permission(Manifest.permission.ACCESS_FINE_LOCATION).request((permissions, all) -> load(1));
        else
            load(1);
    }

    private void load(int pageNum) {
        // 某人的视频一次取全（与其视频主页的格子一致），以便从第pos个开始
        String pageSize = TextUtils.isEmpty(userId) ? "10" : "1000";
        // The signed-in user's uid goes with every request, and a null userId is sent as an empty
        // string.
        HttpUtil.videoPublishList(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid(), String.valueOf(pageNum), pageSize,
                type, userId == null ? "" : userId, "video_list", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        List<VideoListResponse.ListDTO> list = new Gson().fromJson(data, VideoListResponse.class).getList();
                        // Page 1 replaces the list, so setDataHttp reloads from scratch; later
                        // pages append.
                        if (pageNum == 1)
                            videos.clear();
                        videos.addAll(list);
                        page = pageNum;
                        // Example: 10 items for pageSize 10 gives true, 7 items gives false.
                        more = list.size() == Integer.parseInt(pageSize);
                        pager.getAdapter().notifyDataSetChanged();
                        if (pageNum == 1)
                            pager.setCurrentItem(Math.min(pos, videos.size() - 1), false);
                        // Posted so the items from notifyDataSetChanged and setCurrentItem are
                        // laid out before a player is started.
                        pager.post(RecommendFragment.this::playCurrent);
                    }
                });
    }

    /** 当前页的视频在本页可见时播放（暂停过的接着播），其它的暂停 */
    private void playCurrent() {
        // Guards calls such as onResume that can come before onCreateView has built the pager.
        if (pager == null)
            return;
        // ViewPager2 keeps its pages in a RecyclerView as its first child; only pages currently
        // attached to it are visited here.
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            StandardGSYVideoPlayer player = rv.getChildAt(i).findViewById(R.id.video_player);
            // Any page other than the current one, and every page while not visible, is paused;
            // the current page starts from the beginning if its player is still in the normal
            // state and otherwise resumes.
            if (!started || rv.getChildAdapterPosition(rv.getChildAt(i)) != pager.getCurrentItem())
                player.onVideoPause();
            else if (player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_NORMAL)
                player.startPlayLogic();
            else
                player.onVideoResume();
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page gets its own cover ImageView, set as the player's thumbnail.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
            ImageView cover = new ImageView(parent.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((StandardGSYVideoPlayer) v.findViewById(R.id.video_player)).setThumbImageView(cover);
            // The cover is kept in the item view's tag so onBindViewHolder can load into it
            // without a holder field.
            v.setTag(cover);
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VideoListResponse.ListDTO d = videos.get(position);
            View v = holder.itemView;
            StandardGSYVideoPlayer player = v.findViewById(R.id.video_player);
            // Looping keeps the current page playing until the user swipes away.
            player.setLooping(true);
            // A recycled page reuses the same player, which is set up again with the new URL and
            // title.
            player.setUp(d.getVideoUrl(), true, d.getTitle());
            GlideUtil.display(v.getContext(), d.getVideoCoverUrl(), (ImageView) v.getTag());
            GlideUtil.displayCircle(v.getContext(), AvatarHelper.getUserAvatarDownloadURL2022(d.getUserId()), v.findViewById(R.id.ivHead));
            ((TextView) v.findViewById(R.id.tvNickname)).setText("@" + d.getNickname());
            ((TextView) v.findViewById(R.id.tvTitle)).setText(d.getTitle());
            // Opens the author's video page, passing their userId and nickname as extras.
            View.OnClickListener author = x -> startActivity(new Intent(getContext(), PersonalVideoActivity.class)
                    .putExtra("userId", d.getUserId()).putExtra("nickName", d.getNickname()));
            v.findViewById(R.id.ivHead).setOnClickListener(author);
            v.findViewById(R.id.tvNickname).setOnClickListener(author);
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
