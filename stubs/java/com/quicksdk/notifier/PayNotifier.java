/* Stand-in for the channel SDK's PayNotifier (the SDK is not part of this project). */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onFailed(String sdkOrderID, String message, String extrasParams);
    void onCancel(String sdkOrderID);
}
