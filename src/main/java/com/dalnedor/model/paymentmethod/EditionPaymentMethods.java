/*
 * Models a response holding a list of Epm entries, a Vco object, a success flag, an Err and a
 * code. Gson fills these from short keys, and Android Parcel can also carry them. writeToParcel
 * writes the five values in a fixed order and the Parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package com.dalnedor.model.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class EditionPaymentMethods implements Parcelable {
    public final static Parcelable.Creator<EditionPaymentMethods> CREATOR = new Creator<EditionPaymentMethods>() {
        @SuppressWarnings({
                "unchecked"
        })
        public EditionPaymentMethods createFromParcel(Parcel in) {
            return new EditionPaymentMethods(in);
        }

        public EditionPaymentMethods[] newArray(int size) {
            return (new EditionPaymentMethods[size]);
        }
    };

    @SerializedName("epms")
    @Expose
    private List<Epm> epms = null;
    @SerializedName("vco")
    @Expose
    private Vco vco;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("cod")
    @Expose
    private Integer cod;

    public EditionPaymentMethods() {
    }

    protected EditionPaymentMethods(Parcel in) {
        // A fresh list is always allocated before readList fills it, so after unparceling epms is
        // never null, even when a null list was written.
        this.epms = new ArrayList<>();
        in.readList(this.epms, Epm.class.getClassLoader());
        // Each readValue gets the class loader of the expected type so Parcel can rebuild nested
        // objects. The cast relies on the write order in writeToParcel.
        this.vco = ((Vco) in.readValue((Vco.class.getClassLoader())));
        this.suc = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.err = ((Err) in.readValue((Err.class.getClassLoader())));
        this.cod = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public List<Epm> getEpms() {
        return epms;
    }

    public void setEpms(List<Epm> epms) {
        this.epms = epms;
    }

    public Vco getVco() {
        return vco;
    }

    public void setVco(Vco vco) {
        this.vco = vco;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor: epms, vco, suc, err, cod.
        dest.writeList(epms);
        dest.writeValue(vco);
        dest.writeValue(suc);
        dest.writeValue(err);
        dest.writeValue(cod);
    }

    public int describeContents() {
        return 0;
    }

}
