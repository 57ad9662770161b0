/*
 * Card-number entry screen of a payment flow: it shows the order summary, optional cardholder
 * identity fields and a list of supported banks, sends the entered card number to the server for a
 * card-info lookup, and opens the next payment screen according to the service type and card data
 * in the reply. loadViewLayout sets the layout, starts the countdown, picks the merchant and order
 * ids and parses and sorts the nation list. findViewById binds and fills the views, and
 * setListener attaches the listeners. doInit and the country picker read the parsed nation form.
 * An idle countdown of about ten minutes, reset on each accepted click, gates submission.
 * Child-screen results and the back-key confirmation report outcome codes through
 * PayEasePay.callBack before the screen exits.
 */
package com.welmebex.mp.lib.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.Nation;
import com.welmebex.mp.lib.domain.NationForm;
import com.welmebex.mp.lib.domain.OrderDetail;
import com.welmebex.mp.lib.domain.PEUpmpQuery;
import com.welmebex.mp.lib.domain.Province;
import com.welmebex.mp.lib.domain.TnMessage;
import com.welmebex.mp.lib.parser.CardInfoParser;
import com.welmebex.mp.lib.parser.TnMsgParser;
import com.welmebex.mp.lib.pay.PayEasePay;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.StringUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.views.CardNoWatch;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.lib.vo.SignData;
import com.welmebex.mp.pay.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the BaseUI hooks loadViewLayout, findViewById, setListener and processLogic. It also
 * acts as the click listener for the submit button and for the country and ID-type fields.
 */
public class CardNoInputUI extends BaseUI {

    private static final int PLUGIN_VALID = 0; // 插件可用
    private static final int PLUGIN_NOT_INSTALLED = -1; // 插件未安装
    private static final int PLUGIN_NEED_UPGRADE = 2; // 插件需要升级

    private EditText etPECardNo;
    private Button btnPESubmit;

    private String mMode = "00";
    /**
     * Seconds left before the screen counts as timed out. The runnable lowers it once a second,
     * and onClick resets it to 600 on each click made before the timeout.
     */
    private int count = 600;
    protected Button btnSure;
    protected Button btnCancle;
    protected ImageView peIvBox;
    /**
     * Whether the agreement box in the quick-pay dialog is ticked. KCInfoButtonListener flips it,
     * and the dialog's OK button starts kcPayintent only while it is true.
     */
    public boolean isChecked = false;

    /**
     * Next-screen intent built by each card lookup. The dialog's OK button starts the instance
     * held here, so a later lookup replaces the screen it will open.
     */
    protected Intent kcPayintent;

    /**
     * Full card number passed in as the "cardno" extra. The field shows only its masked form, and
     * getCardTypeMap sends this value whenever the field still contains a mask character.
     */
    private String cardNoHint;

    private EditText etPEIdCountry;
    /**
     * Holder country code sent with MOTO requests. doInit sets it from the order detail, and
     * onActivityResult replaces it when the country picker returns.
     */
    private String countryCode;
    private EditText etPEIdType;
    private EditText etPEIdNumber;
    private EditText etPEIdName;
    private EditText etPEIdAddress;
    private EditText etPEIdTel;
    private TextView peEtOrderNumber;
    private TextView peEtOrderName;
    private TextView peEtOrderCount;
    private LinearLayout peLyOrderName;
    /**
     * Kept in a field so the watcher can remove itself after its first clearing edit.
     */
    private TextWatcher textInWatcher;

    private TextView bank_list;

    /**
     * Merchant and order identifiers read by getUpmpTnMap. loadViewLayout takes them from the
     * order detail when one exists, otherwise from Constant.
     */
    private String v_mid;
    private String v_oid;
    private String strID;// card id type
    /**
     * Nation list parsed from the raw national resource. getCountry and the country picker read
     * it, and onActivityResult indexes it by the picker's returned position.
     */
    private NationForm form;
    /**
     * Created when the activity is constructed, so it posts to that thread's looper. The countdown
     * runnable is scheduled on it.
     */
    Handler handler = new Handler();// 用于延时

