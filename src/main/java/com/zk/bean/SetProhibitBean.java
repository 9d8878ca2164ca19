/*
 * A mute or unmute request that adds two string flags to the group member request, each set
 * through a write-only setter.
 */
package com.zk.bean;

/**
 * 禁言（prohibitMsg为"1"）或解除禁言（"2"）群员的请求；allPersonProhibitMsg为全员禁言（本应用不用，为空）。
 */
public class SetProhibitBean extends GroupPersonsBean {
    private String prohibitMsg;
    private String allPersonProhibitMsg;

    public void setProhibitMsg(String prohibitMsg) {
        this.prohibitMsg = prohibitMsg;
    }

    public void setAllPersonProhibitMsg(String allPersonProhibitMsg) {
        this.allPersonProhibitMsg = allPersonProhibitMsg;
    }
}
