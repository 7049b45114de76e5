// Stand-in for QuickSDK's InitNotifier: the channel's callback for its SDK calls.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
