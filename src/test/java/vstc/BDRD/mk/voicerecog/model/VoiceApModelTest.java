package vstc.BDRD.mk.voicerecog.model;

import static org.junit.Assert.assertEquals;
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

import vstc.BDRD.mk.voicerecog.bean.VoiceApBean;

/** Pairing through the camera's access point: which access points the search offers. */
@RunWith(RobolectricTestRunner.class)
public class VoiceApModelTest {

    @After
    public void endCameraAdd() throws Exception {
        vstc.BDRD.AndroidHost.endCameraAdd();
    }

    private static ScanResult ap(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = "[ESS]";
        return result;
    }

    @Test
    public void offersEachCameraAccessPointWithTheScannedNumberOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(ap("HomeNet"), ap("IPC-1234"), ap("IPC-9999"),
                ap("@MC-1234"), ap("IPC-1234")));

        // the model searches from its constructor on, so a first scan may come before the number is set
        final CountDownLatch found = new CountDownLatch(1);
        final java.util.List<String> expected = Arrays.asList("IPC-1234", "@MC-1234");
        final java.util.List<String> offered = new java.util.concurrent.CopyOnWriteArrayList<>();
        VoiceApModel model = new VoiceApModel(context);
        model.setWifi("HomeNet", "secret", "1234");
        model.setIVoiceApModel_CallBackView(new Recorder() {
            @Override
            public void searchResult(ArrayList<VoiceApBean> list) {
                ArrayList<String> names = new ArrayList<>();
                if (list != null) {
                    for (VoiceApBean bean : list) {
                        names.add(bean.getSSID());
                    }
                }
                offered.clear();
                offered.addAll(names);
                if (names.equals(expected)) {
                    found.countDown();
                }
            }
        });
        try {
            found.await(15, TimeUnit.SECONDS);
            assertEquals(expected, new ArrayList<>(offered));
        } finally {
            model.release();
        }
    }

    /** Ignores what the test does not look at. */
    private static class Recorder implements IVoiceApModel.IVoiceApModel_CallBackView {
        public void step(int step) {}
        public void showTIme(int time) {}
        public void connectTimeOut(int type, String ssid) {}
        public void searchResult(ArrayList<VoiceApBean> list) {}
        public void pwdWrong(String result) {}
        public void cgiFail(String result) {}
        public void invalidUid(String uid, ArrayList<VoiceApBean> list) {}
        public void alreadyHaveDevice() {}
        public void bindShow(String did) {}
        public void setWIFISuccess() {}
        public void connectWifiFailOther(String msg) {}
    }
}
