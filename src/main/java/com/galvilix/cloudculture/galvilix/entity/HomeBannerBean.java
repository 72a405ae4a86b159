/*
 * Holds the home carousel reply: a status string and a list of DataInfo adverts. Each advert has a
 * title, an image URL and link data.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 首页轮播返回 */
public class HomeBannerBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String advertTitle;
        private String advertImgUrl;
        /**
         * advertLinkType is a raw string and decides nothing here. Which of advertLink or
         * advertUrl applies is left to the caller.
         */
        private String advertLinkType;
        private String advertLink;
        private String advertUrl;

        public String getAdvertTitle() { return advertTitle; }
        public String getAdvertImgUrl() { return advertImgUrl; }
        public String getAdvertLinkType() { return advertLinkType; }
        public String getAdvertLink() { return advertLink; }
        public String getAdvertUrl() { return advertUrl; }
    }
}
