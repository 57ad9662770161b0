/*
 * Pairs an Integer under "dfe" with a String under "val". Because dfe is a wrapper, an absent key
 * leaves it null, and unboxing it to int would then throw.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerPersonalisedPromoCodeDaysLeft
{
	@SerializedName("dfe")
	@Expose
	Integer dfe;
	@SerializedName("val")
	@Expose
	String val;

	public Integer getDfe()
	{
		return dfe;
	}

	public void setDfe(Integer dfe)
	{
		this.dfe = dfe;
	}

	public String getVal()
	{
		return val;
	}

	public void setVal(String val)
	{
		this.val = val;
	}
}
