package com.pay.library.bean;

import java.io.Serializable;

/**
 * The pay request of an H5 page as the store screens take it: parsed from the JSON of
 * cn.dralenex.cloudstorage.entity.PayParams (same names).
 */
public class JsPayParams implements Serializable {
    private String iap;
    private String couponId;
    private String orderId;
    private String productId;
    private String title;
    private String description;
    private int price;
    private String money;

    public String getIap() {
        return iap;
    }

    public void setIap(String iap) {
        this.iap = iap;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return "JsPayParams{iap=" + iap + ", couponId=" + couponId + ", orderId=" + orderId + ", productId=" + productId
                + ", title=" + title + ", description=" + description + ", price=" + price + ", money=" + money + "}";
    }
}
