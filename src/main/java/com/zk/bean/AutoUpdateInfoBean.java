/*
 * The result of an update check: a flag saying whether an update is needed, plus the newest client
 * APK's version code, file size, download address and description text.
 */
package com.zk.bean;

/**
 * 客户端版本更新信息。
 */
public class AutoUpdateInfoBean {
    private boolean needUpdate;
    /**
     * The version code and file size are kept as strings, so they must be parsed before any
     * numeric comparison or formatting.
     */
    private String latestClientApkVersionCode;
    private String latestClientApkFileSize;
    private String latestClientApkUrl;
    private String content;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getLatestClientApkVersionCode() {
        return latestClientApkVersionCode;
    }

    public void setLatestClientApkVersionCode(String latestClientApkVersionCode) {
        this.latestClientApkVersionCode = latestClientApkVersionCode;
    }

    public String getLatestClientApkFileSize() {
        return latestClientApkFileSize;
    }

    public void setLatestClientApkFileSize(String latestClientApkFileSize) {
        this.latestClientApkFileSize = latestClientApkFileSize;
    }

    public String getLatestClientApkUrl() {
        return latestClientApkUrl;
    }

    public void setLatestClientApkUrl(String latestClientApkUrl) {
        this.latestClientApkUrl = latestClientApkUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
