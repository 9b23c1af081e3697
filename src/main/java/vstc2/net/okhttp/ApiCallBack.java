package vstc2.net.okhttp;

/**
 * Result of one VscamApi request, called on OkHttp's thread: the HTTP status and body, or a
 * failure when no answer came (no network, refused, timed out).
 */
public interface ApiCallBack {

    void onFailure(String message);

    void onResponse(int code, String json);
}
