package cn.dralenex.cloudstorage.entity;

import java.io.Serializable;

/**
 * A discount coupon chosen on the coupon page; handed back to the H5 page as JSON
 * (ticketSelect).
 */
public class Coupon implements Serializable {
    private String id;
    private String name;
    private String money;

    public Coupon() {
    }

    public Coupon(String id, String name, String money) {
        this.id = id;
        this.name = name;
        this.money = money;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
