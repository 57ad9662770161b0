/*
 * Holds the restriction fields of one promo code as Gson reads them, and the three string fields
 * are stored as given, with no checks.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerPersonalisedPromoCodeRestrictions
{
	@SerializedName("loc")
	@Expose
	String loc;
	@SerializedName("pltf")
	@Expose
	String pltf;
	/**
	 * The JSON key "tit" feeds the field prod, so the product object sits at res.tit in the JSON
	 * and carries its own nested "tit" and "url" keys.
	 */
	@SerializedName("tit")
	@Expose
	CustomerPersonalisedPromoCodeApplicableProduct prod;
	@SerializedName("ptyp")
	@Expose
	String ptyp;

	public String getLoc()
	{
		return loc;
	}

	public void setLoc(String loc)
	{
		this.loc = loc;
	}

	public String getPltf()
	{
		return pltf;
	}

	public void setPltf(String pltf)
	{
		this.pltf = pltf;
	}

	public CustomerPersonalisedPromoCodeApplicableProduct getProd()
	{
		return prod;
	}

	public void setProd(CustomerPersonalisedPromoCodeApplicableProduct prod)
	{
		this.prod = prod;
	}

	public String getPtyp()
	{
		return ptyp;
	}

	public void setPtyp(String ptyp)
	{
		this.ptyp = ptyp;
	}

}
