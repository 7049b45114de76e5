// Stand-in for QuickSDK's ExitNotifier: the channel's callback for its SDK calls.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
