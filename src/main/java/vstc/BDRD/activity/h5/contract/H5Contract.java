/*
 * MVP contract for the web page screen. View lists the UI actions the presenter triggers in answer
 * to bridge calls from the page: bar styling, new pages, scanning, coupons and the purchase flows.
 * Presenter adds nothing to BasePresenter.
 */
package vstc.BDRD.activity.h5.contract;

import cn.dralenex.cloudstorage.entity.PayParams;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.pay.library.bean.JsPayParams;

public interface H5Contract {

    /**
     * The presenter also takes getContext() from this view and casts it to Activity, so the
     * implementing screen must supply an Activity context.
     */
    interface View extends BaseView{
        void setTitle(String webTitle);
        void configNavigationBarOrder(String url);
        void configNavigationBarOrderCno(String data);
        void configNavigationBarRightButtoninfo(String data);
        void newPage(String data);
        void payPage(PayParams payParams);
        void scanPage();
        void displayDiscountCoupon(String productId);
        void paySuccessPage(String title, String money, String orderId, String data);
        void showMessage(String msg);
        void closeDialog();
        void configNavigationBarColor(String data);
        /**
         * The presenter passes true, meaning hide, for any data except "0", including null.
         */
        void configNavigationBarHidden(boolean hiden);
        void configStatusBarHidden(boolean hiden);
        /**
         * The presenter passes true only when the page sends exactly "0", which is the reverse of
         * the hidden flags.
         */
        void configStatusBarStyle(boolean hiden);
        void googleBuyAction(JsPayParams payParams);
        void huaweiBuyAction(JsPayParams payParams);

    }

    interface Presenter extends BasePresenter {

    }

}
