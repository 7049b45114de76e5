// Stand-in for QuickSDK's Sdk: init succeeds only with a product code and key; the lifecycle is
// logged under the tag "Sdk"; exit answers through the ExitNotifier.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
    private static final String TAG = "Sdk";
    private static final Sdk INSTANCE = new Sdk();

    private String productCode;
    private String productKey;

    public static Sdk getInstance() { return INSTANCE; }

    public void init(Activity activity, String productCode, String productKey) {
        this.productCode = productCode;
        this.productKey = productKey;
        if (productCode.isEmpty() || productKey.isEmpty()) {
            QuickSDK.getInstance().getInitNotifier().onFailed("-1", "product code or key missing");
        } else {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    public String getProductCode() { return productCode; }

    public String getProductKey() { return productKey; }

    /**
     * These lifecycle hooks only write a debug log line in this stub, whereas the real Sdk passes
     * each lifecycle call on to the channel's SDK.
     */
    public void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
    public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
    public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
    public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
    public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
    public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent " + intent.getAction()); }

    /**
     * Exit here reports success to the ExitNotifier at once and shows no channel exit screen,
     * unlike the real Sdk, which hands exit to the channel first.
     */
    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }
}
