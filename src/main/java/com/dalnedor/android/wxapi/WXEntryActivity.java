package com.dalnedor.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.databinding.WeChatEntryBinding;
import com.dalnedor.model.WXUser;

/**
 * WeChat calls this screen back after a WeChat sign-in. An accepted sign-in leaves its auth code in
 * token, which the sign-in screens read and clear when they resume; a refused or cancelled one
 * leaves token empty. wxUser holds the WeChat user the server returned for that code.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Auth code of the last accepted WeChat sign-in, until a sign-in screen consumes it.
     */
    public static String token;

    /**
     * The WeChat user of the last WeChat sign-in, set when the server's answer is parsed.
     */
    public static WXUser wxUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WeChatEntryBinding.inflate(getLayoutInflater()).getRoot());
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // Without the WeChat API or a WeChat intent there is nothing to handle.
        if (MyApp.api == null || !MyApp.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            token = ((SendAuth.Resp) resp).code;
        } else {
            token = null;
        }
        finish();
    }
}
