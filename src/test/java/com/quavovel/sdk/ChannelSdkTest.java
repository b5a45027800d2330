/*
 * Drives TRGame's static bridge and the QuickSDK stub's notifiers under Robolectric. It checks
 * what reaches the game through the "MyGame" log tag and what reaches the SDK through the
 * "QuickSDK" tag. Each test starts with a set-up TRGame whose SDK init has had time to run, and
 * with a cleared log, so list indexes count only that test's own calls. Stub answers are posted to
 * the main looper, so idle calls decide when they land. The 900/200 ms splits pin delays of one
 * second.
 */
package com.quavovel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.torvovo.trgame.Logs;
import com.torvovo.trgame.TRGame;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    @Before
    public void startGameWithSdkReady() {
        Robolectric.buildActivity(TRGame.class).setup();
        // Idling 1000 ms lets the delayed first-launch init run before the log is cleared.
        idle(1000);
        ShadowLog.clear();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock and runs each task due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private static List<String> game() {
        return Logs.of("MyGame");
    }

    private static JSONObject lastResult(String nativeMethod) throws Exception {
        List<String> lines = game();
        // Only the newest MyGame line is checked. It must start with the method name and a space,
        // and the rest is parsed as JSON. With no line logged, get throws.
        String line = lines.get(lines.size() - 1);
        assertTrue(line, line.startsWith(nativeMethod + " "));
        return new JSONObject(line.substring(nativeMethod.length() + 1));
    }

    @Test
    public void signInHandsTheAccountToTheGame() throws Exception {
        TRGame.startGameLogin("{}");
        // The stub's guest login answers through a post, so its result appears only after idling.
        idle(0);
        JSONObject account = lastResult("nativePlatformLoginSucceed");
        // The stub names the guest "guest_" plus its uid and gives a fresh random token.
        assertEquals("guest_" + account.getString("uid"), account.getString("username"));
        assertFalse(account.getString("token").isEmpty());
        assertEquals("0", account.getString("channel_code"));

        // Both calls return 1, but "other" starts no login: the game still has only the first
        // sign-in line. "quavoVel" does sign in.
        assertEquals(1, TRGame.startChannelLogin("other"));
        idle(0);
        assertEquals(1, game().size());
        assertEquals(1, TRGame.startChannelLogin("quavoVel"));
        idle(0);
        // The stub keeps the guest uid in SharedPreferences, so the second login gives the same
        // uid.
        assertEquals(account.getString("uid"), lastResult("nativePlatformLoginSucceed").getString("uid"));
    }

    @Test
    public void signInFailureAndCancelReachTheGameAsFail() throws Exception {
        // The notifier is called directly, not posted, so the game's line is there without idling.
        QuickSDK.getInstance().getLoginNotifier().onFailed("network", "");
        // A failure and a cancel both arrive as nativePlatformLoginFail, told apart by which key
        // holds false.
        assertFalse(lastResult("nativePlatformLoginFail").getBoolean("onLoginFailed"));
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        assertFalse(lastResult("nativePlatformLoginFail").getBoolean("onLoginCancell"));
    }

    @Test
    public void logoutByTheGameIsSilentAndLogoutInTheSdkIsToldOneSecondLater() throws Exception {
        TRGame.sdkGameLogout();
        // The stub's logout answer has run by now, yet the game gets no line, so a logout the game
        // asked for is not passed back.
        idle(2000);
        assertTrue(Logs.of("QuickSDK").contains("logout"));
        assertTrue(game().isEmpty());

        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        // A logout from the SDK side reaches the game only after a delay: nothing at 900 ms, and
        // the line is there by 1100 ms.
        idle(900);
        assertTrue(game().isEmpty());
        idle(200);
        assertEquals("setLogoutNotifier", lastResult("nativeSetPlatformLogout").getString("name"));
    }

    @Test
    public void accountSwitchInTheSdkSignsInTheNewAccountOneSecondLater() throws Exception {
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "second", "t2"));
        // A switched account arrives after the same one-second delay, as a login carrying the
        // UserInfo's uid, name and token.
        idle(900);
        assertTrue(game().isEmpty());
        idle(200);
        JSONObject account = lastResult("nativePlatformLoginSucceed");
        assertEquals("u2", account.getString("uid"));
        assertEquals("second", account.getString("username"));
        assertEquals("t2", account.getString("token"));
    }

    @Test
    public void paymentResultTakesTheRouteOfItsOrder() throws Exception {
        // This order has accountId and orderType 1. The stub's posted failure reaches the game as
        // status 0 after idle(0), and a later success for the same order gives status 1.
        TRGame.startPayment("{\"type\":3,\"orderType\":1,\"strTradeNo\":\"T100\",\"accountId\":\"1234567\",\"strPrice\":\"6\"}");
        idle(0);
        assertEquals("nativeyijiepayResult T100 0 123abc", game().get(0));
        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk1", "T100", "");
        assertEquals("nativeyijiepayResult T100 1 123abc", game().get(1));

        // This order has no accountId and orderType 2. It is answered through nativePaymentResult,
        // so the stub's failure shows as "Failed" with succeed 0.
        TRGame.startPayment("{\"type\":3,\"orderType\":2,\"strTradeNo\":\"T200\",\"strPrice\":\"6\"}");
        idle(0);
        JSONObject unpaid = lastResult("nativePaymentResult");
        assertEquals(3, unpaid.getInt("type"));
        assertEquals("T200", unpaid.getString("order"));
        assertEquals("Failed", unpaid.getString("result"));
        assertEquals(0, unpaid.getInt("succeed"));

        // No idle runs between these calls, so the newest line is the success report for the
        // hhcwz2_ order, which also goes through nativePaymentResult.
        TRGame.startPayment("{\"type\":3,\"orderType\":1,\"strTradeNo\":\"hhcwz2_T300\",\"strPrice\":\"6\"}");
        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk3", "hhcwz2_T300", "");
        JSONObject paid = lastResult("nativePaymentResult");
        assertEquals("succeed", paid.getString("result"));
        assertEquals(1, paid.getInt("succeed"));
    }

    @Test
    public void yijiepayAsksTheGameForTheCallbackAddress() {
        // The game is asked for its notify URL before the pay call. The price "6" becomes amount
        // 6.0, count and goodsID are fixed, and callbackUrl is empty in this run.
        assertEquals(1, QuavovelTool.startYijiepay("1234567", "T400", "gems", "60 gems", "6"));
        assertEquals("nativeGetNotifyUrl", game().get(0));
        String pay = Logs.of("QuickSDK").get(0);
        assertTrue(pay, pay.contains("cpOrderID=T400, goodsName=gems, count=1, amount=6.0, goodsID=001, extrasParams=无, callbackUrl=}"));
        idle(0);
        // The stub's posted failure lands as status 0 once the looper idles.
        assertEquals("nativeyijiepayResult T400 0 123abc", game().get(1));
    }

    @Test
    public void roleDataIsALoginOrACreationReport() throws Exception {
        // The last argument picks the report: 0 logs one login report and 1 one creation report.
        // With empty strings passed, server and role name still come out as fixed values.
        QuavovelTool.quavovelLoginActorInfo("1234567", "", "", "", 0);
        assertEquals(1, Logs.of("QuickSDK").size());
        assertTrue(Logs.of("QuickSDK").get(0).startsWith("setGameRoleInfo login {serverID=1服, serverName=服务器1服, gameRoleName=赵云, gameRoleID=1234567"));
        ShadowLog.clear();
        QuavovelTool.quavovelLoginActorInfo("1234567", "", "", "", 1);
        assertEquals(1, Logs.of("QuickSDK").size());
        assertTrue(Logs.of("QuickSDK").get(0).startsWith("setGameRoleInfo create "));
        ShadowLog.clear();
        // quavovelSdkSetData(1) also sends a creation report, with role create time 1234.
        QuavovelTool.quavovelSdkSetData(1);
        String report = Logs.of("QuickSDK").get(0);
        assertTrue(report, report.startsWith("setGameRoleInfo create ") && report.contains("roleCreateTime=1234,"));
    }

    @Test
    public void exitIsIgnoredForTwoSecondsUnlessItFailed() {
        QuavovelTool.quavovelExitGame();
        // The first exit tells the game at once, then again with nativeGameExit when the stub's
        // posted success runs.
        assertEquals("nativeOwnGameExit", game().get(0));
        idle(0);
        assertEquals("nativeGameExit", game().get(1));
        // An exit right after a successful one adds no lines.
        QuavovelTool.quavovelExitGame();
        idle(0);
        assertEquals(2, game().size());

        // After the exit notifier reports failure, the next exit goes through at once, adding both
        // lines again.
        QuickSDK.getInstance().getExitNotifier().onFailed("1", "failed");
        QuavovelTool.quavovelExitGame();
        idle(0);
        assertEquals(4, game().size());

        // Two seconds after the last exit, a new one is taken again. The final idle lets its
        // posted answer run.
        idle(2000);
        QuavovelTool.quavovelExitGame();
        assertEquals(5, game().size());
        idle(2000);
    }
}
