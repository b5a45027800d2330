/* Stand-in for the channel SDK's InitNotifier (the SDK is not part of this project). */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String message, String arg1);
}
