/*
 * Top-level response for personalised promo codes: a Boolean under "suc", an Integer under "cod",
 * an Err under "err" and a list of CustomerPersonalisedPromoCodeGroups, each holding its own list
 * of codes. Accessors only read or replace one field.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class GetCustomerPersonalisedPromocodes
{
	@SerializedName("cod")
	@Expose
	private Integer cod;
	@SerializedName("err")
	@Expose
	private Err err;
	@SerializedName("grps")
	@Expose
	private List<CustomerPersonalisedPromoCodeGroups> grps;
	/**
	 * Declared as Object, so Gson builds whatever the JSON holds here: a map for an object, a list
	 * for an array, a Double for any number, a String or a Boolean. Callers must check the type
	 * before casting.
	 */
	@SerializedName("ssd")
	@Expose
	private Object ssd;
	@SerializedName("suc")
	@Expose
	private Boolean suc;

	public List<CustomerPersonalisedPromoCodeGroups> getGrps()
	{
		return grps;
	}

	public void setGrps(List<CustomerPersonalisedPromoCodeGroups> grps)
	{
		this.grps = grps;
	}

	public Object getSsd()
	{
		return ssd;
	}

	public void setSsd(Object ssd)
	{
		this.ssd = ssd;
	}

	public Boolean getSuc()
	{
		return suc;
	}

	public void setSuc(Boolean suc)
	{
		this.suc = suc;
	}

	public Integer getCod()
	{
		return cod;
	}

	public void setCod(Integer cod)
	{
		this.cod = cod;
	}

	public Err getErr()
	{
		return err;
	}

	public void setErr(Err err)
	{
		this.err = err;
	}
}
