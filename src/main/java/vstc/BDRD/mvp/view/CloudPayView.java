/*
 * Declares the screen callbacks for showing a payment result and refreshing time.
 */
package vstc.BDRD.mvp.view;

import vstc.BDRD.mvp.base.BaseMvpView;
import vstc.BDRD.utils.pay.PayType;

public interface CloudPayView extends BaseMvpView {

    //显示支付返回的结果界面
    void showPayResult(PayType payType);

    void onRefrashTime();
}
