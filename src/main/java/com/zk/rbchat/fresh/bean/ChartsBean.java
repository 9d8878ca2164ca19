/*
 * Holds one ranking page as a list of ranks. Each rank exposes its values both as public fields
 * and through matching getters.
 */
package com.zk.rbchat.fresh.bean;

import java.util.List;

/**
 * 排行榜（今日经验或等级排名）：list为各名次。
 */
public class ChartsBean {
    public List<ListDTO> list;

    /** 一个名次：名次no、今日经验exp、加速倍数speed、等级userLevel；goodNumber为靓号（"0"为无），vip为"vip"、"svip"或空 */
    public static class ListDTO {
        /**
         * no is the rank position, exp is today's experience, speed is the boost multiplier and
         * userLevel is the level. All are plain ints, so a missing value reads as 0.
         */
        public int no, exp, speed, userLevel;
        public String userId, nickname, goodNumber, vip;

        public int getNo() {
            return no;
        }

        public int getExp() {
            return exp;
        }

        public int getSpeed() {
            return speed;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGoodNumber() {
            return goodNumber;
        }

        public String getVip() {
            return vip;
        }
    }
}
