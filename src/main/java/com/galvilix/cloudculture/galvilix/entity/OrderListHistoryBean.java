/*
 * Both lists use BaseOrderListBean as the element type. The list an item came from is therefore
 * the only thing that tells its kind.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 订单列表返回：data 为活动订单，data1 为活动室订单 */
public class OrderListHistoryBean {
    private String status;
    private ArrayList<BaseOrderListBean> data;
    private ArrayList<BaseOrderListBean> data1;

    public String getStatus() { return status; }
    public ArrayList<BaseOrderListBean> getData() { return data; }
    public ArrayList<BaseOrderListBean> getData1() { return data1; }
}
