/*
 * Stand-in for the JS bridge library (com.github.lzyzsd.jsbridge), which no registry serves:
 * own code over the platform WebView, only the members the app calls. See BridgeWebView.
 */
package com.github.lzyzsd.jsbridge;

/** Answers a call the page makes to a named native handler. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
