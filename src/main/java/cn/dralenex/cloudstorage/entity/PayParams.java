package cn.dralenex.cloudstorage.entity;

/**
 * What an H5 page asks to pay (payPage / pay): the store flag (iap), the coupon used, the order,
 * the product, its title and description, the price in cents and the amount shown. Its JSON
 * carries the same names as com.pay.library.bean.JsPayParams.
 */
public class PayParams {
    private String iap;
    private String couponId;
    private String orderId;
    private String productId;
    private String title;
    private String description;
    private int price;
    private String money;

    public PayParams() {
    }

    public PayParams(String iap, String couponId, String orderId, String productId, String title,
                     String description, int price, String money) {
        this.iap = iap;
        this.couponId = couponId;
        this.orderId = orderId;
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.price = price;
        this.money = money;
    }

    public String getIap() {
        return iap;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getPrice() {
        return price;
    }

    public String getMoney() {
        return money;
    }
}
