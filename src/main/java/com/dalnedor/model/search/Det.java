/*
 * Holds one set of search details that Gson fills from JSON under short keys such as sdt, dtp, de,
 * typ and loc. The accessors take those key names, not the field names. The same object can be
 * passed between Android components as a Parcelable or stored through Java serialization. The
 * parcel constructor rebuilds it by reading the values back in the order writeToParcel wrote them.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Det implements Serializable,Parcelable{

	private static final long serialVersionUID = -5987587139699270674L;
	
	/**
	 * Gson reads and writes this field under the key sdt, not sameDayTrip; with Expose it is also
	 * kept when Gson skips fields that lack the annotation.
	 */
	@SerializedName("sdt")
	@Expose
	private Boolean sameDayTrip;
	@SerializedName("dtp")
	@Expose
	private String dateType;
	@SerializedName("de")
	@Expose
	private De destination;
	@SerializedName("typ")
	@Expose
	private Integer type;
	@SerializedName("loc")
	@Expose
	private Loc location;

	/**
	 * 
	 * @return
	 * The sameDayTrip
	 */
	public Boolean getSdt() {
		return sameDayTrip;
	}

	/**
	 * 
	 * @param sameDayTrip
	 * The sdt
	 */
	public void setSdt(Boolean sameDayTrip) {
		this.sameDayTrip = sameDayTrip;
	}

	/**
	 * 
	 * @return
	 * The dateType
	 */
	public String getDtp() {
		return dateType;
	}

	/**
	 * 
	 * @param dateType
	 * The dtp
	 */
	public void setDtp(String dateType) {
		this.dateType = dateType;
	}

	/**
	 * 
	 * @return
	 * The destination
	 */
	public De getDe() {
		return destination;
	}

	/**
	 * 
	 * @param destination
	 * The de
	 */
	public void setDe(De destination) {
		this.destination = destination;
	}

	/**
	 * 
	 * @return
	 * The type
	 */
	public Integer getTyp() {
		return type;
	}

	/**
	 * 
	 * @param type
	 * The typ
	 */
	public void setTyp(Integer type) {
		this.type = type;
	}

	/**
	 * 
	 * @return
	 * The location
	 */
	public Loc getLoc() {
		return location;
	}

	/**
	 * 
	 * @param location
	 * The loc
	 */
	public void setLoc(Loc location) {
		this.location = location;
	}
	
	public Det() {
	}

	/**
	 * The order must match writeToParcel exactly: if it differs, each later value lands in the
	 * wrong field and its cast throws ClassCastException.
	 */
	protected Det(Parcel in) {
		this.sameDayTrip = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
		this.dateType = ((String) in.readValue((String.class.getClassLoader())));
		this.destination = ((De) in.readValue((De.class.getClassLoader())));
		this.type = ((Integer) in.readValue((Integer.class.getClassLoader())));
		this.location = ((Loc) in.readValue((Loc.class.getClassLoader())));
	}

	/**
	 * writeValue writes a type tag before each value, so a null field comes back as null; the
	 * nested De and Loc objects must be of a kind Parcel.writeValue accepts.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(sameDayTrip);
		dest.writeValue(dateType);
		dest.writeValue(destination);
		dest.writeValue(type);
		dest.writeValue(location);
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Android calls this to turn a parcel back into a Det; it delegates to the protected
	 * constructor.
	 */
	public static final Parcelable.Creator<Det> CREATOR = new Parcelable.Creator<Det>() {
		@Override
		public Det createFromParcel(Parcel source) {
			return new Det(source);
		}

		@Override
		public Det[] newArray(int size) {
			return new Det[size];
		}
	};


}
