/*
 * Reads one group of promo codes: an Integer under "st", a String under "ht" and the list of
 * CustomerPersonalisedPromoCode entries under "cod".
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerPersonalisedPromoCodeGroups
{
	@SerializedName("st")
	@Expose
	Integer Status;
	@SerializedName("ht")
	@Expose
	String HeaderText;
	@SerializedName("cod")
	@Expose
	List<CustomerPersonalisedPromoCode> cod;

	public List<CustomerPersonalisedPromoCode> getCod()
	{
		return cod;
	}

	public void setCod(List<CustomerPersonalisedPromoCode> cod)
	{
		this.cod = cod;
	}

	public String getHeaderText()
	{
		return HeaderText;
	}

	public void setHeaderText(String headerText)
	{
		// The parameter differs from the capitalised field only in case, so this bare assignment
		// reaches the field; giving both the same name would turn it into a self-assignment that
		// changes nothing.
		HeaderText = headerText;
	}

	public Integer getStatus()
	{
		return Status;
	}

	public void setStatus(Integer status)
	{
		Status = status;
	}
}
