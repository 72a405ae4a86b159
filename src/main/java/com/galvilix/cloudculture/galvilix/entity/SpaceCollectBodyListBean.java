/*
 * Holds a venue collection list reply whose rows reuse AntiqueListBean.DataInfo, so both replies
 * must share that row shape.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 场馆馆藏列表返回 */
public class SpaceCollectBodyListBean {
    private String status;
    private ArrayList<AntiqueListBean.DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<AntiqueListBean.DataInfo> getData() { return data; }
}
