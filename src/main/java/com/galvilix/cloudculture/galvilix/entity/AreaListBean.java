/*
 * Gson target for one level of the area hierarchy. data is the parent place and data1 the places
 * at this level, each with an id, name, grade, parent id, parent name and two URLs. DataInfo is
 * Serializable so a place can be passed in an Intent or Bundle extra.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.io.Serializable;
import java.util.ArrayList;

/** 区域层级返回：data 为上级，data1 为本级列表 */
public class AreaListBean {
    private String status;
    private DataInfo data;
    private ArrayList<DataInfo> data1;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }
    public ArrayList<DataInfo> getData1() { return data1; }

    public static class DataInfo implements Serializable {
        private String placeId;
        private String placeName;
        /**
         * Kept as the string the server sends; nothing here parses it as a number.
         */
        private String placeGrade;
        private String placeParentId;
        private String placeParentName;
        private String placeAndroidUrl;
        private String placeWapUrl;

        public String getPlaceId() { return placeId; }
        public String getPlaceName() { return placeName; }
        public String getPlaceGrade() { return placeGrade; }
        public String getPlaceParentId() { return placeParentId; }
        public String getPlaceParentName() { return placeParentName; }
        public String getPlaceAndroidUrl() { return placeAndroidUrl; }
        public String getPlaceWapUrl() { return placeWapUrl; }
    }
}
