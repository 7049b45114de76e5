// Stand-in for QuickSDK's LogoutNotifier: the channel's callback for its SDK calls.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
