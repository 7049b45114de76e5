// Stand-in for QuickSDK's BaseCallBack: the answer to an Extend function call.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
