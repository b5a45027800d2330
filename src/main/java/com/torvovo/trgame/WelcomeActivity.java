/*
 * Entry screen that forwards straight to the next activity and finishes. The forward is posted
 * with zero delay, so it runs after onCreate returns, and Back triggers the same forward. When
 * NeedXIEYI is true, FunctionConst's NeedPermission chooses TRGame if set or PersonalActivity if
 * not; when NeedXIEYI is false, TRGame opens directly.
 */
package com.torvovo.trgame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class WelcomeActivity extends Activity{

	private Handler handler = null;
	private FunctionConst funConst;
	/**
	 * Starts true, so the NeedPermission check decides the target unless this is set false before
	 * the forward runs.
	 */
	public static boolean NeedXIEYI = true;
    /**
     * Returns the String meta-data under meta, or "" if the package lookup throws.
     * Bundle.getString gives null for a non-String value.
     */
    public String getApplicationMetaInfo(String meta){
        String packagename = this.getPackageName();
        ApplicationInfo appInfo;
        String msg="";
        try {
                appInfo = this.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_META_DATA);
                msg= appInfo.metaData.getString(meta);
        } catch (NameNotFoundException e) {
                e.printStackTrace();
        }
        return msg;
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


        handler = new Handler();
        handler.postDelayed(new Runnable() {
        	public void run() {
        		goWelcomeActivity();
			}
		}, 0);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		goWelcomeActivity();
	}

	private void goWelcomeActivity() {
		// Clears the pending post, so pressing Back before it fires does not make the forward run
		// twice.
		handler.removeCallbacksAndMessages(null);
		if(NeedXIEYI)
		{
			funConst = FunctionConst.getInstance(this);
			Intent mainIntent;
			if(funConst.NeedPermission){
				mainIntent = new Intent(this, TRGame.class);
			}
			else{
				mainIntent = new Intent(this,PersonalActivity.class);
			}
			startActivity(mainIntent);
			finish();
		}
		else
		{
			Intent mainIntent = new Intent(this, TRGame.class);
			startActivity(mainIntent);
			finish();
		}
	}

}