    /**
     * Countdown tick: it lowers count and reschedules itself one second later while count is still
     * zero or more. Starting from 600, the 601st tick brings count to -1 and ends the chain, so an
     * untouched screen times out after about 601 seconds.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            count--;
            if (count >= 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void findViewById() {
        etPECardNo = (EditText) findView(R.id.etPECardNo);
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        cardNoHint = getIntent().getExtras().getString("cardno");
        if (cardNoHint != null) {
            // Set before the watcher is added, so filling in the masked value does not itself
            // trigger the clearing below.
            etPECardNo.setText(KeyUtils.getCardNoMask(cardNoHint));
            boolean canChange = getIntent().getExtras().getBoolean("cardchange");
            etPECardNo.setEnabled(canChange);

            // One-shot watcher for a prefilled number. The masked text is longer than two
            // characters, so the first edit empties the field and removes the watcher. The user
            // then types the whole number instead of editing the mask.
            textInWatcher = new TextWatcher() {
                private char temp;

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                }

                // 编辑框内容改变前会执行这个方法
                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {
                }

                // 编辑框内容改变后执行这个方法
                @Override
                public void afterTextChanged(Editable arg0) {
                    String after = arg0.toString();
                    if (after.length() > 2) {
                        // setText(null) re-enters afterTextChanged with an empty string, which is
                        // under the length limit, so the nested call does nothing. Removing the
                        // watcher then stops any further clearing.
                        etPECardNo.setText(null);
                        etPECardNo.removeTextChangedListener(textInWatcher);
                    }
                }
            };
            etPECardNo.addTextChangedListener(textInWatcher);
        }

        etPEIdAddress = (EditText) findView(R.id.peIdAddress);
        etPEIdCountry = (EditText) findView(R.id.peIdCountry);
        etPEIdName = (EditText) findView(R.id.peIdName);
        etPEIdNumber = (EditText) findView(R.id.peIdNumber);
        etPEIdTel = (EditText) findView(R.id.peIdTel);
        etPEIdType = (EditText) findView(R.id.peIdType);

        peEtOrderNumber = (TextView) findViewById(R.id.peEtOrderNumber);
        peEtOrderName = (TextView) findViewById(R.id.peEtOrderName);
        peEtOrderCount = (TextView) findViewById(R.id.peEtOrderCount);
        bank_list = (TextView) findViewById(R.id.bank_list);
        // The bank list comes from Constant.fsMes. Any exception while reading it is only logged,
        // and the label keeps whatever text it had.
        try {
            if (Constant.fsMes.getUpmpbank() != null
                    && Constant.fsMes.getUpmpbank().length() > 0) {
                bank_list.setText("支持银行列表:  " + Constant.fsMes.getUpmpbank());
                String bankstr = Constant.fsMes.getUpmpbank();
                // Removes from the displayed list the issuer names that processData rejects. Only
                // names preceded by a comma are removed, so a name at the very start of the list
                // stays. The longer name, which begins with the shorter one, is replaced first;
                // replacing the shorter one first would leave the rest of the longer name behind.
                try {
                    bankstr = bankstr.replace(",华夏银行广州分行", "");
                    bankstr = bankstr.replace(",华夏银行", "");
                    bankstr = bankstr.replace(",广发银行股份有限公司", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Overwrites the unfiltered text set above with the filtered list.
                bank_list.setText("支持银行列表:  " + bankstr);
            } else {
                bank_list.setVisibility(View.GONE);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        peLyOrderName = (LinearLayout) findViewById(R.id.peLyOrderName);

        LinearLayout peLyTel = (LinearLayout) findViewById(R.id.peLyTel);
        LinearLayout peLyAddress = (LinearLayout) findViewById(R.id.peLyAddress);
        LinearLayout peLyName = (LinearLayout) findViewById(R.id.peLyName);
        LinearLayout peLyNumber = (LinearLayout) findViewById(R.id.peLyNumber);
        LinearLayout peLyCountry = (LinearLayout) findViewById(R.id.peLyCountry);
        LinearLayout peLyType = (LinearLayout) findViewById(R.id.peLyType);
        goneViews();

        // The country and address rows are hidden whatever the service value, yet doInit still
        // fills these fields and the MOTO route sends them.
        peLyCountry.setVisibility(View.GONE);
        peLyAddress.setVisibility(View.GONE);

        btnPESubmit = (Button) findViewById(R.id.btnPESubmit);
        // Defaults to "0", which hides every identity row. Any other service value fills the rows
        // from the order detail through doInit.
        String showms = "0";
        if (Constant.fsMes != null) {
            showms = Constant.fsMes.getCbpService();
        }
        //判断服务类型
        if (showms.equals("0")) {
            peLyTel.setVisibility(View.GONE);
            peLyAddress.setVisibility(View.GONE);
            peLyName.setVisibility(View.GONE);
            peLyNumber.setVisibility(View.GONE);
            peLyCountry.setVisibility(View.GONE);
            peLyType.setVisibility(View.GONE);
        } else {
            doInit();
        }

        // The order summary reads Constant.detail directly, so the order detail must be set before
        // this screen opens. The amount is prefixed with the currency sign for the detail's money
        // type.
        peEtOrderNumber.setText(Constant.detail.getOid());
        peEtOrderCount.setText(StringUtils.getMoneyTypeSigne(Constant.detail
                .getMoneytype())
                + Constant.detail.getAmount() + "");

        // The merchant-name row is hidden when the flag is "0". Otherwise it shows the site name
        // when that is non-empty and falls back to the merchant name. Any exception, such as one
        // from a missing flag, also hides the row.
        try {
            if (Constant.detail.getIsshowmername().equals("0")) {
                peLyOrderName.setVisibility(View.GONE);
            } else {
                String manaa = Constant.detail.getMername();
                String ter = "";
                String nameWeb = Constant.detail.getSitename();
                if (nameWeb != null && !nameWeb.isEmpty() && nameWeb.length() > 0) {
                    ter = nameWeb;
                } else {
                    ter = manaa;
                }
                peEtOrderName.setText(ter);
            }

        } catch (Exception e) {
            peLyOrderName.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    private void goneViews() {
    }

    @SuppressLint("NewApi")
    private void doInit() {
        // Fills the identity fields from the order detail. getCountry looks names up in form, so
        // the nation list must be parsed before this runs.
        etPEIdAddress.setText(Constant.detail.getIdaddress());

        strID = Constant.detail.getIdtype();
        countryCode = Constant.detail.getIdcountry();
        if (Constant.detail != null) {
            // A code with no match returns null and leaves the field empty. An exception, such as
            // one from a null code, falls back to the default country name.
            try {
                etPEIdCountry.setText(getCountry(Constant.detail.getIdcountry()));
            } catch (Exception e) {
                etPEIdCountry.setText("中国");
                e.printStackTrace();
            }
            etPEIdName.setText(Constant.detail.getIdname());
            etPEIdNumber.setText(Constant.detail.getIdnumber());
            etPEIdTel.setText(Constant.detail.getOrdtel());
            // A missing or empty ID type defaults to "01". Codes "01" to "05" select the matching
            // entry of KeyUtils.getIDS(), and any other code leaves the field unchanged.
            String idstr = "01";
            try {
                idstr = Constant.detail.getIdtype();

                if (idstr == null || idstr.length() <= 0) {
                    idstr = "01";
                }
            } catch (Exception e) {
                idstr = "01";
                e.printStackTrace();
            }
            if (idstr.equals("01")) {
                etPEIdType.setText(KeyUtils.getIDS()[0]);
            } else if (idstr.equals("02")) {
                etPEIdType.setText(KeyUtils.getIDS()[1]);
            } else if (idstr.equals("03")) {
                etPEIdType.setText(KeyUtils.getIDS()[2]);
            } else if (idstr.equals("04")) {
                etPEIdType.setText(KeyUtils.getIDS()[3]);
            } else if (idstr.equals("05")) {
                etPEIdType.setText(KeyUtils.getIDS()[4]);
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.payease_ui_mp_cardnoinput);
        // First tick fires one second after the layout is set; onClick reschedules the countdown
        // later.
        handler.postDelayed(runnable, 1000);// 打开定时器，执行操作
        if (Constant.detail == null) {
            v_mid = Constant.v_mid;
            v_oid = Constant.v_void;
        } else {
            v_mid = Constant.detail.getMid();
            v_oid = Constant.detail.getOid();

        }
        // doInit and getCountry read form, so it must be parsed before they run.
        form = parseNational(R.raw.national);
        // Sorted in place, so the picker receives the names in code-unit order. onActivityResult
        // indexes the same list by the picker's returned position.
        sorting(form.getList());
    }

    @Override
    protected void processLogic() {
        // Hides the toolbar back image, so leaving goes through the system back key handled by
        // onBackPressed.
        tbarImgBack.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        // This watcher runs alongside the one-shot clearing watcher added in findViewById; the 4
        // is passed to CardNoWatch unchanged.
        etPECardNo.addTextChangedListener(new CardNoWatch(etPECardNo, 4));
        // This activity's onClick handles clicks from the submit button and from both selector
        // fields.
        btnPESubmit.setOnClickListener(this);
        etPEIdCountry.setOnClickListener(this);
        etPEIdType.setOnClickListener(this);
    }

    /**
     * Builds a NationForm from a resource keyed "USA" and "CANADA", each an array of {code,
     * province} records. Each key that is present adds one nation, with its provinces in array
     * order. A JSON error is logged, and the nations parsed so far are returned.
     */
    private NationForm parseNation(int res) {

        InputStream is = getApplicationContext().getResources().openRawResource(res);
        String result = ToolsUtil.readAssets(is);

        NationForm accountForm = new NationForm();
        try {
            JSONObject uJob = new JSONObject(result);
            if (!uJob.isNull("USA")) {
                Nation nation = new Nation();
                nation.setCountry("usa");
                JSONArray uArray = uJob.getJSONArray("USA");
                for (int i = 0; i < uArray.length(); i++) {
                    Province pro = new Province();
                    JSONObject urecord = uArray.getJSONObject(i);
                    if (!urecord.isNull("code")) {
                        pro.setCode(urecord.getString("code"));
                    }
                    if (!urecord.isNull("province")) {
                        pro.setProvince((urecord.getString("province")));
                    }

                    nation.setList(pro);

                }
                accountForm.setList(nation);
            }

            if (!uJob.isNull("CANADA")) {
                Nation nation = new Nation();
                nation.setCountry("canada");
                JSONArray uArray = uJob.getJSONArray("CANADA");
                for (int i = 0; i < uArray.length(); i++) {
                    Province pro = new Province();
                    JSONObject urecord = uArray.getJSONObject(i);
                    if (!urecord.isNull("code")) {
                        pro.setCode(urecord.getString("code"));
                    }
                    if (!urecord.isNull("province")) {
                        pro.setProvince(urecord.getString("province"));
                    }
                    nation.setList(pro);

                }
                accountForm.setList(nation);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return accountForm;
    }

    @Override
    public void onClick(View v) {
        // The country and ID-type fields open their selectors before the timeout check, so they
        // still work after the countdown has expired.
        if (v.getId() == R.id.peIdCountry) {
            Intent intent = new Intent(this, CountrySideUI.class);
            intent.putExtra("form", form);
            // onActivityResult recognises the country picker's result by request code 101.
            startActivityForResult(intent, 101);
        } else if (v.getId() == R.id.peIdType) {
            // The dialog preselects index 0 whatever the field currently shows, and it cannot be
            // cancelled, so the user must pick an entry.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.selece_card_type))
                    .setSingleChoiceItems(KeyUtils.getIDS(),
                            0, /* 默认值 */
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    etPEIdType.setText(KeyUtils.getIDS()[whichButton]);
                                    // Turns the chosen index into a two-digit code: index 0 gives
                                    // "01" and index 4 gives "05", matching the codes doInit
                                    // reads.
                                    strID = "0" + (whichButton + 1);
                                    dialog.dismiss();
                                }
                            }).setCancelable(false).show();

        }
        // Once count is below zero, every click only shows the timeout toast. Otherwise the
        // countdown restarts from 600.
        if (count < 0) {
            Toast.makeText(getApplicationContext(), R.string.timeout,
                    Toast.LENGTH_LONG).show();
        } else {
            count = 600;
            // Removing the pending tick before reposting keeps a single chain running; two chains
            // would lower count twice per second.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);// 打开定时器，执行操作
            if (v.getId() == R.id.btnPESubmit) {

                // A blank card field sends no request.
                if (!TextUtils.isEmpty(etPECardNo.getText().toString().trim())) {
                    loadCardType();
                }
            }
        }


    }

