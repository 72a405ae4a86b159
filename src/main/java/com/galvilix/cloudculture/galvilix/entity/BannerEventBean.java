/*
 * Gson target for the banners shown inside the activity list. data wraps bannerList, and each
 * banner carries an image URL, a link URL and a title.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 活动列表内轮播返回 */
public class BannerEventBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo {
        /**
         * Null when the reply has no bannerList, so callers must check before iterating.
         */
        private ArrayList<BannerInfo> bannerList;

        public ArrayList<BannerInfo> getBannerList() { return bannerList; }

        public static class BannerInfo {
            private String advertImgUrl;
            private String advertUrl;
            private String advertTitle;

            public String getAdvertImgUrl() { return advertImgUrl; }
            public String getAdvertUrl() { return advertUrl; }
            public String getAdvertTitle() { return advertTitle; }
        }
    }
}
