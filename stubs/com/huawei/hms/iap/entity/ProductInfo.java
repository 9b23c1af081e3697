/* Stand-in for an HMS IAP product (served by no registry): its id. */
package com.huawei.hms.iap.entity;

public class ProductInfo {

    private final String productId;

    public ProductInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
