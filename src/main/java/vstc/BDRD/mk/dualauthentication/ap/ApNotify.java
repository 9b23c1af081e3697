/*
 * Callback contract for the AP flow: a permission-request result and a timeout carrying a result
 * string.
 */
package vstc.BDRD.mk.dualauthentication.ap;

public interface ApNotify {
    // 请求权限回调
    void reqPremissionBack();

    void apTimeOut(String result);
}
