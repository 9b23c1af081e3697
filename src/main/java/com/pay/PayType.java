/*
 * Price type codes for IAP requests: 0 consumable, 1 non-consumable, 2 subscription; the Type
 * annotation has source retention only.
 */
package com.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 支付商品类型<br>
 * 0，消耗型商品
 * 1，非消耗型商品
 * 2，订阅型商品
 */
public class PayType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public static final int Consume = 0;
    public static final int Normal = 1;
    public static final int subscription = 2;
}
