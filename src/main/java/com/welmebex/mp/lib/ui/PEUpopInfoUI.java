/*
 * Collects the holder's details for the card passed in the launching intent under "cardInfo",
 * checks them and posts them with a digest to the sign endpoint. Card number, merchant id, order
 * id and encryption type come from the CardInfo. Holder name, ID number, CVV2 and phone are typed,
 * while ID type and expiry are picked in dialogs that set idStr, ceMStr and ceYStr. On submit,
 * checkParam copies the fields into the string fields, getUpopSignMap builds the request from
 * them, and the parsed reply either opens PEUpopPayUI or shows a message.
 */
package com.welmebex.mp.lib.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.PEUpopSignMsg;
import com.welmebex.mp.lib.parser.PEUpopSignMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

public class PEUpopInfoUI extends BaseUI {
	private EditText peEtCN;
	private EditText peEtID;
	private EditText peEtIN;
	private EditText peEtCE;
	private EditText peEtCV;
	private EditText peEtMN;
	private EditText peEtCH;
	private Button peBtnSubmit;
	private String v_mid;
	private String v_oid;
	private String mnStr;
	private String cnStr;
	protected String ceMStr;
	protected String ceYStr;
	protected String idStr;
	private String cvStr;
	private String chStr;
	private String inStr;
	private String encStr;
	/**
	 * Only assigned in loadViewLayout, and findViewById reads it, so loadViewLayout has to run
	 * first.
	 */
	private CardInfo cardInfo;

	@Override
	protected void findViewById() {
		peEtCN = (EditText) findView(R.id.peEtCN);
		peEtID = (EditText) findView(R.id.peEtID);
		peEtIN = (EditText) findView(R.id.peEtIN);
		peEtCE = (EditText) findView(R.id.peEtCE);
		peEtCV = (EditText) findView(R.id.peEtCV);
		peEtMN = (EditText) findView(R.id.peEtMN);
		peEtCH = (EditText) findView(R.id.peEtCH);
		peBtnSubmit = (Button) findView(R.id.peBtnSubmit);

		// The visible field shows the masked number, while cnStr keeps the full number that is
		// sent and hashed.
		peEtCN.setText(KeyUtils.getCardNoMask(cardInfo.getCardno()));
		cnStr = cardInfo.getCardno();
		v_mid = cardInfo.getMid();
		v_oid = cardInfo.getOid();
		encStr = cardInfo.getEnctype();
	}

	@Override
	protected void loadViewLayout() {
		this.setContentView(R.layout.payease_ui_mp_upopinfo);
		cardInfo = (CardInfo) this.getIntent().getSerializableExtra("cardInfo");
		if (null == cardInfo)
			return;

	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void setListener() {
		peBtnSubmit.setOnClickListener(this);
		// The ID type, expiry and CVV2 fields open a picker or the soft keyboard when tapped.
		peEtID.setOnClickListener(this);
		peEtCE.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.peEtID)
			idTypeInput();
		else if (id == R.id.peEtCE)
			cardCEInput();
		else if (id == R.id.peEtCV)
			cardCvnInput();
		else if (id == R.id.peBtnSubmit)
			if (checkParam()) {
				// Reached only after checkParam returned true, so chStr, inStr, cvStr and mnStr
				// already hold the trimmed field text that getUpopSignMap reads.
				RequestVO reqVo = new RequestVO();
				reqVo.context = context;
				reqVo.requestDataMap = getUpopSignMap();
				reqVo.requestUrl = Constant.IP.concat(Constant.urlUpopSign);
				reqVo.xmlParser = new PEUpopSignMsgParser();

				getDataFromServer(reqVo, new DataCallback<PEUpopSignMsg>() {

					public void processData(PEUpopSignMsg paramObject, boolean paramBoolean) {

						if (null == paramObject)
							toast(getString(R.string.server_error)); // 连接服务器失败
						else {

							log(paramObject.toString());

							if (!paramObject.isFlag()) {
								toast(getString(R.string.data_verify_error));
							} else {

								// Only status "0" goes on to the openstatus check: "1" opens the
								// pay screen, "3" shows the server's opendesc, and any other value
								// shows undefined_service. Any other status shows the server's
								// statusdesc.
								if ("0".equals(paramObject.getStatus())) {
									if ("1".equals(paramObject.getOpenstatus())) {
										Intent intent = new Intent(PEUpopInfoUI.this, PEUpopPayUI.class);
										startActivity(intent);
									} else if ("3".equals(paramObject.getOpenstatus())) {
										toast(paramObject.getOpendesc());
									} else
										toast(getString(R.string.undefined_service));
								} else {
									toast(paramObject.getStatusdesc());
								}
							}
						}
					}
				}, false);
			}
	}

