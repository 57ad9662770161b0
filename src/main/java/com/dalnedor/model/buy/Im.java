/*
 * Holds the same six JSON keys as Img (id, nam, cap, cre, v, ir) but is Parcelable, so it can
 * travel in a Parcel. writeToParcel writes each field with writeValue, and the Parcel constructor
 * reads them back with readValue in the same order, casting each to its type. CREATOR, which
 * Android looks up by that exact name, turns a Parcel back into an Im through that constructor.
 */
package com.dalnedor.model.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Im implements Parcelable {
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * The field name, read from key "nam", goes through getNam and setNam. Likewise credit, read
     * from key "cre", goes through getCre and setCre.
     */
    @Expose
    @SerializedName("nam")
    private String name;
    @Expose
    @SerializedName("cap")
    private String cap;
    @Expose
    @SerializedName("cre")
    private String credit;
    @Expose
    @SerializedName("v")
    private Integer v;
    @Expose
    @SerializedName("ir")
    private Boolean ir;

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The nam
     */
    public String getNam() {
        return name;
    }

    /**
     * 
     * @param nam
     *     The nam
     */
    public void setNam(String nam) {
        this.name = nam;
    }

    /**
     * 
     * @return
     *     The cap
     */
    public String getCap() {
        return cap;
    }

    /**
     * 
     * @param cap
     *     The cap
     */
    public void setCap(String cap) {
        this.cap = cap;
    }

    /**
     * 
     * @return
     *     The cre
     */
    public String getCre() {
        return credit;
    }

    /**
     * 
     * @param cre
     *     The cre
     */
    public void setCre(String cre) {
        this.credit = cre;
    }

    /**
     * 
     * @return
     *     The v
     */
    public Integer getV() {
        return v;
    }

    /**
     * 
     * @param v
     *     The v
     */
    public void setV(Integer v) {
        this.v = v;
    }

    /**
     * 
     * @return
     *     The ir
     */
    public Boolean getIr() {
        return ir;
    }

    /**
     * 
     * @param ir
     *     The ir
     */
    public void setIr(Boolean ir) {
        this.ir = ir;
    }


    /**
     * newArray only allocates an array of the requested size, with every slot null;
     * createFromParcel fills single instances.
     */
    public static final Parcelable.Creator<Im> CREATOR = new Parcelable.Creator<Im>() {
        @Override
        public Im createFromParcel(final Parcel in) {
            return new Im(in);
        }

        @Override
        public Im[] newArray(final int size) {
            return new Im[size];
        }
    };

    protected Im(final Parcel in) {
            // The casts depend on the write order in writeToParcel. Reading the six values in
            // another order throws ClassCastException, or silently swaps values of the same type,
            // such as name and cap.
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = (String) in.readValue(String.class.getClassLoader());
            this.cap = (String) in.readValue(String.class.getClassLoader());
            this.credit = (String) in.readValue(String.class.getClassLoader());
            this.v = (Integer) in.readValue(Integer.class.getClassLoader());
            this.ir = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

    /**
     * Declared because adding the Parcel constructor removes the implicit no-arg one.
     */
    public Im() {
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeValue tags each value with its type and accepts null, so a null wrapper field comes
        // back as null rather than 0 or false.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(cap);
        dest.writeValue(credit);
        dest.writeValue(v);
        dest.writeValue(ir);
    }

}
