/*
 * Payment result screen: loadViewLayout pulls up to five result messages from the Intent, and
 * processLogic turns their status and pstatus strings into PAY_STATUS (0 none, 1 failed, 2
 * success, 5 unknown). The status icon and text follow from PAY_STATUS, and amount and order
 * number come from Constant.detail or the Constant fallbacks. When a verify-sign message settles
 * on neither failure nor success, a full-screen popup counts down and then searchOrderDetail asks
 * the server for the order state. The refresh button appears only when that query reports unknown,
 * so the user can query again. The submit button hands PAY_STATUS to PayEasePay.callBack and
 * closes the screen.
 */
package com.welmebex.mp.lib.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmebex.mp.lib.domain.OrderDetail;
import com.welmebex.mp.lib.domain.PEQuickPayMsg;
import com.welmebex.mp.lib.domain.PEUpmpPayMsg;
import com.welmebex.mp.lib.domain.PEUpmpVerifySignMsg;
import com.welmebex.mp.lib.domain.PEUpopPayMsg;
import com.welmebex.mp.lib.domain.PEWildPayMsg;
import com.welmebex.mp.lib.parser.OrderDetailParser;
import com.welmebex.mp.lib.pay.PayEasePay;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

/**
 * 支付结果页面
 */
public class PEPayResultUI extends BaseUI {
	private   Context mContext;
	private PEWildPayMsg wildMsg;// 网银支付返回结果
	private PEUpopPayMsg peupopPayMsg;// 银联在线快捷支付返回结果
	private PEQuickPayMsg peQuickPayMsg;// 快捷支付返回结果
	private PEUpmpPayMsg peUpmpPayMsg;// 银联在线快捷支付直接支付返回结果
	private PEUpmpVerifySignMsg upmpVerifyPay;// 银联在线二次验证返回结果
	private TextView peTvStatus, peTvOid, peTvAmount,peBtnSubmit;
	private ImageView peIvStatus;
	private TextView mTimerText;
	/**
	 * Codes: 0 nothing decided, 1 failed, 2 success, 5 unknown; each result parser overwrites it,
	 * and submit sends it as Message.what.
	 */
	private int PAY_STATUS = 0;

	private int count =  15;
	
