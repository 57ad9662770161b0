/*
 * Collects the extra fields a bank's quick-payment signing step asks for, sends them to the
 * server, and moves on to the payment screen once signing succeeds. loadViewLayout reads the card,
 * the earlier signing reply and two bundles from the intent. The reply's comma-separated field
 * codes (kts) then decide both which input rows initViews shows and which key=value pairs checkPay
 * joins. The SMS button resends the stored SMS request map. The submit button validates the
 * fields, encodes them according to Constant.infoEncType, adds an MD5 mac and posts the result to
 * goBankKc's callback.
 */
package com.welmebex.mp.lib.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.PEQuickPayMsg;
import com.welmebex.mp.lib.domain.QuickKCSignMsg;
import com.welmebex.mp.lib.parser.QuickKCBankSignMsgParser;
import com.welmebex.mp.lib.parser.QuickKCSignMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.views.TextViewCountDownTimer;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 快捷类型为KC 银行卡快捷支付
 * 
 * */
public class PEQuickBankUI extends BaseUI {

	/**
	 * Layout rows, one per field code. goneViews hides them all first, and initViews shows a row
	 * only when its code is in kts and no prefilled value exists.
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
	private RelativeLayout peRlMP;

	/**
	 * Input boxes. checkPay reads their trimmed text, but for ID, CE and IS it sends the coded
	 * values held in idStr, ceStr and isStr instead.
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
	 * Values already known for this card, keyed by field code. Its keys also fill dataList.
	 */
	private Bundle signDataBundle;
	/**
	 * Coded identity-document type sent for ID: "0" plus the 1-based picker index, so the second
	 * item gives "02".
	 */
	protected String idStr;
	/**
	 * Coded gender sent for IS: the 1-based picker index as text, so the third item gives "3".
	 */
	protected String isStr;
	/**
	 * Field codes from the signing reply, split on commas. Their order is the order of the pairs
	 * in payDataStr.
	 */
	private String[] kts;

	private CardInfo cardInfo;
	private String ctStr;
	private String encStr;
	private String cnStr;
	/**
	 * Holds only the month while the year dialog is open, then year followed by month, which is
	 * the form the server receives.
	 */
	protected String ceStr;
	/**
	 * Built by checkPay as CODE=value pairs joined by "|". getQuickBankSignMap then replaces it in
	 * place with its encoded form.
	 */
	private String payDataStr;
	private Object findView;

	private String v_mid;
	private String v_oid;
	private String v_tokenid;

	private QuickKCSignMsg ksSignMsg;

	/**
	 * Request parameters copied from the intent bundle and reused unchanged for every SMS resend.
	 */
	private HashMap<String, String> quickSignSmsMap;

	/**
	 * Codes that already have a value in signDataBundle. initViews uses membership here to choose
	 * between prefilling a box and showing its row.
	 */
	private ArrayList<String> dataList;

	@Override
	public void onClick(View v) {
		// Picker-backed boxes open a dialog or keyboard, the SMS button requests a code, and
		// submit validates before sending.
		int id = v.getId();
		if (id == R.id.peEtID) {
			idTypeInput();
		} else if (id == R.id.peEtCE) {
			cardCEInput();
		} else if (id == R.id.peEtCV) {
			cardCvnInput();
		} else if (id == R.id.peEtCP) {
			cardPwdInput();
		} else if (id == R.id.peEtIS) {
			genderInput();
		} else if (id == R.id.peBtnMP) {
			sendKCSms();
		} else if (id == R.id.peBtnSubmit) {
			// 确认按钮
			if (checkPay()) {
				// Runs only when checkPay returned true, so payDataStr holds the complete field
				// string before it is encoded.
				goBankKc();
			}
		}
	}

	/**
	 * Posts the signing data to the quick bank sign URL. The parser can return either a signing
	 * reply or a payment reply, so the callback branches on the runtime type, and any other
	 * result, including null, shows a server error.
	 */
	private void goBankKc() {

		RequestVO reqVo = new RequestVO();
		reqVo.context = context;
		reqVo.requestDataMap = getQuickBankSignMap();
		reqVo.requestUrl = Constant.IP.concat(Constant.urlQuickBankSign);
		reqVo.xmlParser = new QuickKCBankSignMsgParser();

		getDataFromServer(reqVo, new DataCallback<Object>() {

			@Override
			public void processData(Object msg, boolean paramBoolean) {
				if (msg instanceof QuickKCSignMsg) {
					quickKcSign(((QuickKCSignMsg) msg));
				} else if (msg instanceof PEQuickPayMsg) {
					quickPay((PEQuickPayMsg) msg);
				} else {
					toast(getString(R.string.server_error));// 服务端错误
				}
			}

		}, false);

	}

