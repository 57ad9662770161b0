/*
 * Collects card verification details for a pay order and sends them to the server. loadViewLayout
 * takes the CardInfo, the "jjk" flag and the kcs code array from the launching Intent. initViews
 * reads cardInfo and kcs, so loadViewLayout must have set them before findViewById runs.
 * findViewById hides every optional row, then shows the rows the order needs. Taps go through
 * onClick: field taps open pickers or a soft keyboard, the SMS button posts the phone number, and
 * submit validates the kcs fields before posting the sign request. checkVisaSubmitParam copies
 * input into the shared string fields that getUpmpVerifySignMap then reads.
 */
package com.welmebex.mp.lib.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.PEUpmpVerifySignMsg;
import com.welmebex.mp.lib.domain.PEUpmpVerifySmsMsg;
import com.welmebex.mp.lib.parser.PEUpmpVerifySignMsgParser;
import com.welmebex.mp.lib.parser.PEUpmpVerifySmsMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.DESTools;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.RSATools;
import com.welmebex.mp.lib.utils.StringUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

/**
 * 
 * 银联闪临下单界面
 * 
 */
public class PEUpmpPayVerifyUI extends BaseUI {
	private EditText peEtCN;
	private EditText peEtID;
	private EditText peEtIN;
	private EditText peEtCE;
	private EditText peEtCV;
	private EditText peEtCP;
	private EditText peEtMN;
	private EditText peEtCH;
	private EditText peEtMP;
	private Button peBtnMP;
	private Button peBtnSubmit;
	private LinearLayout peLyCN;
	private LinearLayout peLyID;
	private LinearLayout peLyIN;
	private LinearLayout peLyCE;
	private LinearLayout peLyCV;
	private LinearLayout peLyCP;
	private LinearLayout peLyMN;
	private LinearLayout peLyCH;
	private LinearLayout peRlMP;
	private LinearLayout peLyOrderName;

	private TextView peEtOrderNumber;
	private TextView peEtOrderName;
	private TextView peEtOrderCount;
	/**
	 * Id type code sent as v_idtype; it starts from Constant.detail and idTypeInput replaces it.
	 */
	protected String strID = "";
	/**
	 * Expiry built in two steps by cardCEInput: after the month pick it holds the month, after the
	 * year pick it holds year followed by month, e.g. month "05" and year "27" give "2705" while
	 * peEtCE shows "05/27".
	 */
	private String ce = "";
	private String chStr = "";
	/**
	 * inStr, chStr, cvStr, cpStr and mnStr are filled from the fields by checkVisaSubmitParam;
	 * getUpmpVerifySignMap encrypts cvStr and cpStr in place.
	 */
	private String inStr = "";// 身份证号
	private String cvStr = "";
	private String cpStr = "";
	private String mnStr = "";
	private String mpStr = "";
	/**
	 * Encryption type of the card number, copied from cardInfo and included in the sign request
	 * MAC.
	 */
	private String encType = "";
	private String cnStr = "";
	private CardInfo cardInfo;
	private String v_mid, v_oid;
	/**
	 * Set from the "jjk" extra; when true, initViews shows the password and phone rows whatever
	 * kcs contains.
	 */
	private boolean isJJK = false;
	private TextWatcher textInWatcher;
	private TextWatcher textCHWatcher;
	/**
	 * Codes naming the inputs this order needs; they decide which rows initViews shows and which
	 * fields checkVisaSubmitParam requires.
	 */
	private String[] kcs;
	/**
	 * Unmasked id number and name from Constant.detail, sent instead of the field text while that
	 * text still contains '*'.
	 */
	private String idNumberHint; // 身份证账号
	private String idNameHint; // 身份证姓名
	/**
	 * Phone number last sent by getUpmpVerifySmsMap.
	 */
	private String smsPhone;

