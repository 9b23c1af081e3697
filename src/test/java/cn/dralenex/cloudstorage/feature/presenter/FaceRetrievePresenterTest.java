package cn.dralenex.cloudstorage.feature.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.common.http.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dralenex.cloudstorage.entity.FaceInfo;
import cn.dralenex.cloudstorage.entity.PararInfo;
import cn.dralenex.cloudstorage.entity.Person;
import cn.dralenex.cloudstorage.entity.XmlUrlInfo;
import cn.dralenex.cloudstorage.feature.contract.FaceRetrieveContract;

@RunWith(RobolectricTestRunner.class)
public class FaceRetrievePresenterTest {

    private List<FaceInfo> found;

    private final FaceRetrieveContract.View view = new FaceRetrieveContract.View() {
        @Override
        public String getPermission() {
            return "camera_admin";
        }

        @Override
        public void onSucces(List<FaceInfo> data) {
            found = new ArrayList<>(data);
        }

        @Override
        public void onPerson(List<Person> list) {
        }
    };

    private static FaceInfo face(String faceId, String time) {
        FaceInfo info = new FaceInfo();
        info.setPayload("{\"faceId\":\"" + faceId + "\",\"time\":\"" + time + "\"}");
        return info;
    }

    private static Person person(String id) {
        Person person = new Person();
        person.setID(id);
        return person;
    }

    @Test
    public void aPersonMatchesItsOwnFaceIdAndIdZeroTheStrangers() {
        FaceRetrievePresenter presenter = new FaceRetrievePresenter(view);
        List<FaceInfo> faces = Arrays.asList(face("12", "10:00"), face("1", "10:05"), face("90000001", "10:10"));

        List<FaceInfo> one = presenter.searchFace(person("1"), faces);
        List<FaceInfo> strangers = presenter.searchFace(person("0"), faces);

        assertEquals(1, one.size());
        assertEquals("10:05", one.get(0).getTime());
        assertEquals(1, strangers.size());
        assertEquals("10:10", strangers.get(0).getTime());
        assertEquals("10:00", faces.get(0).getTime());
    }

    private static XmlUrlInfo photo(String name) {
        XmlUrlInfo info = new XmlUrlInfo();
        info.setName(name);
        info.setUrl("http://cloud.example/" + name);
        return info;
    }

    @Test
    public void aPersonGetsThePhotoNamedByItsWholeId() {
        FaceRetrievePresenter presenter = new FaceRetrievePresenter(view);
        presenter.pararInfo = new PararInfo();
        presenter.pararInfo.uid = "VSTC100001ABCDE";
        List<XmlUrlInfo> photos = Arrays.asList(photo("VSTC100001ABCDE/whitelist.xml"),
                photo("VSTC100001ABCDE/12.jpg"), photo("VSTC100001ABCDE/1.jpg"));

        assertEquals("http://cloud.example/VSTC100001ABCDE/1.jpg", presenter.getUrl(person("1"), photos));
        assertEquals("http://cloud.example/VSTC100001ABCDE/12.jpg", presenter.getUrl(person("12"), photos));
        assertEquals("", presenter.getUrl(person("5"), photos));
    }

    @Test
    public void bothPushTypesAreSearchedAndTheSecondComesNewestLast() throws Exception {
        String reply = JSON.toJSONString(Arrays.asList(date("d1"), date("d2")));
        try (LoopbackServer server = LoopbackServer.start(200, reply)) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PararInfo info = new PararInfo();
            info.userid = "user-1";
            info.authkey = "key-3";
            info.uid = "VSTC9";

            new FaceRetrievePresenter(view).faceSearch(activity, info, "2026-01-01", "2026-01-02");
            for (int i = 0; i < 250 && found == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            List<String> dates = new ArrayList<>();
            for (FaceInfo face : found) {
                dates.add(face.getDate());
            }
            assertEquals(Arrays.asList("d1", "d2", "d2", "d1"), dates);
            assertEquals("43", JSON.parseObject(server.take(5000).body).getString("type"));
            assertEquals("44", JSON.parseObject(server.take(5000).body).getString("type"));
        }
    }

    private static FaceInfo date(String date) {
        FaceInfo info = new FaceInfo();
        info.setDate(date);
        return info;
    }
}