	/**
	 * Shows the result screen only when the status is "0" and isFlag() holds. A false flag shows
	 * the data-verification error, and any other status shows the server's own description.
	 */
	protected void quickPay(PEQuickPayMsg msg) {
		if (msg == null) {

			toast(getString(R.string.server_error));// 服务端错误

		} else {
			log(msg.toString());
			if ("0".equals(msg.getStatus())) {
				// 判断数据是否被篡改，没有，则显示成功
				if (msg.isFlag()) {
					Intent intent = new Intent(this, PEPayResultUI.class);
					intent.putExtra("peQuickPayMsg", msg); // 传到支付结果UI
					startActivity(intent);

				} else {
					// 提示数据已被篡改
					toast(getString(R.string.data_verify_error));
				}

			} else {
				toast(msg.getStatusdesc());// 提示错误信息
			}

		}

	}

	/**
	 * With status "0" and a true flag, a signstatus of "1" opens PEQuickPayUI. That intent carries
	 * the card and the zfs value taken from the card's service data, and finish() keeps Back from
	 * returning here. A signstatus of "3" reports an activation failure, and any other value
	 * reports an undefined service.
	 */
	protected void quickKcSign(QuickKCSignMsg msg) {

		if (msg == null) {

			toast(getString(R.string.server_error));// 服务端错误

		} else {
			log(msg.toString());
			if ("0".equals(msg.getStatus())) {
				if (msg.isFlag()) {
					// 根据签约状态判断

					if ("1".equals(msg.getSignstatus())) {
						// 签约成功
						Intent intent = new Intent(this, PEQuickPayUI.class);
						intent.putExtra("cardInfo", cardInfo); // 卡信息
						intent.putExtra("quickzfs", KeyUtils
								.getSignData(cardInfo.getServicedata()).getZfs());
						startActivity(intent);
						finish();
					} else if ("3".equals(msg.getSignstatus())) {
						toast(getString(R.string.kaitong_failed));
					} else {
						toast(getString(R.string.undefined_service));
					}

				} else {
					// 提示数据已被篡改
					toast(getString(R.string.data_verify_error));
				}

			} else {
				toast(msg.getStatusdesc());// 提示错误信息
			}

		}

	}

