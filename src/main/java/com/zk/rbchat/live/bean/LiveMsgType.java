package com.zk.rbchat.live.bean;

public interface LiveMsgType {

    int typeText=0;//纯文本
    int typeAdmin=1;//给其它用户设置管理员通知
    int typeComment=2;//评论
    int typeGiveGift=3;//送礼
    int typeGiftMsg=4;//礼物消息
    int typeKick=5;//踢人
    int typeMute=6;//禁言
    int typeUnMute=7;//解除禁言
    int typeCamera=8;//关闭或开启摄像头
    int typeRefreshGoods=9;//刷新带货列表
    int typeEnterRoom=10;//进入直播间消息
    int typeAutoNotice=11;//进入直播间的自动评论
}
