/*
 * Represents one entry that Gson binds from keys such as "id", "pm" and "set", and that Android
 * components can pass as a Parcelable. Its eight fields are written in writeToParcel and read in
 * the Parcel constructor in the same sequence. Reordering one side alone makes the later casts
 * read the wrong value and fail.
 */
package com.dalnedor.model.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Epm implements Parcelable {


    public final static Parcelable.Creator<Epm> CREATOR = new Creator<Epm>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Epm createFromParcel(Parcel in) {
            return new Epm(in);
        }

        public Epm[] newArray(int size) {
            return (new Epm[size]);
        }

    };
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("ppid")
    @Expose
    private Integer ppid;
    @SerializedName("pm")
    @Expose
    private Pm pm;
    @SerializedName("ppri")
    @Expose
    private Ppri ppri;
    @SerializedName("don")
    @Expose
    private Integer don;
    @SerializedName("cc")
    @Expose
    private String cc;
    /**
     * Set is the type from this package, not java.util.Set, because java.util is not imported
     * here.
     */
    @SerializedName("set")
    @Expose
    private Set set;
    @SerializedName("en")
    @Expose
    private Boolean en;

    /**
     * Reads back the eight values in the order writeToParcel wrote them: id, ppid, pm, ppri, don,
     * cc, set, en. A null written by writeValue comes back as null.
     */
    protected Epm(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.ppid = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Pm here resolves to the type in this package, not the one in the hotel room package.
        this.pm = ((Pm) in.readValue((Pm.class.getClassLoader())));
        this.ppri = ((Ppri) in.readValue((Ppri.class.getClassLoader())));
        this.don = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.cc = ((String) in.readValue((String.class.getClassLoader())));
        this.set = ((Set) in.readValue((Set.class.getClassLoader())));
        this.en = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public Epm() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPpid() {
        return ppid;
    }

    public void setPpid(Integer ppid) {
        this.ppid = ppid;
    }

    public Pm getPm() {
        return pm;
    }

    public void setPm(Pm pm) {
        this.pm = pm;
    }

    public Ppri getPpri() {
        return ppri;
    }

    public void setPpri(Ppri ppri) {
        this.ppri = ppri;
    }

    public Integer getDon() {
        return don;
    }

    public void setDon(Integer don) {
        this.don = don;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public Set getSet() {
        return set;
    }

    public void setSet(Set set) {
        this.set = set;
    }

    public Boolean getEn() {
        return en;
    }

    public void setEn(Boolean en) {
        this.en = en;
    }

    /**
     * Each writeValue tags the value with its kind so readValue can rebuild it. The nested pm,
     * ppri and set go through the same mechanism.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(ppid);
        dest.writeValue(pm);
        dest.writeValue(ppri);
        dest.writeValue(don);
        dest.writeValue(cc);
        dest.writeValue(set);
        dest.writeValue(en);
    }

    /**
     * Zero means the written data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