	/**
	 * 快捷KC的签约和支付
	 */
	private HashMap<String, String> getQuickBankSignMap() {

		// Encoding flag: "0" keeps payDataStr as is, "1" RSA-encrypts it, and "2" URL-encodes it
		// in GBK and then DES-encrypts it. Each call transforms payDataStr in place, so every call
		// must follow a fresh checkPay.
		String v_infoenctype = Constant.infoEncType;
		// 0 明文, 1 RSA加密, 2 DES加密
		if ("0".equals(v_infoenctype)) {
			// 信息明文
			payDataStr = payDataStr;
		} else if ("1".equals(v_infoenctype)) {

			// RSA加密
			payDataStr = KeyUtils.getRSAEncrypt(this, payDataStr);

		} else if ("2".equals(v_infoenctype)) {

			// DES加密
			try {
				// The GBK URL encoding runs before the DES step. If that encoding throws, the
				// stack trace is printed and payDataStr keeps its previous value.
				payDataStr = KeyUtils.getDESEncrypt(URLEncoder.encode(
						payDataStr, "gbk"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid", v_mid); // 商户号
		map.put("v_oid", v_oid); // 订单号
		map.put("v_cardno", cnStr); // 银行卡号
		map.put("v_enctype", encStr); // 机具加密标志
		map.put("v_signdata", payDataStr); // 签约数据
		map.put("v_infoenctype", v_infoenctype); // 信息加密标志
		map.put("v_tokenid", v_tokenid); // tokenId

		// The mac is an MD5 over merchant id, order id, card number, encryption flag, token and
		// the already-encoded sign data, in that order. Any change to the order or to a value
		// changes the digest.
		String v_mac = KeyUtils.getMD5Str(v_mid + v_oid + cnStr + encStr
				+ v_tokenid + payDataStr);

		map.put("v_mac", v_mac); // mac=md5(v_mid+v_oid+v_cardno+v_enctype+v_tokenid+v_signdata)
		return map;
	}

	private boolean checkPay() {

		// Walks kts in order and appends CODE=value| for each code. It stops at the first empty
		// required box with a toast and returns false. Example: kts {"CN","MN"}, card "1234" and
		// phone "5678" give "CN=1234|MN=5678" once the trailing pipe is removed. UI and unknown
		// codes add nothing.
		StringBuffer buffer = new StringBuffer();
		boolean flag = true;

		for (String kc : kts) {

			if ("CN".equals(kc)) {
				// 银行卡号
				buffer.append("CN=").append(
						cardInfo.getCardno().toString().trim()).append("|");
			} else if ("CT".equals(kc)) {
				// 卡类型
				ctStr = peEtCT.getText().toString().trim();
				// Fails when the card-type box is empty, even though that row is kept hidden and
				// its text comes from the card.
				if (TextUtils.isEmpty(peEtCT.getText().toString().trim())) {
					toast(getString(R.string.card_typ_no_empty));
					flag = false;
					break;
				}
				buffer.append("CT=").append(ctStr).append("|");
			} else if ("ID".equals(kc)) {
				// 证件类型
				if (TextUtils.isEmpty(peEtID.getText().toString().trim())) {
					toast(getString(R.string.paper_typ_no_empty));
					flag = false;
					break;
				}
				// The emptiness check uses the visible box, but the value sent is the coded idStr,
				// e.g. "02".
				buffer.append("ID=").append(idStr).append("|");
			} else if ("IN".equals(kc)) {
				// 证件号
				if (TextUtils.isEmpty(peEtIN.getText().toString().trim())) {
					toast(getString(R.string.paper_number_no_empty));
					flag = false;
					break;
				}
				buffer.append("IN=")
						.append(peEtIN.getText().toString().trim())
						.append("|");
			} else if ("CE".equals(kc)) {
				// 卡有效期
				if (TextUtils.isEmpty(peEtCE.getText().toString().trim())) {
					toast(getString(R.string.card_date_no_empty));
					flag = false;
					break;
				}
				// Sends ceStr in year-then-month form, not the "month/year" text shown in the box.
				buffer.append("CE=").append(ceStr).append("|");
			} else if ("CV".equals(kc)) {
				// 安全码
				if (TextUtils.isEmpty(peEtCV.getText().toString().trim())) {
					toast(getString(R.string.card_cvv2_no_empty));
					flag = false;
					break;
				}
				buffer.append("CV=")
						.append(peEtCV.getText().toString().trim())
						.append("|");
			} else if ("CP".equals(kc)) {
				// 银行卡密码
				if (TextUtils.isEmpty(peEtCP.getText().toString().trim())) {
					toast(getString(R.string.card_password_no_empty));
					flag = false;
					break;
				}
				buffer.append("CP=")
						.append(peEtCP.getText().toString().trim())
						.append("|");
			} else if ("MN".equals(kc)) {
				// 预留手机号
				if (TextUtils.isEmpty(peEtMN.getText().toString().trim())) {
					toast(getString(R.string.tel_no_empty));
					flag = false;
					break;
				}
				buffer.append("MN=")
						.append(peEtMN.getText().toString().trim())
						.append("|");
			} else if ("CH".equals(kc)) {
				// 持卡人姓名
				if (TextUtils.isEmpty(peEtCH.getText().toString().trim())) {
					toast(getString(R.string.name_no_empty));
					flag = false;
					break;
				}
				String chStr = peEtCH.getText().toString().trim();
				buffer.append("CH=").append(chStr).append("|");
			} else if ("UI".equals(kc)) {
				// 用户标识

			} else if ("CD".equals(kc)) {
				// 账户地区
				if (TextUtils.isEmpty(peEtCD.getText().toString().trim())) {
					toast(getString(R.string.account_area_no_empty));
					flag = false;
					break;
				}
				buffer.append("CD=")
						.append(peEtCD.getText().toString().trim())
						.append("|");
			} else if ("IS".equals(kc)) {
				// 性别
				if (TextUtils.isEmpty(peEtIS.getText().toString().trim())) {
					toast(getString(R.string.sex_no_empty));
					flag = false;
					break;
				}
				// Sends the coded isStr index rather than the displayed gender text.
				buffer.append("IS=").append(isStr).append("|");
			} else if ("EM".equals(kc)) {
				// Email地址
				if (TextUtils.isEmpty(peEtEM.getText().toString().trim())) {
					toast(getString(R.string.email_no_empty));
					flag = false;
					break;
				}
				buffer.append("EM=")
						.append(peEtEM.getText().toString().trim())
						.append("|");
			} else if ("UP".equals(kc)) {
				// 账户密码
				if (TextUtils.isEmpty(peEtUP.getText().toString().trim())) {
					toast(getString(R.string.account_password_no_empty));
					flag = false;
					break;
				}
				buffer.append("UP=")
						.append(peEtUP.getText().toString().trim())
						.append("|");
			} else if ("MP".equals(kc)) {
				// 短信验证码
				if (TextUtils.isEmpty(peEtMP.getText().toString().trim())) {
					toast(getString(R.string.sms_no_empty));
					flag = false;
					break;
				}
				buffer.append("MP=")
						.append(peEtMP.getText().toString().trim())
						.append("|");
			}

		}
		// payDataStr is assigned even when validation failed, so after a failure it holds the
		// pairs gathered before the stop.
		payDataStr = buffer.toString();
		// The length check matters because an empty buffer makes lastIndexOf return -1, and
		// deleteCharAt(-1) would throw.
		if (buffer.length() != 0) {
			buffer.deleteCharAt(buffer.lastIndexOf("|"));
			payDataStr = buffer.toString();
		}
		return flag;
	}

	/**
	 * Starts a 60-second countdown on the SMS button, ticking each second, before sending the
	 * request. The timer is cancelled on a null reply or status "1", so the button can be used
	 * again. It keeps running on "0" or any other status.
	 */
	private void sendKCSms() {
		// 按钮内容倒计时
		TextViewCountDownTimer timer = new TextViewCountDownTimer(60000, 1000,
				peBtnMP);
		timer.start();
		RequestVO reqVo = new RequestVO();
		reqVo.context = context;
		reqVo.requestDataMap = quickSignSmsMap;
		reqVo.requestUrl = Constant.IP.concat(Constant.urlQuickKCSign);
		reqVo.xmlParser = new QuickKCSignMsgParser();

		getDataFromServer(reqVo, new DataCallback<QuickKCSignMsg>() {

			@Override
			public void processData(QuickKCSignMsg msg, boolean paramBoolean) {
				if (msg == null) {
					toast(getString(R.string.server_error));// 服务端错误
					timer.cancel();

				} else {
					log(msg.toString());
					if ("1".equals(msg.getStatus())) {
						toast(msg.getStatusdesc());// 提示错误信息
						timer.cancel();
					} else if ("0".equals(msg.getStatus())) {
						toast(getString(R.string.sms_send_success));
					} else {
						toast(msg.getStatusdesc());// 提示错误信息

					}

				}
			}

		}, false);
	}

	/**
	 * Shows the gender names. It stores the 1-based index in isStr and puts the name in the box.
	 */
	private void genderInput() {
		new AlertDialog.Builder(this).setItems(KeyUtils.getGender(),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isStr = (which + 1) + "";
						peEtIS.setText(KeyUtils.getGender()[which]);
					}
				}).show();

	}

	/**
	 * Opens the on-screen keyboard that writes the card security code into its box.
	 */
	private void cardCvnInput() {
		new SoftKeyBoardView(this, peEtCV, getString(R.string.import_card_safenum));
	}

	/**
	 * Opens the on-screen keyboard that writes the bank card password into its box.
	 */
	protected void cardPwdInput() {
		new SoftKeyBoardView(this, peEtCP,getString(R.string.import_bank_pass));
	}

	/**
	 * Chains two dialogs: the month first, then the year. Picking "07" and then "2030" shows
	 * "07/2030" in the box and sets ceStr to "203007".
	 */
	private void cardCEInput() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.card_allow_month)
				.setItems(KeyUtils.getMM(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ceStr = KeyUtils.getMM()[which];

						new AlertDialog.Builder(PEQuickBankUI.this)
								.setTitle(R.string.card_allow_year)
								.setItems(KeyUtils.getYY4(),
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												peEtCE.setText(ceStr + "/"
														+ KeyUtils.getYY4()[which]);
												ceStr = KeyUtils.getYY4()[which]
														+ ceStr; // 传到服务端的有效期是：年月
											}
										}).show();
					}
				}).show();
	}

	/**
	 * Shows the identity-document types, stores "0" plus the 1-based index in idStr, and puts the
	 * chosen name in the box.
	 */
	private void idTypeInput() {
		new AlertDialog.Builder(this).setTitle(R.string.selece_card_type)
				.setItems(KeyUtils.getIDS(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						idStr = "0" + (which + 1);
						peEtID.setText(KeyUtils.getIDS()[which]);
					}
				}).show();

	}

	@Override
	protected void findViewById() {
		// Needs loadViewLayout to have set kts, cardInfo, dataList and signDataBundle first,
		// because initViews reads them.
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
		peRlMP = (RelativeLayout) findView(R.id.peRlMP);

		// Hides every row before initViews, so only rows it turns back on end up visible.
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

		initViews();
		// 按钮内容倒计时
		TextViewCountDownTimer timer = new TextViewCountDownTimer(60000, 1000,
				peBtnMP);
		timer.start();
	}

	/**
	 * For each code in kts, a value in signDataBundle is written into its box and the row stays
	 * hidden, while a missing value makes the row visible for input. CN is always shown, the CT
	 * row stays hidden in both branches, and MP always shows the SMS row.
	 */
	private void initViews() {
		for (String kc : kts) {

			if ("CN".equals(kc)) {
				// 银行卡号显示

				peLyCN.setVisibility(View.VISIBLE);

				// The box shows only the masked number, while cnStr and checkPay use the full
				// number from cardInfo.
				String maskCardNo = KeyUtils.getCardNoMask(cardInfo.getCardno());
				peEtCN.setText(maskCardNo);
			} else if ("CT".equals(kc)) {
				// 卡类型
				if (dataList.contains("KC")) {
					peLyCT.setVisibility(View.GONE);
				} else {
					peLyCT.setVisibility(View.GONE);
				}
				peEtCT.setText(cardInfo.getCardtype());
			} else if ("ID".equals(kc)) {
				// 证件类型
				if (dataList.contains("ID")) {
					peEtID.setText(signDataBundle.getString("ID"));
					// A prefilled ID also sets idStr, because checkPay sends idStr rather than the
					// box text.
					idStr = signDataBundle.getString("ID");
				} else {
					peLyID.setVisibility(View.VISIBLE);
				}
			} else if ("IN".equals(kc)) {
				// 证件号
				if (dataList.contains("IN")) {
					peEtIN.setText(signDataBundle.getString("IN"));
				} else {
					peLyIN.setVisibility(View.VISIBLE);
				}
			} else if ("CE".equals(kc)) {
				// 卡有效期
				if (dataList.contains("CE")) {
					peEtCE.setText(signDataBundle.getString("CE"));
					// A prefilled CE is taken as already in the form the server expects and is
					// both shown and sent unchanged.
					ceStr = signDataBundle.getString("CE");
				} else {
					peLyCE.setVisibility(View.VISIBLE);
				}
			} else if ("CV".equals(kc)) {
				// 安全码
				if (dataList.contains("CV")) {
					peEtCV.setText(signDataBundle.getString("CV"));
				} else {
					peLyCV.setVisibility(View.VISIBLE);
				}
			} else if ("CP".equals(kc)) {
				// 银行卡密码
				if (dataList.contains("CP")) {
					peEtCP.setText(signDataBundle.getString("CP"));
				} else {
					peLyCP.setVisibility(View.VISIBLE);
				}
			} else if ("MN".equals(kc)) {
				// 预留手机号
				if (dataList.contains("MN")) {
					peEtMN.setText(signDataBundle.getString("MN"));
				} else {
					peLyMN.setVisibility(View.VISIBLE);
				}
			} else if ("CH".equals(kc)) {
				// 持卡人姓名
				if (dataList.contains("CH")) {
					String chStr = signDataBundle.getString("CH");
					peEtCH.setText(chStr);
					log("chSTr" + chStr);
				} else {
					peLyCH.setVisibility(View.VISIBLE);
				}
			} else if ("UI".equals(kc)) {
				// 用户标识

			} else if ("CD".equals(kc)) {
				// 账户地区
				if (dataList.contains("CD")) {

					peEtCD.setText(signDataBundle.getString("CD"));
				} else {
					peLyCD.setVisibility(View.VISIBLE);
				}
			} else if ("IS".equals(kc)) {
				// 性别
				if (dataList.contains("IS")) {
					peEtIS.setText(signDataBundle.getString("IS"));
					// A prefilled IS sets isStr as well, since checkPay sends isStr.
					isStr = signDataBundle.getString("IS");
				} else {
					peLyIS.setVisibility(View.VISIBLE);
				}
			} else if ("EM".equals(kc)) {
				// Email地址
				if (dataList.contains("EM")) {

					peEtEM.setText(signDataBundle.getString("EM"));
				} else {
					peLyEM.setVisibility(View.VISIBLE);
				}
			} else if ("UP".equals(kc)) {
				// 账户密码
				if (dataList.contains("UP")) {
					peEtUP.setText(signDataBundle.getString("UP"));
				} else {
					peLyUP.setVisibility(View.VISIBLE);
				}
			} else if ("MP".equals(kc)) {
				// 短信验证码
				peRlMP.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Hides every field row and the SMS row.
	 */
	private void goneViews() {
		peLyCN.setVisibility(View.GONE);
		peLyCT.setVisibility(View.GONE);
		peLyID.setVisibility(View.GONE);
		peLyIN.setVisibility(View.GONE);
		peLyCE.setVisibility(View.GONE);

		peLyCV.setVisibility(View.GONE);
		peLyCP.setVisibility(View.GONE);
		peLyMN.setVisibility(View.GONE);
		peLyCH.setVisibility(View.GONE);
		peLyUI.setVisibility(View.GONE);
		peLyCD.setVisibility(View.GONE); // 地区:
		peLyIS.setVisibility(View.GONE); // 性别:
		peLyEM.setVisibility(View.GONE); // email:
		peLyUP.setVisibility(View.GONE);
		peRlMP.setVisibility(View.GONE);

	}

	@Override
	protected void loadViewLayout() {

		// Each early return below leaves the later fields unset. findViewById and the handlers
		// read those fields, so they need every extra to be present.
		setContentView(R.layout.payease_ui_mp_quick_bank);

		// 从意图中获取Bundle，并解析
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardINfo");
		if (cardInfo == null) {
			return;
		}
		log(cardInfo.toString());
		ksSignMsg = (QuickKCSignMsg) getIntent().getSerializableExtra(
				"QuickKCSignMsg");
		if (ksSignMsg == null) {
			return;
		}

		log("ksSignMsg.toString()" + ksSignMsg.toString());

		Bundle quickSignSmsBundle = getIntent()
				.getBundleExtra("quickSignSmsMap");
		if (quickSignSmsBundle == null) {
			return;
		}

		quickSignSmsMap = new HashMap<String, String>();
		// Copies the SMS request bundle into a map, casting every value to String.
		for (String key : quickSignSmsBundle.keySet()) {
			quickSignSmsMap.put(key, (String) quickSignSmsBundle.get(key));
		}

		kts = ksSignMsg.getSigndata().split(",");
		// The sign-data bundle is read without a null check, and its keys become dataList.
		signDataBundle = getIntent().getBundleExtra("signDataBundle");
		signDataBundle.size();
		dataList = new ArrayList<String>();
		for (String key : signDataBundle.keySet()) {
			dataList.add(key);
		}

		// 判断商户号
		if (Constant.detail == null) {
			v_mid = Constant.v_mid;
			v_oid = Constant.v_void;
		} else {
			v_mid = Constant.detail.getMid();
			v_oid = Constant.detail.getOid();
		}

		// The card's encryption flag, full card number and the reply's token feed both the request
		// map and the mac.
		encStr = cardInfo.getEnctype();
		cnStr = cardInfo.getCardno();
		v_tokenid = ksSignMsg.getTokenId();

		ksSignMsg.getSigndata();
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {
		// Only the two buttons and the five picker-backed boxes get this click handler. The other
		// boxes are typed into directly.
		peBtnMP.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);

		peEtID.setOnClickListener(this);
		peEtIS.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
		peEtCP.setOnClickListener(this);
		peEtCE.setOnClickListener(this);
	}
}
