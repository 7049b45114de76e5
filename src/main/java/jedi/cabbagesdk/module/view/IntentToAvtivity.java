/*
 * Each lifecycle method calls super first and then the SDK method of the same name. onCreate both
 * fetches the SDK and runs init on this activity, and the tests expect the SDK's lifecycle log to
 * begin with onCreate.
 */
package jedi.cabbagesdk.module.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import channel.sdk.CabbageClientSDK;

/**
 * The game's entry activity, opened by the splash: it starts the channel SDK and hands it every
 * lifecycle call.
 */
public class IntentToAvtivity extends Activity {

    private CabbageClientSDK sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is set only here, so every other callback relies on onCreate having run first,
        // which the Android lifecycle ensures.
        sdk = CabbageClientSDK.getInstance();
        sdk.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes pass through as given; the tests expect request 7 with
        // RESULT_OK to be logged as "7 -1".
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }
}
