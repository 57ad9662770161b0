/*
 * Runs a form screen where the user enters the card and identity details that a payment server
 * asks for, requests an SMS code, and then submits to bind the card for quick payment or to pay
 * directly. The "quickkts" key list from the intent decides which rows initViews shows and which
 * fields getSignDate joins into a "KEY=value|KEY=value" string. That string is URL-encoded,
 * optionally encrypted per Constant.infoEncType and signed with an MD5 MAC in getQuickKCSignMap,
 * and the serviceType extra picks sign or pay URLs. The submit response then opens a result, bank
 * or pay screen.
 */
package com.welmebex.mp.lib.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.PEQuickPayMsg;
import com.welmebex.mp.lib.domain.QuickKCSignMsg;
import com.welmebex.mp.lib.domain.QuickKCSmsMsg;
import com.welmebex.mp.lib.parser.QuickBankPayMsgParser;
import com.welmebex.mp.lib.parser.QuickKCSignMsgParser;
import com.welmebex.mp.lib.parser.QuickPKCSmsMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.HttpsUtils;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.StringUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.utils.ViewUtils;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.views.TextViewCountDownTimer;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Submit only passes after the SMS button has set isSmsSend. Fields read from the intent in
 * loadViewLayout (kts, cardInfo) must exist before findViewById runs initViews.
 */
public class PEQuickKCUI extends BaseUI {

    /**
     * One input per element key (CN, CT, ID, IN, CE, CV, CP, MN, CH, UI, CD, IS, EM, UP, MP);
     * getSignDate reads their text when it builds the sign string.
     */
    private EditText peEtCN;
    private EditText peEtCT;
    private EditText peEtID;
    private EditText peEtIN;
    private EditText peEtCE;
    private EditText peEtCV;
    private EditText peEtCP;
    private EditText peEtMN;
    private EditText peEtCH;
    private EditText peEtUI;
    private EditText peEtCD;
    private EditText peEtIS;
    private EditText peEtEM;
    private EditText peEtUP;
    private EditText peEtMP;
    private Button peBtnMP;
    private Button peBtnSubmit;

    /**
     * Row containers for the same keys. goneViews hides them first, and initViews reveals only
     * those listed in kts.
     */
    private LinearLayout peLyCN;
    private LinearLayout peLyCT;
    private LinearLayout peLyID;
    private LinearLayout peLyIN;
    private LinearLayout peLyCE;
    private LinearLayout peLyCV;
    private LinearLayout peLyCP;
    private LinearLayout peLyMN;
    private LinearLayout peLyCH;
    private LinearLayout peLyUI;
    private LinearLayout peLyCD;
    private LinearLayout peLyIS;
    private LinearLayout peLyEM;
    private LinearLayout peLyUP;
    private LinearLayout peRlMP;

    private TextView peEtOrderNumber;
    private TextView peEtOrderName;
    private TextView peEtOrderCount;

    private LinearLayout peLyOrderName;

    /**
     * Card passed in by the intent. Its raw number, card type and enctype feed the sign string,
     * the MAC and the request maps.
     */
    private CardInfo cardInfo;
    /**
     * Element keys the server requires, in the order getSignDate appends them; both initViews and
     * getSignDate iterate it, so it must be non-null by then.
     */
    private String[] kts;
    /**
     * Read from peEtMP at submit and used both as v_smscode and as the last part of the MAC input.
     */
    private String smsCode;

    /**
     * Holds the chosen month while the year dialog is open, then year followed by month: picking
     * "06" then "2028" shows "06/2028" and leaves ce as "202806".
     */
    private String ce;// 有效期
    private String strCT;
    /**
     * Numeric ID-type code such as "01", not the label shown in peEtID; defaulted in initViews and
     * replaced by idTypeInput.
     */
    private String strID;
    /**
     * Gender code chosen in genderInput, one-based as a string.
     */
    private String strIS;
    /**
     * Merchant and order ids, taken in loadViewLayout from Constant.detail or from
     * Constant.v_mid/v_void when detail is null.
     */
    private String v_mid;
    private String v_oid;
    /**
     * Phone with all spaces removed, set by checkMN right before getKCSmsMap reads it.
     */
    private String v_phone;
    /**
     * Card enctype sent as v_enctype and placed in the MAC between card number and sign data.
     */
    private String encStr;// 加密类型

    /**
     * Set as soon as an SMS request is dispatched, before any reply; only a failed new-channel
     * request clears it again.
     */
    private boolean isSmsSend;

