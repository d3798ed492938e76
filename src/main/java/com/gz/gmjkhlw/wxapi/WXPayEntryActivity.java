/*
 * Receives WeChat SDK callbacks: each intent that opens or reopens the activity goes to the
 * IWXAPI, which calls back onResp. A pay response goes to WechatPayUtils' handler as its errCode
 * only while GlobalConstants.WX_PAY is 1, and onResp then finishes the activity.
 */
package com.gz.gmjkhlw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.gz.gmjkhlw.GlobalConstants;
import com.gz.gmjkhlw.utils.wechatpay.WechatPayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with its payment answer; while PayActivity waits (WX_PAY 1) the answer
 * code goes to its handler.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WechatPayUtils.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Handler handler = WechatPayUtils.getHandler();
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && GlobalConstants.WX_PAY == 1 && handler != null) {
            // The flag is cleared before sending, so a second pay response for the same wait is
            // dropped.
            GlobalConstants.WX_PAY = 0;
            handler.sendEmptyMessage(resp.errCode);
        }
        finish();
    }
}
