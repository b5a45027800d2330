/*
 * Reads the NeedPermission flag from the private "FunctionConst" preferences and the two channel
 * ids from the app's manifest meta-data into public fields, and writes booleans back to the same
 * preferences file. Each getInstance builds a new object, so a value saved later shows only in
 * instances made after the save.
 */
package com.torvovo.trgame;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

/**
 * Values saved by the app and the channel ids from its meta-data, read afresh on each getInstance.
 */
public class FunctionConst {
    private static final String PREFS = "FunctionConst";

    public boolean NeedPermission;
    public String MMChannelId;
    public String TalkingDataChannelId;

    private FunctionConst(Context context) {
        // Gives false until something saves true under this key.
        NeedPermission = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("NeedPermission", false);
        Bundle metaData = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = appInfo.metaData;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed or the bundle lacks a key, the id is "" rather than null,
        // so callers need no null check.
        MMChannelId = metaData == null ? "" : metaData.getString("MMChannelId", "");
        TalkingDataChannelId = metaData == null ? "" : metaData.getString("TalkingDataChannelId", "");
    }

    public static FunctionConst getInstance(Context context) {
        return new FunctionConst(context);
    }

    public void SaveInfo(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // commit stores the value before returning, so a FunctionConst made afterwards reads it.
        editor.commit();
    }
}
