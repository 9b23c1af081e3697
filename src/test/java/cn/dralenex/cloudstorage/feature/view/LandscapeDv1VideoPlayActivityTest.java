package cn.dralenex.cloudstorage.feature.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.http.LoopbackServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.dralenex.cloudstorage.R;
import cn.dralenex.cloudstorage.common.utils.TimeUtil;
import cn.dralenex.cloudstorage.entity.PararInfo;
import cn.dralenex.timeruler.TimeRulerView;
import vstc.BDRD.AndroidHost;
import vstc.BDRD.mvp.thread.VideoPlayerTest;

@RunWith(RobolectricTestRunner.class)
public class LandscapeDv1VideoPlayActivityTest {

    public static long at(int month, int day, int hour) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(2024, month - 1, day, hour, 0);
        return time.getTimeInMillis();
    }

    /**
     * The one answer of the loopback server, read as the days summary, as a day's recordings and as
     * the private file list: 6 and 7 May have recordings (8 May has none); on 7 May they start at
     * 9:00 and 8:00, on 6 May at 10:00, each a minute long.
     */
    private static String reply() {
        long[][] rows = {{6, at(5, 7, 9)}, {7, at(5, 6, 10)}, {8, at(5, 7, 8)}};
        List<JSONObject> list = new ArrayList<>();
        for (long[] row : rows) {
            JSONObject item = new JSONObject();
            item.put("date", "2024-05-0" + row[0]);
            item.put("count", row[0] == 8 ? 0 : 1);
            item.put("start", row[1] / 1000);
            item.put("end", row[1] / 1000 + 60);
            item.put("name", "other.xml");
            list.add(item);
        }
        return JSON.toJSONString(list);
    }

    /**
     * The cloud's recordings, by path: the days summary (6 and 7 May), a day's recordings (7 May a
     * minute at 8:00 and one at 9:00, 6 May one at 10:00), no face lists, and each recording's clip at its
     * address, real H.264: three greys (60, 110, 160), the 9:00 one a light grey (210). What is asked goes to
     * {@code asked}: the path, or "day" and the date for a day's recordings.
     */
    public static HttpServer recordings(List<String> asked) throws IOException {
        byte[] greys = VideoPlayerTest.clip(160, 96, 60, 60, 60, 60, 60, 60, 110, 110, 110, 110, 110, 110, 160, 160, 160, 160, 160, 160);
        byte[] light = VideoPlayerTest.clip(160, 96, 210, 210, 210, 210);
        long[] starts = {at(5, 6, 10) / 1000, at(5, 7, 8) / 1000, at(5, 7, 9) / 1000};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 10);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            if (path.equals("/D004/file/summary")) {
                answer = "[{\"date\":\"2024-05-06\",\"count\":1},{\"date\":\"2024-05-07\",\"count\":2}]".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/D004/file/group")) {
                String day = JSON.parseObject(body).getString("date");
                path = "day " + day;
                JSONArray list = new JSONArray();
                for (long start : starts) {
                    if (day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(start * 1000)))) {
                        JSONObject item = new JSONObject();
                        item.put("start", start);
                        item.put("end", start + 60);
                        item.put("url", "http://cloud.example/rec-" + start + ".h264?sign=1");
                        list.add(item);
                    }
                }
                answer = list.toJSONString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/resources/private/show") || path.equals("/push/log/search")) { // no faces
                answer = "[]".getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/rec-")) {
                answer = path.equals("/rec-" + starts[2] + ".h264") ? light : greys;
            }
            asked.add(path);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("bdrd.server", "127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    private static LandscapeDv1VideoPlayActivity open() {
        PararInfo info = new PararInfo();
        info.userid = "user-1";
        info.authkey = "key-3";
        info.uid = "VSTC9";
        info.mLicenseKey = "lic-5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandscapeDv1VideoPlayActivity.class);
        intent.putExtra("uid", "VSTC9");
        intent.putExtra("licenseKey", "lic-5");
        intent.putExtra("inserttime", "2024-01-02 10:00:00");
        intent.putExtra("permission", "camera_admin");
        intent.putExtra("info", info);
        return Robolectric.buildActivity(LandscapeDv1VideoPlayActivity.class, intent).setup().get();
    }

    private static void awaitRuler(TimeRulerView ruler, long time) throws InterruptedException {
        for (int i = 0; i < 250 && ruler.getCurrentTimeMillis() != time; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(time, ruler.getCurrentTimeMillis());
    }

    /** The calendar's strip of days. */
    private static LinearLayout days(LandscapeDv1VideoPlayActivity activity) {
        return (LinearLayout) ((ViewGroup) activity.findViewById(R.id.calendar)).getChildAt(0);
    }

    private static String dayAsked(LoopbackServer server) throws InterruptedException {
        for (LoopbackServer.Received request = server.take(5000); request != null; request = server.take(5000)) {
            if (request.requestLine().startsWith("POST /D004/file/group ")) {
                JSONObject body = JSON.parseObject(request.body);
                assertEquals("lic-5", body.getString("licenseKey"));
                return body.getString("date");
            }
        }
        return null;
    }

    @Test
    public void theDaysWithRecordingsAreMarkedAndTheLastDayPlaysFromItsFirstRecording() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(200, reply())) {
            LandscapeDv1VideoPlayActivity activity = open();
            TimeRulerView ruler = activity.findViewById(R.id.timeRuler);

            awaitRuler(ruler, at(5, 7, 8));

            assertEquals("2024-05-07", dayAsked(server));
            LinearLayout days = days(activity);
            assertEquals(31 + 29 + 31 + 30 + 7, days.getChildCount());
            List<Integer> marked = new ArrayList<>();
            for (int i = 0; i < days.getChildCount(); i++) {
                if (days.getChildAt(i).isActivated()) {
                    marked.add(i);
                }
            }
            assertEquals(List.of(days.getChildCount() - 2, days.getChildCount() - 1), marked);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_download).getVisibility());
        }
    }

    @Test
    public void whenADaysLastRecordingEndsTheNextDayPlays() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = recordings(asked);
        try {
            AndroidHost host = new AndroidHost(RuntimeEnvironment.getApplication());
            LandscapeDv1VideoPlayActivity activity = open();
            assertTrue(host.waitFor(() -> asked.contains("/rec-" + at(5, 7, 9) / 1000 + ".h264"), 8000));
            LinearLayout days = days(activity);
            asked.clear();

            days.getChildAt(days.getChildCount() - 2).performClick(); // 6 May

            assertTrue(host.waitFor(() -> asked.contains("day 2024-05-07"), 8000));
            assertEquals(List.of("day 2024-05-06", "/rec-" + at(5, 6, 10) / 1000 + ".h264", "day 2024-05-07"), asked.subList(0, 3));
        } finally {
            server.stop(0);
            System.clearProperty("bdrd.server");
        }
    }

    @Test
    public void afterAFaceSearchClosingThePanelPlaysTheRecordingAgain() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = recordings(asked);
        try {
            AndroidHost host = new AndroidHost(RuntimeEnvironment.getApplication());
            LandscapeDv1VideoPlayActivity activity = open();
            assertTrue(host.waitFor(() -> asked.stream().anyMatch(path -> path.startsWith("/rec-")), 8000));

            activity.findViewById(R.id.btn_face).performClick();
            activity.findViewById(R.id.face_retrieve_bt_retrieve).performClick();
            assertTrue(host.waitFor(() -> asked.contains("/push/log/search"), 8000));
            asked.clear();
            activity.findViewById(R.id.btn_back).performClick(); // closes the face panel

            assertTrue(host.waitFor(() -> asked.stream().anyMatch(path -> path.startsWith("/rec-")), 8000));
        } finally {
            server.stop(0);
            System.clearProperty("bdrd.server");
        }
    }

    @Test
    public void faceSearchDaysCompareAsDatesAndTheEndDayIsTakenWhole() {
        assertTrue(TimeUtil.getDateContrast("2024-5-9", "2024-5-10"));
        assertTrue(TimeUtil.getDateContrast("2024-5-9", "2024-5-9"));
        assertFalse(TimeUtil.getDateContrast("2024-5-10", "2024-5-9"));
        assertEquals("2025-1-1", TimeUtil.getLastDay("2024-12-31"));
    }
}
