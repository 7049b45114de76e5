/*
 * Some results, such as the fallback exit dialog's, arrive with a null bundle.
 */
package com.jedi.cabbagesdk.base;

import android.os.Bundle;

/**
 * The game's listener: every SDK result reaches it as an action name and its bundle.
 */
public interface CabbageSDKListener {
    void onCallBack(String action, Bundle bundle);
}
