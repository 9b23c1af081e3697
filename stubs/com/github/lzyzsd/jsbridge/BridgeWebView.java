/*
 * Stand-in for the JS bridge library (com.github.lzyzsd.jsbridge), which no registry serves:
 * own code over the platform WebView, only the members the app calls.
 *
 * Protocol: the page calls native handlers through the JavaScript interface "NativeBridge"
 * (send(name, data, callbackId)); the answer comes back through
 * window.NativeBridge_response(callbackId, data). Native calls page handlers through
 * window.NativeBridge_call(name, data, callbackId), and the page answers through
 * NativeBridge.response(callbackId, data). BridgeWebViewClient puts the page side of this
 * (window.WebViewJavascriptBridge.callHandler / registerHandler) into each loaded page.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    public static final String JS_INTERFACE = "NativeBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> pending = new HashMap<>();
    private long nextId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsPort(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Lets the page call this handler by name. */
    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Calls a handler the page registered; its answer reaches the callback. */
    public void callHandler(String name, String data, CallBackFunction callBack) {
        String id = "native_" + (++nextId);
        if (callBack != null) {
            pending.put(id, callBack);
        }
        evaluateJavascript("window.NativeBridge_call && window.NativeBridge_call(" + q(name) + "," + q(data) + ","
                + q(id) + ");", null);
    }

    static String q(String s) {
        return s == null ? "null" : JSONObject.quote(s);
    }

    private void dispatch(String name, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(name);
        CallBackFunction answer = new CallBackFunction() {
            @Override
            public void onCallBack(String result) {
                if (callbackId != null) {
                    evaluateJavascript("window.NativeBridge_response && window.NativeBridge_response(" + q(callbackId)
                            + "," + q(result) + ");", null);
                }
            }
        };
        if (handler == null) {
            answer.onCallBack(null);
        } else {
            handler.handler(data, answer);
        }
    }

    /** The page's way in; calls arrive off the main thread and are handled on it. */
    public class JsPort {

        @JavascriptInterface
        public void send(final String name, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatch(name, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = pending.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
