/*
 * Stand-in for the channel SDK's billing (the SDK is not part of this project): nothing is paid
 * here, so every order is answered as failed; only a test's own call to the pay notifier reports
 * a payment as paid.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() { return instance; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        String sdkOrderID = UUID.randomUUID().toString();
        QuickSDK.log("pay " + sdkOrderID + " " + orderInfo + " " + roleInfo);
        QuickSDK.answer(() -> QuickSDK.getInstance().getPayNotifier().onFailed(sdkOrderID, "unpaid", ""));
    }
}
