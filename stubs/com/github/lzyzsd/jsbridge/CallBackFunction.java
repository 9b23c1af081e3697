/*
 * Stand-in for the JS bridge library (com.github.lzyzsd.jsbridge), which no registry serves:
 * own code over the platform WebView, only the members the app calls. See BridgeWebView.
 */
package com.github.lzyzsd.jsbridge;

/** Carries the answer of a bridge call back to the side that made it. */
public interface CallBackFunction {
    void onCallBack(String data);
}
