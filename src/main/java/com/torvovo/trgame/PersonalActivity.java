/*
 * Shows a consent screen whose agree button hands off to PermissionActivity and whose decline
 * button ends the whole process. onCreate reads the static flag tdBeginXIMI to pick between two
 * layouts: persional_layout, which carries two link text views, or persional_layoutxy, which
 * carries one. Apart from that extra link view, both branches wire the same two listeners.
 */
package com.torvovo.trgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvovo.hhcwz.R;

public class PersonalActivity extends Activity {
    private Button sure;
    private Button none;
    private TextView web;
    private TextView web2;
    /**
     * Defaults to false, so the persional_layoutxy branch runs unless this flag is set true before
     * the activity is created.
     */
    public  static boolean tdBeginXIMI;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature comes before setContentView in both branches because Android
        // rejects feature requests once content has been added.
        if(tdBeginXIMI==true){
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.persional_layout);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //同意
            this.sure=this.findViewById(R.id.button_sure);
            this.sure.setOnClickListener(new MyClick());
            //不同意
            this.none=this.findViewById(R.id.button_none);
            this.none.setOnClickListener(new MyUnClick());
            //用户协议
            this.web=this.findViewById(R.id.webText);
            // LinkMovementMethod lets taps on link spans in this text open them rather than only
            // selecting text.
            this.web.setMovementMethod(LinkMovementMethod.getInstance());
            //隐私政策
            this.web2=this.findViewById(R.id.webText2);
            this.web2.setMovementMethod(LinkMovementMethod.getInstance());
            super.onCreate(savedInstanceState);
        }else{
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // This layout is used without webText2, so only one link view is set up on this path.
            this.setContentView(R.layout.persional_layoutxy);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //同意
            this.sure=this.findViewById(R.id.button_sure);
            this.sure.setOnClickListener(new MyClick());
            //不同意
            this.none=this.findViewById(R.id.button_none);
            this.none.setOnClickListener(new MyUnClick());
            //用户协议
            this.web=this.findViewById(R.id.webText);
            this.web.setMovementMethod(LinkMovementMethod.getInstance());
            super.onCreate(savedInstanceState);
        }

    }
    class MyClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            goPermissionActivity();
        }
    }
    class MyUnClick implements  View.OnClickListener{
        @Override
        public void onClick(View v) {
                // Exits the whole process, not just this activity, so declining closes the app.
                System.exit(0);
        }
    }

    /**
     * Calling finish() after starting PermissionActivity drops this screen from the back stack, so
     * Back on the next screen does not return here.
     */
    private void goPermissionActivity() {
        Intent mainIntent = new Intent(this, PermissionActivity.class);
        startActivity(mainIntent);
        finish();
    }
}
