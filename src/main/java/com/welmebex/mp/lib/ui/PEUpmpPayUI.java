/*
 * Shows a payment form whose visible input rows are chosen by a code list passed in the launching
 * intent, requests an SMS verification code, and checks the entered fields before payment.
 * loadViewLayout reads the CardInfo and the code array zfs from the intent. findViewById then
 * binds the views, and initViews uses zfs and the shared Constant.detail order data to show rows
 * and prefill values, so loadViewLayout must run first. Clicks route field taps to pickers or the
 * soft keyboard, the SMS button to checkSms then sendSms, and the submit button to checkParam then
 * goPay.
 */
package com.welmebex.mp.lib.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.welmebex.mp.lib.domain.PEUpmpVerifySmsMsg;
import com.welmebex.mp.lib.parser.PEUpmpVerifySmsMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.StringUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

public class PEUpmpPayUI extends BaseUI {

	/**
	 * 把参数信息显示出来，获取验证短信，提交支付信息
	 */
	private CardInfo cardInfo;
	/**
	 * Copied from cardInfo and sent with the phone number in the SMS request; both stay null when
	 * no cardInfo extra was passed.
	 */
	private String v_mid;
	private String v_oid;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_ui_mp_upmp);

		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		// With no cardInfo extra, neither the order ids nor zfs are read, and both keep their null
		// defaults.
		if(cardInfo==null){
		}else {
			v_mid = cardInfo.getMid();
			v_oid = cardInfo.getOid();
			log("PEUpmpPayUI---->" + cardInfo.toString());
			// 获得所有的
			zfs = getIntent().getStringArrayExtra("zfs");
			// The null check guards only the logging; initViews and checkParam loop over zfs
			// directly, so they need a non-null array.
			if (zfs!=null){
				for (String str : zfs) {
					log(str);
				}
			}
		}
	}


	// 获取的支付参数
	private String[] zfs;

	/**
	 * initViews only turns these rows visible, one per matching code in zfs; it does not hide any
	 * of them.
	 */
	private LinearLayout peLyCN, peLyID, peLyIN, peLyCE, peLyCV,peLyCP;

	private LinearLayout peLyMN, peLyCH, peLyOrderName;
	private LinearLayout peRlMP;

	private EditText peEtCN, peEtID, peEtIN, peEtCE, peEtCV,peEtCP, peEtCH, peEtMN, peEtMP;
	private TextView peEtOrderNumber, peEtOrderName, peEtOrderCount;

	private Button peBtnMP, peBtnSubmit;

	/**
	 * Hold the unmasked id number and holder name when servicetype contains 7, while the fields
	 * show the masked forms.
	 */
	private String idNumberHint, idNameHint;

	@Override
	protected void findViewById() {
		peLyCN = findView(R.id.peLyCN);
		peLyID = findView(R.id.peLyID);
		peLyIN = findView(R.id.peLyIN);
		peLyCE = findView(R.id.peLyCE);
		peLyCV = findView(R.id.peLyCV);
		peLyCP = findView(R.id.peLyCP);
		peLyMN = findView(R.id.peLyMN);
		peLyCH = findView(R.id.peLyCH);
		peRlMP = findView(R.id.peRlMP);
		
		peEtOrderNumber = (TextView) findViewById(R.id.peEtOrderNumber);
		peEtOrderName = (TextView) findViewById(R.id.peEtOrderName);
		peEtOrderCount = (TextView) findViewById(R.id.peEtOrderCount);
		peLyOrderName = (LinearLayout) findViewById(R.id.peLyOrderName);

		peEtCN = findView(R.id.peEtCN);
		peEtID = findView(R.id.peEtID);
		peEtIN = findView(R.id.peEtIN);
		peEtCE = findView(R.id.peEtCE);
		peEtCV = findView(R.id.peEtCV);
		peEtCP = findView(R.id.peEtCP);
		peEtMN = findView(R.id.peEtMN);
		peEtCH = findView(R.id.peEtCH);
		peEtMP = findView(R.id.peEtMP);

		peBtnMP = findView(R.id.peBtnMP);
		peBtnSubmit = findView(R.id.peBtnSubmit);
		
		// initViews prefills the fields before doEditWather registers the watchers, so the
		// prefilled text does not trigger the one-time clearing.
		initViews();
		doEditWather();
	}
	// 证件号输入超过14位时清空一次
	private TextWatcher textInWatcher;
	// 持卡人首次修改时清空一次
	private TextWatcher textCHWatcher;

	// 需要添加一个监听，根据输入内容的改变，进行显示；
	private void doEditWather() {

		// Example: the id number field holds 14 characters and one more is typed; the 15-character
		// text clears the field, and the watcher removes itself, so later input of any length is
		// kept.
		textInWatcher = new TextWatcher() {
			private char temp;

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0) {
					// 获取到输入的最后一个字符
					temp = s.charAt(s.length() - 1);
				}
			}

			public void afterTextChanged(Editable s) {
				String content = s.toString();
				if (content.length() > 14) {
					// 长度已经超出字数了
					peEtIN.setText(null);
					// 设置一次之后即取消这个监听
					peEtIN.removeTextChangedListener(textInWatcher);
				}
			}
		};

		// The first edit that leaves the holder name non-empty wipes the whole field and removes
		// the watcher, while deleting down to empty keeps it armed; with a prefilled masked name,
		// typing one character clears it so the full name must be entered.
		textCHWatcher = new TextWatcher() {
			private char temp;

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0) {
					// 获取到输入的最后一个字符
					temp = s.charAt(s.length() - 1);
				}
			}

			public void afterTextChanged(Editable s) {
				String content = s.toString();
				if (content.length() > 0) {
					peEtCH.setText(null);
					// 设置一次之后即取消这个监听
					peEtCH.removeTextChangedListener(textCHWatcher);
				}
			}
		};

		// 注册监听
		peEtIN.addTextChangedListener(textInWatcher);
		peEtCH.addTextChangedListener(textCHWatcher);
	}

	@SuppressLint("NewApi")
	private void initViews() {
		// Starts as the order's id type code and is replaced by the code of whatever idTypeInput
		// selects.
		strID = Constant.detail.getIdtype();
		// Each code in zfs reveals one row; unknown codes are ignored and a repeated code just
		// repeats the same work.
		for (String str : zfs) {
			if ("CN".equals(str)) {
				peLyCN.setVisibility(View.VISIBLE);
				//信用卡号
				String maskCardNo = KeyUtils.getCardNoMask(cardInfo.getCardno());
				peEtCN.setText(maskCardNo);
			} else if ("ID".equals(str)) {
				peLyID.setVisibility(View.VISIBLE);
				// Shows the raw id type code; for codes 01 to 05 the servicetype 7 block below
				// replaces it with a label.
				peEtID.setText(Constant.detail.getIdtype());
			} else if ("IN".equals(str)) {
				peLyIN.setVisibility(View.VISIBLE);
				peEtIN.setText(Constant.detail.getIdnumber());
			} else if ("CE".equals(str)) {
				peLyCE.setVisibility(View.VISIBLE);
			} else if ("CV".equals(str)) {
				peLyCV.setVisibility(View.VISIBLE);
			}else if ("CP".equals(str)) {
				peLyCP.setVisibility(View.VISIBLE);
			}
			else if ("MN".equals(str)) {
				peLyMN.setVisibility(View.VISIBLE);
			} else if ("CH".equals(str)) {
				peLyCH.setVisibility(View.VISIBLE);
				peEtCH.setText(Constant.detail.getIdname());
			} else if ("MP".equals(str)) {
				peRlMP.setVisibility(View.VISIBLE);
			} 
			
		}

		peEtOrderNumber.setText(Constant.detail.getOid());
		peEtOrderCount.setText(StringUtils.getMoneyTypeSigne(Constant.detail
				.getMoneytype()) + Constant.detail.getAmount());

		// 判断是否显示网址
		try {
			// A value of 0 hides the merchant row; any other value shows the site name, falling
			// back to the merchant name when the site name is null or empty. If getIsshowmername
			// returns null, the equals call throws and the catch hides the row too.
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

		// Overwrites the holder name and id number with the KeyUtils mask results, even when those
		// rows are hidden, and keeps the raw values in the hint fields.
		if (Constant.detail.getServicetype().contains("7")) {
			peEtCH.setText(KeyUtils.getNameMask(Constant.detail.getIdname()));
			peEtIN.setText(KeyUtils.getNumberMask(Constant.detail.getIdnumber()));
			idNumberHint = Constant.detail.getIdnumber();
			idNameHint = Constant.detail.getIdname();
			String idtype = Constant.detail.getIdtype();

			// Codes 01 to 05 map to getIDS indices 0 to 4, e.g. 03 shows getIDS()[2]; any other
			// code leaves the text set earlier.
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
		peEtCV.setOnClickListener(this);
		peEtCP.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.peEtID) {
			idTypeInput();
		} else if (v.getId() == R.id.peEtCE) {
			// 卡日期
			cardCEInput();
		} else if (v.getId() == R.id.peEtCV) {
			// 卡安全码
			cardCvnInput();
		} else if (v.getId() == R.id.peEtCP) {
			cardPwdInput();

		} else if (v.getId() == R.id.peBtnMP) {
			// 短信验证
			if (checkSms()) {
				sendSms();
			}
		} else if (v.getId() == R.id.peBtnSubmit) {
			// 提交支付
			if (checkParam()) {
				goPay();
			}
		}

	}

	private void goPay() {
}

/**
 * Checks only the rows listed in zfs, in zfs order, and stops at the first whose trimmed text is
 * empty, showing its message. Whitespace-only input counts as empty, an empty zfs passes, and CN
 * is skipped because the card number is prefilled from cardInfo.
 */
private boolean checkParam() {
		// 卡模式输入参数判断
		for (String str : zfs) {
			if ("CN".equals(str)) {
				//卡号信息不用输入了
			} else if ("ID".equals(str)) { 
				if(TextUtils.isEmpty(peEtID.getText().toString().trim())){
					//证件类型
					toast(getString(R.string.paper_typ_no_empty));
					return false;
				}
			} else if ("IN".equals(str)) {
				if(TextUtils.isEmpty(peEtIN.getText().toString().trim())){
					//证件号
					toast(getString(R.string.paper_number_no_empty));
					return false;
				}
			} else if ("CE".equals(str)) {
				if(TextUtils.isEmpty(peEtCE.getText().toString().trim())){
					//卡日期
					toast(getString(R.string.card_date_no_empty));
					return false;
				}
			} else if ("CV".equals(str)) {
				if(TextUtils.isEmpty(peEtCV.getText().toString().trim())){
					//卡安全码
					toast(getString(R.string.card_cvv2_no_empty));
					return false;
				}
			} else if ("CP".equals(str)) {
				if(TextUtils.isEmpty(peEtCP.getText().toString().trim())){
					//卡安密码
					toast(getString(R.string.card_password_no_empty));
					return false;
				}
			} else if ("MN".equals(str)) {
				if(TextUtils.isEmpty(peEtMN.getText().toString().trim())){
					//手机号
					toast(getString(R.string.tel_no_empty));
					return false;
				}
			} else if ("CH".equals(str)) {
				if(TextUtils.isEmpty(peEtCH.getText().toString().trim())){
					//持卡人
					toast(getString(R.string.name_no_empty));
					return false;
				}
			} else if ("MP".equals(str)) {
				if(TextUtils.isEmpty(peEtMP.getText().toString().trim())){
					//验证码
					toast(getString(R.string.sms_no_empty));
					return false;
				}
			}  
		}
		return true;
	}

	
	private void sendSms() {
		// Posts the map from getUpmpPaySmsMap to Constant.IP joined with the verify-SMS path and
		// parses the reply with PEUpmpVerifySmsMsgParser.
		RequestVO requestVo = new RequestVO();
		requestVo.context = context;
		requestVo.requestDataMap = getUpmpPaySmsMap();
		requestVo.requestUrl = Constant.IP.concat(Constant.urlUpmpVerifySms);
		requestVo.xmlParser = new PEUpmpVerifySmsMsgParser();
		getDataFromServer(requestVo,
				new DataCallback<PEUpmpVerifySmsMsg>() {
					@Override
					public void processData(PEUpmpVerifySmsMsg paramObject,
							boolean paramBoolean) {
						// Outcomes: no reply object gives the server error, a false flag the
						// verify error, status 0 with sendstatus 1 the send-failed message, any
						// other sendstatus the undefined-service message, and a non-zero status
						// the server's own description.
						if (paramObject != null) {
							// 业务类的数据都在paramObject中
							log(paramObject.toString());
							if (!paramObject.isFlag()){
								toast(getString(R.string.data_verify_error));
							}else {
								if ("0".equals(paramObject.getStatus())) {
									// Sendstatus 0 means the code was sent, so no message is
									// shown.
									if ("0".equals(paramObject.getSendstatus())) {// 0-已发送成功
									}else if("1".equals(paramObject.getSendstatus())){
										// 1-已发送失败
										toast(getString(R.string.sms_send_fail));
									}else {
										toast(getString(R.string.undefined_service));
									}
								}else {
									//发送不成功的错误提示在这里
									toast(paramObject.getStatusdesc());
								}
							}
						} else {
							toast(getString(R.string.server_error));
						}

					}
				}, false);
	}

	private HashMap<String, String> getUpmpPaySmsMap() {
		// 获取短信验证码
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		String v_phone = peEtMN.getText().toString().trim();
		map.put("v_phone", v_phone);
		// The MAC is KeyUtils.getMD5Str over mid, oid and phone joined with no separator, e.g. mid
		// M1, oid O2 and phone P3 hash M1O2P3; changing the order changes the hash, and a null id
		// joins as the text null.
		String v_mac = KeyUtils.getMD5Str(v_mid + v_oid + v_phone);
		map.put("v_mac", v_mac);
		return map;
	}

	/**
	 * Returns the ToolsUtil.isMobile result for the trimmed phone text and shows a prompt when it
	 * fails.
	 */
	private boolean checkSms() {
		boolean flag = false;
		// 检测手机号是否正确：
		if (ToolsUtil.isMobile(peEtMN.getText().toString().trim())) {
			flag = true;
		} else {
			toast(getString(R.string.please_import_sms));
			flag = false;
		}
		return flag;
	}

	/**
	 * Holds the chosen month between the two dialogs, then year followed by month once the year is
	 * picked.
	 */
	protected String ceStr;

	// 输入安全码
	private void cardCvnInput() {
		new SoftKeyBoardView(PEUpmpPayUI.this, peEtCV, getString(R.string.import_card_safenum));
	}

	protected void cardPwdInput() {

		new SoftKeyBoardView(PEUpmpPayUI.this, peEtCP, getString(R.string.import_bank_pass));
		
	}

	// 输入卡年月
	private void cardCEInput() {
		// 输入卡日期
		new AlertDialog.Builder(PEUpmpPayUI.this)
				.setTitle(getString(R.string.card_allow_month))
				.setItems(KeyUtils.getMM(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The month is stored before the year dialog opens, because the
								// year handler needs it.
								ceStr = KeyUtils.getMM()[which];
								new AlertDialog.Builder(PEUpmpPayUI.this)
										.setTitle(
												getString(R.string.card_allow_year))
										.setItems(
												KeyUtils.getYY(),
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {

														// 卡日期：拼接字符串：前面输入月份，后面输入年份
														peEtCE.setText(ceStr
																+ "/"
																+ KeyUtils.getYY()[which]);
														// After the field shows month/year such as MM/YY,
														// ceStr is rebuilt year first, giving YYMM.
														ceStr = KeyUtils
																.getYY()[which]
																+ ceStr;
													}

												}).show();
							}

						}).show();
	}

	private void idTypeInput() {

		// The dialog preselects the first item and cannot be cancelled, so the user must tap one
		// of the seven types.
		final String[] singleChoiceItems = new String[] {
				getString(R.string.for_idcard), getString(R.string.for_solider_card), getString(R.string.for_passport),
				getString(R.string.for_hometown), getString(R.string.for_taiwan),
				getString(R.string.for_police), getString(R.string.for_soliderer) };
		// 选择证件类型
		new AlertDialog.Builder(PEUpmpPayUI.this)
				.setTitle(getString(R.string.selece_card_type))
				.setSingleChoiceItems(singleChoiceItems, 0,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								peEtID.setText(singleChoiceItems[whichButton]);
								// Index plus one with a fixed leading 0: the third item gives 03
								// and the seventh 07, which keeps two digits only while there are
								// fewer than ten items.
								strID = "0"+(whichButton + 1);
								dialog.dismiss();
							}
						}).setCancelable(false).show();
	}

	protected String strID;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Both orientations do nothing beyond the super call.
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:

			break;
		case Configuration.ORIENTATION_PORTRAIT:

			break;
		}
	}

}
