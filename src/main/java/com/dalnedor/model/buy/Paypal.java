/*
 * Wraps a single string that Gson reads from or writes to the "ppt" key; it stays null when the
 * key is absent.
 */
package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Paypal {

@SerializedName("ppt")
@Expose
private String paypalToken;

public String getPpt() {
return paypalToken;
}

public void setPpt(String paypalToken) {
this.paypalToken = paypalToken;
}

}
