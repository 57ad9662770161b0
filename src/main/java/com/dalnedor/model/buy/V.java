/*
 * Describes one deal record with a URL, description, category, expiration, booking code, price and
 * ids. Gson fills it from short JSON keys, and it passes through Android Parcels. The Parcel
 * layout has its own order, beginning with regionCode and ending with isFFRP, which differs from
 * the field declaration order. The constructor and writeToParcel must keep that order identical
 * entry by entry.
 */
package com.dalnedor.model.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class V implements Parcelable {

	@SerializedName("du")
	@Expose
	private String dealUrl;
	@SerializedName("dt")
	@Expose
	private String description;
	/**
	 * dcat and category come from the separate keys "dcat" and "cat" and are stored independently.
	 */
	@SerializedName("dcat")
	@Expose
	private String dcat;
	@SerializedName("vi")
	@Expose
	private Integer viewCount;
	@SerializedName("iffrp")
	@Expose
	private Boolean isFFRP;
	@SerializedName("rc")
	@Expose
	private String regionCode;
	@SerializedName("cat")
	@Expose
	private String category;
	@SerializedName("ex")
	@Expose
	private String expiration;
	@SerializedName("ig")
	@Expose
	private Boolean isGift;
	@SerializedName("bc")
	@Expose
	private String bookingCode;
	/**
	 * Boxed Double, so an absent "pp" key stays null rather than 0.0, and unboxing it directly
	 * would throw a NullPointerException.
	 */
	@SerializedName("pp")
	@Expose
	private Double price;
	@SerializedName("di")
	@Expose
	private Integer dealId;
	@SerializedName("hr")
	@Expose
	private String hours;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public V() {
	}

	public String getDu() {
		return dealUrl;
	}

	public void setDu(String dealUrl) {
		this.dealUrl = dealUrl;
	}

	public String getDt() {
		return description;
	}

	public void setDt(String description) {
		this.description = description;
	}

	public String getDcat() {
		return dcat;
	}

	public void setDcat(String dcat) {
		this.dcat = dcat;
	}

	public Integer getVi() {
		return viewCount;
	}

	public void setVi(Integer viewCount) {
		this.viewCount = viewCount;
	}

	public Boolean getIsFFRP() {
		return isFFRP;
	}

	public void setIsFFRP(Boolean isFFRP) {
		this.isFFRP = isFFRP;
	}

	public String getRc() {
		return regionCode;
	}

	public void setRc(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getCat() {
		return category;
	}

	public void setCat(String category) {
		this.category = category;
	}

	public String getEx() {
		return expiration;
	}

	public void setEx(String expiration) {
		this.expiration = expiration;
	}

	public Boolean getIg() {
		return isGift;
	}

	public void setIg(Boolean isGift) {
		this.isGift = isGift;
	}

	public String getBc() {
		return bookingCode;
	}

	public void setBc(String bookingCode) {
		this.bookingCode = bookingCode;
	}

	public Double getPp() {
		return price;
	}

	public void setPp(Double price) {
		this.price = price;
	}

	public Integer getDi() {
		return dealId;
	}

	public void setDi(Integer dealId) {
		this.dealId = dealId;
	}

	public String getHr() {
		return hours;
	}

	public void setHr(String hours) {
		this.hours = hours;
	}

	/**
	 * Reads the thirteen values starting with regionCode, not dealUrl as the fields are declared.
	 * Moving a line here without moving the matching line in writeToParcel would shift every later
	 * value into the wrong field and break the casts.
	 */
	protected V(Parcel in) {
		regionCode = (String) in.readValue(String.class.getClassLoader());
		isGift = (Boolean) in.readValue(Boolean.class.getClassLoader());
		dealId = (Integer) in.readValue(Integer.class.getClassLoader());
		dealUrl = (String) in.readValue(String.class.getClassLoader());
		price = (Double) in.readValue(Double.class.getClassLoader());
		dcat = (String) in.readValue(String.class.getClassLoader());
		category = (String) in.readValue(String.class.getClassLoader());
		description = (String) in.readValue(String.class.getClassLoader());
		viewCount = (Integer) in.readValue(Integer.class.getClassLoader());
		expiration = (String) in.readValue(String.class.getClassLoader());
		bookingCode = (String) in.readValue(String.class.getClassLoader());
		hours = (String) in.readValue(String.class.getClassLoader());
		// readValue takes the type from the tag that writeValue stored, so isFFRP comes back as
		// the Boolean that writeToParcel wrote last, or as null.
		isFFRP = (Boolean) in.readValue(String.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is not consulted, because every field is written the same way whatever
	 * the flags; writeValue keeps null distinct from a real value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(regionCode);
		dest.writeValue(isGift);
		dest.writeValue(dealId);
		dest.writeValue(dealUrl);
		dest.writeValue(price);
		dest.writeValue(dcat);
		dest.writeValue(category);
		dest.writeValue(description);
		dest.writeValue(viewCount);
		dest.writeValue(expiration);
		dest.writeValue(bookingCode);
		dest.writeValue(hours);
		dest.writeValue(isFFRP);
	}

	/**
	 * Android locates this field by name through reflection when rebuilding a V, so it must stay
	 * public, static and named CREATOR even though no code calls it.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<V> CREATOR = new Parcelable.Creator<V>() {
		@Override
		public V createFromParcel(Parcel in) {
			return new V(in);
		}

		@Override
		public V[] newArray(int size) {
			return new V[size];
		}
	};
}
