/*
 * Two-field Gson data holder that maps the JSON keys Caption and Url onto String fields. Each
 * field is read and written directly by its getter and setter. Both stay null when their key is
 * missing, and neither value is checked.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultImage {

    @SerializedName("Caption")
    @Expose
    private String Caption;
    @SerializedName("Url")
    @Expose
    private String Url;

    /**
     * 
     * @return
     *     The Caption
     */
    public String getCaption() {
        return Caption;
    }

    /**
     * 
     * @param Caption
     *     The Caption
     */
    public void setCaption(String Caption) {
        this.Caption = Caption;
    }

    /**
     * 
     * @return
     *     The Url
     */
    public String getUrl() {
        return Url;
    }

    /**
     * 
     * @param Url
     *     The Url
     */
    public void setUrl(String Url) {
        this.Url = Url;
    }

}
