package vstc.BDRD.mk.addvideodoor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import vstc.BDRD.bean.BindSmartBean;

/** The doorbell search: which access points the phone sees it offers, and which it leaves out. */
@RunWith(RobolectricTestRunner.class)
public class AddVideoDoorSearchModelTest {

    @After
    public void endCameraAdd() throws Exception {
        vstc.BDRD.AndroidHost.endCameraAdd();
    }

    private static ScanResult ap(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        return result;
    }

    @Test
    public void offersTheDoorbellWhoseNumberMatchesOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(ap("HomeNet"), ap("DoorBell-9999"), ap("DoorBell-1234")));

        final CountDownLatch found = new CountDownLatch(1);
        final ArrayList<String> offered = new ArrayList<>();
        AddVideoDoorSearchModel model = new AddVideoDoorSearchModel(context);
        model.setWifi("HomeNet", "secret", "1234");
        model.setIAddVideoDoorSearchModelCallBackView(new Recorder() {
            @Override
            public void showDoorList(ArrayList<BindSmartBean> doorBellLists) {
                for (BindSmartBean bean : doorBellLists) {
                    offered.add(bean.getSSID());
                }
                found.countDown();
            }
        });
        model.onResume();
        try {
            assertTrue("the search reports within its first scans", found.await(15, TimeUnit.SECONDS));
            assertEquals(Arrays.asList("DoorBell-1234"), offered);
        } finally {
            model.release();
        }
    }

    /** Ignores what the test does not look at. */
    private static class Recorder implements IAddVideoDoorSearchModelCallBackView {
        public void resetConnectTimeOutView() {}
        public void showTIme(int time) {}
        public void connectTimeOut(int type, int step) {}
        public void showDoorList(ArrayList<BindSmartBean> doorBellLists) {}
        public void alreadyHaveDevice() {}
        public void setWIFISuccess() {}
        public void connectWifiFailOther(String msg) {}
        public void connectPwdFail(String result) {}
        public void connectWifiFail(String result) {}
        public void invalidUid(String uid, ArrayList<BindSmartBean> doorBellLists) {}
    }
}
