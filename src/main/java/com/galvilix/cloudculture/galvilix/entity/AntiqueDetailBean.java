package com.galvilix.cloudculture.galvilix.entity;

/** 藏品详情返回 */
public class AntiqueDetailBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo {
        private String antiqueId;
        private String antiqueName;
        private String antiqueImgUrl;
        private String antiqueDynasty;
        private String antiqueTypeName;
        private String antiqueRemark;

        public String getAntiqueId() { return antiqueId; }
        public String getAntiqueName() { return antiqueName; }
        public String getAntiqueImgUrl() { return antiqueImgUrl; }
        public String getAntiqueDynasty() { return antiqueDynasty; }
        public String getAntiqueTypeName() { return antiqueTypeName; }
        public String getAntiqueRemark() { return antiqueRemark; }
    }
}
