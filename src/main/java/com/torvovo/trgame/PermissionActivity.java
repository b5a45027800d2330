/*
 * Checks both permissions in PERMISSIONS. If both are granted, it goes straight to TRGame;
 * otherwise it asks with request code 10 and goes on when the answer comes. goGame finishes this
 * screen, so Back does not return to it.
 */
package com.torvovo.trgame;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the two permissions that TRGame names, then starts TRGame whatever the answer.
 */
public class PermissionActivity extends Activity {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
            goGame();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 10);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Neither the request code nor the grant results are read, so any answer, refusals
        // included, leads on to the game.
        goGame();
    }

    private void goGame() {
        startActivity(new Intent(this, TRGame.class));
        finish();
    }
}
