/*
 * Receives the WeChat SDK's result for a payment started elsewhere and turns it into user
 * feedback. onCreate and onNewIntent each hand the incoming intent to the shared MyApp.api, which
 * calls back onReq or onResp on this activity. onResp shows toasts, sets the static
 * BuyActivity.isWeChatPay flag on a successful pay response, and closes the screen.
 */
package com.dalnedor.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.BuyActivity;
import com.dalnedor.util.FirebaseEventsUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        MyApp.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResume() {
        super.onResume();

        FirebaseEventsUtil.firebaseEventScreenView("/wechat pay entry");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() pointing at the newest delivery when the
        // activity is reused instead of recreated.
        setIntent(intent);
        MyApp.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
            Toast.makeText(WXPayEntryActivity.this, resp.transaction, Toast.LENGTH_LONG).show();
        // Zero means no error text, and Android resource ids are never zero, so any mapped error
        // leaves a nonzero value that the check below relies on.
        int result = 0;

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = 0;
                // An ERR_OK response of another command type sets no flag and only reaches the
                // final finish().
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    Toast.makeText(WXPayEntryActivity.this, "Successful purchase with WeChat", Toast.LENGTH_LONG).show();
                    BuyActivity.isWeChatPay = true;
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel_pay;
                break;
            case BaseResp.ErrCode.ERR_COMM:
                result = R.string.errcode_comm;
                break;
            // The position of default among the cases has no effect, because Java tries every case
            // label first and each branch ends in break.
            default:
                result = R.string.errcode_unknown;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
        }

        if (result != 0) {
            Toast.makeText(WXPayEntryActivity.this, "errCode = " + resp.errCode + " " + getResources().getString(result), Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
