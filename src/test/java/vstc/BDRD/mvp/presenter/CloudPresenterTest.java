package vstc.BDRD.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.app.BaseCApplication;
import com.common.http.LoopbackServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.dralenex.cloudstorage.common.CSM;
import cn.dralenex.cloudstorage.common.Canceler;
import cn.dralenex.cloudstorage.common.CommonCallback;
import cn.dralenex.cloudstorage.entity.BalanceInfo;
import vstc.BDRD.bean.db.IsSupportCS;
import vstc.BDRD.bean.results.RsAreaShow;
import vstc.BDRD.mvp.helper.CloudHelper;
import vstc.BDRD.rx.RxCallBack;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCApplication.class)
public class CloudPresenterTest {

    private final List<Object> results = new ArrayList<>();

    @After
    public void restore() {
        CloudHelper.IP_SERVCE = CloudHelper.DEFAULT_SERVER;
    }

    private void await(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theAreaNamesTheStorageServerOrTheStatusComesBack() throws Exception {
        RxCallBack<RsAreaShow> callBack = new RxCallBack<RsAreaShow>() {
            @Override
            public void onSuccess(RsAreaShow area) {
                results.add(area.getLicenseKey());
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                results.add(errorCode + " " + errorMessage);
            }
        };
        try (LoopbackServer server = LoopbackServer.start(200, "{\"url\":\"https://eu.storage.example\",\"licenseKey\":\"L1\"}")) {
            CloudPresenter.showArea("42", "key-1", "VSTC000010JJJJJ", callBack);
            await(1);
            assertEquals("L1", results.get(0));
            assertEquals("https://eu.storage.example", CloudHelper.IP_SERVCE);
        }
        try (LoopbackServer server = LoopbackServer.start(401, "{\"client_name\":\"Pad\",\"last_time\":\"x\"}")) {
            CloudPresenter.showArea("42", "key-1", "VSTC000010JJJJJ", callBack);
            await(2);
            assertEquals("401 {\"client_name\":\"Pad\",\"last_time\":\"x\"}", results.get(1));
        }
    }

    @Test
    public void aDeviceWhoseAreaNamesAServerIsRememberedAsHavingCloudStorage() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(200, "{\"url\":\"https://eu.storage.example\",\"licenseKey\":\"L1\"}")) {
            CloudPresenter.showAreaChcek("42", "key-1", "VSTC000011KKKKK", new RxOnFinishListenner<String>() {
                @Override
                public void onFinish(String s) {
                    results.add(s);
                }
            });
            await(1);
            assertNotNull(MyDBUtils.getDbUtils(RuntimeEnvironment.getApplication())
                    .findSingleBean(IsSupportCS.class, "uid", "VSTC000011KKKKK"));
        }
    }

    @Test
    public void theWalletBalanceIsReadFromTheCouponService() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(200, "{\"pointBalance\":120,\"couponsCount\":3}")) {
            CSM.with(RuntimeEnvironment.getApplication()).userId("42").authkey("key-1").language("en")
                    .couponApiHost("https://api.vendor.example/")
                    .queryBalanceInfo(new CommonCallback.CancelerCallback<BalanceInfo>() {
                        @Override
                        public void onStart(Canceler canceler) {
                            results.add("started");
                        }

                        @Override
                        public void onSuccess(BalanceInfo result) {
                            results.add(result.getPointBalance() + "/" + result.getCouponsCount());
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            results.add(error);
                        }
                    });
            await(2);
            assertEquals("[started, 120/3]", results.toString());
            assertEquals("POST /wallet/balance HTTP/1.1", server.take(5000).requestLine());
        }
    }
}
