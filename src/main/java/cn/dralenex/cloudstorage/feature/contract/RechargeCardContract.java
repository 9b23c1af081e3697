package cn.dralenex.cloudstorage.feature.contract;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import cn.dralenex.cloudstorage.base.BasePresenter;
import cn.dralenex.cloudstorage.entity.Coupon;
import cn.dralenex.cloudstorage.entity.PayParams;

/**
 * Contract of the recharge-card page: a web page that calls the app through the JS bridge.
 */
public interface RechargeCardContract {

    interface View {
        void setTitle(String title);

        void configStatusBarStyle(boolean text);

        void configStatusBarHidden(boolean hidden);

        void configNavigationBarColor(String color);

        void configNavigationBarHidden(boolean hidden);

        void configNavigationBarOrder(String order);

        void configNavigationBarOrderCno(String cno);

        void configNavigationBarRightButtoninfo(String buttoninfo);

        void scanPage();

        void displayDiscountCoupon(String useCouponList);

        void newPage(String url);

        void payPage(PayParams payParams);

        void paySuccessPage(String commodity, String money, String orderNo, String intendCode);

        void showMessage(String txt);
    }

    interface Presenter extends BasePresenter {
        void initWeb(BridgeWebView webView, String userid, String authkey, String language, String wechat,
                     String alibaba, String google, String cloud, String cry, String leave, String flowPageColor,
                     String uid, String ccid, String signa, String operator);

        void scanCouponResult(String result);

        void ticketSelect(BridgeWebView webView, Coupon coupon);

        void setClearHistory();
    }
}
