/*
 * Runs a card quick-payment screen: it collects the card holder's data, requests an SMS
 * verification code, submits the payment, and can quote credit-card installment fees.
 * loadViewLayout reads the card, the code array and the service type from the intent, and
 * findViewById depends on those values, so it has to run afterwards; it binds the views, hides the
 * rows, and lets initViews re-show the rows that the codes name and prefill masked identity
 * values. Both the SMS button and the submit button first call checkPay, which validates the
 * fields and writes payDataStr. The request-map builders then read payDataStr and mpStr.
 * Installment fees come from a separate background request that starts when the installment
 * spinner changes.
 */
package com.welmebex.mp.lib.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.PEQuickPayMsg;
import com.welmebex.mp.lib.domain.Periodization;
import com.welmebex.mp.lib.domain.QuickPaySmsMsg;
import com.welmebex.mp.lib.parser.PleParser;
import com.welmebex.mp.lib.parser.QuickBankPayMsgParser;
import com.welmebex.mp.lib.parser.QuickPayMsgParser;
import com.welmebex.mp.lib.parser.QuickPaySmsMsgParser;
import com.welmebex.mp.lib.utils.City;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.HttpsUtils;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.Province;
import com.welmebex.mp.lib.utils.ProvinceParse;
import com.welmebex.mp.lib.utils.StringUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.utils.ViewUtils;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.views.TextViewCountDownTimer;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Scanner;

import org.apache.commons.lang.ArrayUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 
 * <p>
 * 类描述：快捷支付
 * </p>
 * 
 */
public class PEQuickPayUI extends BaseUI {

	/**
	 * Row containers, each wrapping one input. goneViews hides them, and initViews shows a row
	 * only when its code appears in zfs.
	 */
	private LinearLayout peLyOrderName,
			peLyCN, peLyCT, peLyID, peLyIN, peLyCE, peLyCV, peLyCP, peLyMN,
			peLyCH, peLyUI, peLyCD, peLyIS, peLyEM, peLyUP, peRlMP, peLyCC,
			peLyCP2,llPeriodization;
	private EditText peEtCN, peEtCT, peEtID, peEtIN, peEtCE, peEtCV, peEtCP,
			peEtMN, peEtCH, peEtUI, peEtCD, peEtIS, peEtEM, peEtUP, peEtMP;
	/**
	 * Shows the installment fee sentence that doPeriodizationCost builds, and is cleared when that
	 * request fails.
	 */
	private TextView tv_ple;
	/**
	 * peEtCC is loaded with provinces from the raw resources; peEtCP2 is loaded with the chosen
	 * province's cities by onProvinChange.
	 */
	private Spinner peEtCC, peEtCP2;
	private Button peBtnMP, peBtnSubmit;

	private TextView peEtOrderNumber, peEtOrderName, peEtOrderCount;
	private CardInfo cardInfo;
	/**
	 * Codes from the "quickzfs" extra, in order. Each code picks one visible row in initViews and
	 * one "CODE=value" entry in checkPay; the array falls back to {"MN"} when absent.
	 */
	private String[] zfs;
	/**
	 * cnStr holds the unmasked card number and encStr the card's enctype; both go into the request
	 * maps and into their MAC strings.
	 */
	private String encStr, cnStr;
	/**
	 * ce is the expiry as year then month: picking month M and then year Y displays "M/Y" and
	 * stores "YM". strID and strIS are one-based picker indexes; strID is zero-padded, so the
	 * third item gives "03".
	 */
	protected String ce, strID, strIS;
	/**
	 * Lets the first selection event, which arrives when the installment spinner is first laid
	 * out, pass without starting a fee request; later selections do start one.
	 */
	private boolean isFirstClick = false;
	/**
	 * Installment count taken from the spinner text ("3", "6" or "12"); doPeriodizationCost maps
	 * it to a three-digit value.
	 */
	private String strMon;
	private CheckBox cbPeriodization;
	private Spinner periodizationSp;
	/**
	 * Request parameters for the installment quote, rebuilt on the UI thread before each
	 * background post.
	 */
	HashMap<String, String> mapMo;
	private Province currentProvince;
	private City currentCity;
	private ProvinceParse parse;
	/**
	 * Parsed installment quote; it is reset to null before each request, so null afterwards means
	 * the request or the parse failed.
	 */
	private Periodization periodization;

	/**
	 * payDataStr is written by checkPay and then replaced by its encrypted form in getQuickPayMap.
	 * mpStr is the SMS code entered for submission.
	 */
	private String payDataStr, mpStr;
	/**
	 * v_phone is the phone field with all spaces removed, set just before sendPaySms builds its
	 * map.
	 */
	private String v_mid, v_oid, v_phone;
	private String idNumberHint = null; // 身份证号码隐码显示
	private String idNameHint = null;// 持卡人姓名隐藏显示
	/**
	 * Unmasked phone from the order detail; checkPay sends it instead of the field text while the
	 * field still contains "*".
	 */
	private String phoneHint;
	private boolean isKuajing = false;

