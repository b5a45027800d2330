/*
 * Hosts the Cocos2d-x game: it loads the MyGame native library, passes itself to native code
 * through nativeInit, and forwards lifecycle callbacks to a QuavovelTool instance. onCreate first
 * resolves a channel id. It then either runs SDK init at once, when funConst.NeedPermission is
 * true, or waits a second and checks phone-state and storage permissions, requesting them with
 * code 10 if needed. onRequestPermissionsResult finishes that flow, and init runs whether the user
 * grants or cancels. The static methods reach the live activity through the static instance field,
 * so they rely on onCreate having run and onDestroy not yet.
 */
package com.torvovo.trgame;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.WindowManager;

import com.quicksdk.Sdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.quavovel.sdk.QuavovelTool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class TRGame extends Cocos2dxActivity {
    /**
     * Set in onCreate and cleared in onDestroy. While it is null, startGameLogin, startPayment,
     * sdkGameLogout and startChannelLogin("quavoVel") dereference it and throw
     * NullPointerException, whereas getDeviceParams checks for null.
     */
    public static TRGame instance;
    public FunctionConst funConst;
    /**
     * Created inside onCreate on the main thread, so the runnable posted to it later runs on the
     * UI thread.
     */
    public Handler handler;

    //////////QuicksdkCode
    private QuavovelTool quavovelTool;
    /**
     * Empty means no channel was found. onCreate fills it from meta-data or the package name, and
     * getDeviceParams(9) prefers it whenever it is non-empty.
     */
    private static String QuickChannelId = "";
    static {
        // Loaded in the static initialiser so the native methods declared below are bound before
        // onCreate calls nativeInit.
        System.loadLibrary("MyGame");
    }


    /**
     * The order of setup in this method matters: the tool is created, the channel is resolved,
     * init runs now or later, and nativeInit always runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        funConst = FunctionConst.getInstance(this);
        // Must be set before QuavovelTool.getInstance and getDeviceParams(2) below. getDeviceParams
        // returns "" for the package name while instance is null.
        instance = this;
        handler = new Handler();

        this.quavovelTool =  QuavovelTool.getInstance(instance);
        quavovelTool.quickSDKCreate();
        // The default "NULL" is used only when NameNotFoundException is thrown; it is not empty,
        // so it skips the package-name fallback below.
        QuickChannelId = getAppMetaDataString(this, "ClientChId", "NULL");
        String packageName= getDeviceParams(2);
        // Example: with empty ClientChId and package com.tencent.tmgp.hhcwz the id becomes "yyb".
        // Any unlisted package leaves it empty, and getDeviceParams(9) then returns
        // funConst.TalkingDataChannelId.
        if ("".equals(QuickChannelId)){
            if (packageName.equals("com.torvovo.hhcwz.m4399") ){
                QuickChannelId = "4399";
            }else if(packageName.equals("com.torvovo.hhcwz.wdj")){
                QuickChannelId = "wdj";
            }else if(packageName.equals("com.tencent.tmgp.hhcwz")){
                QuickChannelId = "yyb";
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if(!funConst.NeedPermission){

            // The task hops to the GL thread, back to the UI thread, and then waits 1000 ms on
            // handler, so the permission work happens after the GL thread has taken up this
            // runnable.
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    instance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            instance.handler.postDelayed(new Runnable() {
                                public void run() {
                                    // getNeedPermission starts out true, so while it is unchanged
                                    // the permission check is skipped and init runs directly.
                                    if(getNeedPermission){
                                        Log.e("quickSDK", "create初始化");
                                        initTDdata();
                                        quavovelTool.yj_sdk_init();
                                        funConst.SaveInfo(instance, "NeedPermission", true);

                                    }
                                    else{
                                        try{
                                            // Both permissions must already be granted to init
                                            // here. If either is missing, both are requested under
                                            // code 10, the code onRequestPermissionsResult
                                            // matches.
                                            if ((ContextCompat.checkSelfPermission(instance, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(instance, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                                                //初始化
                                                Log.e("quickSDK", "create初始化");
                                                initTDdata();
                                                quavovelTool.yj_sdk_init();
                                                funConst.SaveInfo(instance, "NeedPermission", true);
                                            }
                                            else{
                                                ActivityCompat.requestPermissions(instance, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);

                                            }

                                        }catch(Exception e){
                                            // Any exception thrown by the check also falls back to
                                            // requesting the permissions.
                                            ActivityCompat.requestPermissions(instance, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);

                                        }
                                    }

                                    // Runs at the end of the delayed task on every path, after
                                    // init or after the request is issued, and not after the
                                    // permission result arrives.
                                    quavovelTool.onCreate();

                                }
                            }, 1000);
                        }
                    });

                }
            });

        }
        else{

            // Same init order as the delayed path (crash reporting, yj_sdk_init, then onCreate),
            // but nothing is saved through SaveInfo on this path.
            Log.e("quickSDK", "create初始化");
            initTDdata();
            quavovelTool.yj_sdk_init();
            quavovelTool.onCreate();

        }
        // Runs synchronously on both branches, so in the delayed branch native init happens before
        // any SDK init.
        nativeInit(this);
    }


    /**
     * Starts Bugly crash reporting with the application context; the log line only records the
     * channel id.
     */
    private void initTDdata() {
        CrashReport.initCrashReport(getApplicationContext());
        Log.d("TalkingDataChannelId", QuickChannelId);
    }




    /**
     * Reads a meta-data value of any type and converts it with toString(). The default is returned
     * only when the package lookup throws NameNotFoundException.
     */
    private String getAppMetaDataString(Context context, String key, String defaultValue) {
        String ret = defaultValue;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            ret = appInfo.metaData.get(key).toString();
        } catch (NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return ret;

    }
    /**
     * super is not called, so the back key never finishes this activity.
     */
    @Override
    public void onBackPressed() {
        Log.d("GHB", "************ onBackPressed");

    }
    /**
     * Only request code 10 is handled, the one used by every request in this class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (10 == requestCode) {

            // Only grantResults[0] decides the branch. Given the request order, that entry is
            // READ_PHONE_STATE.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //初始化
                        Log.e("quickSDK", "权限回调初始化");
                        initTDdata();
                        quavovelTool.yj_sdk_init();
                        funConst.SaveInfo(instance, "NeedPermission", true);
                    }
                });
            } else {
                // A denial shows a dialog. Its positive button requests again with code 10, which
                // returns to this method; its negative button runs the same init as a grant, so
                // refusing does not block init.
                AlertDialog.Builder builder = new AlertDialog.Builder(TRGame.this);
                builder.setIcon(null);
                builder.setTitle("提示：");
                builder.setMessage("为了获得更好的游戏体验，我们需要获取您的访问权限，如果点击\"取消\"则会影响到您游戏的体验，是否需要重新申请权限?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(instance, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //初始化
                                Log.e("quickSDK", "权限回调初始化");
                                initTDdata();
                                quavovelTool.yj_sdk_init();
                                funConst.SaveInfo(instance, "NeedPermission", true);
                            }
                        });
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Read only by the delayed task in onCreate; true there means init runs without checking
     * permissions.
     */
    public static boolean getNeedPermission = true;
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The chooser arguments give RGB565 colour, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create a stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("TRGAMECocos2dx", "onResume");
        this.quavovelTool.onResume();
    }
    /**
     * Returns the value selected by mtype: 0 a query string, 1 "android", 2 and 8 the package
     * name, 3 the version name, 4 MMChannelId, 9 the channel id. Other codes return "". With no
     * instance, codes 0, 2, 4 and 8 give "", 3 gives "1.0", and 9 still returns QuickChannelId if
     * it is non-empty.
     */
    @SuppressLint("NewApi")
    public static String getDeviceParams(int mtype){
          switch(mtype){
          case 0:
                // Example shape:
                // platform=android&package_name=…&system_version=…&device_model=…&manufacturer=…&serial=…;
                // only the model is URL-encoded.
                StringBuilder sb = new StringBuilder(); 
                if(instance != null)
                {
                     sb.append("platform=android"); 
                     sb.append("&package_name=");
                     sb.append(instance.getPackageName());
                     sb.append("&system_version="); 
                     sb.append(android.os.Build.VERSION.RELEASE); 
                     try { 
                             sb.append("&device_model="); 
                             sb.append(URLEncoder.encode(android.os.Build.MODEL, "UTF-8")); 
                             sb.append("&manufacturer=");   
                             sb.append(android.os.Build.MANUFACTURER); 
                             // Build.SERIAL exists from API 9, hence this guard and the NewApi
                             // suppression.
                             if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ) 
                             { 
                                  sb.append("&serial=");
                                  sb.append(android.os.Build.SERIAL); 
                             } 
                     } catch (UnsupportedEncodingException e) { 
                              // If encoding throws, the string keeps what was appended so far,
                              // ending with "&device_model=".
                              e.printStackTrace(); 
                     } 
                }
                String strParams = sb.toString();
                Log.d("getDeviceParams", "result="+strParams); 
                return strParams; 
            case 1:
                return "android";
            case 2:
                if(instance != null)
                    return instance.getPackageName();
                else
                    return "";
            case 3:
                if(instance != null)
                {
                    // "1.0" stays the result if the package lookup throws.
                    String versionName = "1.0";
                    try {
                        versionName = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
                    } catch (NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    return versionName;
                }
                else
                    return "1.0";
            case 4:
                if(instance != null)
                    return FunctionConst.getInstance(instance).MMChannelId;
                else
                    return "";
            case 8:
                if(instance != null){
                    Log.d("getDeviceParams", "packageName is "+ instance.getPackageName());
                    return instance.getPackageName();
                }
                else
                    return "";
            case 9:
                Log.e("ChannelId",QuickChannelId);
                // A non-empty id resolved in onCreate takes priority; otherwise the id comes from
                // funConst.TalkingDataChannelId.
                if(!"".equals(QuickChannelId))
                    return QuickChannelId;
                else if(instance != null)
                    return instance.funConst.TalkingDataChannelId;
                else
                    return "";
            default:
                return "";
          }
     }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        quavovelTool.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onPause() {
        super.onPause();
        quavovelTool.onPause();
            


    }
    @Override
    protected void onDestroy() {
        // instance is cleared before the SDK teardown, so static calls made during or after it see
        // null.
        instance = null;
        quavovelTool.onDestroy();
        super.onDestroy();
    }
    @Override
    protected void onStop() {
        super.onStop();
        quavovelTool.onStop();
    }
    /**
     * gameParams is not read; the login goes to the current instance's tool.
     */
    public static void startGameLogin(String gameParams){
        Log.e("Quick", "Quick Began Login Game");
        instance.quavovelTool.startLogin();

    }
    public void quickGameQuit(){
        instance.quavovelTool.gameLogout();
    }

    /**
     * Keys are read with opt* getters, so a missing key becomes 0 or "" rather than failing. Only
     * malformed JSON is caught, and then no payment starts. Example:
     * {"type":1,"strTradeNo":"A1","strPrice":"6"} gives payType 1, orderType 0, order "A1", price
     * "6", and every other field "".
     */
    public static void startPayment(String jsonOrder){
        int payType = 0;
        int orderType = 0;
        String order = "";
        String accountId = "";
        String title = "";
        String productDes = "";
        String price = "";
        String url = "";
        try {
            JSONObject jo_order = new JSONObject(jsonOrder);
            payType = jo_order.optInt("type");
            orderType = jo_order.optInt("orderType");
            order = jo_order.optString("strTradeNo");
            accountId = jo_order.optString("accountId");
            title = jo_order.optString("strSubject");
            productDes = jo_order.optString("strBody");
            price = jo_order.optString("strPrice");
            url = jo_order.optString("url");
            
            Log.e("TRGame", String.format("payType=%d,order=%s,title=%s,price=%s,url=%s", payType,order,title,price,url));
            // accountId is passed before order here, and the log above omits orderType, accountId
            // and productDes.
            instance.quavovelTool.startNewYijiepay(payType, orderType, accountId, order, title, productDes, price, url);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public static int startChannelLogin(String platformName){
         // Only "quavoVel" starts a login. The return value is 1 for every name.
         if(platformName.equals("quavoVel")){
            instance.quavovelTool.startLogin();
         }
        return 1;
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        /*quickSDK***************/
        quavovelTool.onStart();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Restart and new intents go straight to the com.quicksdk Sdk singleton, not through
        // quavovelTool.
        Sdk.getInstance().onRestart(this);

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);


    }
    
    /**
     * Implemented in the MyGame library; onCreate passes this activity to it as a plain Object.
     */
    private native static void nativeInit(Object otherActivity);

    public native static void nativePlatformLoginSucceed(String args);
    
    public native static void nativePlatformLoginFail(String args);

    public native static void nativeSetPlatformLogout(String args);

    public native static void nativePaymentResult(String args);
    

    
    /**
     * handleMessage is empty, so any message sent to this handler is dropped.
     */
    @SuppressLint("HandlerLeak") 
    private Handler mHandler = new Handler(){ 
        @Override 
        public void handleMessage(Message msg) {

        }
    }; 

    

    /**
     * Static form of quickGameQuit; both log out through the current instance's tool.
     */
    public static void sdkGameLogout(){
        instance.quavovelTool.gameLogout();
    }

}
