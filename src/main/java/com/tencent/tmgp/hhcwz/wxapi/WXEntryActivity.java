package com.tencent.tmgp.hhcwz.wxapi;

import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;

/** 与微信通信的Activity, 微信侧返回游戏会拉起当前Activity
 *  游戏不需要实现任何代码，请确认AndroidManifest.xml配置正确
 */
public class WXEntryActivity extends YSDKWXEntryActivity {
}