	@Override
	protected void findViewById() {
		peLyCN = (LinearLayout) findView(R.id.peLyCN);
		peLyID = (LinearLayout) findView(R.id.peLyID);
		peLyIN = (LinearLayout) findView(R.id.peLyIN);
		peLyCE = (LinearLayout) findView(R.id.peLyCE);
		peLyCV = (LinearLayout) findView(R.id.peLyCV);
		peLyCP = (LinearLayout) findView(R.id.peLyCP);
		peLyMN = (LinearLayout) findView(R.id.peLyMN);
		peLyCH = (LinearLayout) findView(R.id.peLyCH);
		peRlMP = (LinearLayout) findView(R.id.peRlMP);

		peEtOrderNumber = (TextView) findViewById(R.id.peEtOrderNumber);
		peEtOrderName = (TextView) findViewById(R.id.peEtOrderName);
		peEtOrderCount = (TextView) findViewById(R.id.peEtOrderCount);
		peLyOrderName = (LinearLayout) findViewById(R.id.peLyOrderName);

		peEtCN = (EditText) findView(R.id.peEtCN);
		peEtID = (EditText) findView(R.id.peEtID);
		peEtIN = (EditText) findView(R.id.peEtIN);
		peEtCE = (EditText) findView(R.id.peEtCE);
		peEtCV = (EditText) findView(R.id.peEtCV);
		peEtCP = (EditText) findView(R.id.peEtCP);
		peEtMN = (EditText) findView(R.id.peEtMN);
		peEtCH = (EditText) findView(R.id.peEtCH);
		peEtMP = (EditText) findView(R.id.peEtMP);
		peBtnMP = (Button) findView(R.id.peBtnMP);
		peBtnSubmit = (Button) findView(R.id.peBtnSubmit);
		// goneView must run first: it hides the rows, and initViews then makes the needed ones
		// visible again.
		goneView();
		initViews();
	}