	private RelativeLayout refresh;
	private int mExampleHeight = 0;
	private  PopupWindow mPopup;
	Handler mHandler = new Handler();
	// 倒计时结束后查询订单状态
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting at 15, ticks show 14 down to 0, one per second; the sixteenth tick drops
            // count to -1 and runs the query.
            count--;
            if (count < 0) {
                // Dismissing first matters because onKeyDown swallows the back key while this
                // popup is showing.
                mPopup.dismiss();
                searchOrderDetail();
            } else {
                mTimerText.setText("" + count);
                mHandler.postDelayed(this, 1000);
            }

        }
    };
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.peBtnSubmit) {
			// The pooled Message carries only PAY_STATUS, passed synchronously to the static
			// callback before the screen exits.
			Message msg = Message.obtain();
			msg.what = PAY_STATUS;
			PayEasePay.callBack.handleMessage(msg);
			exit();
		} else if (id == R.id.refresh_btn) {
			searchOrderDetail();
		}
	}

	/**
	 * 初始化界面组件
	 */
	@Override
	protected void findViewById() {
		peTvStatus = (TextView) findView(R.id.peTvStatus);
		peTvOid = (TextView) findView(R.id.peTvOid);
		peTvAmount = (TextView) findView(R.id.peTvAmount);
		peBtnSubmit = (TextView) findView(R.id.peBtnSubmit);
		peIvStatus = (ImageView) findView(R.id.peIvStatus);
		// Stays hidden until searchOrderDetail gets an unknown (5) result.
		refresh = (RelativeLayout) findViewById(R.id.refresh_btn);
		refresh.setVisibility(View.GONE);
	}

	/**
	 * 加载布局文件
	 */
	@Override
	protected void loadViewLayout() {
		mContext = this;
		setContentView(R.layout.payease_ui_mp_result);
		// A missing extra yields null, and processLogic checks each of the five messages for null
		// before using it.
		wildMsg = (PEWildPayMsg) getIntent().getSerializableExtra(
				"visaPayReturnMsg");
		peupopPayMsg = (PEUpopPayMsg) getIntent().getSerializableExtra(
				"peupopPayMsg");
		peQuickPayMsg = (PEQuickPayMsg) getIntent().getSerializableExtra(
				"peQuickPayMsg");
		peUpmpPayMsg = (PEUpmpPayMsg) getIntent().getSerializableExtra(
				"peUpmpPayMsg");
		upmpVerifyPay = (PEUpmpVerifySignMsg) getIntent().getSerializableExtra(
				"upmpVerifyPay");

	}

	/**
	 * 业务逻辑
	 */
	@Override
	protected void processLogic() {
		tbarImgBack.setVisibility(View.GONE);
		// When a verify-sign message is present it alone decides the page, and the other messages
		// are ignored.
		if (upmpVerifyPay != null) {
			upmpvPay(upmpVerifyPay);
			if (PAY_STATUS == 1) {
				peIvStatus.setBackgroundResource(R.drawable.payease_fail);
				peTvStatus.setText(R.string.pay_failed);
				if (Constant.detail == null) {
					peTvAmount.setText(Constant.v_amont);
					peTvOid.setText(Constant.v_void);
				} else {
					peTvAmount.setText(Constant.detail.getAmount());
					peTvOid.setText(Constant.detail.getOid());
				}
			} else if (PAY_STATUS == 2) {
				peIvStatus.setBackgroundResource(R.drawable.payease_success);
				peTvStatus.setText(R.string.pay_success);
				if (Constant.detail == null || Constant.detail.getOid()==null) {
					peTvAmount.setText(Constant.v_amont);
					peTvOid.setText(Constant.v_void);
				} else {
					peTvAmount.setText(Constant.detail.getAmount());
					peTvOid.setText(Constant.detail.getOid());
				}
			} else {
				// Covers 5 and the case where nothing matched (0); posting to the view delays the
				// popup until the view is attached, because showAtLocation needs the anchor's
				// window.
				peTvStatus.post(new Runnable() {
					
					@Override
					public void run() {
						showTimes();
						
					}
				});
				
			}
		} else {
			// Several messages may be present; each later parser overwrites PAY_STATUS, so the
			// last one that matches a code wins, in the order wild, upop, quick, upmp.
			if (wildMsg != null) {
				wildRel(wildMsg);
			}

			if (peupopPayMsg != null) {
				upopRel(peupopPayMsg);
			}

			if (peQuickPayMsg != null) {
				quickPayRel(peQuickPayMsg);
			}

			if (peUpmpPayMsg != null) {
				upmpRel(peUpmpPayMsg);
			}

			if (upmpVerifyPay != null) {
				upmpvPay(upmpVerifyPay);
			}

			// With 0 the layout's default views stay and no countdown is started on this path.
			if (PAY_STATUS != 0) {
				switch (PAY_STATUS) {
				case 1:
					peIvStatus
							.setBackgroundResource(R.drawable.payease_fail);
					peTvStatus.setText(R.string.pay_failed);
					break;
				case 2:
					peIvStatus
							.setBackgroundResource(R.drawable.payease_success);
					peTvStatus.setText(R.string.pay_success);
					break;
				case 5:
					peIvStatus.setBackgroundResource(R.drawable.payease_what);
					peTvStatus.setText(R.string.pay_unknown);
					break;
				default:
					break;
				}

				// Falls back to Constant.v_amont and v_void when no detail exists or it has no
				// order number.
				if (Constant.detail == null || Constant.detail.getOid()==null) {
					peTvAmount.setText(Constant.v_amont);
					peTvOid.setText(Constant.v_void);
				} else {
					peTvAmount.setText(Constant.detail.getAmount());
					peTvOid.setText(Constant.detail.getOid());
				}

			}
		}

	}

	/**
	 * The dialog's OK button has an empty handler, so pressing it only closes the dialog.
	 */
	private void showDialog(String mgs) {

		new AlertDialog.Builder(this).setTitle(R.string.tip).setMessage(mgs)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create().show();
	}


	/**
	 * A status other than "0" means failure; with status "0", pstatus "30" gives 1 and shows
	 * pstring, "1" gives 5, and "20" gives 2. Example: status "0" and pstatus "20" give 2. Any
	 * other pstatus leaves PAY_STATUS unchanged.
	 */
	private void upmpvPay(PEUpmpVerifySignMsg up) {
		if (!"0".equals(up.getStatus())) {
			showDialog(up.getPstring());
			PAY_STATUS = 1;
		} else {
			if ("30".equals(up.getPstatus())) {
				showDialog(up.getPstring());
				PAY_STATUS = 1;
			} else if ("1".equals(up.getPstatus())) {
				PAY_STATUS = 5;
			} else if ("20".equals(up.getPstatus())) {
				PAY_STATUS = 2;
			}
		}
	}

	/**
	 * Same status and pstatus mapping as upmpvPay, applied to the direct-pay message.
	 */
	private void upmpRel(PEUpmpPayMsg um) {
		if (!"0".equals(um.getStatus())) {
			showDialog(um.getPstring());
			PAY_STATUS = 1;
		} else {
			if ("30".equals(um.getPstatus())) {
				showDialog(um.getPstring());
				PAY_STATUS = 1;
			} else if ("1".equals(um.getPstatus())) {
				PAY_STATUS = 5;
			} else if ("20".equals(um.getPstatus())) {
				PAY_STATUS = 2;
			}
		}
	}

	/**
	 * 快捷支付
	 */
	private void quickPayRel(PEQuickPayMsg qp) {
		if (!"0".equals(qp.getStatus())) {
			PAY_STATUS = 1;
			showDialog(qp.getPstring());
		} else {
			if ("30".equals(qp.getPstatus())) {
				PAY_STATUS = 1;
				showDialog(qp.getPstring());
			} else if ("1".equals(qp.getPstatus())) {
				PAY_STATUS = 5;
			} else if ("20".equals(qp.getPstatus())) {
				PAY_STATUS = 2;
			}
		}
	}

	/**
	 * 银联在线快捷支付
	 */
	private void upopRel(PEUpopPayMsg up) {
		if (!"0".equals(up.getStatus())) {
			PAY_STATUS = 1;
			showDialog(up.getPstring());
		} else {
			if ("30".equals(up.getPstatus())) {
				PAY_STATUS = 1;
				showDialog(up.getPstring());
			} else if ("1".equals(up.getPstatus())) {
				PAY_STATUS = 5;
			} else if ("20".equals(up.getPstatus())) {
				PAY_STATUS = 2;
			}
		}
	}

	/**
	 * VISA，MASTER，JCB,网银支付
	 */
	private void wildRel(PEWildPayMsg wm) {
		if (!"0".equals(wm.getStatus())) {
			PAY_STATUS = 1;
			showDialog(wm.getPstring());
		} else {
			if ("30".equals(wm.getPstatus())) {
				PAY_STATUS = 1;
				showDialog(wm.getPstring());
			} else if ("1".equals(wm.getPstatus())) {
				PAY_STATUS = 5;
			} else if ("20".equals(wm.getPstatus())) {
				PAY_STATUS = 2;
			}
		}
	}

	/**
	 * 设置监听
	 */
	@Override
	protected void setListener() {
		peBtnSubmit.setOnClickListener(this);
		refresh.setOnClickListener(this);
	}

	/**
	 * 网上支付二次审核请求数据 只需订单号和商户号
	 */
	private HashMap<String, String> getUpmpVerifySignMap() {
		// v_mac is the MD5 of mid followed by oid, so mid "A" and oid "B" hash "AB". The values
		// come from Constant.detail when it exists, otherwise from Constant.v_mid and v_void.
		HashMap<String, String> map = new HashMap<String, String>();
		if (Constant.detail != null) {
			map.put("v_mid", Constant.detail.getMid());// 商户号
			map.put("v_oid", Constant.detail.getOid());// 商户订单号
			String v_mac = KeyUtils.getMD5Str(Constant.detail.getMid()
					+ Constant.detail.getOid());
			map.put("v_mac", v_mac);
		} else {
			map.put("v_mid", Constant.v_mid);// 商户号
			map.put("v_oid", Constant.v_void);
			String v_mac = KeyUtils.getMD5Str(Constant.v_mid
					+ Constant.v_void);
			map.put("v_mac", v_mac);
		}
		return map;
	}
	
	private void searchOrderDetail() {
		RequestVO reqVo = new RequestVO();
		reqVo.context = context;
		reqVo.requestDataMap = getUpmpVerifySignMap();// 数据
		reqVo.requestUrl = Constant.IP
				.concat(Constant.urlOrderDetail);// 此处为参数url，单独传入
		reqVo.xmlParser = new OrderDetailParser();// 要传入解析类的对象
		 getDataFromServer(reqVo, new DataCallback<OrderDetail>() {
		 @Override
		 public void processData(OrderDetail paramObject, boolean paramBoolean)
		 {
			 // This query uses different codes from the Intent messages: pstatus "1" means
			 // success, "2" means unknown, and any other pstatus or a non-"0" status means failure
			 // with a dialog.
			 String result = paramObject.getStatus();
			 if("0".equals(result) ){
				 String lPstatus = paramObject.getPstatus();
				 if ("2".equals(lPstatus) ) {
					 PAY_STATUS = 5;
				 }else if("1".equals(lPstatus)){
					 PAY_STATUS = 2;
				 }else{
					 showDialog(paramObject.getPstring());
					 PAY_STATUS = 1;
				 }
			 }else {
				 showDialog(paramObject.getPstring());
				 PAY_STATUS = 1;
			 }
			 
			 switch(PAY_STATUS){
				 case 1:
					 peIvStatus.setBackgroundResource(R.drawable.payease_fail);
					 peTvStatus.setText(R.string.pay_failed);
					 break;
				 case 2:
					 peIvStatus.setBackgroundResource(R.drawable.payease_success);
					 peTvStatus.setText(R.string.pay_success);
					 break;
				 case 5:
					 peIvStatus.setBackgroundResource(R.drawable.payease_what);
					 peTvStatus.setText(R.string.pay_unknown);
					 // Once shown, the refresh button stays visible, and each tap repeats this
					 // query.
					 refresh.setVisibility(View.VISIBLE);
					 break;
			 }
			 
			 if (Constant.detail == null || Constant.detail.getOid()==null) {
				 peTvAmount.setText(Constant.v_amont);
				 peTvOid.setText(Constant.v_void);
			 } else {
				 peTvAmount.setText(Constant.detail.getAmount());
				 peTvOid.setText(Constant.detail.getOid());
			 }
		 }
		 }, false);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so they cannot run against a dismissed popup, then
        // dismisses the popup so its window is not left attached.
        mHandler.removeCallbacks(runnable);
        if (mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
        }
    }
	
	
    private void showTimes() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;

        View lPopupView = View.inflate(mContext, R.layout.popup_timer, null);
        mTimerText = (TextView) lPopupView.findViewById(R.id.popup_timer);
        // Sized to the full screen so the page underneath cannot be touched during the countdown.
        mPopup = new PopupWindow(lPopupView, screenWidth, screenHeigh);
        mPopup.showAtLocation(peTvStatus, Gravity.CENTER, 0, 0);
        mPopup.setBackgroundDrawable(null);
        // The first tick comes one second after the popup appears.
        mHandler.postDelayed(runnable, 1000);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed while the countdown popup shows; otherwise exit() runs and the
                // key still reaches super.
                if (mPopup != null && mPopup.isShowing()) {
                    return true;
                }
                exit();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    
}