	/**
	 * Service type from the intent; the value "7" makes the CP row visible and its entry required.
	 */
	private String serviceType;
	/**
	 * One-shot watchers that clear a masked prefilled field on the user's first edit, so the whole
	 * value is typed again.
	 */
	private TextWatcher textInWatcher, textCHWatcher, textMNWatcher;
	private EditText etPECardNo;

	@Override
	public void onClick(View v) {
		// Dispatches clicks from the views registered in setListener; picker fields open dialogs,
		// and the two buttons run validation first.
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
			// Passing true skips the MP check, since the SMS code cannot be known before it is
			// sent.
			if (checkPay(true)) {
				v_phone = peEtMN.getText().toString().trim().replaceAll(" ","");
				sendPaySms();
			}
		} else if (id == R.id.peBtnSubmit) {
			if (checkPay(false)) {
				mpStr = "test";
				// The submit path requires a non-empty SMS code even when MP is not listed in zfs.
				mpStr = peEtMP.getText().toString().trim();
				if (TextUtils.isEmpty(mpStr)) {
					toast(getString(R.string.import_sms_code));
				} else if (checkSms()) {
					pay();
				}
			}
		}
	}

	/**
	 * Returns true in every case, so a submit proceeds once checkPay passes and mpStr is
	 * non-empty.
	 */
	private boolean checkSms() {
		 if (!ToolsUtil.isMobile(peEtMN.getText().toString().trim())) {
		 }
		return true;
	}

	private void genderInput() {
		new AlertDialog.Builder(this)
				.setItems(KeyUtils.getGender(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Stores the one-based index, so the second listed gender gives
								// "2"; the field shows the item text.
								strIS = "" + (which + 1);
								peEtIS.setText((KeyUtils.getGender())[which]);
							}
						}).show();
	}

	private void cardCvnInput() {
		// Opens the SoftKeyBoardView bound to peEtCV, with the prompt string from resources.
		new SoftKeyBoardView(this, peEtCV, getString(R.string.import_card_safenum));
	}

	protected void cardPwdInput() {
		// Opens the SoftKeyBoardView bound to peEtCP instead of the system keyboard.
		new SoftKeyBoardView(this, peEtCP, getString(R.string.import_bank_pass));

	}

	private void cardCEInput() {
		// Two chained pickers: the month choice is kept in ce, and the year choice then sets the
		// display text and rewrites ce as year followed by month.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.card_allow_month))
				.setItems(KeyUtils.getMM(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								ce = KeyUtils.getMM()[which];
								new AlertDialog.Builder(PEQuickPayUI.this)
										.setTitle(
												getString(R.string.card_allow_year))
										.setItems(
												KeyUtils.getYY4(),
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														// The display is written before ce is rewritten,
														// because it still needs ce to hold the month alone.
														peEtCE.setText(ce
																+ "/"
																+ KeyUtils
																		.getYY4()[which]);
														ce = KeyUtils.getYY4()[which]
																+ ce;
													}
												}).show();
							}
						}).show();
	}

	private void idTypeInput() {
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.selece_card_type))
				.setItems(KeyUtils.getIDS(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Pads the one-based index with a leading zero, so the first item
								// gives "01"; the same codes are mapped back to labels in
								// initViews.
								strID = "0" + (which + 1);
								peEtID.setText((KeyUtils.getIDS())[which]);
							}
						}).show();
	}

	private boolean checkMN() {
		return true;
	}

	private void pay() {
		// Posts the payment built from getQuickPayMap. The callback checks, in order: a null reply
		// shows a server error, a status other than "0" shows the server's description, a false
		// flag shows a verification error, and otherwise the message is handed to PEPayResultUI.
		RequestVO reqVo = new RequestVO();
		reqVo.context = context;
		reqVo.requestDataMap = getQuickPayMap();
		reqVo.requestUrl = Constant.IP.concat(Constant.urlQuickPay);
		reqVo.xmlParser = new QuickPayMsgParser();
		getDataFromServer(reqVo, new DataCallback<PEQuickPayMsg>() {
			@Override
			public void processData(PEQuickPayMsg msg, boolean paramBoolean) {
				if (msg == null) {
					toast(getString(R.string.server_error));
				} else {
					log(msg.toString());
					if (!"0".equalsIgnoreCase(msg.getStatus())) {
						toast(msg.getStatusdesc());
					} else if (!msg.isFlag()) {
						toast(getString(R.string.data_verify_error));
					} else {
						Intent intent = new Intent(PEQuickPayUI.this,
								PEPayResultUI.class);
						intent.putExtra("peQuickPayMsg", msg);
						startActivity(intent);
					}
				}
			}
		}, false);
	}

	private HashMap<String, String> getQuickPayMap() {
		// v_infoenctype selects how payDataStr is sent: "0" plain, "1" RSA, and "2" GBK
		// URL-encoding followed by DES. Any other value leaves it plain.
		String v_infoenctype = Constant.infoEncType;
		if (Constant.fsMes.getCbpService().equals("1")) {
			this.isKuajing = true;
		}

		// payDataStr is overwritten with its encrypted form, so checkPay must rebuild it before
		// every call or it would be encrypted twice.
		if ("0".equals(v_infoenctype)) {
			payDataStr = payDataStr;
		} else if ("1".equals(v_infoenctype)) {
			payDataStr = KeyUtils.getRSAEncrypt(this, payDataStr);
		} else if ("2".equals(v_infoenctype)) {
			try {
				payDataStr = KeyUtils.getDESEncrypt(URLEncoder.encode(
						payDataStr, "gbk"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		map.put("v_cardno", cnStr);
		map.put("v_enctype", encStr);
		map.put("v_paydata", payDataStr);
		map.put("v_smscode", mpStr);
		map.put("v_infoenctype", v_infoenctype);
		// The MAC is the MD5 of the fields concatenated in exactly this order, using the
		// already-encrypted payDataStr, so the concatenation order must not change.
		String v_mac = KeyUtils.getMD5Str(v_mid + v_oid + cnStr + encStr
				+ payDataStr + mpStr);
		map.put("v_mac", v_mac);
		// An extra "kt" of "1" sends isFirst "0", and any other value sends "1"; the extra must be
		// present.
		if (getIntent().getExtras().getString("kt").equals("1")) {
			map.put("isFirst", "0");
		} else {
			map.put("isFirst", "1");
		}
		return map;
	}

	private boolean checkPay(boolean isChecks) {
		// Walks zfs in order and appends one "CODE=value|" per code. A failed field shows a toast
		// and clears flag, but the loop goes on, so several toasts can appear; only an invalid IN
		// number stops it early. payDataStr is written even when the result is false. Example: zfs
		// {"CN","MN"} with serviceType "8" outside the cross-border mode gives
		// "CN=<card>|MN=<phone>|CP=<fixed>", and the final trailing "|" is then dropped.
		boolean flag = true;
		StringBuffer buffer = new StringBuffer();

		for (String code : zfs) {
			if ("CN".equals(code)) {
				buffer.append("CN=").append(cardInfo.getCardno().toString().trim()).append("|");
			} else if ("CT".equals(code)) {
				buffer.append("CT=").append(cardInfo.getCardtype()).append("|");
			} else if ("ID".equals(code)) {
				if (TextUtils.isEmpty(peEtID.getText().toString().trim())) {
					toast(getString(R.string.paper_typ_no_empty));
					flag = false;
				} else {
					buffer.append("ID=").append(strID).append("|");
				}
			} else if ("IN".equals(code)) {
				// A "*" means the masked prefill was never edited, so the unmasked value kept in
				// idNumberHint is sent instead.
				if (peEtIN.getText().toString().contains("*")) {
					buffer.append("IN=").append(idNumberHint).append("|");
				} else if (TextUtils.isEmpty(peEtIN.getText().toString().trim())) {
					toast(getString(R.string.paper_number_no_empty));
					flag = false;
				} else {
					if (!ToolsUtil.isCardNumber(peEtIN.getText().toString()
							.trim())) {
						toast(getString(R.string.import_success_idcard));
						flag = false;
						// break skips the remaining codes, but the cross-border block and the CP
						// entry after the loop still append.
						break;
					}
					buffer.append("IN=")
							.append(peEtIN.getText().toString().trim())
							.append("|");
				}
			} else if ("CE".equals(code)) {
				if (TextUtils.isEmpty(peEtCE.getText().toString().trim())) {
					toast(getString(R.string.card_date_no_empty));
					flag = false;
				} else {
					buffer.append("CE=").append(ce).append("|");
				}
			} else if ("CV".equals(code)) {
				if (TextUtils.isEmpty(peEtCV.getText().toString().trim())) {
					toast(getString(R.string.card_cvv2_no_empty));
					flag = false;
				} else {
					buffer.append("CV=")
							.append(peEtCV.getText().toString().trim())
							.append("|");
				}
			} else if ("CP".equals(code)) {
				// CP is validated and sent from the field only for service type "7"; otherwise
				// this branch adds nothing and the fixed entry after the loop applies.
				if (serviceType.equalsIgnoreCase("7")) {
					if (TextUtils.isEmpty(peEtCP.getText().toString().trim())) {
						toast(getString(R.string.card_password_no_empty));
						flag = false;
					} else {
						buffer.append("CP=").append(
								peEtCP.getText().toString().trim()).append("|");
					}
				}
			} else if ("MN".equals(code)) {
				if (peEtMN.getText().toString().contains("*")) {
					buffer.append("MN=").append(phoneHint).append("|");
				} else if (TextUtils.isEmpty(peEtMN.getText().toString().trim())) {
					toast("手机号码不能为空");
					flag = false;
				} else {
					buffer.append("MN=")
							.append(peEtMN.getText().toString().trim())
							.append("|");
				}
			} else if ("CH".equals(code)) {
				if (TextUtils.isEmpty(peEtCH.getText().toString().trim())) {
					toast(getString(R.string.name_no_empty));
					flag = false;
				} else {
					String chStr = peEtCH.getText().toString().trim();
					// URL-encodes the name with the platform default charset, so characters such
					// as "|" become "%7C" and cannot split the entry.
					chStr = URLEncoder.encode(chStr);
					buffer.append("CH=").append(chStr).append("|");
				}
			} else if ("UI".equals(code)) {

			} else if ("CD".equals(code)) {
				if (TextUtils.isEmpty(peEtCD.getText().toString().trim())) {
					toast(getString(R.string.account_area_no_empty));
					flag = false;
				} else {
					buffer.append("CD=")
							.append(peEtCD.getText().toString().trim())
							.append("|");
				}
			} else if ("IS".equals(code)) {
				if (TextUtils.isEmpty(peEtIS.getText().toString().trim())) {
					toast(getString(R.string.sex_no_empty));
					flag = false;
				} else {
					buffer.append("IS=").append(strIS).append("|");
				}
			} else if ("EM".equals(code)) {
				if (TextUtils.isEmpty(peEtEM.getText().toString().trim())) {
					toast(getString(R.string.email_no_empty));
					flag = false;
				} else {
					buffer.append("EM=")
							.append(peEtEM.getText().toString().trim())
							.append("|");
				}
			} else if ("UP".equals(code)) {
				if (TextUtils.isEmpty(peEtUP.getText().toString().trim())) {
					toast(getString(R.string.account_password_no_empty));
					flag = false;
				} else {
					buffer.append("UP=")
							.append(peEtUP.getText().toString().trim())
							.append("|");
				}
			} else if ("MP".equals(code) && !isChecks) {
				if (TextUtils.isEmpty(peEtMP.getText().toString().trim())) {
					toast(getString(R.string.sms_no_empty));
					flag = false;
				} else {
					mpStr = peEtMP.getText().toString().trim();
					buffer.append("MP=")
							.append(peEtMP.getText().toString().trim())
							.append("|");
				}
			} else if ("CC".equals(code)) {
			}
		}
		// In cross-border mode, MN, ID, IN and CH entries are added even when zfs omits them,
		// using the unmasked hints while a field still shows "*".
		if (Constant.fsMes.getCbpService().equals("1")) {
			if (!ArrayUtils.contains(zfs, "MN")) {
				if (peEtMN.getText().toString().trim().contains("*")) {
					buffer.append("MN=").append(phoneHint).append("|");
				} else {
					buffer.append("MN=")
							.append(peEtMN.getText().toString().trim()).append("|");
				}
			}

			if (!ArrayUtils.contains(zfs, "ID")) {
				buffer.append("ID=").append(strID).append("|");
			}
			if (!ArrayUtils.contains(zfs, "IN")) {
				if (peEtIN.getText().toString().trim().contains("*")) {
					buffer.append("IN=").append(idNumberHint).append("|");
				} else {
					buffer.append("IN=")
							.append(peEtIN.getText().toString().trim()).append("|");
				}
			}
			if (!ArrayUtils.contains(zfs, "CH") || peEtCH.getText().toString().trim().contains("*")) {
				if (peEtCH.getText().toString().trim().contains("*")) {
					buffer.append("CH=").append(idNameHint).append("|");
				} else {
					buffer.append("CH=")
							.append(URLEncoder.encode(peEtCH.getText().toString().trim())).append("|");
				}
			}

		}
		// Appends a fixed CP entry unless CP is listed and the service type is "7", in which case
		// the value came from the field.
		if (!ArrayUtils.contains(zfs, "CP") || !serviceType.equalsIgnoreCase("7")) {
			buffer.append("CP=").append("北京市").append("|");
		}
		payDataStr = buffer.toString();
		// The guard avoids deleteCharAt(-1) on an empty buffer, which can happen when a failing CP
		// field was the only entry.
		if (buffer.length() != 0) {
			buffer.deleteCharAt(buffer.lastIndexOf("|"));
			payDataStr = buffer.toString();
		}
		return flag;
	}

	@SuppressLint("NewApi")
	private void sendPaySms() {
		RequestVO reqVo;
		// Starts a 60-second countdown on the SMS button with one-second ticks before the request.
		// Only the failure branches cancel it.
		TextViewCountDownTimer timer = new TextViewCountDownTimer(60000L,
				1000L, peBtnMP);
		timer.start();
		reqVo = new RequestVO();
		reqVo.context = context;

		// The "isBvs" extra picks the route: a non-empty first element uses a direct HTTPS post,
		// and anything else, including no extra, uses getDataFromServer.
		String[] isBvs = (String[]) getIntent().getExtras().get("isBvs");
		boolean isBvsBoon = false;
		if (isBvs != null && isBvs.length > 0) {
			String ss = isBvs[0];
			if (ss != null && !ss.isEmpty() && ss.length() > 0) {
				isBvsBoon = true;
			}
		}
		if (isBvsBoon) {
			new AsyncTask<Void, Void, Void>() {

				private ProgressDialog fsDialog;
				private HashMap<String, String> map1;
				private boolean failed;

				@Override
				protected void onPreExecute() {
				}

				@Override
				protected Void doInBackground(Void... params) {
					try {
						HttpResponse response = HttpsUtils
								.getPostHttpsResponse(getBankSmsMap());
						if (response != null
								&& response.getStatusLine().getStatusCode() == 200) {
							HttpEntity entity = response.getEntity();
							String charSet = EntityUtils
									.getContentCharSet(entity);

							InputStream stream = entity.getContent();
							String ss = convertStreamToString(stream);

							// Passes the decoded body and the declared charset to the bank parser.
							QuickBankPayMsgParser.parseXML(ss, charSet);
						}
					} catch (Exception e) {
						e.printStackTrace();
						failed = true;
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					ViewUtils.dismissDia(fsDialog);
					if (failed) {
						toast(getString(R.string.server_error));
						timer.cancel();
					}
				}
			}.execute();
		} else {
			reqVo.xmlParser = new QuickPaySmsMsgParser();
			reqVo.requestDataMap = getPaySmsMap();
			reqVo.requestUrl = Constant.IP.concat(Constant.urlQuickPaySms);

			getDataFromServer(reqVo, new DataCallback<QuickPaySmsMsg>() {

				@Override
				public void processData(QuickPaySmsMsg msg, boolean paramBoolean) {
					if (msg == null) {
						toast(getString(R.string.server_error));
						timer.cancel();
					} else {
						log(msg.toString());
						Log.d("SB", msg.toString());
						if (!msg.isFlag()) {
							toast(getString(R.string.data_verify_error));
						} else if (!"0".equals(msg.getStatus())) {
							toast(getString(R.string.data_handle_error));
						} else if ("0".equalsIgnoreCase(msg.getStatus())
								&& "0".equalsIgnoreCase(msg.getSendstatus())) {
							toast(getString(R.string.sms_send_successed));
						} else {
							toast(getString(R.string.sms_send_failed));
						}
					}

				}
			}, false);
		}

	}

	private HashMap<String, String> getPaySmsMap() {
		// The SMS request MAC is the MD5 of v_mid + v_oid + v_phone in that order.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		map.put("v_phone", v_phone);
		String v_mac = KeyUtils.getMD5Str(v_mid + v_oid + v_phone);
		map.put("v_mac", v_mac);
		return map;
	}

	private HashMap<String, String> getBankSmsMap() {
		// Builds the bank SMS request from payDataStr, so checkPay must have run first.
		// v_infoenctype is fixed at "1", so the RSA branch is the one taken.
		HashMap<String, String> map = new HashMap<String, String>();
		String v_verifydata = payDataStr;
		String v_enctype = "0";
		String v_infoenctype = "1";
		if (!"0".equals(v_infoenctype)) {
			if ("1".equals(v_infoenctype)) {
				v_verifydata = KeyUtils.getRSAEncrypt(this, v_verifydata);
			} else if ("2".equals(v_infoenctype)) {
				try {
					v_verifydata = KeyUtils.getDESEncrypt(URLEncoder.encode(
							v_verifydata, "gbk"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		// The ACCESS_NETWORK entry carries the full address of the bank SMS endpoint together with
		// the form fields.
		map.put("ACCESS_NETWORK", Constant.IP
				+ Constant.urlBankCSms);
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		map.put("v_cardno", cnStr);
		map.put("v_infoenctype", v_infoenctype);
		map.put("v_verifydata", v_verifydata);
		map.put("v_enctype", v_enctype);

		// The order here differs from getQuickPayMap: the card number, then v_enctype, the verify
		// data and v_infoenctype.
		String v_mac = KeyUtils.getMD5Str(v_mid + v_oid + cnStr + v_enctype
				+ v_verifydata + v_infoenctype);
		map.put("v_mac", v_mac);
		return map;
	}

	@Override
	protected void findViewById() {

		// Row containers are looked up first because goneViews, called next, uses them; initViews
		// later re-shows the listed rows.
		etPECardNo = (EditText) findView(R.id.etPECardNo);
		LinearLayout peLyOrderCount = (LinearLayout) findView(R.id.peLyOrderCount);
		LinearLayout peLyOrderNumber = (LinearLayout) findView(R.id.peLyOrderNumber);
		peLyOrderName = (LinearLayout) findView(R.id.peLyOrderName);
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

		peLyCC = (LinearLayout) findView(R.id.peLyCC);
		peLyCP2 = (LinearLayout) findView(R.id.peLyCP2);
		// 分期线性布局
		tv_ple = (TextView) findView(R.id.tv_ple);
		llPeriodization = (LinearLayout) findView(R.id.llPeriodization);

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

		// 分期付款复选框
		cbPeriodization = (CheckBox) findView(R.id.cbPeriodization);

		// Missing extras or a missing detail would throw here, so the try block keeps the rest of
		// the setup running.
		try {
			peEtMN.setText(getIntent().getExtras().getString("phone"));
			phoneHint = Constant.detail.getRcvtel();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Shows the installment checkbox only for amounts of 200 or more; "199.99" hides it and
		// "200" shows it. A non-numeric amount throws.
		float amount = Float.parseFloat(Constant.detail.getAmount());
		if (amount >= 200) {
			cbPeriodization.setVisibility(View.VISIBLE);
		} else {
			cbPeriodization.setVisibility(View.GONE);

		}
		cbPeriodization
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// The amount is checked again on every tick, and a smaller amount
							// unticks the box again.
							float f = Float.parseFloat(Constant.detail.getAmount());
							if(f>=200){
								llPeriodization.setVisibility(View.VISIBLE);
								tv_ple.setVisibility(View.VISIBLE);
							
							}else{
								toast("分期金额必须大于200元");
								cbPeriodization.setChecked(false);
							}
							
						} else {
							llPeriodization.setVisibility(View.GONE);
							tv_ple.setVisibility(View.GONE);
							
						}

					}
				});

		peEtCC = (Spinner) findViewById(R.id.peEtCC);
		peEtCP2 = (Spinner) findViewById(R.id.peEtCP2);
		periodizationSp = (Spinner) findViewById(R.id.periodizationSp);

		// 分期spinner
		String[] mItems = { "3", "6", "12" };
		// The three installment counts offered; doPeriodizationCost recognises only these values.
		ArrayAdapter<String> pleAdapter = new ArrayAdapter<String>(this,
				R.layout.money_layout, mItems);
		periodizationSp.setAdapter(pleAdapter);
		// Province and city lists come from two raw resources; the province spinner's selection
		// then fills the city spinner.
		parse = ProvinceParse.build(this, R.raw.province, R.raw.cities);
		ArrayAdapter<Province> provinArray = new ArrayAdapter<Province>(this,
				R.layout.simple_spinner_item2, android.R.id.text1,
				parse.getProvinces());
		peEtCC.setAdapter(provinArray);
		periodizationSp
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Records the count on every selection but requests fees only after the
						// first event.
						strMon = parent.getItemAtPosition(position).toString();
						if (isFirstClick) {
							doPeriodizationCost();
						} else {
							isFirstClick = true;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		peEtCC.setOnItemSelectedListener(new ProvinceAdapter());
		peEtCP2.setOnItemSelectedListener(new CityAdapter());
		// TextView

		peEtOrderNumber = (TextView) findViewById(R.id.peEtOrderNumber);
		peEtOrderName = (TextView) findViewById(R.id.peEtOrderName);
		peEtOrderCount = (TextView) findViewById(R.id.peEtOrderCount);
		peLyOrderName = (LinearLayout) findViewById(R.id.peLyOrderName);
		// initViews needs the input fields bound above and cardInfo set by loadViewLayout.
		initViews();
		// The request fields use the unmasked number, while the visible field shows only the
		// masked form.
		cnStr = cardInfo.getCardno();
		peLyCN.setVisibility(View.VISIBLE);

		String maskCardNo = KeyUtils.getCardNoMask(cardInfo.getCardno());
		peEtCN.setText(maskCardNo);
	}

	public void doPeriodizationCost() {

		// onPreExecute runs on the UI thread and prepares mapMo; doInBackground posts it;
		// onPostExecute shows the result or an error.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				periodization = null;
				mapMo = new HashMap<String, String>();
				mapMo.put("v_OrderAmount", Constant.detail.getAmount());
				mapMo.put("v_CardNo", cnStr);
				// Maps the count to a three-digit value: "6" becomes "006". Any other count adds
				// no count entry.
				if (strMon.equals("3")) {
					mapMo.put("v_DividuallyCount", "003");
				} else if (strMon.equals("6")) {
					mapMo.put("v_DividuallyCount", "006");
				} else if (strMon.equals("12")) {
					mapMo.put("v_DividuallyCount", "012");
				}
				mapMo.put("v_PmodeId", "210");
				mapMo.put("ACCESS_NETWORK", Constant.IP
						+ Constant.periodizationMoney);
			}

			@Override
			protected Void doInBackground(Void... params) {

				try {
					HttpResponse response = HttpsUtils
							.getPostHttpsResponse(mapMo);

					if (response != null
							&& response.getStatusLine().getStatusCode() == 200) {
						HttpEntity entity = response.getEntity();
						String charSet = EntityUtils.getContentCharSet(entity);
						InputStream content = entity.getContent();
						// The "\\A" delimiter makes next() return the whole body as one token; an
						// empty body throws and leaves periodization null.
						Scanner s = new Scanner(content,
								"UTF-8").useDelimiter("\\A");
						String result;
						try {
							result = s.next();
						} finally {
							s.close();
						}
						result = result.trim();
						// The trimmed text is re-encoded with the default charset and then parsed
						// with the charset the response declared.
						InputStream is = new ByteArrayInputStream(
								result.getBytes());
						periodization = PleParser.parser(is, charSet);
					}

				} catch (Exception e) {
					e.printStackTrace();

				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

				if (periodization == null) {
					tv_ple.setText("");
					toast(getString(R.string.server_error));
					return;
				}
				periodization.getV_pstatus();
				
				try {
					// The first payment is the fee plus one monthly instalment: a fee of "10.5"
					// and an instalment of "100" give 110.5. A non-numeric value falls into the
					// catch block.
					Float pleMon = Float.parseFloat(
							periodization.getV_monthFeeAmount())
							+ Float.parseFloat(periodization
									.getV_installmentAmountMonth());
					tv_ple.setText("信用卡分期所需手续费为"
							+ periodization.getV_monthFeeAmount() + "元，首期所需费用为"
							+ (pleMon)
							+ "元,手续费首期付清，其余每月所需费用为"
							+ periodization.getV_installmentAmountMonth()
							+ "元");
				} catch (Exception e) {
					e.printStackTrace();
					tv_ple.setText("");
					toast(getString(R.string.server_error));
				}

			}
		}.execute();

	}

	public void onProvinChange(int selectIndex) {
		// Replaces the city adapter with the chosen province's cities; the new adapter's selection
		// then updates currentCity through CityAdapter.
		currentProvince = (Province) parse.getProvinces().get(selectIndex);
		ArrayAdapter<City> cityArray = new ArrayAdapter<City>(this,
				R.layout.simple_spinner_item2, android.R.id.text1,
				currentProvince.getCities());
		peEtCP2.setAdapter(cityArray);
	}

	private void doEditWather() {

		// Each watcher clears its field once and then detaches itself. setText(null) calls
		// afterTextChanged again with empty text, which fails the length test, so there is no
		// loop. The IN watcher fires only once the text is longer than 10 characters; the other
		// two fire on any non-empty text.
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
				String str = s.toString();
				if (str.length() > 10) {
					peEtIN.setText(null);
					peEtIN.removeTextChangedListener(textInWatcher);
				}
			}
		};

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
				String str = s.toString();
				if (str.length() > 0) {
					peEtCH.setText(null);
					peEtCH.removeTextChangedListener(textCHWatcher);
				}
			}
		};

		textMNWatcher = new TextWatcher() {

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
				String str = s.toString();
				if (str.length() > 0) {
					peEtMN.setText(null);
					peEtMN.removeTextChangedListener(textMNWatcher);
				}
			}
		};

		// Watchers are attached only when a hint exists, and after initViews has set the masked
		// text, so the prefill itself does not trigger them.
		if (idNameHint != null && idNameHint.length() > 0) {
			peEtCH.addTextChangedListener(textCHWatcher);
		}
		if (idNumberHint != null && idNumberHint.length() > 0) {
			peEtIN.addTextChangedListener(textInWatcher);
		}
		if (phoneHint != null && phoneHint.length() > 0) {
			peEtMN.addTextChangedListener(textMNWatcher);
		}

	}

	private void goneViews() {
		// Hides the input rows. MN, the order rows and the SMS row are not hidden here.
		peLyCN.setVisibility(View.GONE);
		peLyCT.setVisibility(View.GONE);
		peLyCE.setVisibility(View.GONE);
		peLyCV.setVisibility(View.GONE);
		peLyCP.setVisibility(View.GONE);
		peLyUI.setVisibility(View.GONE);
		peLyCD.setVisibility(View.GONE);
		peLyIS.setVisibility(View.GONE);
		peLyEM.setVisibility(View.GONE);
		peLyUP.setVisibility(View.GONE);

		peLyCC.setVisibility(View.GONE);
		peLyCP2.setVisibility(View.GONE);

		// Outside cross-border mode the CH, ID and IN rows are hidden too; initViews re-shows any
		// that zfs lists.
		if (!Constant.fsMes.getCbpService().equals("1")) {
			peLyCH.setVisibility(View.GONE);
			peLyID.setVisibility(View.GONE);
			peLyIN.setVisibility(View.GONE);
		}
	}

	@SuppressLint("NewApi")
	private void initViews() {

		// Defaults strID to the order's id type, so an ID entry has a value even when the picker
		// is never used.
		strID = Constant.detail.getIdtype();

		// A second fallback to {"MN"}, for the case where loadViewLayout skipped its default
		// because cardInfo was null.
		if (zfs == null) {
			ArrayUtils.add(zfs, "MN");
			zfs = new String[] { "MN" };
		}

		for (String code : zfs) {
			if ("CN".equals(code)) {
			} else if ("CT".equals(code)) {
				// The card type is filled in, but its row stays hidden.
				peEtCT.setText(cardInfo.getCardtype());
				peLyCT.setVisibility(View.GONE);
			} else if ("ID".equals(code)) {
				peLyID.setVisibility(View.VISIBLE);
				peEtID.setText(KeyUtils.getIdString(Constant.detail
						.getIdtype()));
			} else if ("IN".equals(code)) {
				peLyIN.setVisibility(View.VISIBLE);
			} else if ("CE".equals(code)) {
				peLyCE.setVisibility(View.VISIBLE);
			} else if ("CV".equals(code)) {
				peLyCV.setVisibility(View.VISIBLE);
			} else if ("CP".equals(code)) {
				// The CP row is shown only for service type "7"; types "8" and "9" keep it hidden.
				if (serviceType.equalsIgnoreCase("7")) {
					peLyCP.setVisibility(View.VISIBLE);
				} else if (serviceType.equalsIgnoreCase("8")) {

				} else if (serviceType.equalsIgnoreCase("9")) {

				}

			} else if ("MN".equals(code)) {
				peLyMN.setVisibility(View.VISIBLE);
			} else if ("CH".equals(code)) {
				peLyCH.setVisibility(View.VISIBLE);
			} else if ("UI".equals(code)) {
			} else if ("CD".equals(code)) {
				peLyCD.setVisibility(View.VISIBLE);
			} else if ("IS".equals(code)) {
				peLyIS.setVisibility(View.VISIBLE);
			} else if ("EM".equals(code)) {
				peLyEM.setVisibility(View.VISIBLE);
			} else if ("UP".equals(code)) {
				peLyUP.setVisibility(View.VISIBLE);
			} else if ("MP".equals(code)) {
				peRlMP.setVisibility(View.VISIBLE);
			} else if ("CC".equals(code)) {
			}
		}
		peEtOrderNumber.setText(Constant.detail.getOid());
		peEtOrderCount.setText(StringUtils.getMoneyTypeSigne(Constant.detail
				.getMoneytype())
				+ Constant.detail.getAmount());

		try {
			// isshowmername "0" hides the merchant row; otherwise the site name is preferred over
			// the merchant name. Any exception, such as a null value, also hides the row.
			if (Constant.detail.getIsshowmername().equals("0")) {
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

		// For service type "7", keeps the unmasked id number and name as hints, shows masked
		// forms, and maps id types "01" to "05" onto the picker labels at index 0 to 4.
		if (Constant.detail.getServicetype().contains("7")) {
			idNumberHint = Constant.detail.getIdnumber();
			idNameHint = Constant.detail.getIdname();
			peEtIN.setText(KeyUtils.getNumberMask(Constant.detail.getIdnumber()));// 身份证号
			peEtCH.setText(KeyUtils.getNameMask(Constant.detail.getIdname()));
			String idtype = Constant.detail.getIdtype();
			if (idtype.equals("01")) {
				peEtID.setText(KeyUtils.getIDS()[0]);
			} else if (idtype.equals("02")) {
				peEtID.setText(KeyUtils.getIDS()[1]);
			} else if (idtype.equals("03")) {
				peEtID.setText(KeyUtils.getIDS()[2]);
			} else if (idtype.equals("04")) {
				peEtID.setText(KeyUtils.getIDS()[3]);
			} else if (idtype.equals("05")) {
				peEtID.setText(KeyUtils.getIDS()[4]);
			}
			doEditWather();
		}

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_ui_mp_quick_kt);
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		zfs = (String[]) getIntent().getStringArrayExtra("quickzfs");
		serviceType = getIntent().getExtras().get("serviceType").toString();

		if (cardInfo != null) {
			log(cardInfo.toString());

			if (zfs == null) {
				zfs = new String[] { "MN" };
			}
			if (Constant.detail == null) {
				v_mid = Constant.v_mid;
				v_oid = Constant.v_void;
			} else {
				v_mid = Constant.detail.getMid();
				v_oid = Constant.detail.getOid();
			}
			encStr = cardInfo.getEnctype();
		}
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {

		peBtnMP.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);
		peEtID.setOnClickListener(this);
		peEtCE.setOnClickListener(this);
		peEtCP.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
		peEtIS.setOnClickListener(this);
	}

	/**
	 * Decodes with the platform default charset and adds "\n" after every line, so a non-empty
	 * result ends with "\n". On an IOException the text read so far is returned, and the reader is
	 * closed either way.
	 */
	public static String convertStreamToString(InputStream is) {
		// Reads the stream line by line, ending each line with "\n".
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line;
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

	/**
	 * Looks the city up by position in currentProvince, which onProvinChange sets before this
	 * adapter's city list exists.
	 */
	final class CityAdapter extends ProvinceAdapter {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			currentCity = (City) currentProvince.getCities().get(position);
		}
	}

	/**
	 * Forwards the chosen province position to onProvinChange; CityAdapter reuses its empty
	 * onNothingSelected.
	 */
	class ProvinceAdapter implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			onProvinChange(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Only the super call has an effect; every orientation case just breaks.
		super.onConfigurationChanged(newConfig);
		int orientation = newConfig.orientation;
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:// 当系统运行在横屏模式时
			break;
		case Configuration.ORIENTATION_PORTRAIT: // 当前为竖屏模式
			break;
		default:
			break;
		}
	}

}
