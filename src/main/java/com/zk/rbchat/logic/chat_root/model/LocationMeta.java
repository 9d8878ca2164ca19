/*
 * Gson-mapped location payload holding place name, address, preview image file name and
 * coordinates. It is Serializable so it can travel as an Intent extra, which
 * LocationViewerActivity reads. fromJSON returns null on malformed JSON.
 */
package com.zk.rbchat.logic.chat_root.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 位置消息的内容：地点名称、地址、地图预览图文件名和经纬度。
 */
public class LocationMeta implements Serializable {
    private String locationTitle;
    private String locationContent;
    /**
     * Not set by the constructor; only JSON parsing fills it, and otherwise the getter returns
     * null.
     */
    private String prewviewImgFileName;
    private double longitude;
    private double latitude;

    public LocationMeta(String locationTitle, String locationContent, double longitude, double latitude) {
        this.locationTitle = locationTitle;
        this.locationContent = locationContent;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public static LocationMeta fromJSON(String json) {
        try {
            return new Gson().fromJson(json, LocationMeta.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getLocationTitle() {
        return locationTitle;
    }

    public String getLocationContent() {
        return locationContent;
    }

    public String getPrewviewImgFileName() {
        return prewviewImgFileName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
