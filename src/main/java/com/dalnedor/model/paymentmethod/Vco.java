/*
 * Parcelable Gson model with five scalar fields and a list of Pm_ objects under the key pm. Gson
 * fills it through the public no-arg constructor. The Parcel path writes the five values, then the
 * list, and the protected constructor reads them back in that order, rebuilding each Pm_ through
 * its own CREATOR.
 */
package com.dalnedor.model.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Vco implements Parcelable{
    @SerializedName("sid")
    @Expose
    private Integer sid;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("ss")
    @Expose
    private String ss;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("js")
    @Expose
    private String js;
    /**
     * Stays null when pm is missing from the JSON, but after a Parcel round trip a null list comes
     * back as an empty ArrayList.
     */
    @SerializedName("pm")
    @Expose
    private List<Pm_> pm = null;

    public Vco() {
    }

    protected Vco(Parcel in) {
        sid = (Integer) in.readValue(Integer.class.getClassLoader());
        key = (String) in.readValue(String.class.getClassLoader());
        ss = (String) in.readValue(String.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
        js = (String) in.readValue(String.class.getClassLoader());
        // readList fills the given list, so it must exist first
        pm = new ArrayList<>();
        // Pm_ is Parcelable, so each element read here is rebuilt by Pm_.CREATOR, found through
        // the Pm_ class loader. The list is read last because writeToParcel writes it last.
        in.readList(pm, Pm_.class.getClassLoader());
    }

    public static final Creator<Vco> CREATOR = new Creator<Vco>() {
        @Override
        public Vco createFromParcel(Parcel in) {
            return new Vco(in);
        }

        @Override
        public Vco[] newArray(int size) {
            return new Vco[size];
        }
    };

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public List<Pm_> getPm() {
        return pm;
    }

    public void setPm(List<Pm_> pm) {
        this.pm = pm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The five writeValue calls must stay ahead of writeList to match the read order in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sid);
        dest.writeValue(key);
        dest.writeValue(ss);
        dest.writeValue(url);
        dest.writeValue(js);
        dest.writeList(pm);
    }
}
