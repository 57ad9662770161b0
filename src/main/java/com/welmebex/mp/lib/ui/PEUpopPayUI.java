/*
 * The payment step, opened after signing succeeds. It has a phone field, a button that requests
 * the SMS and a submit button. The SMS button runs checkSms, which stores the trimmed phone in
 * mnStr. sendSms then posts getUpopPaySMsMap's map to the pay endpoint and opens PEPayResultUI
 * with the parsed message under "peupopPayMsg". Submit calls checkParam and ignores its result.
 */
package com.welmebex.mp.lib.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welmebex.mp.lib.domain.PEUpopPayMsg;
import com.welmebex.mp.lib.parser.PEUpopPayMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

public class PEUpopPayUI extends BaseUI {

	private EditText peEtCN;
	private EditText peEtMN;
	private EditText peEtCH;
	private EditText peEtMP;
	private Button peBtnMP;
	private Button peBtnSubmit;
	private String mnStr;

	@Override
	protected void findViewById() {
		peEtCN = (EditText) findView(R.id.peEtCN);
		peEtMN = (EditText) findView(R.id.peEtMN);
		peEtCH = (EditText) findView(R.id.peEtCH);
		peEtMP = (EditText) findView(R.id.peEtMP);
		peBtnMP = (Button) findView(R.id.peBtnMP);
		peBtnSubmit = (Button) findView(R.id.peBtnSubmit);
	}

	@Override
	protected void loadViewLayout() {
		this.setContentView(R.layout.payease_ui_mp_upop_pay);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {
		peBtnMP.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The SMS request is sent only when checkSms accepts the phone field.
		if (id == R.id.peBtnMP) {
			if (checkSms())
				sendSms();
		} else if (id == R.id.peBtnSubmit)
			checkParam();
	}

	private boolean checkParam() {
		return false;
	}

	private void sendSms() {
		RequestVO reqVo = new RequestVO();
		reqVo.context = context;
		reqVo.requestDataMap = getUpopPaySMsMap();
		reqVo.requestUrl = Constant.IP.concat(Constant.urlUpopPay);
		reqVo.xmlParser = new PEUpopPayMsgParser();

		getDataFromServer(reqVo, new DataCallback<PEUpopPayMsg>() {

			public void processData(PEUpopPayMsg paramObject, boolean paramBoolean) {
				if (null == paramObject)
					toast(getString(R.string.server_error)); // 连接服务器失败
				else {

					log(paramObject.toString());

					// A null reply shows server_error and a false flag shows data_verify_error.
					// Only a reply with its flag set reaches the result screen.
					if (!paramObject.isFlag()) {
						toast(getString(R.string.data_verify_error));
					} else {
						Intent intent = new Intent(PEUpopPayUI.this, PEPayResultUI.class);
						intent.putExtra("peupopPayMsg", paramObject);
						startActivity(intent);
					}

				}
			}
		}, false);

	}

	private HashMap<String, String> getUpopPaySMsMap() {

		return null;
	}

	/**
	 * Only rejects an empty phone and does not check its format. On success, mnStr keeps the
	 * trimmed value.
	 */
	private boolean checkSms() {
		boolean flag = false;
		if (TextUtils.isEmpty(peEtMN.getText().toString().trim()))
			toast("请输入手机号!");
		else {
			mnStr = peEtMN.getText().toString().trim();
			flag = true;
		}
		return flag;
	}

}
