/*
 * Stand-in for the channel SDK's sign-in (the SDK is not part of this project): login signs in a
 * local guest account, kept in the app's SharedPreferences, with a fresh token each time.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    public static User getInstance() { return instance; }

    public void login(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("QuickSDK", Context.MODE_PRIVATE);
        String uid = prefs.getString("guestUid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            prefs.edit().putString("guestUid", uid).commit();
        }
        UserInfo userInfo = new UserInfo(uid, "guest_" + uid, UUID.randomUUID().toString());
        QuickSDK.log("login " + uid);
        QuickSDK.answer(() -> QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo));
    }

    public void logout(Activity activity) {
        QuickSDK.log("logout");
        QuickSDK.answer(() -> QuickSDK.getInstance().getLogoutNotifier().onSuccess());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isLogin) {
        QuickSDK.log("setGameRoleInfo " + (isLogin ? "login " : "create ") + roleInfo);
    }
}
