package vstc.BDRD.net.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.data.LoginData;
import com.common.http.LoopbackServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewApiTest {

    @After
    public void signOut() {
        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "-1";
    }

    @Test
    public void partsArePostedWithTheSessionKeyAndTheAnswerReturned() throws Exception {
        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "key-3";
        try (LoopbackServer server = LoopbackServer.start(200, "{\"parts\":[]}")) {
            assertEquals("{\"parts\":[]}", NewApi.partShow2New("VSTC9"));

            LoopbackServer.Received request = server.take(5000);
            assertEquals("POST /2/device/parts/show HTTP/1.1", request.requestLine());
            assertEquals("127.0.0.1", request.header("Host").split(":")[0]);
            JSONObject body = JSON.parseObject(request.body);
            assertEquals("VSTC9", body.getString("uid"));
            assertEquals("key-3", body.getString("authkey"));
        }
    }

    @Test
    public void anErrorStatusGivesNull() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(500, "no")) {
            assertNull(NewApi.partAdd2New("bell", "1", "0", "lib", "00:11", "VSTC9"));
            assertEquals("POST /2/device/parts/add HTTP/1.1", server.take(5000).requestLine());
        }
    }
}
