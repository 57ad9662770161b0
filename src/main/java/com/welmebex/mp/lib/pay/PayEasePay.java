/*
 * Runs a payment flow on background tasks. createOrder fills order fields, signs a concatenation
 * of them and posts the order. A success status leads to startPay, which checks the network and
 * queries the risk-control service. A response carrying a data model leads to doOrderDetail, which
 * fetches and checks the order detail and the merchant's servicetype before toNext opens
 * CardNoInputUI. State passes between the steps through instance fields and static Constant fields
 * (keys, fsMes, detail, md5Info), so the constructor must run before any other call.
 */
package com.welmebex.mp.lib.pay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.welmebex.lib.merchant.MerchantX509Cert;
import com.welmebex.mp.lib.domain.Fsmessage;
import com.welmebex.mp.lib.domain.OrderDetail;
import com.welmebex.mp.lib.domain.OrderMessage;
import com.welmebex.mp.lib.parser.OrderDetailParser;
import com.welmebex.mp.lib.parser.OrderMsgParser;
import com.welmebex.mp.lib.ui.CardNoInputUI;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.HmacSha2;
import com.welmebex.mp.lib.utils.HttpsUtils;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.Logger;
import com.welmebex.mp.lib.utils.NetWork;
import com.welmebex.mp.lib.utils.NetWorkUtils;
import com.welmebex.mp.lib.utils.ViewUtils;
import com.welmebex.mp.pay.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.bouncycastle.util.encoders.DecoderException;

/**
 * 支付核心类
 * 
 */
public class PayEasePay {

	/**
	 * Tag for log(); it holds the fully qualified class name.
	 */
	private static final String TAG = PayEasePay.class.getName();
	/**
	 * Used for dialogs, toasts, string resources, the certificate asset and starting CardNoInputUI
	 * and the system settings screen.
	 */
	private Context mainContext;
	/**
	 * Written by doOrderDetail's background thread and reset to null before each fetch; toNext
	 * hands it to CardNoInputUI.
	 */
	private OrderDetail detail;
	/**
	 * Risk-control response: written on the worker thread, read on the UI thread. doOrderDetail's
	 * data-model checks read it again, and that method is only reached when its data model was
	 * non-null.
	 */
	private Fsmessage fsMessage;
	/**
	 * Static, so the constructor of the most recently created instance decides which handler is
	 * stored for all of them.
	 */
	public static Handler callBack = null;
	/**
	 * 传给卡号输入界面的卡号及是否可修改
	 */
	private String cardNotInput = null;
	/**
	 * Sent to CardNoInputUI as the "cardchange" extra; false until createOrder sets it.
	 */
	private boolean cardNotChange = false;

	/**
	 * Date string from KeyUtils.getYMD, refreshed on every createOrder call and part of the signed
	 * string.
	 */
	private String ymd;
	/**
	 * Filled once with the device's ANDROID_ID on the first initValue call and kept after that.
	 */
	private String v_merref;
	private String url;
	private String merdata;
	private String moneytype;
	private String ordername;
	private String orderstatus;
	private String rcvpost;
	private String idnumber;
	private String idtype;
	private String viewtype;
	private String v_ordmail;
	private String rcvname;
	private String rcvtel;
	private String v_rcvaddr;
	/**
	 * Device MAC address without colons, sent as v_name.
	 */
	private String macName;
	/**
	 * Holds the plain signing source until certMd5 replaces it with the certificate signature.
	 */
	private String v_md5info;
    /**
     * The firstMd5Key given to the constructor; createOrder uses it as the key for both keyed MD5
     * and HMAC signing.
     */
    private String theKey;
	/**
	 * 构造方法，用于初始化及回调外子线程
	 * @param context
	 * @param handler
	 */
	public PayEasePay(Context context, Handler handler, String firstMd5Key,String desKey) {
		this.mainContext = context;
		callBack = handler;
		// The keys go into static Constant fields, so they are process-wide and a second instance
		// overwrites those of the first.
		Constant.desKey=desKey;
		Constant.firstMd5Key=firstMd5Key;
		this.theKey = firstMd5Key;
	}

