package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tag of a deal in Dl's "tag" list: its id and type. It is parcelled element by element when
 * the enclosing list is written.
 */
public class Tag implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("typ")
    @Expose
    private Integer typ;

    public Tag() {
    }

    protected Tag(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        typ = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(typ);
    }
}
