/*
 * Holds a record of seven values that Gson fills from JSON under short keys such as srid, fnam,
 * pic and tzl. The accessors take those key names rather than the field names. The record can be
 * passed between Android components as a Parcelable or kept through Java serialization. Every
 * field is a nullable wrapper or a String. The parcel constructor restores the fields in the same
 * order writeToParcel writes them.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dex implements Serializable,Parcelable{

	/**
	 * Java deserialization compares this value with the class, so changing it makes Dex objects
	 * stored earlier unreadable.
	 */
	private static final long serialVersionUID = -3106161466671688117L;
	/**
	 * Expose keeps each annotated field when Gson is built to skip fields without it; the key in
	 * SerializedName is the name used in the JSON.
	 */
	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("srid")
	@Expose
	private Integer srid;
	@SerializedName("fnam")
	@Expose
	private String fullName;
	@SerializedName("pic")
	@Expose
	private String picture;
	@SerializedName("tzl")
	@Expose
	private Integer zoneLevel;
	@SerializedName("gen")
	@Expose
	private String gen;
	@SerializedName("act")
	@Expose
	private Boolean act;

	/**
	 * 
	 * @return
	 * The id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 * The id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 
	 * @return
	 * The srid
	 */
	public Integer getSrid() {
		return srid;
	}

	/**
	 * 
	 * @param srid
	 * The srid
	 */
	public void setSrid(Integer srid) {
		this.srid = srid;
	}

	/**
	 * 
	 * @return
	 * The fullName
	 */
	public String getFnam() {
		return fullName;
	}

	/**
	 * 
	 * @param fullName
	 * The fnam
	 */
	public void setFnam(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * 
	 * @return
	 * The picture
	 */
	public String getPic() {
		return picture;
	}

	/**
	 * 
	 * @param picture
	 * The pic
	 */
	public void setPic(String picture) {
		this.picture = picture;
	}

	/**
	 * 
	 * @return
	 * The zoneLevel
	 */
	public Integer getTzl() {
		return zoneLevel;
	}

	/**
	 * 
	 * @param zoneLevel
	 * The tzl
	 */
	public void setTzl(Integer zoneLevel) {
		this.zoneLevel = zoneLevel;
	}

	/**
	 * 
	 * @return
	 * The gen
	 */
	public String getGen() {
		return gen;
	}

	/**
	 * 
	 * @param gen
	 * The gen
	 */
	public void setGen(String gen) {
		this.gen = gen;
		
		
	}

	/**
	 * 
	 * @return
	 * The act
	 */
	public Boolean getAct() {
		return act;
	}

	/**
	 * 
	 * @param act
	 * The act
	 */
	public void setAct(Boolean act) {
		this.act = act;
	}

	public Dex() {
	}

	/**
	 * The read order must mirror writeToParcel. The id, srid and zoneLevel fields are all
	 * Integers, so swapping id and srid on only one side would raise no cast error and would
	 * quietly exchange their values.
	 */
	protected Dex(Parcel in) {
		this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
		this.srid = ((Integer) in.readValue((Integer.class.getClassLoader())));
		this.fullName = ((String) in.readValue((String.class.getClassLoader())));
		this.picture = ((String) in.readValue((String.class.getClassLoader())));
		this.zoneLevel = ((Integer) in.readValue((Integer.class.getClassLoader())));
		this.gen = ((String) in.readValue((String.class.getClassLoader())));
		this.act = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
	}

	/**
	 * writeValue writes a type tag before each value, so nulls survive the trip: an unset act
	 * comes back as null, not false.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(srid);
		dest.writeValue(fullName);
		dest.writeValue(picture);
		dest.writeValue(zoneLevel);
		dest.writeValue(gen);
		dest.writeValue(act);
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Android calls this to turn a parcel back into a Dex, and newArray gives an array of the
	 * requested size with every element null.
	 */
	public static final Parcelable.Creator<Dex> CREATOR = new Parcelable.Creator<Dex>() {
		@Override
		public Dex createFromParcel(Parcel source) {
			return new Dex(source);
		}

		@Override
		public Dex[] newArray(int size) {
			return new Dex[size];
		}
	};

}