	/**
	 * 发起支付：无网络时提示设置网络，否则查询风控信息
	 */
	public void startPay(String mid, String oid, String amnout, String md5Info) {
		// Amount, merchant id and order id are stored globally before the network check, so they
		// are kept even when the flow stops at the dialog.
		Constant.v_amont = amnout;
		Constant.v_mid = mid;
		Constant.v_void = oid;
		// A network type of 0 counts as no connection. The dialog can open system settings, but
		// payment is not resumed when the user comes back.
		if (NetWork.netWorkType(mainContext) == 0) {
			new AlertDialog.Builder(mainContext)
					.setTitle(R.string.net_tip)
					.setMessage(R.string.no_network)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											android.provider.Settings.ACTION_SETTINGS);
									mainContext.startActivity(intent);
								}
							})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {

								// Cancel only closes the dialog, which ends the flow.
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create().show();
		} else {
			// With a connection, the risk-control query starts and md5Info is sent as its v_mac.
			doFraudservice(mid,oid,md5Info);
		}
	}
	
	/**
	 * Posts merchant id, order id and the given MAC to the risk-control endpoint. The parsed
	 * result goes to fsMessage and Constant.fsMes, and its client key goes to Constant.md5Key. The
	 * flow continues to doOrderDetail only when the data model is non-null.
	 */
	private void doFraudservice(final String midd, final String oidd, final String md5InfoPass){
		new AsyncTask<Void, Void, Void>(){

			private ProgressDialog fsDialog;
			private HashMap<String, String> map1;

			@Override
			protected void onPreExecute() {
				// Shown before the request and dismissed in onPostExecute whatever the outcome.
				fsDialog = ViewUtils.showProgress(mainContext, null, mainContext.getString(R.string.search_deal),
						true, false);
				// Cleared so that a response left from an earlier call cannot pass the dataModel
				// check when this request fails.
				fsMessage = null;
				map1 = new HashMap<String, String>();
				map1.put("v_mid", midd);
				map1.put("v_oid", oidd);
				map1.put("v_mac", md5InfoPass);
				// ACCESS_NETWORK travels in the same map as the form fields and gives HttpsUtils
				// the target URL (Constant.ipOrder plus the risk-control path).
				map1.put("ACCESS_NETWORK", Constant.ipOrder + Constant.testurlFsMessage);
			}

			@Override
			protected Void doInBackground(Void... arg0) {

				try {
					HttpResponse response = HttpsUtils.getPostHttpsResponse(map1);
					if (response != null) {
						// Only HTTP 200 is parsed; any other status leaves fsMessage null, which
						// ends in the "server busy" toast.
						if (response.getStatusLine().getStatusCode() == 200) {
							HttpEntity entity = response.getEntity();
							String s = EntityUtils.getContentCharSet(entity);
							InputStream is = entity.getContent();
							fsMessage = OrderDetailParser.parFir(is, s);
							Constant.fsMes = fsMessage;
							// If parFir returns null, getClientKey throws, the catch below takes
							// it, and fsMessage stays null.
							Constant.md5Key = fsMessage.getClientKey();
						}

					}
				} catch (Exception e) {
					// Network and parse errors are all swallowed here; a failure is visible only
					// as a null fsMessage.
					e.printStackTrace();
				}

				return null;
			
			}
			
			
			@Override
			protected void onPostExecute(Void result) {
				ViewUtils.dismissDia(fsDialog);
				// A missing response and a response without a data model lead to the same toast.
				String dataModel = fsMessage == null ? null : fsMessage.getDataModel();
				if(dataModel!=null){
					doOrderDetail(midd, oidd);
				}else{
					Toast.makeText(mainContext, "Server busy, please try again later", Toast.LENGTH_SHORT).show();
				}
				
			}
			
		}.execute();
	}

	
	/**
	 * 获取订单详情用
	 */
	protected void doOrderDetail(final String mid, final String oid) {
		new AsyncTask<Void, Void, Void>() {

			private Map<String, String> map;
			private ProgressDialog orderDialog;

			@Override
			protected void onPreExecute() {
				detail = null;
				orderDialog = ViewUtils.showProgress(mainContext, null, mainContext.getString(R.string.search_deal),
						true, false);
				map = new HashMap<String, String>();
				map.put("v_mid", mid);
				map.put("v_oid", oid);
				// This MAC is an unkeyed MD5 of merchant id followed by order id; for mid "100"
				// and oid "A1" it is getMD5Str("100A1").
				String v_mac = KeyUtils.getMD5Str(mid + oid);
				map.put("v_mac", v_mac);
				// Order detail is served from the Constant.ipOrder base, like the risk-control
				// query, while order creation uses Constant.IP.
				map.put("ACCESS_NETWORK", Constant.ipOrder + Constant.urlOrderDetail);
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					// 访问网络
					HttpResponse httpResp = HttpsUtils.getPostHttpsResponse(map);
					if (httpResp != null) {
						if (httpResp.getStatusLine().getStatusCode() == 200) {
							HttpEntity entity = httpResp.getEntity();
							String charset = EntityUtils.getContentCharSet(entity);
							InputStream is = entity.getContent();
							// If the parser returns null, the log call below throws inside the
							// try, and detail stays null.
							detail = OrderDetailParser.parser(is, charset);
							Log.e("msg", detail.getIsshowmername()+"_"+detail.getMername()+"_"+detail.getSitename());
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@SuppressLint("NewApi")
			@Override
			protected void onPostExecute(Void result) {
				ViewUtils.dismissDia(orderDialog);
				// Published even when null, so a failed fetch clears any detail stored by an
				// earlier payment.
				Constant.detail = detail;
				if (detail == null) { // 数据请求失败
					toast(mainContext.getString(R.string.data_request_failed));
					return;
				}
				String servicetype = detail.getServicetype();
				// A null servicetype skips every check below and goes straight to toNext.
				if(servicetype!=null){
					//servicetype含8且billcity有值时，isFengKong置为false
					if(servicetype.contains("8")){
						
						// When servicetype contains "8" and billcity is non-empty, the global
						// isFengKong flag is cleared. Nothing here sets it back to true, so it
						// stays false for later payments in the process.
						if(detail.getBillcity()!=null&&!detail.getBillcity().isEmpty()&&detail.getBillcity().length()>0){
							Constant.isFengKong =false;
						}
					}
					if (detail == null) { // 数据请求失败
						toast(mainContext.getString(R.string.data_request_failed));
					} else {
						log(detail.toString());
						// The checks run in order (flag, then status "0", then pstatus "0"); the
						// first one that fails shows a toast and stops the flow.
						boolean falg = detail.isFlag();
						if (!falg) { // 数据校验失败
							toast(mainContext.getString(R.string.data_check_error));
						} else {
							String status = detail.getStatus();
							if (!"0".equals(status)) { // 交易状态错误，0:正常
								toast(mainContext.getString(R.string.deal_state_error) + detail.getStatusdesc());
							} else {
								String pstatus = detail.getPstatus();
								if (!"0".equals(pstatus)) { // 交易状态错误，0:正确
									toast(mainContext.getString(R.string.deal_state_error));
								} else {
									// 按dataModel校验商户配置的servicetype
									if("1".equals(fsMessage.getDataModel())){
										if(detail.getServicetype().contains("9")){
											toNext();
										}else{
											Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
										}
									}else if("2".equals(fsMessage.getDataModel())){
										if(detail.getServicetype().contains("8") && detail.getServicetype().contains("9")){
											toNext();
										}else{
											Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
										}
									}else if("3".equals(fsMessage.getDataModel())){
										if(detail.getServicetype().contains("10")){
											toNext();
										}else{
											Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
										}
									}else if("4".equals(fsMessage.getDataModel())){
										if(detail.getServicetype().contains("10") && detail.getServicetype().contains("8")){
											toNext();
										}else{
											Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
										}
									}else if("5".equals(fsMessage.getDataModel())){
										if(detail.getServicetype().contains("8")){
											toNext();
										}else{
											Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
										}
									}else if("6".equals(fsMessage.getDataModel())){
										if(detail.getServicetype().contains("8") && detail.getServicetype().contains("11")){
											toNext();
										}else{
											Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
										}
									}else if("0".equals(fsMessage.getDataModel())){
										toNext();
									}
									
								}
							}
						}
					}
				}else{
					toNext();
				}
				
			}
		}.execute();
	}

	/**
	 * Opens the card-number screen with the order detail, the preset card number and whether the
	 * user may edit it.
	 */
	private void toNext(){
		Intent it = new Intent(mainContext, CardNoInputUI.class);
		it.putExtra("detail", detail);
		// Null unless some createOrder call passed a card number. It is never cleared, so a later
		// call with a null card number keeps the earlier one.
		it.putExtra("cardno", cardNotInput);
		it.putExtra("cardchange", cardNotChange);
		mainContext.startActivity(it);
	}
	/**
	 * 下订单
	 * @param v_mid				商户号
	 * @param v_orderid			订单号
	 * @param v_amount    		金额
	 * @param v_userref			订单id
	 * @param productName		商品名称
	 * @param productUrl		商品地址
	 * @param productNumber		商品数量
	 * @param productPrice		商品单价
	 * @param cardNo			卡号
	 * @param cardChange		是否可以编辑卡号true／false
	 * @param md5Ormer			签名方式："1"为MD5，"2"为证书签名，其他为HmacSha2
	 */
	public void createOrder(
			final String v_mid,
			final String v_orderid,
			final String v_amount,
			final String v_userref,
			final String productName,
			final String productUrl,
			final String productNumber,
			final String productPrice,
			final String cardNo,
			final boolean cardChange,
			final String md5Ormer) {
		if (cardNo != null)
			cardNotInput = cardNo;
		cardNotChange = cardChange;
		// Must run before the task is built: the request map and the signed string read the fields
		// it fills.
		initValue();
		// Only checks for a network connection; with none it shows a dialog and the order is not
		// sent.
		if (checkParam()) {
			new AsyncTask<Void, Void, Void>() {

				ProgressDialog dialog;
				private OrderMessage message;
				HashMap<String, String> map;

				@Override
				protected void onPreExecute() {
					dialog = ViewUtils.showProgress(mainContext, null, mainContext.getString(R.string.loadTitle), true, false);
					map = new HashMap<String, String>();
					map.put("v_mid",v_mid);
					map.put("v_oid",v_orderid);
				    map.put("v_rcvpost", rcvpost);
				    map.put("v_idtype", idtype);
				    map.put("v_rcvaddr", v_rcvaddr);
				    // This overload sends a fixed v_merdata string instead of the merdata field
				    // that the other overload sends.
				    map.put("v_merdata", "1,1,6.00,1.00||2,2,4.00,1.00");
				    map.put("v_idnumber", idnumber);
				    map.put("v_orderstatus", orderstatus);
				    map.put("v_name", macName);
				    map.put("v_moneytype", moneytype);
				    map.put("v_ordmail", v_ordmail);
				    map.put("v_ymd", ymd);
				    map.put("v_rcvname", rcvname);
				    map.put("v_amount", v_amount);
				    map.put("v_url", url);
				    map.put("v_rcvtel", rcvtel);
				    map.put("v_ordername", ordername);
				    map.put("v_viewtype", viewtype);
				    map.put("v_userref", v_userref);//商家订单号
				    map.put("v_idaddress", "1234455515125");
				    map.put("v_idcountry", "156");
				    map.put("v_idname", "王明");
				    map.put("v_producttype", "wangming");
				    map.put("v_shipstreet", "北京市示例区示例大厦");
				    map.put("v_shipcity", "北京");
				    map.put("v_shipstate", "北京");
				    map.put("v_shippost", "100000");
				    map.put("v_shipcountry", "156");
				    map.put("v_shipphone", "13000000001");
				    map.put("v_shipemail", "buyer@mail.example");
				    map.put("v_billstreet", "北京市示例区示例大厦");
				    map.put("v_billcity", "北京");
				    map.put("v_billstate", "北京");
				    map.put("v_billpost", "100000");
				    map.put("v_billcountry", "156");
				    map.put("v_billphone", "13000000002");
				    map.put("v_billemail", "wangming@mail.example");
				    map.put("v_merdata5", "wangming");
				    map.put("v_merdata8", "uuuuu");
				    map.put("v_itemquantity", productNumber);
				    map.put("v_itemunitprice", productPrice);
				    // v_pmode is sent only by this overload.
				    map.put("v_pmode", "904");
					// The signing source joins moneytype, ymd, amount, rcvname, order id, merchant
					// id and url with no separators. With order id "A1" and mid "100" the middle
					// reads "A1100".
					v_md5info = moneytype + ymd + v_amount + rcvname
							+ v_orderid + v_mid + url;
				    // Constant.md5Info is always the keyed MD5, whatever md5Ormer is. It is also
				    // the value startPay later sends as v_mac.
				    Constant.md5Info=KeyUtils.getMD5Str(moneytype + ymd + v_amount + rcvname
							+ v_orderid + v_mid + url,theKey);
				    // md5Ormer must not be null, since equals is called on it.
				    if(md5Ormer.equals("1")){
				    	   map.put("v_md5info", Constant.md5Info);
				    }else if(md5Ormer.equals("2")){
				    	// certMd5 overwrites v_md5info with the certificate signature, or with
				    	// null if signing fails, and that value is what goes into the map.
				    	certMd5(v_md5info);
				    	map.put("v_md5info", v_md5info);
				    }else{
				    	map.put("v_md5info", HmacSha2.hmacSha2(moneytype + ymd + v_amount + rcvname
								+ v_orderid + v_mid + url,theKey));
				    }

				    // Orders are posted to Constant.IP plus the create-order path.
				    map.put("ACCESS_NETWORK", Constant.IP.concat(Constant.urlCreateOrder));
				}

				@Override
				protected Void doInBackground(Void... params) {
					try {
						HttpResponse httpResp = HttpsUtils.getPostHttpsResponse(map);
						if (httpResp != null) {
							// Only HTTP 200 is parsed; any other status leaves message null.
							if (httpResp.getStatusLine().getStatusCode() == 200) {
								HttpEntity entity = httpResp.getEntity();
								String charSet = EntityUtils.getContentCharSet(entity);
								InputStream instream = entity.getContent();
								message = OrderMsgParser.parser(instream, charSet);
							}

						}
					} catch (Exception e) {
						// Failures are swallowed; onPostExecute sees only a null message.
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					ViewUtils.dismissDia(dialog);
					// Null covers a non-200 status, an exception or a null parser result.
					if (message == null) {
						ViewUtils.getMyToast(mainContext, mainContext.getString(R.string.server_error), true);
					} else if (!message.isFlag()) { // 数据校验失败
						toast(mainContext.getString(R.string.data_check_error));
					} else { // 数据校验成功
						log("message.toString()---->" + message.toString());
						// Status "0" means the order was accepted.
						if (!"0".equals(message.getStatus())) { // 处理出错
							ViewUtils.getMyToast(mainContext, mainContext.getString(R.string.deal_failed), false);
						} else if (!message.isFlag()) {
							ViewUtils.getMyToast(mainContext, mainContext.getString(R.string.data_check_error), false);
						} else {
							// On success, startPay is called, which repeats the network check and
							// then runs the risk-control and order-detail steps. It passes the
							// keyed MD5 even when the order was signed by certificate or HMAC.
							startPay( v_mid, v_orderid, v_amount, Constant.md5Info);
						}
					}
				}
			}.execute();
		}
	}
	
	
	/**
	 * 下订单(带v_merdata1至v_merdata7字段)
	 * @param v_mid				商户号
	 * @param v_orderid			订单号
	 * @param v_amount    		金额
	 * @param v_userref			订单id
	 * @param productName		商品名称
	 * @param productUrl		商品地址
	 * @param productNumber		商品数量
	 * @param productPrice		商品单价
	 * @param cardNo			卡号
	 * @param cardChange		是否可以编辑卡号true／false
	 * @param md5Ormer			签名方式："1"为MD5，其他为证书签名
	 */
	public void createOrder(
			final String v_mid,
			final String v_orderid,
			final String v_amount,
			final String v_userref,
			final String productName,
			final String productUrl,
			final String productNumber,
			final String productPrice,
			final String cardNo,
			final boolean cardChange,
			final String md5Ormer,
			
			final String v_merdata1,
			final String v_merdata2,
			final String v_merdata3,
			final String v_merdata4,
			final String v_merdata5,
			final String v_merdata6,
			final String v_merdata7) {
		
		if (cardNo != null)
			cardNotInput = cardNo;
		cardNotChange = cardChange;
		initValue();
		if (checkParam()) {
			new AsyncTask<Void, Void, Void>() {

				ProgressDialog dialog;
				private OrderMessage message;
				HashMap<String, String> map;

				@Override
				protected void onPreExecute() {
					dialog = ViewUtils.showProgress(mainContext, null, mainContext.getString(R.string.loadTitle), true, false);
					map = new HashMap<String, String>();
					map.put("v_mid",v_mid);
					map.put("v_oid",v_orderid);
				    map.put("v_rcvpost", rcvpost);
				    map.put("v_idtype", idtype);
				    map.put("v_rcvaddr", v_rcvaddr);
				    // The merdata field, set by initValue.
				    map.put("v_merdata", merdata);
				    map.put("v_idnumber", idnumber);
				    map.put("v_orderstatus", orderstatus);
				    map.put("v_name", macName);
				    map.put("v_moneytype", moneytype);
				    map.put("v_ordmail", v_ordmail);
				    map.put("v_ymd", ymd);
				    map.put("v_rcvname", rcvname);
				    map.put("v_amount", v_amount);
				    map.put("v_url", url);
				    map.put("v_rcvtel", rcvtel);
				    map.put("v_ordername", ordername);
				    map.put("v_viewtype", viewtype);
				    map.put("v_userref", v_userref);//商家订单号
				    map.put("v_idaddress", "1234455515125");
				    map.put("v_idcountry", "156");
				    map.put("v_idname", "王明");
				    map.put("v_producttype", "wangming");
				    map.put("v_shipstreet", "北京市示例区示例大厦");
				    map.put("v_shipcity", "北京");
				    map.put("v_shipstate", "北京");
				    map.put("v_shippost", "100000");
				    map.put("v_shipcountry", "156");
				    map.put("v_shipphone", "13000000001");
				    map.put("v_shipemail", "buyer@mail.example");
				    map.put("v_billstreet", "北京市示例区示例大厦");
				    map.put("v_billcity", "北京");
				    map.put("v_billstate", "北京");
				    map.put("v_billpost", "100000");
				    map.put("v_billcountry", "156");
				    map.put("v_billphone", "13000000002");
				    map.put("v_billemail", "wangming@mail.example");
				    
				    // The seven caller-supplied merdata values are sent as given; v_merdata8 stays
				    // fixed.
				    map.put("v_merdata1", v_merdata1);
				    map.put("v_merdata2", v_merdata2);
				    map.put("v_merdata3", v_merdata3);
				    map.put("v_merdata4", v_merdata4);
				    map.put("v_merdata5", v_merdata5);
				    map.put("v_merdata6", v_merdata6);
				    map.put("v_merdata7",v_merdata7);
				    
				    map.put("v_merdata8", "uuuuu");
				    map.put("v_itemquantity", productNumber);
				    map.put("v_itemunitprice", productPrice);
				    
				    v_md5info = moneytype + ymd + v_amount + rcvname
							+ v_orderid + v_mid + url;
				    Constant.md5Info=KeyUtils.getMD5Str(moneytype + ymd + v_amount + rcvname
							+ v_orderid + v_mid + url,theKey);
				    // Only two signing paths here: "1" uses keyed MD5 and any other value uses the
				    // certificate; there is no HMAC branch.
				    if(md5Ormer.equals("1")){
				    	   map.put("v_md5info", Constant.md5Info);
				    }else{
				    	certMd5(v_md5info);
				    	map.put("v_md5info", v_md5info);
				    }
				    
				    map.put("ACCESS_NETWORK", Constant.IP.concat(Constant.urlCreateOrder));
				}

				@Override
				protected Void doInBackground(Void... params) {
					try {
						HttpResponse httpResp = HttpsUtils.getPostHttpsResponse(map);
						if (httpResp != null) {
							if (httpResp.getStatusLine().getStatusCode() == 200) {
								HttpEntity entity = httpResp.getEntity();
								String charSet = EntityUtils.getContentCharSet(entity);
								InputStream instream = entity.getContent();
								message = OrderMsgParser.parser(instream, charSet);
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					ViewUtils.dismissDia(dialog);
					if (message == null) {
						ViewUtils.getMyToast(mainContext, mainContext.getString(R.string.server_error), true);
					} else if (!message.isFlag()) { // 数据校验失败
						toast(mainContext.getString(R.string.data_check_error));
					} else { // 数据校验成功
						log("message.toString()---->" + message.toString());
						if (!"0".equals(message.getStatus())) { // 处理出错
							ViewUtils.getMyToast(mainContext, mainContext.getString(R.string.deal_failed), false);
						} else if (!message.isFlag()) {
							ViewUtils.getMyToast(mainContext, mainContext.getString(R.string.data_check_error), false);
						} else {
							startPay( v_mid, v_orderid, v_amount, Constant.md5Info);
						}
					}
				}
			}.execute();
		}
	}
	
	/**
	 * Signs md5src with the merchant PKCS#12 certificate from the app assets. The result is stored
	 * in v_md5info and not returned. The field is cleared first and every exception is caught, so
	 * any failure leaves it null.
	 */
	public void certMd5(String md5src){
		v_md5info = null;
		try {
			
			//商户证书等信息
			String certfile = "payease_cfca_888.pfx";//商户证书名称
			String certpwd = "<pfx-password>";   //商户证书密码
			String aliaspwd = "<alias-password>"; //商户证书别名密码
			String aliasname = "{62640F84-6E5F-4386-A405-721C9B3548C9}"; //商户证书别名
			
			// The asset is opened on every call and closed in the finally block even when signing
			// throws.
			InputStream isproduct = mainContext.getAssets().open(certfile);
			try {
				v_md5info = MerchantX509Cert.sign(md5src,isproduct,aliasname,certpwd,aliaspwd);
			} finally {
				isproduct.close();
			}
		} catch (DecoderException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// Includes a missing asset and wrong certificate credentials; v_md5info stays null.
			e.printStackTrace();
		}
	}

	protected void toast(String string) {
		// Shows the message through ViewUtils with its flag set to true.
		ViewUtils.getMyToast(mainContext, string, true);
	}

	protected void log(String string) {
		// Writes at info level through Logger.
		Logger.i(TAG, string);
	}

	private boolean checkParam() {
		boolean isOk = true;
		// This check uses NetWorkUtils, while startPay uses NetWork; a result of 0 from either
		// means no connection.
		if (NetWorkUtils.netWorkType(mainContext) == 0) {
			new AlertDialog.Builder(mainContext).setMessage(R.string.set_network)
					.setNegativeButton(mainContext.getString(R.string.cancel), null)
					.setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
							mainContext.startActivity(intent);
						}
					}).create().show();
			// The dialog is only shown; createOrder is not retried after the user returns from
			// settings.
			isOk = false;
		} else
			isOk = true;
		return isOk;

	}

	private void initValue() {
		// A fresh date on each call, so repeated orders sign the current day.
		ymd = KeyUtils.getYMD();
		url = "https://203.0.113.10/customer/test/testord_xianxia.jsp";
		merdata = "admin";
		moneytype = "0";
		ordername = "0000";
		orderstatus = "0";
		rcvpost = "123456";
		rcvtel = "13000000002";
		idnumber = "110101199001010000";
		idtype = "01";
		viewtype = "0";
		v_rcvaddr = "Address";
		v_ordmail = "116.400000,39.900000";
		// Only the first call fills it, so the value is reused for the life of the instance.
		if (v_merref == null) {
			v_merref = Settings.Secure.getString(mainContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		try {
			// Colons are removed, e.g. "AA:BB:CC" becomes "AABBCC". If getMacAddr throws or
			// returns null, the exception is caught and macName keeps its earlier value, which is
			// null on the first call.
			macName = NetWorkUtils.getMacAddr(mainContext).replace(":", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		rcvname = "wangming";
		// Fallback to ANDROID_ID, applied only when rcvname is null or empty.
		if(rcvname==null||"".equals(rcvname)){
			rcvname = Settings.Secure.getString(mainContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
	}
}
