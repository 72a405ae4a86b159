/*
 * Gson target for collected venues: a status and a list of entries with id, name, icon URL and
 * address, all strings mapped from same-named JSON fields.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 收藏场馆列表返回 */
public class CollectSpaceListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String venueId;
        private String venueName;
        private String venueIconUrl;
        private String venueAddress;

        public String getVenueId() { return venueId; }
        public String getVenueName() { return venueName; }
        public String getVenueIconUrl() { return venueIconUrl; }
        public String getVenueAddress() { return venueAddress; }
    }
}
