/* Stand-in for the channel SDK's ExitNotifier (the SDK is not part of this project). */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String status, String message);
}
