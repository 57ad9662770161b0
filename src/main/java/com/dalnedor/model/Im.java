/*
 * Models one inbox message entry that Gson parses from short JSON keys and that can be passed
 * between Android components as a Parcelable. Gson fills the fields by their @SerializedName keys.
 * writeToParcel and the Parcel constructor copy all twelve fields in one shared order, which
 * differs from the declaration order. InboxMessages holds a list of these and relies on the
 * CREATOR here when its list is unparcelled.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Im implements Parcelable {

    @Expose
    @SerializedName("sub")
    private String sub;

    /**
     * The numeric fields are primitive int, so a key absent from the JSON leaves them at 0 instead
     * of null.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("tl")
    private int tl;

    /**
     * The JSON key is sid, but the field, getter and setter use the name status.
     */
    @Expose
    @SerializedName("sid")
    private int status;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("sdl")
    private String sdl;

    @Expose
    @SerializedName("edl")
    private String edl;

    @Expose
    @SerializedName("sdu")
    private String sdu;

    @Expose
    @SerializedName("edu")
    private String edu;

    @Expose
    @SerializedName("cy")
    private int cy;

    @Expose
    @SerializedName("ub")
    private int ub;

    @Expose
    @SerializedName("ludu")
    private String ludu;

    public Im() {
    }

    /**
     * Reads values in the same order writeToParcel writes them: id, tl and status, then the six
     * strings, then cy, ub and ludu. Each int comes back boxed as an Integer and is unboxed by the
     * cast. writeToParcel writes primitives, so those values are never null. Changing the order on
     * only one side would misassign every later field or fail a cast.
     */
    protected Im(final Parcel in) {
        id = (Integer) in.readValue(int.class.getClassLoader());
        tl = (Integer) in.readValue(int.class.getClassLoader());
        status = (Integer) in.readValue(int.class.getClassLoader());
        sub = (String) in.readValue(String.class.getClassLoader());
        body = (String) in.readValue(String.class.getClassLoader());
        sdl = (String) in.readValue(String.class.getClassLoader());
        edl = (String) in.readValue(String.class.getClassLoader());
        sdu = (String) in.readValue(String.class.getClassLoader());
        edu = (String) in.readValue(String.class.getClassLoader());
        cy = (Integer) in.readValue(int.class.getClassLoader());
        ub = (Integer) in.readValue(int.class.getClassLoader());
        ludu = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Lets Android rebuild instances, including when InboxMessages reads its list with this
     * class's loader.
     */
    public static final Creator<Im> CREATOR = new Creator<Im>() {
        @Override
        public Im createFromParcel(final Parcel in) {
            return new Im(in);
        }

        @Override
        public Im[] newArray(final int size) {
            return new Im[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public int getTl() {
        return tl;
    }

    public void setTl(final int tl) {
        this.tl = tl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(final int sid) {
        this.status = sid;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(final String sub) {
        this.sub = sub;
    }

    public String getBody() {
        return body;
    }

    public void setBody(final String body) {
        this.body = body;
    }

    public String getSdl() {
        return sdl;
    }

    public void setSdl(final String sdl) {
        this.sdl = sdl;
    }

    public String getEdl() {
        return edl;
    }

    public void setEdl(final String edl) {
        this.edl = edl;
    }

    public String getSdu() {
        return sdu;
    }

    public void setSdu(final String sdu) {
        this.sdu = sdu;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(final String edu) {
        this.edu = edu;
    }

    public int getCy() {
        return cy;
    }

    public void setCy(final int cy) {
        this.cy = cy;
    }

    public int getUb() {
        return ub;
    }

    public void setUb(final int ub) {
        this.ub = ub;
    }

    public String getLudu() {
        return ludu;
    }

    public void setLudu(final String ludu) {
        this.ludu = ludu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each int is autoboxed before writeValue tags it. The flags argument is not used.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(id);
        dest.writeValue(tl);
        dest.writeValue(status);
        dest.writeValue(sub);
        dest.writeValue(body);
        dest.writeValue(sdl);
        dest.writeValue(edl);
        dest.writeValue(sdu);
        dest.writeValue(edu);
        dest.writeValue(cy);
        dest.writeValue(ub);
        dest.writeValue(ludu);
    }
}
