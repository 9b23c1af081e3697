package vstc2.net.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.http.ServerHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import vstc2.utils.Custom;

/** The app's requests go to the local server the host setting names, whatever host the code names. */
@RunWith(RobolectricTestRunner.class)
public class VscamApiTest {

    @After
    public void tearDown() {
        System.clearProperty(ServerHost.PROPERTY);
        Custom.Appversion = "";
    }

    @Test
    public void postToAVendorHostReachesTheLocalServer() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty(ServerHost.PROPERTY, "127.0.0.1:" + server.getLocalPort());
        Custom.Appversion = "5.1";
        Results results = new Results();

        VscamApi.L().runPost(HttpConstants.USER_ISDELETE, ParamsForm.removeCheck("u1"), results);
        List<String> request = answer(server, 200, "{\"ok\":1}");
        assertEquals("POST /user/delete/check HTTP/1.1", request.get(0));
        assertTrue(request.toString(), request.contains("version: 5.1"));
        assertTrue(request.toString(), request.contains("X-Original-Host: api.vendor.example"));
        assertEquals("{\"userid\":\"u1\"}", request.get(request.size() - 1));
        assertEquals("200 {\"ok\":1}", results.next());

        VscamApi.L().runPostWithNoHeader("http://192.168.168.1:81/set_wifi.cgi", "{}", results);
        request = answer(server, 404, "");
        assertEquals("POST /set_wifi.cgi HTTP/1.1", request.get(0));
        assertFalse(request.toString(), request.contains("version: 5.1"));
        assertEquals("404 ", results.next());
        server.close();
    }

    @Test
    public void noServerListeningEndsInFailure() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();
        System.setProperty(ServerHost.PROPERTY, "127.0.0.1:" + port);
        Results results = new Results();

        VscamApi.L().runGet("https://api.vendor.example/user/show", results);
        assertTrue(results.next().startsWith("failure "));
        VscamApi.L().runGet("not a url", results);
        assertTrue(results.next().startsWith("failure "));
    }

    /** Reads one request (head and body) and answers it. */
    private static List<String> answer(ServerSocket server, int code, String body) throws Exception {
        server.setSoTimeout(5000);
        try (Socket socket = server.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            List<String> lines = new ArrayList<String>();
            int length = 0;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                lines.add(line);
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            char[] content = new char[length];
            int read = 0;
            while (read < length) {
                read += in.read(content, read, length - read);
            }
            lines.add(new String(content));
            OutputStream out = socket.getOutputStream();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 " + code + " X\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
            return lines;
        }
    }

    static class Results implements ApiCallBack {
        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

        String next() throws InterruptedException {
            return events.poll(10, TimeUnit.SECONDS);
        }

        @Override
        public void onFailure(String message) {
            events.add("failure " + message);
        }

        @Override
        public void onResponse(int code, String json) {
            events.add(code + " " + json);
        }
    }
}
