/*
 * Stand-in for the JS bridge library (com.github.lzyzsd.jsbridge), which no registry serves:
 * own code over the platform WebView, only the members the app calls. See BridgeWebView.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Puts the page side of the bridge into each page once it has loaded, then calls
 * onCustomPageFinishd.
 */
public class BridgeWebViewClient extends WebViewClient {

    static final String PAGE_SIDE = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var n=0,cbs={},hs={};"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='js_'+(++n);if(cb)cbs[id]=cb;"
            + "NativeBridge.send(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "registerHandler:function(name,fn){hs[name]=fn;}};"
            + "window.NativeBridge_response=function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);};"
            + "window.NativeBridge_call=function(name,data,id){var h=hs[name];"
            + "if(h){h(data,function(r){NativeBridge.response(id,typeof r==='string'?r:JSON.stringify(r));});}"
            + "else{NativeBridge.response(id,null);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(PAGE_SIDE, null);
        onCustomPageFinishd(view, url);
    }

    /** Called once the page and its bridge are ready. */
    protected void onCustomPageFinishd(WebView view, String url) {
    }
}
