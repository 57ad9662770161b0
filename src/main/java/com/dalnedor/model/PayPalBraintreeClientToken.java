/*
 * Holds a parsed response with a client token string and the suc, cod and err fields; Gson writes
 * the private fields directly by their JSON keys.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayPalBraintreeClientToken {

	/**
	 * Key "ct" binds to this field by annotation; the accessor names take no part in parsing.
	 */
	@SerializedName("ct")
	@Expose
	private String ct = null;

	public String getClientToken()
	{
		return ct;
	}

	public void setClientToken(String ct)
	{
		this.ct = ct;
	}

	@SerializedName("suc")
	@Expose
	private Boolean suc;

	public Boolean getSuc() {
		return suc;
	}

	public void setSuc(Boolean suc) {
		this.suc = suc;
	}

	@SerializedName("cod")
	@Expose
	private Integer cod;

	public Integer getCod() {
		return cod;
	}

	public void setCod(Integer cod) {
		this.cod = cod;
	}

	@SerializedName("err")
	@Expose
	private Err err;

	public Err getErr() {
		return err;
	}

	public void setErr(Err err) {
		this.err = err;
	}

}
