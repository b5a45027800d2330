/*
 * Stand-in for the channel SDK (sign-in and billing, not part of this project). It keeps the
 * notifiers that the game sets and hands them out, so a run or a test can do what the SDK's own
 * screens would do. Its answers come on the main thread, after the call that asked for them.
 */
package com.quicksdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
    private static final QuickSDK instance = new QuickSDK();

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() { return instance; }

    static void log(String message) {
        Log.i("QuickSDK", message);
    }

    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public QuickSDK setIsLandScape(boolean isLandScape) {
        log("setIsLandScape " + isLandScape);
        return this;
    }

    public boolean isShowExitDialog() {
        log("isShowExitDialog false");
        return false;
    }

    public QuickSDK setInitNotifier(InitNotifier notifier) { initNotifier = notifier; return this; }
    public QuickSDK setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; return this; }
    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; return this; }
    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; return this; }
    public QuickSDK setPayNotifier(PayNotifier notifier) { payNotifier = notifier; return this; }
    public QuickSDK setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; return this; }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
}
