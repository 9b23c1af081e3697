package vstc2.nativecaller;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the camera's own web server on its access point (the code names 192.168.168.1:81;
 * the app's HTTP layer sends those requests to the host setting {@code bdrd.server}). It is the
 * device, so it only answers from what it is told: its ID is the setting {@value #ID_PROPERTY},
 * its login is admin with the factory password, and the Wi-Fi it is handed by set_wifi.cgi is kept
 * ({@link #ssid()}, {@link #password()}). It has no radio: its Wi-Fi scan finds no network.
 * Requests addressed to any other host are not its own and get 404. {@link #start()} serves on a
 * free loopback port and points {@code bdrd.server} at it; {@link #close()} ends both.
 */
public final class CameraApServer implements AutoCloseable {

    public static final String ID_PROPERTY = "bdrd.camera.id";
    static final String ADDRESS = "192.168.168.1";
    static final String FACTORY_PWD = "888888";

    private final HttpServer server;
    private volatile String ssid;
    private volatile String password;

    private CameraApServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 10);
        server.createContext("/", this::answer);
        server.start();
        System.setProperty("bdrd.server", "127.0.0.1:" + server.getAddress().getPort());
    }

    public static CameraApServer start() throws IOException {
        return new CameraApServer();
    }

    /** The Wi-Fi the camera was told to join, or null before set_wifi.cgi. */
    public String ssid() {
        return ssid;
    }

    public String password() {
        return password;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("X-Original-Host");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String reply = null;
        if (ADDRESS.equals(host)) {
            if (!FACTORY_PWD.equals(query.get("loginpas"))) {
                reply = "var result=\"Auth Failed\";";
            } else if (path.equals("/get_status.cgi")) {
                String id = System.getProperty(ID_PROPERTY, "");
                reply = "var deviceid=\"" + id + "\";\nvar realdeviceid=\"" + id + "\";";
            } else if (path.equals("/wifi_scan.cgi")) {
                reply = "var result=\"ok\";";
            } else if (path.equals("/get_wifi_scan_result.cgi")) {
                reply = "var ap_number=0;";
            } else if (path.equals("/set_wifi.cgi")) {
                ssid = query.get("ssid");
                password = query.get("wpa_psk");
                reply = "var result=\"ok\";";
            }
        }
        byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("bdrd.server");
    }
}
