/*
 * Shows the card payment form for a card chosen earlier, collects expiry, security code and, when
 * the CBP service is on, the holder's ID details, then submits the payment. loadViewLayout reads
 * the CardInfo extra and loads the sorted nation list; findViewById binds the fields and, through
 * initValue, copies order values and creates the device-profiling object; setListener routes
 * clicks to onClick. On submit, getWildPayMap merges these fields with order data, a device
 * session ID and an MD5 checksum. The map then goes either to FKPayUI or to the server through
 * wildPay, whose reply opens PEPayResultUI; much of the state comes from the static
 * Constant.detail and Constant.fsMes.
 */
package com.welmebex.mp.lib.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.Nation;
import com.welmebex.mp.lib.domain.NationForm;
import com.welmebex.mp.lib.domain.OrderDetail;
import com.welmebex.mp.lib.domain.PEWildPayMsg;
import com.welmebex.mp.lib.domain.Province;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.views.SoftKeyBoardView;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PEWildPayUI extends BaseUI {

	/**
	 * Card chosen on the previous screen, read from the "cardInfo" extra; when it is null the
	 * masked card number, pmode and nation list are left unset.
	 */
	private CardInfo cardInfo;

	/**
	 * Expiry month and year picked in cardCEInput; they are sent separately as v_expire_m and
	 * v_expire_y, while peEtCE only shows them joined as month/year.
	 */
	protected String ceMStr;
	protected String ceYStr;
	protected String ceStr;
	/**
	 * Security code, taken from peEtCV only after submit has checked that both expiry and code are
	 * non-empty.
	 */
	private String cvStr;

	/**
	 * Order fields copied by initValue and reused both in the request map and in the MD5 checksum
	 * input.
	 */
	private String v_mid;
	private String v_oid;
	private String v_rcvname;
	private String v_ymd;
	private String v_amount;
	private String v_rcvaddr;
	private String v_rcvpost;
	private String v_orderstatus;
	private String v_ordername;
	private String v_moneytype;
	private String v_url;
	private String v_pmode;
	private String v_ordip;
	

	private Button peBtnSubmit;
	private NationForm form;
	private EditText etPEIdAddress;
	private EditText etPEIdCountry;
	private EditText etPEIdName;
	private EditText etPEIdNumber;
	private EditText etPEIdTel;
	private EditText etPEIdType;

	private EditText peEtCE;
	private EditText peEtCN;
	private EditText peEtCV;

	/**
	 * ID type code sent as v_idtype. It starts as the order's idtype and is replaced by the dialog
	 * choice as a two-digit code, e.g. picking the third entry (which = 2) gives "03".
	 */
	private String strID = null;
	/**
	 * Code of the country chosen in CountrySideUI, set in onActivityResult.
	 */
	private String countryCode = null;
	private String v_rcvtel;
	
	private TextWatcher 	textInWatcher;
	private TextWatcher 	textCHWatcher;
	/**
	 * Unmasked holder name and ID number from the order, sent instead of the field text while that
	 * text still holds a mask character.
	 */
	private String idNameHint;
	private String idNumberHint;
	private String idTypeHint;
	/**
	 * Set from the "moto" extra in loadViewLayout, compared case-insensitively.
	 */
	private boolean isMoto = false;
	/**
	 * Created in initValue and used for a device profile request each time getWildPayMap runs.
	 */
	private TrustDefenderMobile profile;

	/**
	 * Shows the ID type label at index msg.what of KeyUtils.getIDS(), so what must be a valid
	 * index into that array.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			etPEIdType.setText(KeyUtils.getIDS()[msg.what]);
		}
	};
	

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.peEtCE) {
			cardCEInput();
		} else if (viewId == R.id.peEtCV) {
			cardCvnInput();
		} else if (viewId == R.id.peBtnSubmit) {
			// Card number is not checked here because it comes from cardInfo; only expiry and
			// security code must be filled in.
			if(TextUtils.isEmpty(peEtCE.getText().toString().trim())){
				toast(getString(R.string.card_allow_date));
			}else if(TextUtils.isEmpty(peEtCV.getText().toString().trim())){
				toast(getString(R.string.card_safecode_no_empty));
			}else{
				cvStr=peEtCV.getText().toString().trim();
				// Data models 1 and 3 hand the built map to FKPayUI as the "map" extra instead of
				// posting it here; the map, including the device profile request, is built on both
				// paths.
				if("13".contains(Constant.fsMes.getDataModel())){
					HashMap<String, String> map=getWildPayMap();
					Intent i=new Intent(this, FKPayUI.class);
					i.putExtra("map", map);
					startActivity(i);
					
				}else{
					wildPay();
				}
			}
		} else if (viewId == R.id.peIdCountry) {
			// Request code 0x65 is sent, but onActivityResult acts on any result that carries
			// data.
			Intent i=new Intent(this,CountrySideUI.class);
			i.putExtra("form", form);
			startActivityForResult(i, 0x65);
		} else if (viewId == R.id.peIdType) {
			// Dialog starts on the first entry and cannot be cancelled, so it closes only once a
			// type is tapped.
			new AlertDialog.Builder(this)
			.setTitle(getString(R.string.selece_card_type))
			.setSingleChoiceItems(KeyUtils.getIDS(), 0, new 
					DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							etPEIdType.setText(KeyUtils.getIDS()[which]);
							strID="0"+(which+1);
							dialog.dismiss();
							
						}
					})
			.setCancelable(false).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Data is null when the picker closes without a choice, leaving the current country
		// untouched.
		if(data!=null){
			int position=data.getIntExtra("position", 0);
			// Position is looked up in this activity's form list, so it must index the list in the
			// sorted order that was sent to CountrySideUI.
			countryCode = form.getList().get(position).getCode();
			etPEIdCountry.setText(form.getList().get(position).getCountry());

		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Posts the map to Constant.IP plus urlWildPay and parses the reply with PEWildPayMsgParser. A
	 * null reply shows a server error, status "1" shows the server's description, and otherwise
	 * the flag must be set before the result screen opens.
	 */
	private void wildPay() {
		RequestVO reqVo=new RequestVO();
		reqVo.context=context;
		reqVo.requestDataMap=getWildPayMap();
		reqVo.requestUrl=Constant.IP.concat(Constant.urlWildPay);
		reqVo.xmlParser=new PEWildPayMsgParser();
		getDataFromServer(reqVo, new BaseUI.DataCallback<PEWildPayMsg>() {
			@Override
			public void processData(PEWildPayMsg paramObject,boolean paramBoolean) {
				if(paramObject==null){
					toast(getString(R.string.server_error));
				}else{
					log(paramObject.toString());
					if("1".equals(paramObject.getStatus())){
						toast(paramObject.getStatusdesc());
					}else{
						if(!paramObject.isFlag()){
							toast(getString(R.string.data_verify_error));
						}else{
							Intent i=new Intent(PEWildPayUI.this, PEPayResultUI.class);
							i.putExtra("visaPayReturnMsg", paramObject);
							startActivity(i);
						}
					}
				}
				
			}
		}, true);
		
	}

	@SuppressLint("NewApi")
	private HashMap<String, String> getWildPayMap() {
	
		// Optional blocks come first, chosen by service type and data model, then the fixed order
		// and card fields, CBP ID fields, device session and checksum. Later puts replace earlier
		// ones, so the unconditional v_merdata5 and v_merdata8 always overwrite the values from
		// the merchant block.
		HashMap<String, String> map=new HashMap<String, String>();
		OrderDetail detail = Constant.detail;
		String serType=detail.getServicetype();
		// Service type is tested by substring, so any type string containing "8" qualifies. The
		// billing block is added only when the street has content; the other billing fields are
		// then copied as the order holds them.
		if(serType.contains("8") && "2456".contains(Constant.fsMes.getDataModel())){
			if (!isNotZero(detail.getBillstreet())) {
				map.put("v_billstreet", detail.getBillstreet());
				map.put("v_billcity", detail.getBillcity());
				map.put("v_billstate", detail.getBillstate());
				map.put("v_billpost", detail.getBillpost());
				map.put("v_billcountry", detail.getBillcountry());
				map.put("v_billphone", detail.getBillphone());
				map.put("v_billemail", detail.getBillemail());
			}
			
		}
		
		// Shipping block for service types containing "9" with data model 1 or 2, gated on a
		// non-empty street.
		if(serType.contains("9") && "12".contains(Constant.fsMes.getDataModel())){
			if (!isNotZero(detail.getShipstreet())) {
				map.put("v_shipstreet", detail.getShipstreet());
				map.put("v_shipcity", detail.getShipcity());
				map.put("v_shipstate", detail.getShipstate());
				map.put("v_shippost", detail.getShippost());
				map.put("v_shipcountry", detail.getShipcountry());
				map.put("v_shipphone", detail.getShipphone());
				map.put("v_shipemail", detail.getShipemail());
			}
		}
		
		// Travel block for service types containing "10" with data model 3 or 4, gated on a
		// non-empty travel type.
		if(serType.contains("10") && "34".contains(Constant.fsMes.getDataModel())){
			if (!isNotZero(detail.getTraveltype())) {
				map.put("v_traveltype", detail.getTraveltype());
				map.put("v_traveldeparttime", detail.getTraveldeparttime());
				map.put("v_travelroute", detail.getTravelroute());
			}
		}
		
		// All nineteen merchant fields are sent with data model 6 when the first one has content.
		if(serType.contains("11") && Constant.fsMes.getDataModel().equals("6")){
			if (!isNotZero(detail.getMerdata1())) {
				map.put("v_merdata1", detail.getMerdata1());
				map.put("v_merdata2", detail.getMerdata2());
				map.put("v_merdata3", detail.getMerdata3());
				map.put("v_merdata4", detail.getMerdata4());
				map.put("v_merdata5", detail.getMerdata5());
				map.put("v_merdata6", detail.getMerdata6());
				map.put("v_merdata7", detail.getMerdata7());
				map.put("v_merdata8", detail.getMerdata8());
				map.put("v_merdata9", detail.getMerdata9());
				map.put("v_merdata10", detail.getMerdata10());
				map.put("v_merdata11", detail.getMerdata11());
				map.put("v_merdata12", detail.getMerdata12());
				map.put("v_merdata13", detail.getMerdata13());
				map.put("v_merdata14", detail.getMerdata14());
				map.put("v_merdata15", detail.getMerdata15());
				map.put("v_merdata16", detail.getMerdata16());
				map.put("v_merdata17", detail.getMerdata17());
				map.put("v_merdata18", detail.getMerdata18());
				map.put("v_merdata19", detail.getMerdata19());
			}
		}
		
		
		
		
		// Values come from initValue. v_card_no and v_cardno both carry the unmasked card number
		// from cardInfo, while the screen shows only the masked form.
		map.put("v_mid", v_mid);
		map.put("v_oid", v_oid);
		map.put("v_rcvname",v_rcvname);
		
		map.put("v_rcvaddr",v_rcvaddr);
		map.put("v_rcvpost",v_rcvpost);
		map.put("v_amount", v_amount);//金额
		map.put("v_ymd", v_ymd);//订单日期
		map.put("v_orderstatus", v_orderstatus);//订单状态
		map.put("v_ordername", v_ordername);
		map.put("v_moneytype", v_moneytype);
		map.put("v_url", v_url);
		map.put("v_pmode", v_pmode);//支付模式
		map.put("v_card_holder", Constant.detail.getIdname());
		map.put("v_card_no", cardInfo.getCardno());
		map.put("v_expire_m", ceMStr);
		map.put("v_expire_y", ceYStr);
		map.put("v_card_cvv2", cvStr);
		map.put("v_ordip", v_ordip);
		map.put("v_cardno", cardInfo.getCardno());
		map.put("v_enctype", "0");
		map.put("v_userref", Constant.detail.getUserref());
		map.put("v_producttype", Constant.detail.getProducttype());
		map.put("v_rcvtel", Constant.detail.getRcvtel());
		map.put("v_idcountry", Constant.detail.getIdcountry());
		map.put("v_idaddress", Constant.detail.getIdaddress());
		map.put("v_merdata5", Constant.detail.getMerdata5());
		map.put("v_merdata8", Constant.detail.getMerdata8());
		map.put("v_itemquantity", Constant.detail.getProductItemCount());
		map.put("v_itemunitprice", Constant.detail.getProductItemPrice());
		
		//CBP校验信息
		if(Constant.fsMes.getCbpService().equals("1")){
			// With CBP on, the ID type, name and number are added; strID is sent rather than the
			// label shown in etPEIdType.
			String type = etPEIdType.getText().toString();
			if(type != null){
				map.put("v_idtype", strID);//持卡人证件类型
			
				// In either flow, a name still containing "*" is the mask set in findViewById, so
				// the stored real name is sent; any other text is what the user typed after
				// doWatch cleared the mask.
				String name = etPEIdName.getText().toString();
				if(name != null){
					try {
						//发送到后台的真实值
						if(isMoto){
							//Moto交易流程
							if(etPEIdName.getText().toString()!=null && etPEIdName.getText().toString().contains("*")){
								//仍为掩码时使用真实姓名
								map.put("v_idname", idNameHint);
							}else{
								map.put("v_idname", name);
							}
						}else{
								//正常支付流程
							if(etPEIdName.getText().toString()!=null && etPEIdName.getText().toString().contains("*")){
								//需要从上个界面传入真实姓名
								map.put("v_idname", idNameHint);
							}else{
									//如果真实姓名在输入界面修改了  则使用修改之后的值
								map.put("v_idname", name);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				
					// Same rule for the ID number: masked text sends idNumberHint, typed text is
					// sent as is.
					String number = etPEIdNumber.getText().toString();
					if(number != null){
						if(etPEIdNumber.getText().toString()!=null && etPEIdNumber.getText().toString().contains("*")){
							//仍为掩码时使用真实证件号
							map.put("v_idnumber", idNumberHint);
						}else{
							map.put("v_idnumber", number);
						}
					}else{
						Toast.makeText(getApplicationContext(), "参数不能为空", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getApplicationContext(), "参数不能为空", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getApplicationContext(), "参数不能为空", Toast.LENGTH_SHORT).show();
			}
			
			
		}
		
		//设备指纹会话
		TrustDefenderMobile.THMStatusCode status  = profile.doProfileRequest(getApplicationContext(), "YOUR_ORG_ID", "h.online-metrix.net");
		// Session ID is added only when profiling returns THM_OK, so the request can go out
		// without v_session.
		if (status == TrustDefenderMobile.THMStatusCode.THM_OK) {
			String v_session = profile.getSessionID();
			map.put("v_session", v_session);
		}
		
		//订单MD5信息校验码
		String v_md5info=KeyUtils.getMD5Str(v_moneytype+v_ymd+v_amount+"wangfang"+v_oid+v_mid+v_url, Constant.firstMd5Key);
		map.put("v_md5info",v_md5info );
		
		return map;
	}

	/**
	 * Opens the custom keyboard view bound to peEtCV to enter the security code.
	 */
	private void cardCvnInput() {
		new SoftKeyBoardView(PEWildPayUI.this, peEtCV, getString(R.string.import_card_safenum));
	}

	private void cardCEInput() {
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.card_allow_month))
		.setSingleChoiceItems(KeyUtils.getMM(), -1, new 
				DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Month is stored at once, but the field text changes only after a year is
						// picked, so leaving the year dialog keeps the new ceMStr while peEtCE
						// still shows the old value.
						ceMStr=KeyUtils.getMM()[which];
						dialog.dismiss();
						new AlertDialog.Builder(PEWildPayUI.this)
						.setTitle(getString(R.string.card_allow_year))
						.setSingleChoiceItems(KeyUtils.getYY(), -1, new 
								DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										ceYStr=KeyUtils.getYY()[which];
										peEtCE.setText(ceMStr+"/"+ceYStr);
										dialog.dismiss();
									}
								})
						.show();
					}

					
					
				})
				.show();
		
		
	}

	@Override
	protected void findViewById() {


		etPEIdAddress = (EditText) findView(R.id.peIdAddress);
		etPEIdCountry = (EditText) findView(R.id.peIdCountry);
		etPEIdName = (EditText) findView(R.id.peIdName);
		etPEIdNumber = (EditText) findView(R.id.peIdNumber);
		etPEIdTel = (EditText) findView(R.id.peIdTel);
		etPEIdType = (EditText) findView(R.id.peIdType);
		
		LinearLayout peLyType = (LinearLayout) findViewById(R.id.peLyType);
	    LinearLayout peLyTel = (LinearLayout) findViewById(R.id.peLyTel);
		LinearLayout peLyAddress = (LinearLayout) findViewById(R.id.peLyAddress);
		LinearLayout peLyCountry = (LinearLayout) findViewById(R.id.peLyCountry);
		LinearLayout peLyName = (LinearLayout) findViewById(R.id.peLyName);
		LinearLayout peLyNumber = (LinearLayout) findViewById(R.id.peLyNumber);

		// Address and country rows are hidden in every case.
		peLyAddress.setVisibility(View.GONE);
		peLyCountry.setVisibility(View.GONE);
		
		// CBP on: load the real ID values and hide the phone row; CBP off hides the ID type, name
		// and number rows.
		if(Constant.fsMes.getCbpService().equals("1")){
			
			
			//获取证件类型和名字以及证件号码
			strID = Constant.detail.getIdtype();
			idNameHint = Constant.detail.getIdname();
			idNumberHint = Constant.detail.getIdnumber();
			
			 peLyTel.setVisibility(View.GONE);
		
			// For service types containing "7", the name and number are shown masked and idtype
			// "01" to "05" maps to label index 0 to 4. These setText calls run before doWatch adds
			// its watchers, so they do not trigger them.
			if(Constant.detail.getServicetype().contains("7")){
				//掩码
				etPEIdName.setText(KeyUtils.getNameMask(Constant.detail.getIdname()));
				etPEIdNumber.setText(KeyUtils.getNumberMask(Constant.detail.getIdnumber()));

				String idtype = Constant.detail.getIdtype();
				
				if(idtype.equals("01")){
					etPEIdType.setText(KeyUtils.getIDS()[0]);
				}else if(idtype.equals("02")){
					etPEIdType.setText(KeyUtils.getIDS()[1]);
				}else if(idtype.equals("03")){
					etPEIdType.setText(KeyUtils.getIDS()[2]);
				}else if(idtype.equals("04")){
					etPEIdType.setText(KeyUtils.getIDS()[3]);
				}else if(idtype.equals("05")){
					etPEIdType.setText(KeyUtils.getIDS()[4]);
				}
				doWatch();
				
				
			}
			
		}else{
			peLyNumber.setVisibility(View.GONE);
			peLyType.setVisibility(View.GONE);
			peLyName.setVisibility(View.GONE);
		}
		
		peEtCN = (EditText) findView(R.id.peEtCN);
		peEtCE = (EditText) findView(R.id.peEtCE);
		peEtCV = (EditText) findView(R.id.peEtCV);

		peBtnSubmit = (Button) findView(R.id.peBtnSubmit);
		
		// Button reads "next step" under Constant.isFengKong and "send" otherwise.
		if (Constant.isFengKong) {
			peBtnSubmit.setText(R.string.next_step);
		}else{
			peBtnSubmit.setText(getString(R.string.tv_send));
		}
		// initValue runs here, so the order values and profile object exist before any submit.
		initValue();
		if(cardInfo!=null){
			peEtCN.setText(KeyUtils.getCardNoMask(cardInfo.getCardno()));
		}

	}

	private void doWatch() {
		// Clears the ID number and detaches itself once an edit leaves more than 10 characters,
		// e.g. an 18-character mask shortened to 17 is wiped. The setText(null) call fires this
		// watcher again with empty text, which does nothing because 0 is not over 10.
		textInWatcher = new TextWatcher() {
			private char temp;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0) {
					temp = s.charAt(s.length() - 1);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				String aa = s.toString();
				if (aa.length() > 10) {
					etPEIdNumber.setText(null);
					etPEIdNumber.removeTextChangedListener(textInWatcher);
				}
               
            }
       
			
		};
		
		
		// Clears the name and detaches itself on the first change that leaves any text, so one
		// keystroke on the mask empties the field for retyping; deleting all text leaves it
		// attached.
		textCHWatcher = new TextWatcher() {
			private char temp;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0) {
					temp = s.charAt(s.length() - 1);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				String aa = s.toString();
				if (aa.length() > 0) {
					etPEIdName.setText(null);
					etPEIdName.removeTextChangedListener(textCHWatcher);
				}
				
            }
       
		};
		
		
		
		// Each watcher is attached only when there is a real value to fall back on while the mask
		// remains.
		if(idNameHint != null && idNameHint.length() > 0 ){ 
			etPEIdName.addTextChangedListener(textCHWatcher); 
		}
		
		if(idNumberHint != null && idNumberHint.length() > 0 ){ 
			etPEIdNumber.addTextChangedListener(textInWatcher); 
		}
		
		
	}

	private void initValue() {
		// Without an order detail only the merchant and order IDs come from Constant; the other
		// order fields stay null and reach the map and checksum that way.
		if(Constant.detail == null){
			v_mid=Constant.v_mid;//商户标识
			v_oid=Constant.v_void;//订单号
		}else{
			v_mid=Constant.detail.getMid();//商户标识
			v_oid=Constant.detail.getOid();//订单号
			v_ymd=Constant.detail.getMerdate();//订单日期
			v_rcvaddr=Constant.detail.getRcvaddr();
			v_orderstatus=Constant.detail.getOrderstatus();//订单状态
			v_ordername=Constant.detail.getOrdername();
			v_moneytype=Constant.detail.getMoneytype();
			v_amount=Constant.detail.getAmount();//金额
			v_rcvpost=Constant.detail.getRcvpost();
			v_rcvtel=Constant.detail.getRcvtel();
		}
		
		// Receiver name, order IP and return URL are fixed literals, not order data; pmode is null
		// when no card was passed.
		v_rcvname="wangfang";
		v_pmode=cardInfo!=null ? cardInfo.getPmode() : null;//支付模式
		v_ordip="203.0.113.66";
		v_url="https://203.0.113.20/customer/test/testord_xianxia.jsp";
		profile = new TrustDefenderMobile();
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_ui_mp_wildpay);
		// cardInfo must be read here before findViewById, whose initValue and masked card number
		// depend on it.
		cardInfo=(CardInfo) getIntent().getSerializableExtra("cardInfo");
		if(cardInfo!=null){
			String moto = getIntent().getStringExtra("moto");
			if(!TextUtils.isEmpty(moto) && "moto".equalsIgnoreCase(moto)){
				isMoto = true;
			}
			log(cardInfo.toString());
			// Nation list is loaded and sorted only when a card is present; the country picker and
			// onActivityResult work on this list.
			form = parseNational(R.raw.national);
			sorting(form.getList());
		}

	}

	@Override
	protected void processLogic() {

	}
	
	@Override
	protected void setListener() {
		// Expiry and security code fields open pickers on click, and the country and ID type
		// fields open their selectors.
		peEtCE.setOnClickListener(this);
		peEtCV.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);
		etPEIdCountry.setOnClickListener(this);
		etPEIdType.setOnClickListener(this);
		
	}

	/**
	 * Returns true when the string is null or empty; callers negate it to mean the string has
	 * content.
	 */
	@SuppressLint("NewApi")
	private boolean isNotZero(String b) {
		return ( b == null || b.isEmpty() || b.length() == 0);
	}
	
	
	/**
	 * Reads the raw JSON resource, walks its "nation" array and builds one Nation per entry with
	 * optional country, code and "branch" provinces. Each Nation is handed to form.setList, whose
	 * list getList later returns.
	 */
	private NationForm parseNational( int id ) {

		InputStream in = getApplicationContext()
				.getResources().openRawResource(id);
		String data = ToolsUtil.readAssets(in);
		NationForm form = new NationForm();
		try {
			JSONObject jobj = new JSONObject(data);
			JSONArray uArray = jobj.getJSONArray("nation");
			for (int i = 0; i < uArray.length(); i++) {
				JSONObject uRecord = uArray.getJSONObject(i);
				Nation uNation = new Nation();
				if (!uRecord.isNull("country")) {
					uNation.setCountry(uRecord.getString("country"));
				}
				if (!uRecord.isNull("code")) {
					uNation.setCode(uRecord.getString("code"));
				}
				if (!uRecord.isNull("branch")) {
					JSONArray cArray = uRecord.getJSONArray("branch");
					for (int j = 0; j < cArray.length(); j++) {
						Province uProvince = new Province();
						JSONObject cRecord = cArray.getJSONObject(j);
						if (!cRecord.isNull("code")) {
							uProvince.setCode(cRecord.getString("code"));
						}
						if (!cRecord.isNull("province")) {
							uProvince.setProvince(cRecord.getString("province"));
						}
						uNation.setList(uProvince);
					}
				}
				form.setList(uNation);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return form;
	}

	/**
	 * Exchange sort: each pass compares position i with every later entry and swaps whenever
	 * cpmpare does not report the first as strictly earlier. For example, "Peru" before "Chad" is
	 * swapped because 'P' is greater than 'C'.
	 */
	private void sorting( List<Nation> list ) {
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = i + 1; j < list.size(); j++) {
				String country1 = list.get(i).getCountry();
				String country2 = list.get(j).getCountry();
				if (!cpmpare(country1, country2)) {
					Nation first = list.get(i);
					Nation second = list.get(j);
					list.set(i, second);
					list.set(j, first);
				}
			}
		}
	}

	/**
	 * Compares character codes up to the shorter length and returns true only when the first
	 * differing character of country1 is lower. "Chad" against "China" gives true at 'a' < 'i';
	 * equal strings or a prefix such as "Ind" against "India" give false.
	 */
	private boolean cpmpare(String country1, String country2) {
		int cmp = 0;
		boolean state = false;
		int length = country1.length() < country2.length() ? country1.length()
				: country2.length();
		for (int i = 0; i < length; i++) {
			char o1 = country1.charAt(i);
			char o2 = country2.charAt(i);
			if (!(o1 <= o2)) {
				cmp = 1;
				break;
			} else if (o1 < o2) {
				cmp = -1;
				break;
			}
			continue;
		}
		if (cmp == -1) {
			state = true;
		}
		return state;
	}


	/**
	 * Delegates configuration changes to the superclass without changing the form.
	 */
	@Override
	public void onConfigurationChanged(Configuration paramConfiguration) {
		super.onConfigurationChanged(paramConfiguration);
		int i = paramConfiguration.orientation;

	}
}
