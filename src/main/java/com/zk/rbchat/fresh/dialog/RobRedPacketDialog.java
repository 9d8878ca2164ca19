/*
 * A dialog for opening a red packet, built from a packet and its queried status. onCreate shows
 * the sender's avatar, name and title. Tapping open sends an "open" request for the local user
 * and, on success, moves to the packet's detail activity. Status "2" and owning the packet each
 * reveal the detail link; the close icon and the detail link both dismiss the dialog.
 */
package com.zk.rbchat.fresh.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.widget.alert.AlertDialog;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.activity.RedDetailedActivity;
import com.zk.rbchat.fresh.bean.QueryRedStatusBean;
import com.zk.rbchat.fresh.bean.SendRedBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;

public class RobRedPacketDialog extends AlertDialog {

    private ImageView ivHead;
    private ImageView ivOpen;
    private ImageView ivRedClose;
    private ImageView ivBg;
    private Context context ;
    private TextView tvFromName,tvTip,tvDetail,tvNo;

    private SendRedBean sendRedBean;
    private QueryRedStatusBean statusBean;

    private RosterElementEntityNew localUserInfo;

    public RobRedPacketDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    /**
     * onCreate reads all three values stored here, so they must be non-null before the dialog is
     * shown.
     */
    public RobRedPacketDialog(Context context, SendRedBean sendRedBean, QueryRedStatusBean statusBean) {
        super(context);
        this.context = context;
        this.sendRedBean = sendRedBean;
        this.statusBean = statusBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent means the layout's root layout parameters are not applied;
        // the dialog window sizes the view instead.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_rob_red_packet, null);
        setContentView(root);
        // The local user is read on each onCreate and serves two purposes: it supplies the uid for
        // the open request and for the ownership check below.
        localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        ivHead = root.findViewById(R.id.ivHead);
        ivOpen = root.findViewById(R.id.ivOpen);
        ivBg = root.findViewById(R.id.ivBg);
        tvFromName = root.findViewById(R.id.tvFromName);
        tvTip = root.findViewById(R.id.tvTip);
        tvDetail = root.findViewById(R.id.tvDetail);
        tvNo = root.findViewById(R.id.tvNo);
        ivRedClose = root.findViewById(R.id.ivRedClose);
        ivRedClose.setOnClickListener(v->{
            dismiss();
        });

        GlideUtil.displayRound(context , AvatarHelper.getUserAvatarDownloadURL2022(sendRedBean.getSrcUid())
                ,ivHead,6,true);
        tvFromName.setText(sendRedBean.getSrcName()+"的红包");
        tvTip.setText(sendRedBean.getTitle());

        ivOpen.setOnClickListener(v->{
            // Only success is handled. The dialog stays open until the server accepts, and it then
            // hands over to the same detail screen the detail link uses, keyed by the packet id.
            HttpUtil.redEnvelopeGet(sendRedBean.getId(), localUserInfo.getUser_uid(), "", "open", new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    Intent intent = new Intent(context, RedDetailedActivity.class);
                    intent.putExtra("id" , sendRedBean.getId());
                    context.startActivity(intent);
                    RobRedPacketDialog.this.dismiss();
                }
            });
        });

        tvDetail.setOnClickListener(v->{
            Intent intent = new Intent(context, RedDetailedActivity.class);
            intent.putExtra("id" , sendRedBean.getId());
            context.startActivity(intent);
            dismiss();
        });
        // Status "2" swaps in the alternate background and shows both the tvNo notice and the
        // detail link, so the user can still see the results.
        if(statusBean.getStatus().equals("2")){
            tvNo.setVisibility(View.VISIBLE);
            ivBg.setImageResource(R.mipmap.icon_rob_redpacket_bg_an);
            tvDetail.setVisibility(View.VISIBLE);
        }
        // Both checks only make views visible, so a packet that is status "2" and also the user's
        // own simply shows the detail link once.
        if(localUserInfo.getUser_uid().equals(sendRedBean.getSrcUid())){
            //是当前用户自己的红包查看详情
            tvDetail.setVisibility(View.VISIBLE);
        }
    }
}
