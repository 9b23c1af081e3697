/*
 * Request codes for startResolutionForResult, matched in HuaWeiPayActivity.onActivityResult.
 */
package com.pay;

public class HuaWeiPayCommon {
    public static final int PAYBLE = 4097;
    public static final int PAY_LAUNCH = 4098;
}
