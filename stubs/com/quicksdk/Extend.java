// Stand-in for QuickSDK's Extend: a fixed channel type; a function is supported only when a test
// gave its answer, which the callback then receives.
package com.quicksdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class Extend {
    private static final Extend INSTANCE = new Extend();
    private static final int CHANNEL_TYPE = 1;

    private final Map<Integer, Object> answers = new HashMap<>();

    public static Extend getInstance() { return INSTANCE; }

    public int getChannelType() { return CHANNEL_TYPE; }

    /** The answer function id gives from now on; null takes the function away. */
    public void setFunctionAnswer(int id, Object answer) { answers.put(id, answer); }

    public boolean isFunctionSupported(int id) { return answers.get(id) != null; }

    public void callFunctionWithParamsCallBack(Activity activity, int id, BaseCallBack callBack) {
        Object answer = answers.get(id);
        if (answer == null) {
            callBack.onFailed("function " + id + " not supported");
        } else {
            callBack.onSuccess(answer);
        }
    }
}