    /**
     * Posts the card number to the card-info endpoint. The callback checks the reply and chooses
     * the next screen from its numeric service type. Each call creates a new callback, so its
     * dialog and bvss fields start empty.
     */
    private void loadCardType() {
        RequestVO reqVo = new RequestVO();
        reqVo.context = context;
        reqVo.requestDataMap = getCardTypeMap();
        // The URL is Constant.IP followed by the card-info path. CardInfoParser turns the reply
        // into the CardInfo passed to processData.
        reqVo.requestUrl = Constant.IP.concat(Constant.urlCardInfo);
        reqVo.xmlParser = new CardInfoParser();
        getDataFromServer(reqVo, new DataCallback<CardInfo>() {

            private TextView peTvKcInfo;
            private Dialog dialog;

            // bvss holds the comma-split value of the fifth service-data segment, which decides
            // whether the card counts as bound.
            private String[] bvss;
            private String[] bvs;

            @Override
            @SuppressLint("NewApi")
            public void processData(CardInfo paramT, boolean paramBoolean) {
                // Checks run in this order: no reply, rejected issuer, status "1", failed
                // verification flag, empty service type. Only a reply that passes all of them
                // reaches the service-type switch.
                if (paramT == null) {
                    toast(getString(R.string.server_error));
                } else {
                    // 不支持华夏银行、广发银行的银行卡
                    try {
                        // Only exact matches with these issuer names stop processing. An
                        // exception, such as one from a null issuer, is only logged, and the
                        // remaining checks continue.
                        if (paramT.getIssuer().equals("华夏银行") || paramT.getIssuer().equals("华夏银行广州分行") || paramT.getIssuer().equals("广发银行股份有限公司")) {
                            toast("不支持卡");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    log(paramT.toString());
                    if ("1".equals(paramT.getStatus())) {
                        toast(paramT.getStatusdesc());
                    } else {
                        if (!paramT.isFlag()) {
                            toast(getString(R.string.data_verify_error));
                        } else {
                            if (TextUtils.isEmpty(paramT.getServicetype())) {
                                toast(getString(R.string.unknown_error));
                            } else {
                                // The confirmation dialog is built for every reply that reaches
                                // this point. It is shown only in the unbound quick-pay branch
                                // with more than one KC entry, where its OK button starts
                                // kcPayintent.
                                dialog = new Dialog(
                                        CardNoInputUI.this,
                                        R.style.kcDialog);
                                LayoutInflater inflater = (LayoutInflater)
                                        getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater
                                        .inflate(
                                                R.layout.payease_kc_info,
                                                null);
                                btnSure = (Button) view
                                        .findViewById(R.id.peBtnOk);
                                btnCancle = (Button) view
                                        .findViewById(R.id.peBtnCancle);
                                peIvBox = (ImageView) view
                                        .findViewById(R.id.peIvBox);
                                peTvKcInfo = (TextView) view
                                        .findViewById(R.id.peTvKcInfo);

                                btnSure.setOnClickListener(new KCInfoButtonListener(dialog));
                                btnCancle.setOnClickListener(new KCInfoButtonListener(dialog));
                                peIvBox.setOnClickListener(new KCInfoButtonListener(dialog));
                                peTvKcInfo.setOnClickListener(new KCInfoButtonListener(dialog));

                                // OK stays disabled until the agreement box is ticked through
                                // KCInfoButtonListener.
                                btnSure.setEnabled(false);
                                peTvKcInfo.setTypeface(Typeface.MONOSPACE,
                                        Typeface.ITALIC);
                                peTvKcInfo.getPaint().setFlags(
                                        Paint.UNDERLINE_TEXT_FLAG); // 下划线
                                dialog.setTitle(null);
                                dialog.setContentView(view);
                                dialog.setCancelable(false);

                                // All branches share this intent and its card-info extra. Each
                                // case sets its own target class and adds its own extras.
                                kcPayintent = new Intent();
                                kcPayintent.putExtra("cardInfo", paramT);
                                // The numeric service type picks the route. 1 and 2 open the
                                // wild-pay screen, 6 branches on card type, and 7 to 9 go to quick
                                // pay. 0, 3, 4, 5 and any other value only show a toast.
                                int sertype = Integer
                                        .parseInt(paramT
                                                .getServicetype());
                                SignData signDta;
                                switch (sertype) {
                                    case 0:// 未定义
                                        toast(getString(R.string.undefined_service));
                                        break;
                                    case 1:// 野卡
                                        kcPayintent
                                                .setClass(
                                                        CardNoInputUI.this,
                                                        PEWildPayUI.class);
                                        // Passes on the "detail" extra this activity was itself
                                        // started with, under the key "ordta".
                                        Intent inten = getIntent();
                                        OrderDetail ordta = (OrderDetail) inten
                                                .getSerializableExtra("detail");
                                        kcPayintent.putExtra("ordta",
                                                ordta);

                                        startActivity(kcPayintent);

                                        break;
                                    case 2:// MOTO交易
                                        kcPayintent
                                                .setClass(
                                                        CardNoInputUI.this,
                                                        PEWildPayUI.class);
                                        // MOTO route: sends the holder identity both as codes
                                        // (strID and countryCode) and as the text shown in the
                                        // type and country fields.
                                        kcPayintent.putExtra("moto",
                                                "moto");
                                        kcPayintent.putExtra(
                                                "v_idtype", strID);
                                        kcPayintent
                                                .putExtra(
                                                        "v_idnumber",
                                                        etPEIdNumber
                                                                .getText()
                                                                .toString());
                                        kcPayintent.putExtra(
                                                "v_idname", etPEIdName
                                                        .getText()
                                                        .toString());
                                        kcPayintent.putExtra(
                                                "v_idcountry",
                                                countryCode);
                                        kcPayintent
                                                .putExtra(
                                                        "v_idaddress",
                                                        etPEIdAddress
                                                                .getText()
                                                                .toString());

                                        kcPayintent
                                                .putExtra(
                                                        "v_rcvtel",
                                                        etPEIdTel
                                                                .getText()
                                                                .toString());

                                        kcPayintent
                                                .putExtra(
                                                        "v_idtypeString",
                                                        etPEIdType
                                                                .getText()
                                                                .toString());
                                        kcPayintent
                                                .putExtra(
                                                        "v_idcountryString",
                                                        etPEIdCountry
                                                                .getText()
                                                                .toString());
                                        startActivity(kcPayintent);
                                        break;
                                    case 3:// 不支持
                                        toast(getString(R.string.unsupport_payment));
                                        break;
                                    case 4:
                                        toast(getString(R.string.undefined_service));
                                        break;
                                    case 5:
                                        toast(getString(R.string.undefined_service));
                                        break;
                                    case 6:
                                        // Splits the service data on "|" into key=value segments
                                        // whose values are comma lists. Each segment is tested by
                                        // substring in the order KC, ZF, BV, KT, and the first
                                        // match wins. For example, "KC=A,B|ZF=MN|KT=0" gives kcs
                                        // [A, B], zfs [MN] and kt "0". A segment without "="
                                        // throws on index 1, which sets that field to null.
                                        SignData signData = new SignData();
                                        String[] signs = paramT
                                                .getServicedata()
                                                .split("\\|");
                                        for (int i = 0; i < signs.length; i++) {
                                            if (signs[i]
                                                    .contains("KC")) {
                                                try {
                                                    signData.setKcs(signs[i].split("=")[1]
                                                            .split(","));
                                                } catch (Exception e) {
                                                    signData.setKcs(null);
                                                    e.printStackTrace();
                                                }
                                            } else if (signs[i]
                                                    .contains("ZF")) {
                                                try {
                                                    signData.setZfs(signs[i].split("=")[1]
                                                            .split(","));
                                                } catch (Exception e) {
                                                    signData.setZfs(null);
                                                    e.printStackTrace();
                                                }
                                            } else if (signs[i]
                                                    .contains("BV")) {
                                                try {
                                                    signData.setBvs(signs[i].split("=")[1]
                                                            .split(","));
                                                } catch (Exception e) {
                                                    signData.setBvs(null);
                                                    e.printStackTrace();
                                                }
                                            } else if (signs[i]
                                                    .contains("KT")) {
                                                try {
                                                    // Only the first comma-separated item is kept for
                                                    // KT.
                                                    signData.setKt(signs[i].split("=")[1]
                                                            .split(",")[0]);
                                                } catch (Exception e) {
                                                    signData.setKt(null);
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Card type "14" ignores the parsed data. It opens the
                                        // verify screen with "jjk" set and a fixed list of three
                                        // codes.
                                        if ("14".equals(paramT
                                                .getCardtype())) {
                                            kcPayintent
                                                    .setClass(
                                                            CardNoInputUI.this,
                                                            PEUpmpPayVerifyUI.class);
                                            kcPayintent
                                                    .putExtra(
                                                            "jjk",
                                                            true);
                                            String[] zfs = {"MN",
                                                    "CP",
                                                    "CN"};
                                            kcPayintent
                                                    .putExtra(
                                                            "kcs",
                                                            zfs);

                                            startActivity(kcPayintent);
                                        } else if ("21".equals(paramT
                                                .getCardtype())
                                                || "22".equals(paramT
                                                .getCardtype())) {
                                            // Types "21" and "22" branch on kt: "0" opens the
                                            // verify screen with the KC list, and "1" opens the
                                            // pay screen with the ZF list. Any other kt, including
                                            // null when no KT segment was found, shows the
                                            // undefined-service toast.
                                            signDta = signData;
                                            if (paramT
                                                    .getServicedata() == null) {
                                                toast(getString(R.string.undefined_service));
                                            } else {
                                                String kts = signDta
                                                        .getKt();
                                                String[] ktcs = signDta
                                                        .getKcs();
                                                String[] ktzfs = signDta
                                                        .getZfs();
                                                log("kt" + kts + "\t"
                                                        + " 0未验证，1已验证通过");
                                                if ("0".equals(kts)) {
                                                    kcPayintent
                                                            .setClass(
                                                                    CardNoInputUI.this,
                                                                    PEUpmpPayVerifyUI.class);
                                                    kcPayintent
                                                            .putExtra(
                                                                    "kcs",
                                                                    ktcs);
                                                    startActivity(kcPayintent);

                                                } else if ("1".equals(kts)) {
                                                    kcPayintent
                                                            .setClass(
                                                                    CardNoInputUI.this,
                                                                    PEUpmpPayUI.class);
                                                    kcPayintent
                                                            .putExtra(
                                                                    "zfs",
                                                                    ktzfs);
                                                    startActivity(kcPayintent);
                                                } else {
                                                    toast(getString(R.string.undefined_service));
                                                }
                                            }
                                        } else if ("31".equals(paramT
                                                .getCardtype())) {
                                            toast(getString(R.string.undefined_service));
                                        } else {
                                            toast(getString(R.string.undefined_service));
                                        }

                                        break;
                                    case 7:
                                    case 8:
                                    case 9:
                                        // Cases 7 to 9 share one route. KeyUtils.getSignData
                                        // parses the service data, and a null result ends with the
                                        // undefined-service toast.
                                        signDta = KeyUtils
                                                .getSignData(paramT
                                                        .getServicedata());
                                        if (signDta == null) {
                                            toast(getString(R.string.undefined_service));
                                        } else {
                                            String kts = signDta
                                                    .getKt();
                                            String[] ktcs = signDta
                                                    .getKcs();
                                            String[] ktzfs = signDta
                                                    .getZfs();
                                            boolean isBind = false;

                                            // Bound status is read by position from the fifth "|"
                                            // segment. The text after its first "=" is split on
                                            // commas, and a non-empty first item marks the card as
                                            // bound. For "a|b|c|d|BV=1234,x", bvss is [1234, x]
                                            // and isBind is true. A fifth segment of "BV=" splits
                                            // to [""], so isBind stays false. Fewer than five
                                            // segments throw, the exception is logged, and bvss
                                            // stays null.
                                            String[] signds = paramT
                                                    .getServicedata()
                                                    .split("\\|");
                                            try {
                                                String aaa = signds[4]
                                                        .substring(signds[4]
                                                                .indexOf("=") + 1);
                                                bvss = aaa.split(",");

                                                if (bvss != null
                                                        && bvss.length > 0) {
                                                    String bb = bvss[0];
                                                    if (bb != null && !bb.isEmpty()
                                                            && bb.length() > 0) {
                                                        isBind = true;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // 未绑定时确保支付方式中包含 MN
                                            if (!isBind) {
                                                // If ktzfs is null, the loop throws, isT stays
                                                // false, and ArrayUtils.add returns a new
                                                // one-element array holding "MN". Otherwise "MN" is
                                                // appended only when it is absent, so it is not
                                                // added twice.
                                                boolean isT = false;
                                                try {
                                                    for (int i = 0; i < ktzfs.length; i++) {
                                                        if (ktzfs[i]
                                                                .equals("MN")) {
                                                            isT = true;
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                if (!isT) {
                                                    ktzfs = (String[]) ArrayUtils
                                                            .add(ktzfs, "MN");
                                                }
                                            }
                                            log("kt"
                                                    + kts
                                                    + "\t"
                                                    + " 0 未开通，1 已开通，3 开通失败");

                                            // bvss goes with every route of this case, even when
                                            // it is null.
                                            kcPayintent.putExtra(
                                                    "isBvs", bvss);
                                            // Already opened (kt "1"): goes straight to the
                                            // quick-pay screen with the pay list, service type, kt
                                            // and phone.
                                            if ("1".equals(kts))// 已经开通
                                            {
                                                kcPayintent.putExtra(
                                                        "quickzfs", ktzfs);
                                                kcPayintent
                                                        .putExtra(
                                                                "serviceType",
                                                                sertype);
                                                kcPayintent
                                                        .setClass(
                                                                CardNoInputUI.this,
                                                                PEQuickPayUI.class);
                                                kcPayintent.putExtra(
                                                        "kt", kts);
                                                kcPayintent
                                                        .putExtra(
                                                                "phone",
                                                                paramT.getPhone());
                                                startActivity(kcPayintent);

                                            } else {// 未开通
                                                // Not yet opened. With no KC entries or just one,
                                                // the quick-pay screen opens directly and also
                                                // receives the card number. With more, the intent is
                                                // retargeted to the KC screen with the holder
                                                // identity, and the dialog is shown so the user must
                                                // tick the box and press OK.
                                                if (ktcs == null
                                                        || ktcs.length <= 1) {
                                                    kcPayintent
                                                            .putExtra(
                                                                    "quickzfs",
                                                                    ktzfs);
                                                    kcPayintent
                                                            .putExtra(
                                                                    "serviceType",
                                                                    sertype);
                                                    kcPayintent
                                                            .putExtra(
                                                                    "cardNo",
                                                                    paramT.getCardno());
                                                    kcPayintent.putExtra(
                                                            "kt", kts);
                                                    kcPayintent
                                                            .putExtra(
                                                                    "phone",
                                                                    paramT.getPhone());
                                                    kcPayintent
                                                            .setClass(
                                                                    CardNoInputUI.this,
                                                                    PEQuickPayUI.class);
                                                    startActivity(kcPayintent);
                                                } else {
                                                    kcPayintent
                                                            .putExtra(
                                                                    "quickkts",
                                                                    ktcs);
                                                    kcPayintent.putExtra(
                                                            "kt", kts);

                                                    kcPayintent
                                                            .putExtra(
                                                                    "idName",
                                                                    etPEIdName
                                                                            .getText()
                                                                            .toString());
                                                    kcPayintent.putExtra(
                                                            "idType", strID);
                                                    kcPayintent
                                                            .putExtra(
                                                                    "idNumber",
                                                                    etPEIdNumber
                                                                            .getText()
                                                                            .toString());
                                                    kcPayintent
                                                            .putExtra(
                                                                    "phone",
                                                                    paramT.getPhone());
                                                    kcPayintent
                                                            .putExtra(
                                                                    "serviceType",
                                                                    sertype);
                                                    kcPayintent
                                                            .setClass(
                                                                    CardNoInputUI.this,
                                                                    PEQuickKCUI.class);
                                                    // No activity starts here; KCInfoButtonListener
                                                    // starts kcPayintent from the dialog.
                                                    dialog.show();

                                                }

                                            }
                                        }
                                        break;
                                    default:
                                        toast(getString(R.string.undefined_service));
                                        break;
                                }
                            }

                        }
                    }
                }

            }
        }, false);
    }

    /**
     * Requests a transaction number for the merchant and order held in the fields. The callback
     * only reports failures: no reply, a failed verification flag, or a status other than "0". A
     * successful reply takes no further step here.
     */
    protected void upmpTurePay() {
        RequestVO reqVo = new RequestVO();
        reqVo.context = context;
        reqVo.requestDataMap = getUpmpTnMap();
        reqVo.requestUrl = Constant.IP.concat(Constant.urlUpmpTn);
        reqVo.xmlParser = new TnMsgParser();
        getDataFromServer(reqVo, new DataCallback<TnMessage>() {

            @Override
            public void processData(TnMessage paramT, boolean paramBoolean) {
                if (paramT == null) {
                    toast(getString(R.string.server_error));
                } else {
                    log(paramT.toString());
                    if (!paramT.isFlag()) {
                        toast(getString(R.string.data_verify_error));
                    } else if (!"0".equals(paramT.getStatus())) {
                        toast(paramT.getStatusdesc());
                    }
                }
            }
        }, false);
    }

    /**
     * Signs with the MD5 of v_mid followed by v_oid, taken from the fields set in loadViewLayout
     * rather than the Constant values that getCardTypeMap uses. With v_mid "M1" and v_oid "O1",
     * the MAC is md5("M1O1").
     */
    private HashMap<String, String> getUpmpTnMap() {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("v_mid", v_mid);
        paramMap.put("v_oid", v_oid);
        String mv_mac = KeyUtils.getMD5Str(v_mid + v_oid);
        paramMap.put("v_mac", mv_mac);

        return paramMap;
    }

    /**
     * Queries pay info with the same parameters as the card lookup. On status "0" it attaches the
     * given card info to the reply, then opens the verify screen for service type "0" or the pay
     * screen for "1"; other types show the undefined-service toast. A non-zero status shows its
     * description.
     */
    protected void upmpPay(final CardInfo cardInfo) {
        RequestVO reqVo = new RequestVO();
        reqVo.context = context;
        reqVo.requestDataMap = getUpmpPayInfoMap();
        reqVo.requestUrl = Constant.IP.concat(Constant.urlUpmpPayQuery);
        reqVo.xmlParser = new PEUpmpQueryParser();
        getDataFromServer(reqVo, new DataCallback<PEUpmpQuery>() {
            @Override
            public void processData(PEUpmpQuery paramT, boolean paramBoolean) {
                if (paramT == null) {
                    toast(getString(R.string.server_error));
                } else {
                    log(paramT.toString());
                    if (!paramT.isFlag()) {
                        toast(getString(R.string.data_verify_error));
                    } else {
                        if ("0".equals(paramT.getStatus())) {
                            paramT.setCardInfo(cardInfo);
                            if ("0".equals(paramT.getServicetype())) {
                                Intent intentP = new Intent(CardNoInputUI.this, PEUpmpPayVerifyUI.class);
                                intentP.putExtra("cardMessage", paramT);
                                startActivity(intentP);
                            } else if ("1".equals(paramT.getServicetype())) {
                                Intent intentP = new Intent(CardNoInputUI.this, PEUpmpPayUI.class);
                                intentP.putExtra("cardMessage", paramT);
                                startActivity(intentP);
                            } else {
                                toast(getString(R.string.undefined_service));
                            }
                        } else {
                            toast(paramT.getStatusdesc());
                        }
                    }
                }
            }
        }, false);
    }

    /**
     * Request 101 is the country picker. Its "position" extra, default 0, indexes form's list for
     * both the code and the displayed name, so the picker must list nations in the same order. Any
     * other request code is treated as a payment result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            if (data != null) {
                int position = data.getIntExtra("position", 0);
                countryCode = form.getList().get(position).getCode();
                etPEIdCountry.setText(form.getList().get(position).getCountry());
            }
        } else {

            // Maps pay_result, ignoring case, to a message code: success gives 2, fail 1 and
            // cancel 4, and any other text leaves what at 0. The code is queued on
            // PayEasePay.callBack and the screen exits. A null data intent does nothing.
            if (data != null) {
                Bundle bundle = data.getExtras();
                String pay_result = bundle.getString("pay_result");
                Message msg = Message.obtain();
                if (pay_result.equalsIgnoreCase("success")) {
                    msg.what = 2;

                } else if (pay_result.equalsIgnoreCase("fail")) {
                    msg.what = 1;

                } else if (pay_result.equalsIgnoreCase("cancel")) {
                    msg.what = 4;
                }

                PayEasePay.callBack.sendMessage(msg);
                exit();
            }

        }
    }

    /**
     * Asks before leaving. Confirming reports code 4, the same code used for a cancelled payment
     * result, and exits. The other button only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip_out)
                .setMessage(R.string.pay_no_complete)
                .setPositiveButton(R.string.out,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Message msg = Message.obtain();
                                msg.what = 4;
                                // handleMessage runs the callback at once on this thread, unlike
                                // the queued sendMessage in onActivityResult, so the code is
                                // handled before exit() runs.
                                PayEasePay.callBack.handleMessage(msg);
                                exit();
                            }

                        }).setNegativeButton(R.string.continue_pay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the countdown chain from reposting itself after the
        // activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Uses the same parameters as the card lookup, so the pay-info query identifies the card the
     * same way.
     */
    private HashMap<String, String> getUpmpPayInfoMap() {
        return getCardTypeMap();
    }

    /**
     * Builds the card-lookup parameters from Constant.v_mid and Constant.v_void, the entered
     * number with spaces removed, and encryption type "0". The version is fixed at "2.3.0".
     */
    @SuppressLint("NewApi")
    private HashMap<String, String> getCardTypeMap() {

        String mv_mid = Constant.v_mid;
        String mv_oid = Constant.v_void;
        String mv_cardno = etPECardNo.getText().toString().trim()
                .replaceAll(" ", "");

        // A "*" means the field still shows the masked prefill, so the full number passed in as
        // "cardno" is sent instead of the field text.
        if (mv_cardno.contains("*")) {

            mv_cardno = cardNoHint;
        }
        String mv_enctype = "0";

        // 规则: md5(v_mid+v_oid+v_cardno+v_enctype)
        String mv_mac = KeyUtils.getMD5Str(mv_mid + mv_oid + mv_cardno + mv_enctype);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("v_mid", mv_mid);
        paramMap.put("v_oid", mv_oid);
        paramMap.put("v_cardno", mv_cardno);
        paramMap.put("v_enctype", mv_enctype);

        paramMap.put("v_mac", mv_mac);
        paramMap.put("v_version", "2.3.0");

        return paramMap;
    }


    /**
     * Expects {"nation": [{country, code, branch: [{code, province}]}]}. Null or missing keys
     * leave the matching fields unset, and each branch record becomes one province. On a JSON
     * error the stack trace is printed and the nations parsed so far are returned, so the form may
     * be partial or empty.
     */
    private NationForm parseNational(int res) {
        InputStream is = getApplicationContext().getResources().openRawResource(res);
        String result = ToolsUtil.readAssets(is);
        NationForm accountForm = new NationForm();

        try {
            JSONObject jobj = new JSONObject(result);
            // getJSONArray throws when "nation" is absent, and the catch below then returns an
            // empty form.
            JSONArray jsonNations = jobj.getJSONArray("nation");
            for (int i = 0; i < jsonNations.length(); i++) {
                JSONObject jsonRecord = jsonNations.getJSONObject(i);
                Nation nation = new Nation();
                if (!jsonRecord.isNull("country")) {
                    nation.setCountry(jsonRecord.getString("country"));
                }
                if (!jsonRecord.isNull("code")) {
                    nation.setCode(jsonRecord.getString("code"));
                }
                if (!jsonRecord.isNull("branch")) {
                    JSONArray childsArray = jsonRecord.getJSONArray("branch");
                    for (int j = 0; j < childsArray.length(); j++) {
                        Province pro = new Province();
                        JSONObject childsRecord = childsArray.getJSONObject(j);
                        if (!childsRecord.isNull("code")) {
                            pro.setCode(childsRecord.getString("code"));
                        }
                        if (!childsRecord.isNull("province")) {
                            pro.setProvince(childsRecord.getString("province"));
                        }
                        nation.setList(pro);
                    }
                }
                accountForm.setList(nation);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return accountForm;
    }

    /**
     * Linear search of form for the first nation whose code equals the argument. It returns that
     * nation's display name, or null when none matches. A null argument throws from equals, which
     * doInit catches.
     */
    private String getCountry(String countryCode) {
        List<Nation> list = form.getList();
        for (int i = 0; i < list.size(); i++) {
            if (countryCode.equals(list.get(i).getCode())) {
                return list.get(i).getCountry();
            }
        }
        return null;
    }

    /**
     * Exchange sort in place: each element i is compared with every later j, and they swap
     * whenever cpmpare says the earlier name is not strictly before the later one. For [b, a],
     * cpmpare("b", "a") is false, so they swap to [a, b]. Equal names, and a name that is a prefix
     * of the other, also count as not before, so those pairs swap too: "ab" against "abc" swaps
     * and puts "abc" first.
     */
    private void sorting(List<Nation> nations) {
        for (int i = 0; i < nations.size() - 1; i++) {
            for (int j = i + 1; j < nations.size(); j++) {
                String test1 = nations.get(i).getCountry();
                String test2 = nations.get(j).getCountry();
                if (!cpmpare(test1, test2)) {
                    Nation temp1 = nations.get(i);
                    Nation temp2 = nations.get(j);
                    nations.set(i, temp2);
                    nations.set(j, temp1);
                }
            }
        }
    }

    /**
     * Returns true only when str1 has the smaller character at the first position where the two
     * differ, compared as UTF-16 code units rather than by any language collation. If the shorter
     * string runs out with no difference, equal strings included, it returns false. "ac" against
     * "ab" stops at index 1 with 'c' > 'b' and returns false, while "ab" against "ac" returns
     * true.
     */
    private boolean cpmpare(String str1, String str2) {
        boolean isTrue = false;
        int size = 0;
        if (str1.length() < str2.length()) {
            size = str1.length();
        } else {
            size = str2.length();
        }
        for (int i = 0; i < size; i++) {
            char a = str1.charAt(i);
            char b = str2.charAt(i);
            if (a > b) {
                break;
            } else if (a < b) {
                isTrue = true;
                break;
            }
        }
        return isTrue;
    }

    /**
     * Each dialog view gets its own instances, and all of them share the activity's isChecked,
     * btnSure, peIvBox and kcPayintent. Cancel closes the dialog. OK starts kcPayintent only when
     * the box is ticked, then closes. The box toggles its image, the flag and whether OK is
     * enabled. Clicks from other views, such as the info text, match no branch.
     */
    class KCInfoButtonListener implements View.OnClickListener {
        private Dialog builder;

        public KCInfoButtonListener(Dialog dialog) {
            this.builder = dialog;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.peBtnCancle) {
                this.builder.dismiss();
            } else if (id == R.id.peBtnOk) {
                if (isChecked) {
                    startActivity(kcPayintent);
                    builder.dismiss();
                }
                builder.dismiss();
            } else if (id == R.id.peIvBox) {
                if (isChecked) {
                    peIvBox.setBackgroundResource(R.drawable.payease_unsel);
                    isChecked = false;
                    btnSure.setEnabled(false);
                } else {
                    peIvBox.setBackgroundResource(R.drawable.payease_sel);
                    isChecked = true;
                    btnSure.setEnabled(true);
                }
            }

        }

    }

}
