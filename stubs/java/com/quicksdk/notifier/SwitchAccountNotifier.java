/* Stand-in for the channel SDK's SwitchAccountNotifier (the SDK is not part of this project). */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String message, String arg1);
    void onCancel();
}
