/*
 * Holds only the status string of the payment config reply and keeps no other field.
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 微信支付参数返回 */
public class PayWxConfigInfo {
    private String status;

    public String getStatus() { return status; }
}
