/*
 * Holds a login reply with two status levels. The outer status describes the request, while
 * DataInfo carries its own status, userId and errorMsg. Callers must check both and handle a null
 * data.
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 短信验证码登录返回 */
public class LoginBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo {
        private String status;
        private String userId;
        private String errorMsg;

        public String getStatus() { return status; }
        public String getUserId() { return userId; }
        public String getErrorMsg() { return errorMsg; }
    }
}
