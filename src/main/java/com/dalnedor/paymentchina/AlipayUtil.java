/*
 * Turns Alipay payment results and order data into values the app uses. verifyAlipayStatus reads a
 * PayResultAlipay and reports success for one status code only, and logs the status, memo and
 * result to Crashlytics for anything else. The two getOrderInfo overloads build the same order
 * string of quoted key="value" pairs joined by "&". One reads an AlipayOrder and the other an
 * Order, and getSignType gives the matching sign_type pair. The class has no fields, so nothing is
 * kept between calls and the methods can be called in any order.
 */
package com.dalnedor.paymentchina;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalnedor.model.buy.AlipayOrder;
import com.dalnedor.model.buy.Order;
import com.dalnedor.util.URLUtils;

import java.util.Locale;

public class AlipayUtil {

    /**
     * Returns true only when the status string matches the success code exactly. A null or empty
     * status, or any other code, goes to the logging branch and returns false.
     */
    public static boolean verifyAlipayStatus(Activity mActivity, PayResultAlipay payResultAlipay) {
        String result = payResultAlipay.getResult();
        String memo = payResultAlipay.getMemo();
        String resultStatus = payResultAlipay.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplication());
            myPreferences.edit().apply();
            return true;
        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            FirebaseCrashlytics.getInstance().log("E/AliPayonPayFailed: resultStatus:" + resultStatus + " memo:" + memo + " result:" + result);
            return false;
        }
    }

    /**
     * get the sign type we use. 获取签名方式
     * 
     */
    public static String getSignType() {
		// Produces sign_type="RSA" with the value in double quotes, the same quoting that
		// getOrderInfo uses for every value it writes.
		String getSignType = "sign_type=" + "\"" + "RSA" + "\"";
		return getSignType;
	}

	/**
     * create the order info. 创建订单信息
     *
     */
    public static String getOrderInfo(AlipayOrder alipayOrder) {

        // The three free-text fields go through URLUtils.urlEncode before they are placed between
        // quotes. The partner id, trade number and timeout are appended exactly as the getters
        // return them.
        String subjectEncoded = URLUtils.urlEncode(alipayOrder.getSubject());
        String bodyEncoded = URLUtils.urlEncode(alipayOrder.getBody());
        String notifyUrlEncoded = URLUtils.urlEncode(alipayOrder.getNotifyUrl());
        // total_fee uses %.2f with Locale.US, so the decimal separator is always a point. For
        // example, 12.5 becomes "12.50".
        StringBuilder orderInfo = new StringBuilder();
		// 签约合作者身份ID
        orderInfo.append("partner=").append("\"").append(alipayOrder.getPartnerId()).append("\"");

		// 签约卖家支付宝账号
        orderInfo.append("&").append("seller_id=").append("\"").append(alipayOrder.getPartnerId()).append("\"");

		// 商户网站唯一订单号
        orderInfo.append("&").append("out_trade_no=").append("\"").append(alipayOrder.getTradeNumber()).append("\"");

		// 商品名称
        orderInfo.append("&").append("subject=").append("\"").append(subjectEncoded).append("\"");

		// 商品详情
        orderInfo.append("&").append("body=").append("\"").append(bodyEncoded).append("\"");

		// 商品金额
        orderInfo.append("&").append("total_fee=").append("\"").append(String.format(Locale.US, "%.2f", alipayOrder.getOrderAmount())).append("\"");

		// 服务器异步通知页面路径
        orderInfo.append("&").append("notify_url=").append("\"").append(notifyUrlEncoded).append("\"");

		// 服务接口名称， 固定值
        orderInfo.append("&").append("service=").append("\"").append("mobile.securitypay.pay").append("\"");

		// 支付类型， 固定值
        orderInfo.append("&").append("payment_type=").append("\"").append("1").append("\"");
		

        // 参数编码， 固定值
        orderInfo.append("&").append("_input_charset=").append("\"").append("utf-8").append("\"");

		// 设置未付款交易的超时时间
        orderInfo.append("&").append("it_b_pay=").append("\"").append(alipayOrder.getRequestTimeOut()).append("\"");
       
		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo.append("&").append("show_url=").append("\"").append("m.alipay.com").append("\"");

        // Keys always come out in the same order, partner first and show_url last, each as
        // key="value" with "&" between pairs. A null getter result is appended by StringBuilder as
        // the text null. For example, an amount of 12.5 yields the pair total_fee="12.50" in the
        // middle of the string.
        return orderInfo.toString();
    }

    /**
     * create the order info. 创建订单信息
     */
    public static String getOrderInfo(Order alipayOrder) {

        // Uses the same layout as the AlipayOrder overload, but reads from the Order getters.
        // getSub, getBdy and getNurl are encoded, getPid fills both partner and seller_id, getTnr
        // gives the trade number, getOamt the amount and getReqt the timeout.
        String subjectEncoded = URLUtils.urlEncode(alipayOrder.getSub());
        String bodyEncoded = URLUtils.urlEncode(alipayOrder.getBdy());
        String notifyUrlEncoded = URLUtils.urlEncode(alipayOrder.getNurl());
        StringBuilder orderInfo = new StringBuilder();
        // 签约合作者身份ID
        orderInfo.append("partner=").append("\"").append(alipayOrder.getPid()).append("\"");

        // 签约卖家支付宝账号
        orderInfo.append("&").append("seller_id=").append("\"").append(alipayOrder.getPid()).append("\"");

        // 商户网站唯一订单号
        orderInfo.append("&").append("out_trade_no=").append("\"").append(alipayOrder.getTnr()).append("\"");

        // 商品名称
        orderInfo.append("&").append("subject=").append("\"").append(subjectEncoded).append("\"");

        // 商品详情
        orderInfo.append("&").append("body=").append("\"").append(bodyEncoded).append("\"");

        // 商品金额
        orderInfo.append("&").append("total_fee=").append("\"").append(String.format(Locale.US, "%.2f", alipayOrder.getOamt())).append("\"");

        // 服务器异步通知页面路径
        orderInfo.append("&").append("notify_url=").append("\"").append(notifyUrlEncoded).append("\"");

        // 服务接口名称， 固定值
        orderInfo.append("&").append("service=").append("\"").append("mobile.securitypay.pay").append("\"");

        // 支付类型， 固定值
        orderInfo.append("&").append("payment_type=").append("\"").append("1").append("\"");


        // 参数编码， 固定值
        orderInfo.append("&").append("_input_charset=").append("\"").append("utf-8").append("\"");

        // 设置未付款交易的超时时间
        orderInfo.append("&").append("it_b_pay=").append("\"").append(alipayOrder.getReqt()).append("\"");

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo.append("&").append("show_url=").append("\"").append("m.alipay.com").append("\"");

        // The two overloads do not share code, so a key added to or changed in one must be
        // repeated in the other, or the two order types will produce different strings.
        return orderInfo.toString();
    }


}
