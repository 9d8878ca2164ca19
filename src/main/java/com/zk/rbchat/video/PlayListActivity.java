/*
 * Full-screen host for the video player list. init reads the "pos" extra (default 0) and "userId",
 * then adds a RecommendFragment built with "1", that position and that user id into
 * R.id.framelayout. The back view finishes the activity, and onclick is an empty listener
 * implementation.
 */
package com.zk.rbchat.video;

import com.selsatec.android.widget.BaseViewBindingActivity;
import com.jaeger.library.StatusBarUtil;
import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.ActivityPlayListBinding;
import com.zk.rbchat.video.fragment.RecommendFragment;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

public class PlayListActivity extends BaseViewBindingActivity<ActivityPlayListBinding> implements OnRecyclerMultipleClickListener {
    private int pos;
    private String userId;

    @Override
    public void initToolbar() throws Exception {
        // Makes the status bar fully transparent with no offset view, and light mode switches its
        // icons to a dark colour.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void init() {
        pos = getIntent().getIntExtra("pos", 0);
        userId = getIntent().getStringExtra("userId");
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout, RecommendFragment.newInstance("1", pos, userId)).commit();


        viewBinding.back.setOnClickListener(view -> {
            finish();
        });


    }

    @Override
    public void onclick(int pos, int type) {

    }
}