	private HashMap<String, String> getUpopSignMap() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("v_mid", v_mid);
		params.put("v_oid", v_oid);
		params.put("v_cardno", cnStr);
		params.put("v_enctype", encStr);
		params.put("v_phone", mnStr);
		// These two values come from the expiry dialogs, not from the text of peEtCE.
		params.put("v_expire_m", ceMStr);
		params.put("v_expire_y", ceYStr);
		params.put("v_card_cvv2", cvStr);
		params.put("v_id_type", idStr);
		params.put("v_id_number", inStr);
		params.put("v_card_holder", chStr);
		// The digest is the MD5 of v_mid, v_oid, card number and enctype joined with no separator,
		// so the typed fields are not covered by it.
		String v_mac = KeyUtils.getMD5Str(v_mid + v_oid + cnStr + encStr);
		params.put("v_mac", v_mac);
		return params;

	}

	/**
	 * Checks run in order: holder name, ID type, ID number, expiry, CVV2, then phone. The first
	 * empty one shows its toast and ends the check with false. ID type and expiry are judged only
	 * by the field text, not by idStr or ceMStr.
	 */
	private boolean checkParam() {
		boolean flag = false;
		chStr = peEtCH.getText().toString().trim();
		if (TextUtils.isEmpty(chStr))
			toast(getString(R.string.name_no_empty));
		else if (TextUtils.isEmpty(peEtID.getText().toString().trim()))
			toast(getString(R.string.paper_typ_no_empty));
		else {
			inStr = peEtIN.getText().toString().trim();
			if (TextUtils.isEmpty(inStr))
				toast(getString(R.string.paper_number_no_empty));
			else if (TextUtils.isEmpty(peEtCE.getText().toString().trim()))
				toast(getString(R.string.card_date_no_empty));
			else {
				cvStr = peEtCV.getText().toString().trim();
				if (TextUtils.isEmpty(cvStr))
					toast(getString(R.string.card_cvv2_no_empty));
				else {
					mnStr = peEtMN.getText().toString().trim();
					if (TextUtils.isEmpty(mnStr))
						toast(getString(R.string.tel_no_empty));
					else {
						flag = true;
					}

				}

			}
		}

		return flag;
	}

	/**
	 * Returns true only when ToolsUtil.isMobile accepts the trimmed phone; otherwise it shows
	 * please_import_sms.
	 */
	private boolean checkSms() {
		boolean flag = false;
		if (ToolsUtil.isMobile(peEtMN.getText().toString().trim()))
			flag = true;
		else
			toast(getString(R.string.please_import_sms));
		return flag;
	}

	/**
	 * 输入安全码
	 */
	private void cardCvnInput() {
		new SoftKeyBoardView(PEUpopInfoUI.this, peEtCV, getString(R.string.import_card_safenum)); // 输入安全码
	}

	/**
	 * 进入-选择卡有效期
	 */
	private void cardCEInput() {
		new AlertDialog.Builder(this).setTitle(getString(R.string.card_allow_month)).setSingleChoiceItems(KeyUtils.getMM(), // 请选择卡有效期（月）
				-1, // 默认选中指定项
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The month is stored before the year dialog opens, but peEtCE is written
						// only after a year is picked. Leaving the year dialog therefore keeps
						// ceMStr set while the field stays unchanged.
						ceMStr = KeyUtils.getMM()[which];
						dialog.dismiss();
						// 请选择卡有效期（年）
						new AlertDialog.Builder(PEUpopInfoUI.this).setTitle(getString(R.string.card_allow_year)).setSingleChoiceItems(KeyUtils.getYY(), // 设置要显示的数据
								-1, // 默认选中指定项
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										ceYStr = KeyUtils.getYY()[which];
										// Field text is month, month label, year, year label,
										// built from the stored picks.
										peEtCE.setText(ceMStr + getString(R.string.month_) + ceYStr + getString(R.string.year_));
										dialog.dismiss();
									}

								}).show();
					}

				}).show();

	}

	/**
	 * 进入-选择证件种类
	 */
	private void idTypeInput() {
		new AlertDialog.Builder(this).setTitle(getString(R.string.selece_card_type)).setSingleChoiceItems(KeyUtils.getIDS(), // 设置要显示的数据
				0, // 默认选中指定项
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						peEtID.setText(KeyUtils.getIDS()[which]);
						// idStr is the 1-based position of the pick with "0" in front. For
						// example, the third entry (which = 2) gives "03".
						idStr = "0" + (which + 1);
						dialog.dismiss();
					}

				}).setCancelable(false).show();

	}

}
