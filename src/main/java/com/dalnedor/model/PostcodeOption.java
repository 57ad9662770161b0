/*
 * One postcode entry parsed by Gson: key "pcn" fills postcode and "pn" fills postcodeName. The
 * annotation strings, not the Java names, must match the JSON keys.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostcodeOption {
    @SerializedName("pcn")
    @Expose
    private String postcode;

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    @SerializedName("pn")
    @Expose
    private String postcodeName;

    public String getPostcodeName() {
        return postcodeName;
    }

    public void setPostcodeName(String postcodeName) {
        this.postcodeName = postcodeName;
    }

}
