/*
 * Holds one promo code entry as Gson reads it from JSON. The short keys map onto package-private
 * fields, and the nested objects are read into CustomerPersonalisedPromoCodeDaysLeft and
 * CustomerPersonalisedPromoCodeRestrictions. Each accessor only reads or replaces one field, so a
 * key missing from the JSON leaves its field null.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerPersonalisedPromoCode
{
	/**
	 * Here "cod" is a String, while the same key holds a list in the group class and an Integer in
	 * the response class.
	 */
	@SerializedName("cod")
	@Expose
	String cod;
	@SerializedName("desc")
	@Expose
	String desc;
	@SerializedName("dlft")
	@Expose
	CustomerPersonalisedPromoCodeDaysLeft dlft;
	@SerializedName("res")
	@Expose
	CustomerPersonalisedPromoCodeRestrictions res;

	public String getCod()
	{
		return cod;
	}

	public void setCod(String cod)
	{
		this.cod = cod;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public CustomerPersonalisedPromoCodeDaysLeft getDlft()
	{
		return dlft;
	}

	public void setDlft(CustomerPersonalisedPromoCodeDaysLeft dlft)
	{
		this.dlft = dlft;
	}

	public CustomerPersonalisedPromoCodeRestrictions getRes()
	{
		return res;
	}

	public void setRes(CustomerPersonalisedPromoCodeRestrictions res)
	{
		this.res = res;
	}

	public String getUse()
	{
		return use;
	}

	public void setUse(String use)
	{
		this.use = use;
	}

	public String getVal()
	{
		return val;
	}

	public void setVal(String val)
	{
		this.val = val;
	}

	/**
	 * These two fields sit below the accessors, which changes nothing: Gson matches them by key
	 * and Java allows the earlier methods to use them.
	 */
	@SerializedName("use")
	@Expose
	String use;
	@SerializedName("val")
	@Expose
	String val;
}
