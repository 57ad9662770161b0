/*
 * Bundles a flag, two price strings and four Float amounts into one plain object. Ps.getFfrp fills
 * it through the seven-argument constructor, while the no-argument constructor gives a state with
 * no nulls. Gson can also read it directly, using the field names as keys.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;

public class FullyFlexibleRefundProtection
{

	@Expose
	private Boolean isFFRP;
	@Expose
	private String ffrpPrice;
	@Expose
	private String total;
	@Expose
	private Float totalPrice;
	@Expose
	private Float totalPriceWithoutGift;
	@Expose
	private Float subTotalPrice;
	@Expose
	private Float ffrpThreshold;

	public Boolean getIsFFRP()
	{
		return isFFRP;
	}

	public void setIsFFRP(Boolean isFFRP)
	{
		this.isFFRP = isFFRP;
	}

	public String getFfrpPrice()
	{
		return ffrpPrice;
	}

	public void setFfrpPrice(String ffrpPrice)
	{
		this.ffrpPrice = ffrpPrice;
	}

	public String getTotal()
	{
		return total;
	}

	public void setTotal(String total)
	{
		this.total = total;
	}

	public Float getTotalPrice()
	{
		return totalPrice;
	}

	public void setTotalPrice(Float totalPrice)
	{
		this.totalPrice = totalPrice;
	}

	public Float getTotalPriceWithoutGift()
	{
		return totalPriceWithoutGift;
	}

	public void setTotalPriceWithoutGift(Float totalPriceWithoutGift)
	{
		this.totalPriceWithoutGift = totalPriceWithoutGift;
	}

	public Float getSubTotalPrice()
	{
		return subTotalPrice;
	}

	public void setSubTotalPrice(Float subTotalPrice)
	{
		this.subTotalPrice = subTotalPrice;
	}

	public Float getFfrpThreshold()
	{
		return ffrpThreshold;
	}

	public void setFfrpThreshold(Float ffrpThreshold)
	{
		this.ffrpThreshold = ffrpThreshold;
	}


	/**
	 * Sets false, empty strings and 0f instead of nulls. Gson uses a no-argument constructor when
	 * one exists, so keys absent from the JSON keep these values: getTotalPrice() then returns
	 * 0.0f, not null.
	 */
	public FullyFlexibleRefundProtection()
	{
		setIsFFRP(false);
		setFfrpPrice("");
		setTotalPrice(0f);
		setTotalPriceWithoutGift(0f);
		setSubTotalPrice(0f);
		setFfrpThreshold(0f);
		setTotal("");
	}

	/**
	 * The four Float arguments share one type, so swapping two of them still compiles, and total
	 * comes last although its field is declared third. Values go through the setters unchanged, so
	 * a null argument stays null, unlike the defaults above.
	 */
	public FullyFlexibleRefundProtection(final Boolean isFFRP, final String ffrpPrice, final Float totalPrice, final Float totalPriceWithoutGift, final Float subTotalPrice, final Float ffrpThreshold, final String total)
	{
		setIsFFRP(isFFRP);
		setFfrpPrice(ffrpPrice);
		setTotalPrice(totalPrice);
		setTotalPriceWithoutGift(totalPriceWithoutGift);
		setSubTotalPrice(subTotalPrice);
		setFfrpThreshold(ffrpThreshold);
		setTotal(total);
	}

}
