/*
 * Holds the picture data that Gson reads into Hotel's image field: caption, ids, file name, URL
 * and version, each under its @SerializedName key. All fields are boxed or reference types, so
 * keys absent from the JSON stay null.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @Expose
    @SerializedName("Caption")
    private String caption;
    @Expose
    @SerializedName("ClientImageId")
    private Integer clientImageId;
    @Expose
    @SerializedName("UniversalFilename")
    private String universalFilename;
    /**
     * Stored exactly as received; nothing here checks that it is a valid URL or builds it from the
     * file name.
     */
    @Expose
    @SerializedName("Url")
    private String url;
    @Expose
    @SerializedName("Version")
    private Integer version;

    public String getCaption() {
        return caption;
    }

    public void setCaption(final String caption) {
        this.caption = caption;
    }

    public Integer getClientImageId() {
        return clientImageId;
    }

    public void setClientImageId(final Integer clientImageId) {
        this.clientImageId = clientImageId;
    }

    public String getUniversalFilename() {
        return universalFilename;
    }

    public void setUniversalFilename(final String universalFilename) {
        this.universalFilename = universalFilename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(final Integer version) {
        this.version = version;
    }

}
