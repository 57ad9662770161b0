package com.dalnedor.model.quicklinks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one element of Quicklink's "btn" list: a shortcut button's id, name, icon and link.
 */
public class Btn {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("ico")
    @Expose
    private String ico;
    @SerializedName("url")
    @Expose
    private String url;

    public Integer getId() {
        return id;
    }

    public String getNam() {
        return nam;
    }

    public String getIco() {
        return ico;
    }

    public String getUrl() {
        return url;
    }
}
