/*
 * Connects the game's native layer (TRGame and the native methods declared here) to QuickSDK for
 * init, login, account switching, logout, role reporting, payment and exit. getInstance must run
 * first, because it captures the Activity that every SDK call and UI-thread post uses.
 * initQkNotifiers must register the callbacks before the SDK starts, and yj_sdk_init does these in
 * that order. SDK callbacks write the shared static fields (account credentials, current trade
 * number, guard flags) and pass JSON results back to native code, often by hopping from the UI
 * thread to TRGame's handler and then to the GL thread. A payment starts in startYijiepay or
 * startNewYijiepay, which record the trade number, and ends when PayNotifier sends the outcome
 * through payResult to one of two native reporting paths.
 */
package com.quavovel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvovo.trgame.TRGame;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class QuavovelTool {
    /**
     * Single shared instance, built on the first getInstance call; every field below is static and
     * so is shared across all callers.
     */
    private static QuavovelTool instance = null;

    /**
     * Set only when the singleton is first built, so later getInstance calls keep the first
     * Activity, and every SDK call and runOnUiThread post targets it.
     */
    private static Activity mainActivity = null;
    /**
     * Guard that makes repeated exit requests return early; it is cleared two seconds after a
     * request or at once when the SDK reports a failed exit.
     */
    private static Boolean quavovelExitGame;
    /**
     * True between a game-initiated gameLogout and the next logout callback, so that callback is
     * swallowed instead of being reported to native code as a platform logout.
     */
    private static Boolean quavovelLoginOut;
    /**
     * Trade number of the most recent payment request; every PayNotifier result is reported
     * against this value, whichever order the SDK says finished.
     */
    private static String quavovelTradeNo;
    private static boolean payIsSuccess;
    private static String quavovelUseId;
    private static String quavovelProductCode;
    private static String quavovelChannelId;
    private static String quavovelToken;
    private static String quavovelName;
    /**
     * Selects the reporting path in doPayResult: 2 sends JSON through nativePaymentResult, and any
     * other value uses nativeyijiepayResult unless the order number contains hhcwz2_.
     * startYijiepay resets it to 1.
     */
    private static int orderType = 1;
    /**
     * Written only by startNewYijiepay and echoed as the type field of doNewPayResult's JSON; it
     * stays 4 until that method runs.
     */
    private static int payType = 4;
    /**
     * Role id shared by the role reports and payment requests; it is null until
     * quavovelLoginActorInfo or a payment call first stores one.
     */
    private static String quavovelPlayerId;
    private static String quavovelPlayerName;
    private static String quavovelPlayerLevel;
    private static String quavovelPlayerArea;
    /**
     * Returns the shared helper and captures the Activity on first use; the activity argument is
     * ignored on every later call.
     */
    public static QuavovelTool getInstance(Activity activity)
    {
        if (instance == null)
        {
            instance = new QuavovelTool();
            mainActivity = activity;
        }
        return instance;
    }

    /**
     * Tells QuickSDK the game runs in landscape orientation.
     */
    public void quickSDKCreate(){
        QuickSDK.getInstance().setIsLandScape(true);
    }


    /**
     * Resets the flags and credential fields; because getInstance builds the singleton only once,
     * this runs only on the first call.
     */
    private QuavovelTool()
    {
        quavovelExitGame = false;
        quavovelLoginOut = false;
        quavovelUseId = "";
        quavovelProductCode = "";
        quavovelChannelId = "";
        quavovelToken = "";
        quavovelName = "";
    }

    /**
     * Returns an empty string whatever context is passed.
     */
    public static String getChannelId(Context context) {
        return "";
    }
    /**
     * Registers all notifiers before starting the SDK, so the init result and any later login
     * result have a listener ready when they arrive.
     */
    public void yj_sdk_init(){

        initQkNotifiers();

        Sdk.getInstance().init(mainActivity, "YOUR_QUICKSDK_PRODUCT_CODE", "YOUR_QUICKSDK_PRODUCT_KEY");
    }

    /**
     * Installs one notifier per SDK flow through QuickSDK's chained setters; each one updates the
     * shared static fields and forwards its result to native code.
     */
    public void initQkNotifiers()
    {
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.e("quickSDK", "初始化成功");
                    }

                    @Override
                    public void onFailed(String message, String arg1) {
                        Log.e("quickSDK", "初始化失败:" + message);
                    }
                })
        .setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null UserInfo is ignored, so native code receives neither a success call nor a
                // failure call.
                if(userInfo != null){
                    quavovelUseId = userInfo.getUID();
                    quavovelToken = userInfo.getToken();
                    quavovelName = userInfo.getUserName();
                    // The SDK's numeric channel type becomes the channel code string; for example,
                    // 5 becomes "5".
                    quavovelChannelId = String.valueOf(Extend.getInstance().getChannelType());
                    Log.e("quickSDK", "登陆成功" + quavovelChannelId + "__" + userInfo.getUID());
                    // The JSON is built on the UI thread and reads the static fields when it runs,
                    // not the values as they were when this callback fired.
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject objJson = new JSONObject();
                            try {
                                objJson.put("uid",quavovelUseId);
                                objJson.put("username",quavovelName);
                                objJson.put("token", quavovelToken);
                                objJson.put("channel_code", quavovelChannelId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A JSON error here aborts with a RuntimeException, while the
                                // failure and cancel paths below only print the error and still
                                // call native code.
                                throw new RuntimeException(e);
                            }
                            TRGame.nativePlatformLoginSucceed(objJson.toString());
                        }
                    });

                }
            }

            @Override
            public void onFailed(String message, String arg1) {
                Log.e("quickSDK", "登录失败:" + message + arg1);
                // Failure and cancel both call nativePlatformLoginFail; native code can tell them
                // apart only by the single key, onLoginFailed or onLoginCancell, and each key is
                // set to false.
                JSONObject objJson = new JSONObject();
                try {
                    objJson.put("onLoginFailed",false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TRGame.nativePlatformLoginFail(objJson.toString());
                // Clearing the uid leaves no account marked as logged in; the token and name keep
                // their earlier values.
                quavovelUseId = "";
            }

            @Override
            public void onCancel() {
                JSONObject objJson = new JSONObject();
                try {
                    objJson.put("onLoginCancell",false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TRGame.nativePlatformLoginFail(objJson.toString());
                quavovelUseId = "";
            }
        })
                .setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // A logout that gameLogout started is consumed here: the flag is cleared and
                // nothing is sent, so only logouts raised by the SDK reach native code.
                if (quavovelLoginOut == true)
                {
                    //主动注销不用影藏注销
                    quavovelLoginOut = false;
                    return;
                }
                // An SDK-raised logout is forwarded after a 1000 ms delay on TRGame's handler, and
                // then moved onto the GL thread for the native call.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TRGame.instance.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TRGame.instance.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //影藏注销
                                        Log.e("logOut","logOut++");
                                        JSONObject objJson = new JSONObject();
                                        try {
                                            objJson.put("name","setLogoutNotifier");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            throw new RuntimeException(e);
                                        }
                                        TRGame.nativeSetPlatformLogout(objJson.toString());
                                    }
                                });
                            }
                        },1000);

                    }

                });
            }

            @Override
            public void onFailed(String message, String arg1) {
                Log.e("logOut", "注销失败:" + message);
            }
        })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Credentials are captured the same way as on login success, but delivery waits
                // 1000 ms and runs on the GL thread rather than the UI thread.
                if(userInfo != null){
                    Log.e("SwitchAccount", "切换账号成功:" );
                    quavovelUseId = userInfo.getUID();
                    quavovelToken = userInfo.getToken();
                    quavovelName = userInfo.getUserName();
                    quavovelChannelId = String.valueOf(Extend.getInstance().getChannelType());
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TRGame.instance.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    TRGame.instance.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JSONObject objJson = new JSONObject();
                                            try {
                                                objJson.put("uid",quavovelUseId);
                                                objJson.put("username",quavovelName);
                                                objJson.put("token", quavovelToken);
                                                objJson.put("channel_code", quavovelChannelId);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                throw new RuntimeException(e);
                                            }
                                            TRGame.nativePlatformLoginSucceed(objJson.toString());
                                            // After delivery the product code, channel, token and
                                            // name are blanked but the uid is kept, so only
                                            // gameLogout or a failed or cancelled login clears it.
                                            quavovelProductCode = "";
                                            quavovelChannelId = "";
                                            quavovelToken = "";
                                            quavovelName = "";
                                        }
                                    });
                                }
                            },1000);

                        }
                    });

                }
            }

            @Override
            public void onFailed(String message, String arg1) {
                Log.e("SwitchAccount", "切换账号失败:" );
            }

            @Override
            public void onCancel() {
                Log.e("SwitchAccount", "取消切换账号:" );
            }
        })
                .setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // All three payment outcomes go through payResult with the stored trade number;
                // failure and cancel both report false, so code downstream cannot tell them apart.
                // The SDK's own order id is only logged.
                payIsSuccess = true;
                instance.payResult(quavovelTradeNo,true,false);
                Log.e("+-+-Pay:", "onSuccess");
            }

            @Override
            public void onFailed(String sdkOrderID, String message, String extrasParams) {
                instance.payResult(quavovelTradeNo,false,false);
                Log.e("+-+-Pay:", "支付失败:pay failed,cpOrderID:" + sdkOrderID + ",message:" + message);
            }

            @Override
            public void onCancel(String sdkOrderID) {
                instance.payResult(quavovelTradeNo,false,false);
                Log.e("+-+-Pay:", "onCancel");
            }
        })
                .setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {

                Log.e("Exit", "退出成功");
                // A confirmed exit is handed to native code on the GL thread.
                TRGame.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        nativeGameExit();
                    }
                });

            }

            @Override
            public void onFailed(String status, String message) {
                Log.e("Exit", "退出失败：" + status);
                // Clearing the guard lets the player ask to exit again at once instead of waiting
                // out the two-second window.
                quavovelExitGame = false;
            }
        });
    }
    /**
     * Each lifecycle method from here to onStart forwards the matching Activity event to the SDK,
     * passing the stored Activity.
     */
    public void onDestroy()
    {
        Sdk.getInstance().onDestroy(mainActivity);
    }
    public void onCreate()
    {
        Sdk.getInstance().onCreate(mainActivity);
    }
    public void onPause()
    {
        Sdk.getInstance().onPause(mainActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Sdk.getInstance().onActivityResult(mainActivity, requestCode,resultCode,data);
    }

    public void onResume()
    {
        Sdk.getInstance().onResume(mainActivity);
    }
    /**
     * Opens the SDK login on the UI thread; the result comes back later through the LoginNotifier
     * set in initQkNotifiers.
     */
    public void startLogin()
    {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(mainActivity);
            }
        });
    }
    public void onStop()
    {
        Sdk.getInstance().onStop(mainActivity);
    }
    public void onStart()
    {
        Sdk.getInstance().onStart(mainActivity);
    }

    /**
     * Sets the flag so the SDK's resulting logout callback is not reported back to native code as
     * a platform logout, and clears the uid.
     */
    public void gameLogout(){
        User.getInstance().logout(mainActivity);
        quavovelLoginOut = true;
        quavovelUseId = "";
    }

    //上传数据
    public static void quavovelLoginActorInfo(String strId, String param2, String param3, String param4, int isCreate) throws JSONException {
        // Stores strId as the shared role id and reports a role to the SDK with a fixed name,
        // level and server; quavovelSdkSetData and the payment methods later reuse these stored
        // values.
        Log.e("quavovelLoginActorInfo:", "isCreate:"+ isCreate + "strId:"+ strId);
        quavovelPlayerId = strId;
        quavovelPlayerName = "赵云";
        quavovelPlayerLevel = "1";
        quavovelPlayerArea = "1服";

        // All remaining role fields are fixed values, and the creation time is a constant
        // timestamp in seconds.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(quavovelPlayerArea);
        gameRoleInfo.setServerName("服务器" + quavovelPlayerArea);
        gameRoleInfo.setGameRoleName(quavovelPlayerName);
        gameRoleInfo.setGameRoleID(quavovelPlayerId);
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setGameUserLevel(quavovelPlayerLevel);
        gameRoleInfo.setPartyName("无");
        gameRoleInfo.setRoleCreateTime("1609084800");    //秒级时间戳
        gameRoleInfo.setPartyId("0");
        gameRoleInfo.setGameRoleGender("保密");
        gameRoleInfo.setGameRolePower("0");
        gameRoleInfo.setPartyRoleId("0");
        gameRoleInfo.setPartyRoleName("无");
        gameRoleInfo.setProfessionId("0");
        gameRoleInfo.setProfession("无");
        gameRoleInfo.setFriendlist("无");//必传

        // An isCreate of 0 reports a login, and any other value, such as 1 or -1, reports role
        // creation.
        if (isCreate == 0)
            //游戏登录时调用 ,importance[重要程度] 为必填参数 true 表示登录时调用, false 表示创建角色时调用
            User.getInstance().setGameRoleInfo(mainActivity, gameRoleInfo, true);
        else
            //游戏创建角色时调用
            User.getInstance().setGameRoleInfo(mainActivity, gameRoleInfo, false);
    }

    /**
     * Reports the role stored by quavovelLoginActorInfo again, with level and server reset, and
     * always as a role-creation report.
     */
    public static void quavovelSdkSetData(int isCreate) {
        quavovelPlayerLevel = "1";
        quavovelPlayerArea = "1服";

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(quavovelPlayerArea);
        gameRoleInfo.setServerName("服务器" + quavovelPlayerArea);
        // Name and id come from the shared fields, so calling this before quavovelLoginActorInfo
        // passes null for both.
        gameRoleInfo.setGameRoleName(quavovelPlayerName);
        gameRoleInfo.setGameRoleID(quavovelPlayerId);
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setGameUserLevel(quavovelPlayerLevel);
        gameRoleInfo.setPartyName("无");
        // An id longer than three characters becomes the creation time after its last three
        // characters are dropped, so "98765" gives "98"; any other id falls back to the fixed
        // seconds timestamp.
        if (quavovelPlayerId!="" && quavovelPlayerId.length()>3){
            gameRoleInfo.setRoleCreateTime(quavovelPlayerId.substring(0,quavovelPlayerId.length()-3 ));
        }else {
            gameRoleInfo.setRoleCreateTime("1609084800");    //秒级时间戳
        }
        gameRoleInfo.setPartyId("0");
        gameRoleInfo.setGameRoleGender("保密");
        gameRoleInfo.setGameRolePower("0");
        gameRoleInfo.setPartyRoleId("0");
        gameRoleInfo.setPartyRoleName("无");
        gameRoleInfo.setProfessionId("0");
        gameRoleInfo.setProfession("无");
        gameRoleInfo.setFriendlist("无");//必传


        //游戏创建角色时调用
        User.getInstance().setGameRoleInfo(mainActivity, gameRoleInfo, false);
    }




    /**
     * Starts the exit flow at most once per two-second window, and chooses between the SDK's exit
     * dialog and the game's own exit handling.
     */
    public static void quavovelExitGame() {
        Log.e("exitGame", "退出游戏");
        if (quavovelExitGame == true){
            return;
        }
        quavovelExitGame = true;
        // Clears the guard 2000 ms later even if the SDK never answers, so a lost callback cannot
        // block exit for good.
        TRGame.instance.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                quavovelExitGame = false;
            }
        },2000);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // When the SDK shows its own exit dialog, only exit is called; otherwise native
                // code is told first through nativeOwnGameExit, and then the SDK exit runs.
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    Log.e("Exit", "isShowExitDialog == true");
                    Sdk.getInstance().exit(mainActivity);
                } else {
                    Log.e("Exit", "isShowExitDialog == false");
                    nativeOwnGameExit();
                    Sdk.getInstance().exit(mainActivity);
                }
            }
        });
    }

    /**
     * Receives payment results on the path that doPayResult does not send as JSON: the order
     * number, 1 or 0, and a constant third argument.
     */
    public static native void nativeyijiepayResult(String trGameId, int result, String qkGameId);
    //退出游戏
    public static native void nativeGameExit();
    /**
     * Supplies the payment callback URL that startYijiepay places on each order.
     */
    public static native String nativeGetNotifyUrl();
    /**
     * Called before the SDK exit only when the SDK does not show its own exit dialog.
     */
    public static native void nativeOwnGameExit();


    /**
     * Returns an empty string whatever context or key is passed.
     */
    public static String getApplicationMetaInfo(Context context, String key) {
        return "";
    }

    /**
     * Records the trade number, resets the reporting path to type 1, builds role and order data,
     * and hands the order to the SDK's payment screen.
     */
    public static int startYijiepay(String trGameId, String outTradeNo, String subject, String body, String totalFee) {

        Log.e("startYijiepay:", "trGameId:" + trGameId + ",outTradeNo:" + outTradeNo + ",subject:" + subject + ",body:" + body + "totalFee:" + totalFee);
        quavovelTradeNo = outTradeNo;
        payIsSuccess = false;
        orderType = 1;

        if (quavovelPlayerId != "")
        {
            quavovelPlayerId = trGameId;
        }

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(quavovelPlayerArea);
        gameRoleInfo.setServerName("服务器" + quavovelPlayerArea);
        gameRoleInfo.setGameRoleName(quavovelPlayerName);
        gameRoleInfo.setGameRoleID(quavovelPlayerId);
        gameRoleInfo.setGameUserLevel(quavovelPlayerLevel);
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setGameBalance("5000");
        gameRoleInfo.setPartyName("无");
        if (quavovelPlayerId!="" && quavovelPlayerId.length()>3){
            gameRoleInfo.setRoleCreateTime(quavovelPlayerId.substring(0,quavovelPlayerId.length()-3 ));
        }else {
            gameRoleInfo.setRoleCreateTime("1609084800");    //秒级时间戳
        }
        OrderInfo or = new OrderInfo();
        or.setCpOrderID(outTradeNo);
        or.setGoodsName(subject);
        or.setCount(1);
        // totalFee must parse as a number, so "6.00" becomes 6.0; a non-numeric value throws
        // NumberFormatException before pay is reached.
        or.setAmount(Double.valueOf(totalFee));
        or.setGoodsID("001");
        or.setExtrasParams("无");
        // The callback URL is fetched from native code each time an order is built.
        or.setCallbackUrl(nativeGetNotifyUrl());
        Log.e("quickSDK", totalFee);
        Payment.getInstance().pay(mainActivity, or, gameRoleInfo);
        // Returning 1 only means the order was handed to Payment; the real outcome arrives later
        // through PayNotifier.
        return 1;
    }


    /**
     * Works like startYijiepay, but the caller chooses the reporting path (hhcwtype), the type
     * echoed back in the result JSON, and the callback URL.
     */
    public static int startNewYijiepay(int type,int hhcwtype,String trGameId, String outTradeNo, String subject, String body, String totalFee,String callbackUrl) {
        Log.e("startYijiepay:", "trGameId:" + trGameId + ",outTradeNo:" + outTradeNo + ",subject:" + subject + ",body:" + body + "totalFee:" + totalFee);
        quavovelTradeNo = outTradeNo;
        payIsSuccess = false;
        // An hhcwtype of 2 makes doPayResult send the result as JSON through nativePaymentResult.
        orderType = hhcwtype;
        payType = type;

        if (quavovelPlayerId != "")
        {
            quavovelPlayerId = trGameId;
        }

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(quavovelPlayerArea);
        gameRoleInfo.setServerName("服务器" + quavovelPlayerArea);
        gameRoleInfo.setGameRoleName(quavovelPlayerName);
        gameRoleInfo.setGameRoleID(quavovelPlayerId);
        gameRoleInfo.setGameUserLevel(quavovelPlayerLevel);
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setGameBalance("5000");
        gameRoleInfo.setPartyName("无");
        if (quavovelPlayerId!="" && quavovelPlayerId.length()>3){
            gameRoleInfo.setRoleCreateTime(quavovelPlayerId.substring(0,quavovelPlayerId.length()-3 ));
        }else {
            gameRoleInfo.setRoleCreateTime("1609084800");    //秒级时间戳
        }
        OrderInfo or = new OrderInfo();
        or.setCpOrderID(outTradeNo);
        or.setGoodsName(subject);
        or.setCount(1);
        or.setAmount(Double.valueOf(totalFee));
        or.setGoodsID("001");
        or.setExtrasParams("无");
        or.setCallbackUrl(callbackUrl);
        Payment.getInstance().pay(mainActivity, or, gameRoleInfo);
        return 1;
    }

    /**
     * Reports a payment outcome at once through doPayResult; flag is passed along but doPayResult
     * does not use it to choose a branch.
     */
    private void payResult(String order,Boolean result, Boolean flag){
        doPayResult(order,result,flag);
        TRGame.instance.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1500);

    }

    /**
     * Sends a JSON result such as {"type":4,"order":"hhcwz2_x","result":"succeed","succeed":1} to
     * native code; payType supplies the type field.
     */
    public static void doNewPayResult(String orderno, String result,int success) {
        Log.e("paymentResult", "onResume"+success);
        JSONObject objJson = new JSONObject();
        try {
            objJson.put("type",payType);
            objJson.put("order",orderno);
            objJson.put("result",result);
            objJson.put("succeed",success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TRGame.nativePaymentResult(objJson.toString());
    }

    private void doPayResult(String order,Boolean result, Boolean flag) {
        Log.e("pay", "zs  complete"+order+result);
        // For example, an order "hhcwz2_77" takes the JSON path even after startYijiepay has set
        // orderType to 1.
        if (orderType == 2 || order.contains("hhcwz2_")){
            if (result){
                doNewPayResult(order,"succeed",1);
            }else {
                doNewPayResult(order,"Failed",0);
            }
        }else {
            if (result)
            {
                // The other path reports 1 for success and 0 for failure or cancel, with the same
                // constant third argument both times.
                nativeyijiepayResult(order, 1, "123abc");
            }
            else {
                nativeyijiepayResult(order, 0, "123abc");
            }
        }

    }
}
