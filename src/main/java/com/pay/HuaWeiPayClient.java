/*
 * Holds the parameters of one purchase (activity, product id, payload, price type, order id), set
 * once through the Builder. Every IHuaWeiPay call is forwarded to a PayDispatcher, which is
 * created in the constructor with this client and reads the parameters back through the getters.
 */
package com.pay;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public class HuaWeiPayClient implements IHuaWeiPay {
    private final String productId;
    private final String playload;
    private final Activity activity;
    /**
     * The initializer is always overwritten in the constructor with the builder's value, which
     * also defaults to PayType.Consume.
     */
    private int priceType = PayType.Consume;
    private final String orderId;
    private IHuaWeiPay huaWeiPayImpl;

    /**
     * The activity and product id are required by the constructor. Payload, price type and order
     * id are optional, and a payload never set stays null.
     */
    public static class Builder {
        private String productId;
        private String playload;
        private Activity activity;
        private int priceType = PayType.Consume;
        private String orderId;

        public Builder(@NotNull Activity activity, @NotNull String productId) {
            this.productId = productId;
            this.activity = activity;
        }

        public Builder setPlayload(@NotNull String playload) {
            this.playload = playload;
            return this;
        }

        public Builder setPriceType(int priceType) {
            this.priceType = priceType;
            return this;
        }

        public Builder setOderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public HuaWeiPayClient build() {
            return new HuaWeiPayClient(this);
        }
    }

    public HuaWeiPayClient(Builder builder) {
        this.productId = builder.productId;
        this.playload = builder.playload;
        this.activity = builder.activity;
        this.priceType = builder.priceType;
        this.orderId = builder.orderId;
        // This is created last, so all fields are assigned before the dispatcher can read them
        // through this client's getters.
        huaWeiPayImpl = new PayDispatcher(this);
    }

    @Override
    public boolean canPay() {
        return huaWeiPayImpl.canPay();
    }

    @Override
    public void showProductInfo() {
        huaWeiPayImpl.showProductInfo();
    }

    @Override
    public void launchPay() {
        huaWeiPayImpl.launchPay();
    }

    @Override
    public void payConfirm(String inAppPurchaseData) {
        huaWeiPayImpl.payConfirm(inAppPurchaseData);
    }

    @Override
    public void payConsume() {
        huaWeiPayImpl.payConsume();
    }

    public String getProductId() {
        return productId;
    }

    public String getPlayload() {
        return playload;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getOrderId() {
        return orderId;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * This is the entry point of the chain: environment check, then product query, then checkout.
     */
    @Override
    public void beginPurchase() {
        huaWeiPayImpl.beginPurchase();
    }
}
