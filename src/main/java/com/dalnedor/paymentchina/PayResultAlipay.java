package com.dalnedor.paymentchina;

import android.text.TextUtils;

/**
 * The result string the Alipay SDK returns from a payment, of the form
 * "resultStatus={9000};memo={...};result={...}", split into its three parts. A part that is
 * missing is null.
 */
public class PayResultAlipay {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResultAlipay(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            } else if (part.startsWith("memo")) {
                memo = getValue(part, "memo");
            }
        }
    }

    /**
     * "memo={text}" with key "memo" gives "text".
     */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix)) {
            return null;
        }
        int end = content.lastIndexOf("}");
        if (end < prefix.length()) {
            return content.substring(prefix.length());
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
