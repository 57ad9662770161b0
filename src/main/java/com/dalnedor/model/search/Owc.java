/*
 * Groups a nested Chunk, a Boolean, an Err object and an Integer, each bound by Gson to a JSON
 * key. Instances travel through a Parcel or by Java serialization. The Parcel constructor reads
 * the four values in the order writeToParcel writes them, and CREATOR invokes that constructor.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.io.Serializable;

public class Owc implements Serializable, Parcelable {

    /**
     * The key is case-sensitive, so the JSON must spell it "Chunk" with a capital C.
     */
    @SerializedName("Chunk")
    @Expose
    private Chunk chunk;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    private final static long serialVersionUID = 7361412033374605937L;

    /**
     * Chunk and Err are read back through readValue using their own class loaders; writeValue can
     * only write them if they are Parcelable or Serializable, and it throws otherwise.
     */
    protected Owc(Parcel in) {
        chunk = ((Chunk) in.readValue((Chunk.class.getClassLoader())));
        suc = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        err = ((Err) in.readValue((Err.class.getClassLoader())));
        cod = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public Owc() {
    }

    public Chunk getChunk() {
        return chunk;
    }

    public void setChunk(Chunk chunk) {
        this.chunk = chunk;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the Parcel layout; changing it without changing the constructor shifts
        // every later read.
        dest.writeValue(chunk);
        dest.writeValue(suc);
        dest.writeValue(err);
        dest.writeValue(cod);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Owc> CREATOR = new Creator<Owc>() {
        @Override
        public Owc createFromParcel(Parcel in) {
            return new Owc(in);
        }

        @Override
        public Owc[] newArray(int size) {
            return new Owc[size];
        }
    };
}
