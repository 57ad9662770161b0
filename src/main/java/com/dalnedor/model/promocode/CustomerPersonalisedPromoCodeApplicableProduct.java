/*
 * Holds the two strings under "tit" and "url" of the object that the restrictions class reads
 * under its own "tit" key, and both stay null when absent.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerPersonalisedPromoCodeApplicableProduct
{
	@SerializedName("tit")
	@Expose
	String tit;
	@SerializedName("url")
	@Expose
	String url;

	public String getTit()
	{
		return tit;
	}

	public void setTit(String tit)
	{
		this.tit = tit;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}