    /**
     * Rebuilt on every getSignDate call with the values appended so far; used there as a presence
     * check and forwarded to the bank screen.
     */
    private Bundle signDataBundle;

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the widgets registered in setListener reach here.
        int id = v.getId();
        // 编辑证件类型
        if (id == R.id.peEtID) {
            idTypeInput();

            // 编辑有效期
        } else if (id == R.id.peEtCE) {
            cardCEInput();

            // 编辑CVN2
        } else if (id == R.id.peEtCV) {
            cardCvnInput();

            // 编辑支付密码
        } else if (id == R.id.peEtCP) {
            cardPwdInput();

            // 选择性别
        } else if (id == R.id.peEtIS) {
            genderInput();

            // 获取验证码
        } else if (id == R.id.peBtnMP) {
            // checkMN also stores v_phone, which the old-channel SMS map needs, so it must run
            // before sendKCSms.
            if (checkMN()) {
                sendKCSms();
                isSmsSend = true;
            }

            // 确认提交
        } else if (id == R.id.peBtnSubmit) {
            // checkSubmit runs getSignDate, which toasts the first empty or invalid field and
            // leaves signDataBundle refreshed.
            if (checkSubmit()) {
                if (!isSmsSend) {
                    toast(getString(R.string.send_sms_first));
                } else {
                    smsCode = peEtMP.getText().toString().trim();
                    if (TextUtils.isEmpty(smsCode))
                        toast(getString(R.string.import_sms_code));
                    else {
                        if (checkSms()) {
                            goKc();
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes only when the phone field, trimmed, satisfies ToolsUtil.isMobile; otherwise it shows
     * a toast and returns false.
     */
    private boolean checkSms() {
        boolean isOK = false;
        boolean isTrue = ToolsUtil.isMobile(peEtMN.getText().toString().trim());
        if (!isTrue) {
            isOK = false;

            toast(getString(R.string.please_import_sms));
        } else {
            isOK = true;
        }

        return isOK;
    }

    private void genderInput() {
        // Stores the one-based position of the tapped item, so the first entry gives "1" and the
        // second "2".
        new AlertDialog.Builder(PEQuickKCUI.this).setItems(KeyUtils.getGender(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                strIS = which + 1 + "";
                peEtIS.setText(KeyUtils.getGender()[which]);
            }
        }).show();
    }

    private void cardCvnInput() {
        // Hands peEtCV and a prompt to a SoftKeyBoardView instead of the system keyboard.
        new SoftKeyBoardView(PEQuickKCUI.this, peEtCV, getString(R.string.import_card_safenum));
    }

    protected void cardPwdInput() {
        new SoftKeyBoardView(PEQuickKCUI.this, peEtCP, getString(R.string.import_bank_pass));
    }

    private void cardCEInput() {
        // Two chained dialogs, month first and then year; the year dialog opens only after a month
        // is tapped, so ce is filled in two steps.
        new AlertDialog.Builder(PEQuickKCUI.this).setTitle(getString(R.string.card_allow_month))
                .setItems(KeyUtils.getMM(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ce = KeyUtils.getMM()[which];
                        new AlertDialog.Builder(PEQuickKCUI.this).setTitle(R.string.card_allow_year)
                                .setItems(KeyUtils.getYY4(), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The display text is set before ce is overwritten,
                                        // because that text still needs the bare month.
                                        peEtCE.setText(ce + "/" + KeyUtils.getYY4()[which]);
                                        ce = KeyUtils.getYY4()[which] + ce;
                                    }
                                }).show();
                    }
                }).show();
    }

    private void idTypeInput() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.selece_card_type))
                .setItems(KeyUtils.getIDS(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Zero-pads the one-based index: the third item gives "03". The padding
                        // assumes fewer than ten items.
                        strID = "0" + (which + 1);
                        peEtID.setText(KeyUtils.getIDS()[which]);
                    }
                }).show();
    }

    private boolean checkSubmit() {
        // Any field check that fails makes getSignDate return null, which blocks submit.
        String signData = getSignDate();
        return !TextUtils.isEmpty(signData);
    }

    private void goKc() {
        // Builds and sends the final sign or pay request; the request map is computed from the
        // current field values at this moment.
        RequestVO reqVo = new RequestVO();
        reqVo.context = this.context;
        reqVo.requestDataMap = getQuickKCSignMap();

        // 根据serviceType判断是快捷签约流程还是直接快捷支付流程
        Object serviceType = getIntent().getExtras().get("serviceType");
        if (serviceType.toString().equals("7")) {
            reqVo.requestUrl = Constant.IP + Constant.urlQuickKCSign;
        } else {
            reqVo.requestUrl = Constant.IP + Constant.urlQuickPay;
        }

        // The same parser serves both endpoints, and the callback branches on the runtime type of
        // the object it returns.
        reqVo.xmlParser = new QuickKCSignMsgParser();
        getDataFromServer(reqVo, new DataCallback<Object>() {
            public void processData(Object paramObject, boolean paramBoolean) {
                if (paramObject instanceof QuickKCSignMsg) {
                    QuickKCSignMsg msg = (QuickKCSignMsg) paramObject;
                    quickKcSign(msg);

                } else if (paramObject instanceof PEQuickPayMsg) {
                    PEQuickPayMsg msg = (PEQuickPayMsg) paramObject;
                    quickPay(msg);

                } else {
                    toast(getString(R.string.server_error));
                }

            }
        }, false);
    }

    /**
     * 快捷支付的返回
     */
    protected void quickPay(PEQuickPayMsg paramObject) {
        // Opens the result screen only when status is "0" and the message's flag is set; otherwise
        // it shows the server's description or a verification error.
        PEQuickPayMsg msg = paramObject;
        if (msg == null) {
            toast(getString(R.string.server_error));
        } else {
            log(msg.toString());
            if (!"0".equals(msg.getStatus())) {
                toast(msg.getStatusdesc());
            } else {
                if (!msg.isFlag()) {
                    toast(getString(R.string.data_verify_error));
                } else {
                    Intent intent = new Intent(PEQuickKCUI.this, PEPayResultUI.class);
                    intent.putExtra("peQuickPayMsg", msg);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 快捷支付签约的返回
     */
    protected void quickKcSign(QuickKCSignMsg msg) {
        // Signstatus "1" goes to the pay screen, "2" hands off to the bank screen with the card,
        // the reply and the entered values, and "3" reports failure.
        if (msg == null) {
            toast(getString(R.string.server_error));
        } else {
            log(msg.toString());
            if (!"0".equals(msg.getStatus())) {
                toast(msg.getStatusdesc());
            } else {
                if ("0".equals(msg.getStatus())) {
                    Intent intent = new Intent();
                    // 签约成功
                    if ("1".equals(msg.getSignstatus())) {
                        intent.setClass(PEQuickKCUI.this, PEQuickPayUI.class);
                        startActivity(intent);
                        // 进入银行流程
                    } else if ("2".equals(msg.getSignstatus())) {
                        intent.setClass(PEQuickKCUI.this, PEQuickBankUI.class);
                        intent.putExtra("cardINfo", cardInfo);
                        intent.putExtra("QuickKCSignMsg", msg);

                        intent.putExtra("signDataBundle", signDataBundle);

                        // The request map is rebuilt by a second getQuickKCSignMap call, which
                        // runs getSignDate again, and copied key by key into a Bundle of strings
                        // for the next screen.
                        Bundle ss = new Bundle();
                        HashMap<String, String> map = getQuickKCSignMap();
                        for (Map.Entry<String, String> m : map.entrySet()) {
                            ss.putString(m.getKey(), m.getValue());
                        }
                        intent.putExtra("quickSignSmsMap", ss);
                        startActivity(intent);
                        // 签约失败
                    } else if ("3".equals(msg.getSignstatus())) {

                        toast(getString(R.string.kaitong_failed));
                        // 未定义状态
                    } else {
                        toast(getString(R.string.no_defind_state) + msg.getSignstatus());
                    }
                } else {
                    toast(msg.getStatusdesc());
                }
            }
        }

    }

    /**
     * Call only after getSignDate has succeeded, because URLEncoder.encode throws on a null
     * string.
     */
    private HashMap<String, String> getQuickKCSignMap() {
        String v_infoenctype = Constant.infoEncType;
        String v_signdata = getSignDate();

        // 特殊字符
        v_signdata = URLEncoder.encode(v_signdata);
        // Info enctype "0" sends the URL-encoded string as is, "1" RSA-encrypts it and "2"
        // DES-encrypts it; a failed GBK encode leaves the once-encoded value.
        if (!"0".equals(v_infoenctype)) {
            if ("1".equals(v_infoenctype)) {
                // RSA非对称加密
                v_signdata = KeyUtils.getRSAEncrypt(this, v_signdata);
            } else if ("2".equals(v_infoenctype)) {
                // DES对称加密
                try {
                    v_signdata = KeyUtils.getDESEncrypt(URLEncoder.encode(v_signdata, "gbk"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // 快捷签约MAC字符串拼接顺序：v_mid + v_oid +
        // v_cardno + v_enctype + v_signdata + v_smscode
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("v_mid", v_mid);
        hashMap.put("v_oid", v_oid);
        hashMap.put("v_cardno", cardInfo.getCardno());
        hashMap.put("v_infoenctype", v_infoenctype);
        hashMap.put("v_enctype", encStr);

        // 根据serviceType判断是快捷签约流程还是直接快捷支付流程
        Object serviceType = getIntent().getExtras().get("serviceType");
        if (serviceType.toString().equals("7")) {
            hashMap.put("v_signdata", v_signdata);
        } else {
            hashMap.put("v_paydata", v_signdata);
        }

        hashMap.put("v_smscode", smsCode);
        // The MAC is computed over the final, possibly encrypted sign data and leaves out
        // v_infoenctype. Its input order must match the comment above or the server-side check
        // will differ.
        String v_mac = KeyUtils.getMD5Str(v_mid + v_oid + cardInfo.getCardno() + encStr + v_signdata + smsCode);
        hashMap.put("v_mac", v_mac);
        // 标识首次快捷交易
        hashMap.put("isFirst", "1");
        return hashMap;
    }

    /**
     * 发送短信验证码，按isBvs选择新通道或旧通道
     */
    @SuppressLint("NewApi")
    private void sendKCSms() {

        // 开始倒计时，60秒倒计时
        TextViewCountDownTimer tvcdt = new TextViewCountDownTimer(60000, 1000, peBtnMP);
        tvcdt.start();

        RequestVO reqVo = new RequestVO();
        reqVo.context = this.context;

        // isBvs首项非空时走新通道，否则走旧通道
        boolean isBvsBoon = false;
        // The intent value is cast to String[], so any other type here throws. Only a non-empty
        // first element selects the new channel.
        String[] isBvs = (String[]) getIntent().getExtras().get("isBvs");
        if (isBvs != null) {
            if (isBvs.length > 0) {
                String tt = isBvs[0];
                if (tt != null && !tt.isEmpty() && tt.length() > 0) {
                    isBvsBoon = true;
                }
            }
        }

        if (isBvsBoon) {
            Log.e("NEW", "新通道");
            // The new channel posts getBankSmsMap over HTTPS on a background thread and reports
            // only failures. Success gives no message here.
            new AsyncTask<Void, Void, Void>() {
                /** 进度条相关定义 */
                private ProgressDialog fsDialog;

                private HashMap<String, String> map;

                private boolean failed;

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // The HTTP call runs in doInBackground, off the main thread. Only a
                        // non-null response with status 200 is read and parsed.
                        HttpResponse response = HttpsUtils.getPostHttpsResponse(getBankSmsMap());
                        if ((response != null) && (response.getStatusLine().getStatusCode() == 200)) {
                            HttpEntity entity = response.getEntity();
                            // Passes the charset the entity declares to the parser, while
                            // convertStreamToString decodes the bytes with the default charset.
                            String charSet = EntityUtils.getContentCharSet(entity);
                            InputStream content = entity.getContent();
                            String result = convertStreamToString(content);
                            QuickBankPayMsgParser.parseXML(result, charSet);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Set only when an exception is thrown; a null or non-200 response leaves
                        // it false and shows no error.
                        failed = true;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    ViewUtils.dismissDia(fsDialog);
                    if (failed) {
                        isSmsSend = false;
                        toast(getString(R.string.server_error));
                    }
                }

            }.execute();
        } else {
            Log.e("NEW", "旧通道");
            // The old channel signs only merchant, order and phone, and its endpoint is chosen by
            // serviceType in the same way as in goKc.
            reqVo.requestDataMap = getKCSmsMap();
            // 根据serviceType判断是快捷签约流程还是直接快捷支付流程
            Object serviceType = getIntent().getExtras().get("serviceType");
            if (serviceType.toString().equals("7")) {
                reqVo.requestUrl = Constant.IP + Constant.urlQuickKCSms;
            } else {
                reqVo.requestUrl = Constant.IP + Constant.urlQuickPaySms;
            }
            reqVo.xmlParser = new QuickPKCSmsMsgParser();
            getDataFromServer(reqVo, new DataCallback<QuickKCSmsMsg>() {
                public void processData(QuickKCSmsMsg msg, boolean paramBoolean) {
                    if (msg == null) {
                        toast(getString(R.string.server_error));
                    } else {
                        log(msg.toString());
                        // Checks run in order (flag, then status, then sendstatus); only status
                        // "0" together with sendstatus "0" counts as sent.
                        if (!msg.isFlag()) {
                            toast(getString(R.string.data_verify_error));
                        } else {
                            if (!"0".equals(msg.getStatus())) {
                                toast(getString(R.string.data_handle_error));
                            } else {
                                if ("0".equalsIgnoreCase(msg.getStatus()) && "0".equalsIgnoreCase(msg.getSendstatus())) {
                                    toast(getString(R.string.sms_send_successed));
                                } else {
                                    toast(getString(R.string.sms_send_failed));
                                }
                            }
                        }
                    }
                }
            }, false);
        }
    }

    /**
     * The MAC is the MD5 of v_mid + v_oid + v_phone concatenated without separators, so v_phone
     * must already be set by checkMN.
     */
    private HashMap<String, String> getKCSmsMap() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("v_mid", v_mid);
        hashMap.put("v_oid", v_oid);
        hashMap.put("v_phone", v_phone);
        String v_mac = KeyUtils.getMD5Str(v_mid + v_oid + v_phone);
        hashMap.put("v_mac", v_mac);
        return hashMap;
    }

    /**
     * 新通道银行认证短信的请求参数
     */
    private HashMap<String, String> getBankSmsMap() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("ACCESS_NETWORK", Constant.IP + Constant.urlBankCSms);
        String v_verifydata = getSignDate();
        String v_enctype = "0";
        // 0 未加密
        String v_infoenctype = "0";
        // With v_infoenctype fixed at "0", v_verifydata goes out as the plain joined string.
        if (!"0".equals(v_infoenctype)) {
            if ("1".equals(v_infoenctype)) {
                // RSA非对称加密
                v_verifydata = KeyUtils.getRSAEncrypt(this, v_verifydata);
            } else if ("2".equals(v_infoenctype)) {
                // DES对称加密
                try {
                    v_verifydata = KeyUtils.getDESEncrypt(URLEncoder.encode(v_verifydata, "gbk"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        hashMap.put("v_mid", v_mid);
        hashMap.put("v_oid", v_oid);
        hashMap.put("v_cardno", cardInfo.getCardno());
        hashMap.put("v_infoenctype", v_infoenctype);
        hashMap.put("v_verifydata", v_verifydata);
        hashMap.put("v_enctype", v_enctype);
        // This MAC uses a different field order from the sign request: merchant, order, info
        // enctype, card number, verify data, then enctype.
        String v_mac = KeyUtils.getMD5Str(v_mid + v_oid + v_infoenctype + cardInfo.getCardno() + v_verifydata + v_enctype);
        hashMap.put("v_mac", v_mac);
        return hashMap;
    }

    /**
     * 根据业务通道获得v_signdata
     */
    protected String getSignDate() {
        /*
         * 格式：通过要素关键字=要素拼接组成签名要素字符串，要素之间用'|'间隔。
         * 要素关键字：CN-卡号，CT-卡类型,ID-证件类型,
         * IN-证件号,CE-有效期,CV-CVN2,CP-支付密码,MN-手机号,CH-持卡人姓名,UI-用户标识，
         * UP-用户密码，EM-邮箱，MP-手机验证码，IS-性别
         */
        StringBuffer sb = new StringBuffer();
        // Reset on each call, so presence checks below see only this pass.
        signDataBundle = new Bundle();
        boolean isOK = true;
        for (String kt : kts) {
            if ("CN".equals(kt)) {
                // Uses the card's raw number, while peEtCN shows only the masked form.
                sb.append("CN=").append(cardInfo.getCardno().toString().trim()).append("|");
            } else if ("CT".equals(kt)) {
                if (TextUtils.isEmpty(peEtCT.getText().toString().trim())) {
                    toast(getString(R.string.card_typ_no_empty));
                    isOK = false;
                    break;
                } else {
                    // The field is only checked for being non-empty; the value comes from strCT,
                    // which comes from cardInfo.
                    sb.append("CT=").append(strCT).append("|");
                    signDataBundle.putString("CT", strCT);
                }
            } else if ("ID".equals(kt)) {
                if (TextUtils.isEmpty(peEtID.getText().toString().trim())) {
                    toast(getString(R.string.paper_typ_no_empty));
                    isOK = false;
                    break;
                } else {
                    // Sends the numeric code in strID, not the text shown in the field.
                    sb.append("ID=").append(strID).append("|");
                    signDataBundle.putString("ID", strID);
                }
            } else if ("IN".equals(kt)) {
                if (TextUtils.isEmpty(peEtIN.getText().toString().trim())) {
                    toast(getString(R.string.paper_number_no_empty));
                    isOK = false;
                    break;
                } else {
                    // A number that fails ToolsUtil.isCardNumber stops the build just like an
                    // empty field.
                    boolean res = ToolsUtil.isCardNumber(peEtIN.getText().toString().trim());
                    if (res == false) {
                        toast(getString(R.string.import_success_idcard));
                        isOK = false;
                        break;
                    } else {
                        sb.append("IN=").append(peEtIN.getText().toString().trim()).append("|");
                        signDataBundle.putString("IN", peEtIN.getText().toString().trim());
                    }
                }
            } else if ("CE".equals(kt)) {
                if (TextUtils.isEmpty(peEtCE.getText().toString().trim())) {
                    toast(getString(R.string.card_date_no_empty));
                    isOK = false;
                    break;
                } else {
                    // Sends ce in year-then-month form, for example "202806" for a display of
                    // "06/2028".
                    sb.append("CE=").append(ce).append("|");
                    signDataBundle.putString("CE", ce);
                }
            } else if ("CV".equals(kt)) {
                if (TextUtils.isEmpty(peEtCV.getText().toString().trim())) {
                    toast(getString(R.string.card_cvv2_no_empty));
                    isOK = false;
                    break;
                } else {
                    sb.append("CV=").append(peEtCV.getText().toString().trim()).append("|");
                    signDataBundle.putString("CV", peEtCV.getText().toString().trim());
                }
            } else if ("CP".equals(kt)) {
                if (TextUtils.isEmpty(peEtCP.getText().toString().trim())) {
                    toast(getString(R.string.card_password_no_empty));
                    isOK = false;
                    break;
                } else {
                    sb.append("CP=").append(peEtCP.getText().toString().trim()).append("|");
                    signDataBundle.putString("CP", peEtCP.getText().toString().trim());
                }
            } else if ("MN".equals(kt)) {
                if (TextUtils.isEmpty(peEtMN.getText().toString().trim())) {
                    toast(getString(R.string.tel_no_empty));
                    isOK = false;
                    break;
                } else {
                    sb.append("MN=").append(peEtMN.getText().toString().trim()).append("|");
                    signDataBundle.putString("MN", peEtMN.getText().toString().trim());
                }
            } else if ("CH".equals(kt)) {
                if (TextUtils.isEmpty(peEtCH.getText().toString().trim())) {
                    toast(getString(R.string.name_no_empty));
                    isOK = false;
                    break;
                } else {

                    String res = peEtCH.getText().toString().trim();
                    sb.append("CH=").append(res).append("|");
                    signDataBundle.putString("CH", res);

                }
            } else if ("UI".equals(kt)) {
                // UI要素不参与拼接
            } else if ("CD".equals(kt)) {
                if (TextUtils.isEmpty(peEtCD.getText().toString().trim())) {
                    toast(getString(R.string.account_area_no_empty));
                    isOK = false;
                    break;
                } else {
                    sb.append("CD=").append(peEtCD.getText().toString().trim()).append("|");
                    signDataBundle.putString("CD", peEtCD.getText().toString().trim());
                }

            } else if ("IS".equals(kt)) {

                if (TextUtils.isEmpty(peEtIS.getText().toString().trim())) {
                    toast(getString(R.string.sex_no_empty));
                    isOK = false;
                    break;
                } else {
                    sb.append("IS=").append(strIS).append("|");
                    signDataBundle.putString("IS", strIS);
                }
            } else if ("EM".equals(kt)) {
                if (TextUtils.isEmpty(peEtEM.getText().toString().trim())) {
                    toast(getString(R.string.email_no_empty));
                    isOK = false;
                    break;
                } else {
                    sb.append("EM=").append(peEtEM.getText().toString().trim()).append("|");
                    signDataBundle.putString("EM", peEtEM.getText().toString().trim());
                }

            } else if ("UP".equals(kt)) {
                if (TextUtils.isEmpty(peEtUP.getText().toString().trim())) {
                    toast(getString(R.string.account_password_no_empty));
                    isOK = false;
                    break;
                } else {
                    sb.append("UP=").append(peEtUP.getText().toString().trim()).append("|");
                    signDataBundle.putString("UP", peEtUP.getText().toString().trim());
                }
            } else if ("MP".equals(kt)) {
                if (TextUtils.isEmpty(peEtMP.getText().toString().trim())) {
                    toast(getString(R.string.sms_no_empty));
                    isOK = false;
                    break;
                } else {
                    // The SMS code is appended, but unlike the other fields it is not stored in
                    // signDataBundle.
                    sb.append("MP=").append(peEtMP.getText().toString().trim()).append("|");
                }
            }
        }
        // When the cbp service flag is "1", MN, ID, IN and CH are added if the loop did not add
        // them. A field still showing "*" is replaced by the unmasked value saved in initViews.
        if (Constant.fsMes.getCbpService().equals("1")) {
            // 打码显示的值改用原始数据
            if (!signDataBundle.containsKey("MN")) {
                if (peEtMN.getText().toString().trim().contains("*")) {
                    sb.append("MN=").append(phoneHint).append("|");
                } else {
                    sb.append("MN=").append(peEtMN.getText().toString().trim()).append("|");
                }
            }
            if (!signDataBundle.containsKey("ID")) {
                sb.append("ID=").append(strID).append("|");
            }
            if (!signDataBundle.containsKey("IN")) {
                if (peEtIN.getText().toString().trim().contains("*")) {
                    sb.append("IN=").append(idNumberHint).append("|");
                } else {
                    sb.append("IN=").append(peEtIN.getText().toString().trim()).append("|");
                }
            }

            // Unlike the other three, CH is added again when the field still contains "*", even if
            // the loop already appended it, so the string can hold CH twice.
            if (!signDataBundle.containsKey("CH") || peEtCH.getText().toString().trim().contains("*")) {
                if (peEtCH.getText().toString().trim().contains("*")) {
                    sb.append("CH=").append(idNameHint).append("|");
                } else {
                    sb.append("CH=").append(peEtCH.getText().toString().trim()).append("|");
                }
            }
        }

        if (!signDataBundle.containsKey("CP")) {
            sb.append("CP=").append("北京市").append("|");
        }

        String v_signdata = null;
        // Returns null when a check failed. Otherwise only the trailing separator is removed, so
        // for kts {"CN","MN"} with card 123 and phone 555 the loop part reads "CN=123|MN=555".
        if (isOK && sb.length() != 0) {
            sb.deleteCharAt(sb.lastIndexOf("|"));
            v_signdata = sb.toString();
        }
        return v_signdata;
    }

    private TextWatcher textInWatcher;

    /**
     * Unmasked values from Constant.detail, set in initViews only when the service type contains
     * "7". getSignDate uses them while a field still shows its mask, and doEditWather attaches its
     * watchers only when they are non-empty.
     */
    private String idNumberHint = null;
    private String idNameHint = null;
    private String phoneHint = null;

    private boolean checkMN() {
        boolean isOK = true;
        // Removes every space, not just those at the ends: "555 0100" becomes "5550100".
        v_phone = peEtMN.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(v_phone)) {
            isOK = false;
            toast(getString(R.string.tel_no_enmpty));
            peEtMN.requestFocus();
        }
        return isOK;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    @Override
    protected void findViewById() {
        peLyCN = (LinearLayout) findView(R.id.peLyCN);
        peLyCT = (LinearLayout) findView(R.id.peLyCT);
        peLyID = (LinearLayout) findView(R.id.peLyID);
        peLyIN = (LinearLayout) findView(R.id.peLyIN);
        peLyCE = (LinearLayout) findView(R.id.peLyCE);
        peLyCV = (LinearLayout) findView(R.id.peLyCV);
        peLyCP = (LinearLayout) findView(R.id.peLyCP);
        peLyMN = (LinearLayout) findView(R.id.peLyMN);
        peLyCH = (LinearLayout) findView(R.id.peLyCH);
        peLyUI = (LinearLayout) findView(R.id.peLyUI);
        peLyCD = (LinearLayout) findView(R.id.peLyCD);
        peLyIS = (LinearLayout) findView(R.id.peLyIS);
        peLyEM = (LinearLayout) findView(R.id.peLyEM);
        peLyUP = (LinearLayout) findView(R.id.peLyUP);
        peRlMP = (LinearLayout) findView(R.id.peRlMP);
        goneViews();
        peEtCN = (EditText) findView(R.id.peEtCN);
        peEtCT = (EditText) findView(R.id.peEtCT);
        peEtID = (EditText) findView(R.id.peEtID);
        peEtIN = (EditText) findView(R.id.peEtIN);
        peEtCE = (EditText) findView(R.id.peEtCE);
        peEtCV = (EditText) findView(R.id.peEtCV);
        peEtCP = (EditText) findView(R.id.peEtCP);
        peEtMN = (EditText) findView(R.id.peEtMN);
        peEtCH = (EditText) findView(R.id.peEtCH);
        peEtUI = (EditText) findView(R.id.peEtUI);
        peEtCD = (EditText) findView(R.id.peEtCD);
        peEtIS = (EditText) findView(R.id.peEtIS);
        peEtEM = (EditText) findView(R.id.peEtEM);
        peEtUP = (EditText) findView(R.id.peEtUP);
        peEtMP = (EditText) findView(R.id.peEtMP);

        peBtnMP = (Button) findView(R.id.peBtnMP);
        peBtnSubmit = (Button) findView(R.id.peBtnSubmit);
        // define the orderView
        peEtOrderNumber = (TextView) findViewById(R.id.peEtOrderNumber);
        peEtOrderName = (TextView) findViewById(R.id.peEtOrderName);
        peEtOrderCount = (TextView) findViewById(R.id.peEtOrderCount);

        peLyOrderName = (LinearLayout) findViewById(R.id.peLyOrderName);
        initViews();
        doEditWather();
    }

    private TextWatcher textCHWatcher;

    /**
     * The watchers are attached after initViews has put the masked text in place, so that setText
     * does not trigger them.
     */
    private void doEditWather() {
        textInWatcher = new TextWatcher() {
            private char temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
                if (s.length() > 0)
                    temp = s.charAt(s.length() - 1);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.length() > 10) {
                    peEtIN.setText(null);
                    peEtIN.removeTextChangedListener(textInWatcher);

                }
            }
        };
        textCHWatcher = new TextWatcher() {
            private char temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
                if (s.length() > 0)
                    temp = s.charAt(s.length() - 1);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.length() > 0) {
                    peEtCH.setText(null);
                    peEtCH.removeTextChangedListener(textCHWatcher);

                }
            }
        };
        if (idNameHint != null && idNameHint.length() > 0)
            peEtCH.addTextChangedListener(textCHWatcher);
        if (idNumberHint != null && idNumberHint.length() > 0)
            peEtIN.addTextChangedListener(textInWatcher);

    }

    private void goneViews() {
        // 8 is View.GONE. The SMS-code row stays visible whatever kts lists.
        peLyCN.setVisibility(8);
        peLyCT.setVisibility(8);
        peLyID.setVisibility(8);
        peLyIN.setVisibility(8);
        peLyCE.setVisibility(8);
        peLyCV.setVisibility(8);
        peLyCP.setVisibility(8);
        peLyMN.setVisibility(8);
        peLyCH.setVisibility(8);
        peLyUI.setVisibility(8);
        peLyCD.setVisibility(8);
        peLyIS.setVisibility(8);
        peLyEM.setVisibility(8);
        peLyUP.setVisibility(8);
        peRlMP.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NewApi")
    private void initViews() {

        try {
            // Falls back to "01" when detail or its idtype is missing or shorter than two
            // characters.
            if (Constant.detail.getIdtype() != null && Constant.detail.getIdtype().length() >= 2 && !Constant.detail.getIdtype().isEmpty()) {
                strID = Constant.detail.getIdtype();
            } else {
                strID = "01";
            }
        } catch (Exception e) {
            strID = "01";
            e.printStackTrace();
        }
        for (String kt : kts) {
            if ("CN".equals(kt)) {
                peLyCN.setVisibility(View.VISIBLE);
                // Only the masked card number is displayed; the raw number is used for signing.
                String maskCardNo = KeyUtils.getCardNoMask(cardInfo.getCardno());
                peEtCN.setText(maskCardNo);
            } else if ("CT".equals(kt)) {
                // The card-type row stays hidden but the field is filled, so the empty-field check
                // in getSignDate passes.
                peLyCT.setVisibility(View.GONE);
                peEtCT.setText(cardInfo.getCardtype());
            } else if ("ID".equals(kt)) {
                peLyID.setVisibility(View.VISIBLE);
                peEtID.setText(KeyUtils.getIdString(Constant.detail.getIdtype()));
            } else if ("IN".equals(kt)) {
                peLyIN.setVisibility(View.VISIBLE);
            } else if ("CE".equals(kt)) {
                peLyCE.setVisibility(View.VISIBLE);
            } else if ("CV".equals(kt)) {
                peLyCV.setVisibility(View.VISIBLE);
            } else if ("CP".equals(kt)) {
                peLyCP.setVisibility(View.VISIBLE);
            } else if ("MN".equals(kt)) {
                peLyMN.setVisibility(View.VISIBLE);
            } else if ("CH".equals(kt)) {
                peLyCH.setVisibility(View.VISIBLE);
            } else if ("UI".equals(kt)) {
                // UI要素不显示
            } else if ("CD".equals(kt)) {
                peLyCD.setVisibility(View.VISIBLE);
            } else if ("IS".equals(kt)) {
                peLyIS.setVisibility(View.VISIBLE);
            } else if ("EM".equals(kt)) {
                peLyEM.setVisibility(View.VISIBLE);
            } else if ("UP".equals(kt)) {
                peLyUP.setVisibility(View.VISIBLE);
            } else if ("MP".equals(kt)) {
                peRlMP.setVisibility(View.VISIBLE);
            }
        }

        // --------订单信息部分---------------
        // 设置基本的订单信息
        // 设置订单号
        peEtOrderNumber.setText(Constant.detail.getOid());

        // 设置订单金额
        peEtOrderCount.setText(StringUtils.getMoneyTypeSigne(Constant.detail.getMoneytype()) + Constant.detail.getAmount());

        // 商户名称的回显现在要根据是否可以显示要素来判断
        try {
            // Hides the merchant row when the flag is "0" or when reading detail throws; otherwise
            // it prefers sitename and falls back to mername.
            if (Constant.detail.getIsshowmername().equals("0")) {
                // 如果设置了不显示商户名称
                peLyOrderName.setVisibility(View.GONE);
            } else {
                String nameWeb = Constant.detail.getSitename();
                if (nameWeb != null && !nameWeb.isEmpty() && nameWeb.length() > 0) {
                    peEtOrderName.setText(nameWeb);
                } else {
                    peEtOrderName.setText(Constant.detail.getMername());
                }
            }
        } catch (Exception e) {
            peLyOrderName.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // For the signing service, masked name and number are shown and the originals are kept in
        // the hint fields for getSignDate.
        if (Constant.detail.getServicetype().contains("7")) {
            // 显示打*的姓名
            peEtCH.setText(KeyUtils.getNameMask(Constant.detail.getIdname()));
            // 显示打*的证件号码
            peEtIN.setText(KeyUtils.getNumberMask(Constant.detail.getIdnumber()));
            // 保存原始数据供最后一步操作使用
            phoneHint = Constant.detail.getRcvtel();

            // hint保留原始数据是程序继续运行的基础数据
            idNumberHint = Constant.detail.getIdnumber();
            idNameHint = Constant.detail.getIdname();

            peEtIN.setText(KeyUtils.getNumberMask(Constant.detail.getIdnumber()));
            peEtCH.setText(KeyUtils.getNameMask(Constant.detail.getIdname()));
            String idtype = Constant.detail.getIdtype();
            
            // Maps codes "01" to "05" to positions 0 to 4 of KeyUtils.getIDS(), the reverse of
            // idTypeInput's which+1. Other codes leave the earlier text, and idtype must be
            // non-null here.
            if(idtype.equals("01")){
				peEtID.setText(KeyUtils.getIDS()[0]);
			}else if(idtype.equals("02")){
				peEtID.setText(KeyUtils.getIDS()[1]);
			}else if(idtype.equals("03")){
				peEtID.setText(KeyUtils.getIDS()[2]);
			}else if(idtype.equals("04")){
				peEtID.setText(KeyUtils.getIDS()[3]);
			}else if(idtype.equals("05")){
				peEtID.setText(KeyUtils.getIDS()[4]);
			}
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.payease_ui_mp_quick_no_kt);
        // When kts is absent, ids and card fields stay null. When it is present, cardInfo must be
        // non-null because its enctype and type are read.
        cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
        kts = getIntent().getStringArrayExtra("quickkts");
        if (cardInfo != null)
            log(cardInfo.toString());
        if (kts != null) {
            if (Constant.detail == null) {
                v_mid = Constant.v_mid;
                v_oid = Constant.v_void;
            } else {
                v_mid = Constant.detail.getMid();
                v_oid = Constant.detail.getOid();
            }

            encStr = cardInfo.getEnctype();
            strCT = cardInfo.getCardtype();
        }
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void setListener() {
        // Only these widgets route to onClick; ID, gender, CVN2, password and expiry open pickers
        // or the soft keyboard instead of plain typing.
        peBtnMP.setOnClickListener(this);
        peBtnSubmit.setOnClickListener(this);
        peEtID.setOnClickListener(this);
        peEtIS.setOnClickListener(this);
        peEtCV.setOnClickListener(this);
        peEtCP.setOnClickListener(this);
        peEtCE.setOnClickListener(this);
    }

    /**
     * Reads line by line and appends "\n" after each, so CRLF endings become "\n" and the text
     * always ends with a newline. An IOException during reading returns what was read so far, and
     * the reader, and with it the stream, is closed in every case.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
