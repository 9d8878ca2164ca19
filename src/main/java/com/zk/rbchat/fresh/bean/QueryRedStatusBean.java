/*
 * Holds a status string, a sender uid and a receive flag. The string getters map null to an empty
 * string, but getReceive returns the Boolean object unchanged, so callers must handle null.
 */
package com.zk.rbchat.fresh.bean;

public class QueryRedStatusBean {
    private String status;
    private Boolean receive;
    private String srcUid;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReceive(Boolean receive) {
        this.receive = receive;
    }

    public String getSrcUid() {
        return srcUid == null ? "" : srcUid;
    }

    public void setSrcUid(String srcUid) {
        this.srcUid = srcUid;
    }

    public Boolean getReceive() {
        return receive;
    }
}
