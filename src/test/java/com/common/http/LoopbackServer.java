package com.common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: a one-port HTTP server on 127.0.0.1 that answers every request with a fixed reply
 * and keeps what it received. start() points ServerHost at it; close() restores the setting.
 */
public class LoopbackServer implements AutoCloseable {

    /** One request as received: request line, headers and body. */
    public static class Received {
        public final String head;
        public final String body;

        Received(String head, String body) {
            this.head = head;
            this.body = body;
        }

        public String requestLine() {
            return head.substring(0, head.indexOf("\r\n"));
        }

        public String header(String name) {
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                    return line.substring(colon + 1).trim();
                }
            }
            return null;
        }
    }

    private final ServerSocket socket;
    private final LinkedBlockingQueue<Received> received = new LinkedBlockingQueue<>();
    private final int status;
    private final byte[] reply;

    private LoopbackServer(int status, byte[] reply) throws IOException {
        this.status = status;
        this.reply = reply;
        socket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "loopback-server");
        thread.setDaemon(true);
        thread.start();
        System.setProperty(ServerHost.PROPERTY, "127.0.0.1:" + socket.getLocalPort());
    }

    public static LoopbackServer start(int status, String reply) throws IOException {
        return new LoopbackServer(status, reply.getBytes(StandardCharsets.UTF_8));
    }

    public static LoopbackServer start(int status, byte[] reply) throws IOException {
        return new LoopbackServer(status, reply);
    }

    /** The next request, or null when none comes within the time. */
    public Received take(long millis) throws InterruptedException {
        return received.poll(millis, TimeUnit.MILLISECONDS);
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                InputStream in = client.getInputStream();
                String head = readHead(in);
                int length = 0;
                Received request = new Received(head, "");
                String contentLength = request.header("Content-Length");
                if (contentLength != null) {
                    length = Integer.parseInt(contentLength);
                }
                byte[] body = new byte[length];
                int read = 0;
                while (read < length) {
                    int n = in.read(body, read, length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                received.add(new Received(head, new String(body, 0, read, StandardCharsets.UTF_8)));
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 " + status + " X\r\nContent-Length: " + reply.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(reply);
                out.flush();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int c;
        while (matched < 4 && (c = in.read()) != -1) {
            head.write(c);
            matched = (c == '\r' || c == '\n') && ((matched % 2 == 0) == (c == '\r')) ? matched + 1 : (c == '\r' ? 1 : 0);
        }
        return head.toString("UTF-8");
    }

    @Override
    public void close() throws IOException {
        System.clearProperty(ServerHost.PROPERTY);
        socket.close();
    }
}
