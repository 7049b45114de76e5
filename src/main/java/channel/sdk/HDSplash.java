/*
 * Runs the QuickSDK splash screen on a white background. When the splash ends, it starts the
 * activity named by class string, then finishes itself.
 */
package channel.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class HDSplash extends QuickSdkSplashActivity {




    @Override
    public void onSplashStop() {
        Intent intent = new Intent();
        intent.setClassName(this,"jedi.cabbagesdk.module.view.IntentToAvtivity");
        startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {

        return Color.WHITE;
    }
}
