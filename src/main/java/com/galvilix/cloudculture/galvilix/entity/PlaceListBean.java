/*
 * Holds a place list reply: a status string and a list of placeId/placeName pairs. There are no
 * setters, so missing keys stay null.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 地点信息返回 */
public class PlaceListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String placeId;
        private String placeName;

        public String getPlaceId() { return placeId; }
        public String getPlaceName() { return placeName; }
    }
}