	/**
	 * 处理身份证 及 姓名的 显示关系
	 */
	private void doEditWather() {
		// 隐藏 身份证
		textInWatcher = new TextWatcher() {

			private char temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0)
					temp = s.charAt(s.length() - 1);
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Fires on the first edit of the prefilled id number: if the text is still longer
				// than 14 characters (an 18-character masked number with one character deleted
				// leaves 17), the field is cleared so the user types the number from scratch.
				String towords = s.toString();
				if (towords.length() > 14) {
					// The nested afterTextChanged call that setText(null) causes sees length 0 and
					// does nothing, so there is no loop; removing the watcher lets later typing
					// through unchanged.
					peEtIN.setText(null);
					peEtIN.removeTextChangedListener(textInWatcher);

				}
			}
		};

		// 隐藏 姓名
		textCHWatcher = new TextWatcher() {

			private char temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0)
					temp = s.charAt(s.length() - 1);
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Any first edit that leaves the masked name non-empty clears it, so a new name is
				// typed in full rather than mixed with mask characters.
				String towords = s.toString();
				if (towords.length() > 0) {
					peEtCH.setText(null);
					peEtCH.removeTextChangedListener(textCHWatcher);

				}
			}
		};
		// The watchers are attached only after initViews has set the masked values, so the prefill
		// itself does not trigger them.
		peEtIN.addTextChangedListener(textInWatcher);
		peEtCH.addTextChangedListener(textCHWatcher);

	}

	/**
	 * 隐藏控件
	 */
	private void goneView() {
		// The id type, id number and cardholder name rows stay visible only when the CBP service
		// flag is "1".
		if (!Constant.fsMes.getCbpService().equals("1")) {
			peLyIN.setVisibility(View.GONE); // 证件号
			peLyID.setVisibility(View.GONE); // 证件类型
			peLyCH.setVisibility(View.GONE);// 持卡人姓名
		}
		// These rows are hidden here and shown again by initViews as the order requires.
		peLyCN.setVisibility(View.GONE);// 卡号
		peLyCE.setVisibility(View.GONE);// 有效期
		peLyCV.setVisibility(View.GONE); // cvn2
		peLyCP.setVisibility(View.GONE); // 卡密码
		peLyMN.setVisibility(View.GONE);// 手机号
		// The SMS code row is kept only when the service options contain "UMS".
		if (!Constant.fsMes.getServiceoption().contains("UMS")) {
			peRlMP.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化控件值
	 */
	@SuppressLint("NewApi")
	private void initViews() {
		strID = Constant.detail.getIdtype();

		peLyCN.setVisibility(View.VISIBLE);// 卡号
		// A card with the jjk flag always asks for password and phone; otherwise each kcs code
		// shows its own row. Codes such as ID, IN and CH are not handled here, so goneView alone
		// controls those rows.
		if (isJJK) {
			peEtCN.setText(KeyUtils.getCardNoMask(cardInfo.getCardno()));
			peLyCP.setVisibility(View.VISIBLE);
			peLyMN.setVisibility(View.VISIBLE);

		} else {
			// kcs comes from the Intent; a null array would throw here and in
			// checkVisaSubmitParam.
			for (String kc : kcs) {
				if ("MN".equals(kc))
					peLyMN.setVisibility(View.VISIBLE);
				else if ("CE".equals(kc))
					peLyCE.setVisibility(View.VISIBLE);
				else if ("CV".equals(kc))
					peLyCV.setVisibility(View.VISIBLE);
				else if ("CP".equals(kc))
					peLyCP.setVisibility(View.VISIBLE);
			}
		}
		if (!Constant.fsMes.getServiceoption().contains("UMS")) {
			peRlMP.setVisibility(View.GONE);
		}

		// Only the masked card number is shown; the raw number kept in cnStr is what the request
		// sends.
		peEtCN.setText(KeyUtils.getCardNoMask(cardInfo.getCardno()));
		peEtOrderNumber.setText(Constant.detail.getOid());
		// The amount is prefixed with the sign for the order's money type.
		peEtOrderCount.setText(StringUtils.getMoneyTypeSigne(Constant.detail
				.getMoneytype()) + Constant.detail.getAmount());
		// Any exception here, such as a null flag reaching equals, hides the name row instead of
		// stopping the screen.
		try {

			// 显示网站名称
			if (Constant.detail.getIsshowmername().equals("0"))
				peLyOrderName.setVisibility(View.GONE);
			else {
				String nameWeb = Constant.detail.getSitename();
				// The site name is preferred; the merchant name is shown when the site name is
				// null or empty.
				if (nameWeb != null && !nameWeb.isEmpty() && nameWeb.length() > 0)
					peEtOrderName.setText(nameWeb);
				else
					peEtOrderName.setText(Constant.detail.getMername());
			}
		} catch (Exception e) {
			peLyOrderName.setVisibility(View.GONE);
			e.printStackTrace();
		}
		// 判断是否显示身份证号

		try {
			// For service types containing "7", the name and id number are prefilled masked and
			// their plain values are kept in the hint fields.
			if (Constant.detail.getServicetype().contains("7")) {
				peEtCH.setText(KeyUtils.getNameMask(Constant.detail
						.getIdname()));
				peEtIN.setText(KeyUtils.getNumberMask(Constant.detail
						.getIdnumber()));
				doEditWather(); // 触发 判断. 避免 从服务器读取到值,手工输入也输入了,触发监听的问题.
				idNumberHint = Constant.detail.getIdnumber();
				idNameHint = Constant.detail.getIdname();
				peEtID.setText(KeyUtils.getIdString(Constant.detail.getIdtype()));
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_ui_mp_upmp);
		// cardInfo is read before the null check below, so a missing "cardInfo" extra throws at
		// getCardno.
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		cnStr = cardInfo.getCardno();
		encType = cardInfo.getEnctype();
		isJJK = getIntent().getBooleanExtra("jjk", false);
		kcs = getIntent().getStringArrayExtra("kcs");
		if (cardInfo != null) {
			log(cardInfo.toString());
			v_mid = cardInfo.getMid();
			v_oid = cardInfo.getOid();
			if (kcs == null) {

			}
		}
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {
		peBtnMP.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);

		// These fields take no typed input: a tap opens a list picker or the soft keyboard.
		peEtID.setOnClickListener(this);
		peEtCE.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
		peEtCP.setOnClickListener(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = newConfig.orientation;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 证件类型
		if (id == R.id.peEtID) {
			idTypeInput();
		// 有效期
		} else if (id == R.id.peEtCE) {
			cardCEInput();
		} else if (id == R.id.peEtCV) {
			cardCvnInput();
		} else if (id == R.id.peEtCP) {
			cardPwdInput();
		} else if (id == R.id.peBtnMP) {
			// The SMS request is sent only when checkSms accepts the phone number.
			if (checkSms())
				sendSms();
		} else if (id == R.id.peBtnSubmit) {
			if (checkVisaSubmitParam()) {
				// The phone number is checked again only when its row is visible.
				if (peLyMN.getVisibility() != View.VISIBLE || checkSms()) {
					submitPayParam();
				}
			}
		}
	}

	private void submitPayParam() {
		RequestVO reqVo = new RequestVO();
		reqVo.context = context;
		reqVo.requestDataMap = getUpmpVerifySignMap();
		reqVo.requestUrl = Constant.IP.concat(Constant.urlUpmpSignPay);
		reqVo.xmlParser = new PEUpmpVerifySignMsgParser();
		getDataFromServer(reqVo, new DataCallback<PEUpmpVerifySignMsg>() {

			@Override
			public void processData(PEUpmpVerifySignMsg paramObject,
					boolean paramBoolean) {
				// A null reply shows a server error; a status other than "0" shows the server's
				// description; a failed flag shows a verify error; only a fully valid reply opens
				// PEPayResultUI with the reply object.
				if (paramObject == null) {
					toast(getString(R.string.server_error));
				} else {
					log(paramObject.toString());
					if (!"0".equals(paramObject.getStatus())) {
						toast(paramObject.getStatusdesc());
					} else {
						if (!paramObject.isFlag()) {
							toast(getString(R.string.data_verify_error));
						} else {
							Intent intent = new Intent(PEUpmpPayVerifyUI.this,
									PEPayResultUI.class);
							intent.putExtra("upmpVerifyPay", paramObject);
							startActivity(intent);
						}
					}
				}
			}
		}, false);
	}

	private HashMap<String, String> getUpmpVerifySignMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		// infoEncType decides how CVV, expiry and password are sent: "0" leaves them plain, "1"
		// uses RSATools and "2" uses DESTools. Empty values stay empty in every mode.
		String v_infoenctype = Constant.infoEncType;
		// A local copy keeps ce as plain year-month, unlike cvStr and cpStr, which are
		// overwritten.
		String ceStr = ce;
		// An SMS code equal to "test" is sent as empty.
		mpStr = "test".equals(mpStr) ? "" : mpStr;
		if ("0".equals(v_infoenctype)) {

		} else if ("1".equals(v_infoenctype)) {
			cvStr = !"".equals(cvStr) ? RSATools
					.enRsaDerStr(PEUpmpPayVerifyUI.this, cvStr) : "";
			ceStr = !"".equals(ceStr) ? RSATools.enRsaDerStr(PEUpmpPayVerifyUI.this,
					ceStr) : "";
			cpStr = !"".equals(cpStr) ? RSATools.enRsaDerStr(
					PEUpmpPayVerifyUI.this, cpStr) : "";
		} else if ("2".equals(v_infoenctype)) {

			cvStr = !"".equals(cvStr) ? DESTools.encrypt("testtest", cvStr) : "";
			ceStr = !"".equals(ceStr) ? DESTools.encrypt("testtest", ceStr) : "";
			cpStr = !"".equals(cpStr) ? DESTools.encrypt("testtest", cpStr)
					: "";
		}

		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		chStr = "test".equals(chStr) ? "" : chStr;
		map.put("v_customername", chStr); // 持卡人姓名
		map.put("v_cardno", cnStr);
		map.put("v_enctype", encType);

		map.put("v_card_cvv2", cvStr); // 卡cvv2
		map.put("v_card_expire", ceStr); // 卡有效期
		map.put("v_phone", mnStr); // 手机卡号
		map.put("v_card_pwd", cpStr); // 银行卡密码
		map.put("v_infoenctype", v_infoenctype);
		map.put("v_smscode", mpStr); // 手机验证码
		// MAC is the MD5 of mid, oid, card number, enctype and SMS code concatenated in that
		// order.
		String v_mac = KeyUtils.getMD5Str(v_mid  + v_oid+cnStr
				+ encType + mpStr);
		map.put("v_mac", v_mac); // 把验证码 也加入到 MAC 判断里

		// With the CBP service, the id number and name replace the values above: the field text is
		// sent unless it still contains '*', in which case the saved plain values go instead.
		if (Constant.fsMes.getCbpService().equals("1")) {
			// 如果已经读取到值,可以直接处理转换为 原文数据,如果不处理,就在随后的判断处理
			if (peEtIN.getText().toString().trim().contains(("*")))
				map.put("v_idnumber", idNumberHint);
			else
				map.put("v_idnumber", peEtIN.getText().toString().trim());
			map.put("v_idtype", strID);

			String inNameStr = peEtCH.getText().toString().trim();
			// 如果已经读取到值,可以直接处理转换为 原文数据,如果不处理,就在随后的判断处理
			if (inNameStr.contains(("*"))) {
				map.put("v_customername", idNameHint);
			} else
				map.put("v_customername", inNameStr);

		}

		if (!Constant.fsMes.getServiceoption().contains("UMS")) {
			// Without "UMS", v_smscode is replaced by the trimmed field text.
			map.put("v_smscode", peEtMP.getText().toString().trim());
		}
		return map;
	}

	/**
	 * 验证提交参数
	 * 
	 * @return
	 */
	private boolean checkVisaSubmitParam() {

		// Walks kcs and stops at the first missing or invalid input, showing one toast and
		// returning false.
		boolean flag = true;

		for (String kc : kcs) {
			if ("MN".equals(kc)) {
				mnStr = peEtMN.getText().toString().trim();
				if (TextUtils.isEmpty(mnStr)) {
					toast(getString(R.string.tel_no_empty));
					flag = false;
					break;
				}
			} else if ("CE".equals(kc)) {
				if (TextUtils.isEmpty(peEtCE.getText().toString().trim())) {
					toast(getString(R.string.card_date_no_empty));
					flag = false;
					break;
				}
			} else if ("ID".equals(kc)) {
				if (TextUtils.isEmpty(peEtID.getText().toString().trim())) {
					toast(getString(R.string.paper_typ_no_empty));
					flag = false;
					break;
				}

			} else if ("IN".equals(kc)) {
				String inStrFor = peEtIN.getText().toString().trim();
				if (TextUtils.isEmpty(inStrFor)) {
					toast(getString(R.string.paper_number_no_empty));
					flag = false;
					break;
				} else if (inStrFor.contains(("*"))) { // 如果包括*,那么就认为 是读取到账户后的格式.
					if (!ToolsUtil.isCardNumber(idNumberHint)) {
						toast(getString(R.string.import_success_idcard));
						flag = false;
						break;
					}

				} else {
					inStr = inStrFor;
					if (!ToolsUtil.isCardNumber(peEtIN.getText().toString()
							.trim())) {
						toast(getString(R.string.import_success_idcard));
						flag = false;
						break;
					}
				}

			} else if ("CH".equals(kc)) {
				chStr = peEtCH.getText().toString().trim();
				if (TextUtils.isEmpty(chStr)) {
					toast(getString(R.string.name_no_empty));
					flag = false;
					break;
				}

			} else if ("CV".equals(kc)) {
				cvStr = peEtCV.getText().toString().trim();
				if (TextUtils.isEmpty(cvStr)) {
					toast(getString(R.string.card_cvv2_no_empty));
					flag = false;
					break;
				}

			} else if ("CP".equals(kc)) {
				cpStr = peEtCP.getText().toString().trim();
				if (TextUtils.isEmpty(cpStr)) {
					toast(getString(R.string.card_password_no_empty));
					flag = false;
					break;
				}
			}
		}
		// The SMS code is read after the loop whether validation passed or not.
		mpStr = peEtMP.getText().toString().trim();
		mpStr = "test".equals(mpStr) ? "" : mpStr;
		return flag;
	}

	/**
	 * 验证码
	 */
	private void cardCvnInput() {
		// SoftKeyBoardView writes the entered CVV into peEtCV.
		new SoftKeyBoardView(this, peEtCV,
				getString(R.string.import_card_safenum));
	}

	/**
	 * 验证密码
	 */
	protected void cardPwdInput() {
		new SoftKeyBoardView(this, peEtCP, getString(R.string.import_bank_pass));
	}

	/**
	 * 卡有效日期
	 */
	private void cardCEInput() {
		// The month list opens first; choosing a month opens the year list, and the year choice
		// completes ce and the display text.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.card_allow_month))
				.setItems(KeyUtils.getMM(), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						ce = KeyUtils.getMM()[which];
						new AlertDialog.Builder(PEUpmpPayVerifyUI.this)
								.setTitle(
										getString(R.string.card_allow_year))
								.setItems(KeyUtils.getYY(),
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												peEtCE.setText(ce
														+ "/"
														+ KeyUtils.getYY()[which]);
												ce = KeyUtils.getYY()[which]
														+ ce;

											}
										}).show();
					}
				}).show();
	}

	/**
	 * 证件类型
	 */
	private void idTypeInput() {
		// Item 0 starts selected and the dialog cannot be cancelled, so it closes only when an
		// item is tapped.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.selece_card_type))
				.setSingleChoiceItems(KeyUtils.getIDS(), 0,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								peEtID.setText(KeyUtils.getIDS()[which]);
								// Position maps to a two-digit code, e.g. the third item (which =
								// 2) gives "03".
								strID = "0" + (which + 1);
								dialog.dismiss();
							}
						}).setCancelable(false).show();
	}

	/**
	 * 发送短信验证码
	 */
	private void sendSms() {

		// 如果发送短信,就需要重新构造一次. 因为这个时候没有短信时刻才有的 值.
		RequestVO reqVo = new RequestVO();
		reqVo.context = context;
		reqVo.requestDataMap = getUpmpVerifySmsMap();
		reqVo.requestUrl = Constant.IP.concat(Constant.urlUpmpVerifySms);
		reqVo.xmlParser = new PEUpmpVerifySmsMsgParser();
		getDataFromServer(reqVo, new DataCallback<PEUpmpVerifySmsMsg>() {

			@Override
			public void processData(PEUpmpVerifySmsMsg paramObject,
					boolean paramBoolean) {
				if (paramObject == null) {
					toast(getString(R.string.server_error));
				} else {
					log(paramObject.toString());
					if (!"0".equals(paramObject.getStatus())) {
						toast(paramObject.getStatusdesc());
					} else {
						// Send status "0" means sent, "1" means failed, and any other value is
						// treated as an unknown service.
						if ("0".equals(paramObject.getSendstatus())) {
							toast("发送成功");
						} else if ("1".equals(paramObject.getSendstatus())) {
							toast(getString(R.string.sms_send_fail));
						} else {
							toast(getString(R.string.undefined_service));
						}
					}
				}
			}
		}, false);
	}

	private HashMap<String, String> getUpmpVerifySmsMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		// The phone number is read here at send time and joined with mid and oid to form the MD5
		// MAC.
		smsPhone = peEtMN.getText().toString().trim();
		map.put("v_phone", smsPhone);
		map.put("v_mac", KeyUtils.getMD5Str(v_mid + v_oid + smsPhone));
		return map;
	}

	@SuppressLint("NewApi")
	private boolean checkSms() {

		// Returns true only when the phone number passes isMobile. On failure a toast appears when
		// the code field is hidden or already has text; otherwise it returns false silently.
		boolean isOk = false;
		if (ToolsUtil.isMobile(peEtMN.getText().toString().trim()))
			isOk = true;
		else if (peEtMP.getVisibility() != View.VISIBLE
				|| (peEtMP.getText().toString().trim() != null && !peEtMP
						.getText().toString().trim().isEmpty()))
			toast(getString(R.string.please_import_sms));

		return isOk;
	}
}
