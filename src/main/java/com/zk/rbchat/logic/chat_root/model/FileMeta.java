/*
 * Gson-mapped description of a file or short-video attachment. fromJSON returns null when parsing
 * fails, which callers see as no metadata.
 */
package com.zk.rbchat.logic.chat_root.model;

import com.google.gson.Gson;

/**
 * 文件、短视频消息的内容：文件名、MD5、字节数、本地路径（发送方），短视频另有原始时长（秒）。
 */
public class FileMeta {
    private String fileName;
    private String fileMd5;
    private long fileLength;
    /**
     * Not set by the constructor; it has a value only when the parsed JSON contains it.
     */
    private String filePath;
    private String originalDuration;

    public FileMeta(String fileName, String fileMd5, long fileLength, String originalDuration) {
        this.fileName = fileName;
        this.fileMd5 = fileMd5;
        this.fileLength = fileLength;
        this.originalDuration = originalDuration;
    }

    public static FileMeta fromJSON(String json) {
        try {
            return new Gson().fromJson(json, FileMeta.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getOriginalDuration() {
        return originalDuration;
    }
}
