package vstc.BDRD.utils.pay;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.utils.LogTools;

/**
 * The app's access to Google Play products. This build has no Play billing client (the billing
 * library is served by no registry it uses), so the store lists no product and nothing is left
 * to finish: every product query answers an empty list.
 */
public class GooglePay {

    private static GooglePay instance;

    private GooglePay(Context context) {
    }

    public static synchronized GooglePay getIns(Context context) {
        if (instance == null) {
            instance = new GooglePay(context.getApplicationContext());
        }
        return instance;
    }

    /** Looks the products up in the store; the answer maps product id to product. */
    public void queryProductInfo(List<String> ids, RxOnFinishListenner<Map<String, SkuDetails>> listenner) {
        LogTools.print("GooglePay queryProductInfo " + ids + ": no billing client, no product");
        if (listenner != null) {
            listenner.onFinish(Collections.<String, SkuDetails>emptyMap());
        }
    }

    /** Finishes purchases paid but not yet delivered; without a billing client there are none. */
    public void FixMissingDeal() {
        LogTools.print("GooglePay FixMissingDeal: no billing client, nothing pending");
    }
}
