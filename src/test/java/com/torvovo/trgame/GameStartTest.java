/*
 * Checks TRGame's start under Robolectric: when the SDK init runs, and how refused permissions are
 * handled. It also checks what getDeviceParams answers per type, that lifecycle calls reach the
 * SDK stub, that Back is swallowed, and that WXEntryActivity is declared and closes itself. Init
 * is counted from the stub's "init" log lines, and the saved NeedPermission flag is read through a
 * fresh FunctionConst.
 */
package com.torvovo.trgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.tencent.tmgp.hhcwz.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static boolean savedFlag() {
        // getInstance reads the preferences anew, so this sees the value saved by the latest init.
        return FunctionConst.getInstance(RuntimeEnvironment.getApplication()).NeedPermission;
    }

    private static int inits() {
        // Counts only init lines carrying exactly this product code and key as the stub logs them.
        return Collections.frequency(Logs.of("QuickSDK"), "init YOUR_QUICKSDK_PRODUCT_CODE YOUR_QUICKSDK_PRODUCT_KEY");
    }

    @Test
    public void firstLaunchInitsAfterOneSecondAndLaterLaunchesAtOnce() {
        ActivityController<TRGame> first = Robolectric.buildActivity(TRGame.class).setup();
        // nativeInit is the first game line, logged during setup before any delay.
        assertEquals("nativeInit com.torvovo.trgame.TRGame", Logs.of("MyGame").get(0));
        // On a first launch the flag is unset and init waits one second: none at 900 ms, one by
        // 1100 ms, and the flag is saved by then.
        shadowOf(Looper.getMainLooper()).idleFor(900, TimeUnit.MILLISECONDS);
        assertEquals(0, inits());
        assertFalse(savedFlag());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(1, inits());
        assertTrue(savedFlag());
        first.pause().stop().destroy();

        // With the flag saved, the next launch inits during setup without waiting.
        Robolectric.buildActivity(TRGame.class).setup();
        assertEquals(2, inits());
    }

    @Test
    public void refusedPermissionShowsDialogThatAsksAgainOrInitsAnyway() {
        TRGame game = Robolectric.buildActivity(TRGame.class).setup().get();
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Refusing both permissions opens a dialog. Its positive button asks again with request
        // code 10 and does not init.
        game.onRequestPermissionsResult(10, PERMISSIONS, refused);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, shadowOf(game).getLastRequestedPermission().requestCode);
        assertEquals(0, inits());

        game.onRequestPermissionsResult(10, PERMISSIONS, refused);
        // The negative button inits anyway and saves the flag.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, inits());
        assertTrue(savedFlag());

        // With one permission granted, init runs straight away with no button pressed.
        game.onRequestPermissionsResult(10, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(2, inits());
    }

    @Test
    public void deviceParamsAnswerEachKnownType() {
        ShadowBuild.setModel("My Phone");
        ActivityController<TRGame> controller = Robolectric.buildActivity(TRGame.class).setup();
        // Type 0 is a query string whose model is URL-encoded, so the space in "My Phone" becomes
        // "+".
        assertTrue(TRGame.getDeviceParams(0).startsWith("platform=android&package_name=com.torvovo.hhcwz&system_version="));
        assertTrue(TRGame.getDeviceParams(0).contains("&device_model=My+Phone&manufacturer="));
        assertEquals("android", TRGame.getDeviceParams(1));
        assertEquals("com.torvovo.hhcwz", TRGame.getDeviceParams(2));
        assertEquals("1.0.0", TRGame.getDeviceParams(3));
        // Types 4, 9 and 5 give "" in this run, while 1, 2, 3 and 8 give single values.
        assertEquals("", TRGame.getDeviceParams(4));
        assertEquals("com.torvovo.hhcwz", TRGame.getDeviceParams(8));
        assertEquals("", TRGame.getDeviceParams(9));
        assertEquals("", TRGame.getDeviceParams(5));
        controller.pause().stop().destroy();
        // After the activity is destroyed, type 2 gives "" and type 3 gives "1.0" instead of
        // "1.0.0".
        assertEquals("", TRGame.getDeviceParams(2));
        assertEquals("1.0", TRGame.getDeviceParams(3));
    }

    @Test
    public void lifecycleReachesSdkAndBackIsSwallowed() {
        ActivityController<TRGame> controller = Robolectric.buildActivity(TRGame.class).setup();
        TRGame game = controller.get();
        game.onBackPressed();
        // Back does not finish the game activity.
        assertFalse(game.isFinishing());
        // Walks the activity through a restart and a new intent so each callback appears, in
        // order, in the QuickSDK log.
        controller.pause().stop().restart().resume().newIntent(new Intent("again"));
        game.onActivityResult(3, 0, null);
        controller.pause().stop().destroy();
        String sdk = String.join("\n", Logs.of("QuickSDK"));
        assertTrue(sdk, sdk.contains("onStart\nonResume\nonPause\nonStop\nonRestart\nonStart\nonResume\nonNewIntent Intent { act=again }"));
        assertTrue(sdk, sdk.contains("onActivityResult 3 0 null"));
        assertTrue(sdk, sdk.endsWith("onPause\nonStop\nonDestroy"));
    }

    @Test
    public void wxEntryIsDeclaredAndFinishes() throws Exception {
        // getActivityInfo throws NameNotFoundException unless the manifest declares
        // WXEntryActivity, which fails the test.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class), 0);
        // WXEntryActivity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
