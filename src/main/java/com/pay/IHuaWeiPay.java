package com.pay;

/**
 * Description: 华为支付的步骤：检查环境、查询商品、发起支付、确认交易、查询已购商品
 */
public interface IHuaWeiPay {

    void beginPurchase();

    boolean canPay();

    void showProductInfo();

    void launchPay();

    void payConfirm(String inAppPurchaseData);

    void payConsume();
}
