// Stand-in for QuickSDK's PayNotifier: the channel's callback for its SDK calls.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onCancel(String cpOrderID);
    void onFailed(String sdkOrderID, String cpOrderID, String extrasParams);
}
