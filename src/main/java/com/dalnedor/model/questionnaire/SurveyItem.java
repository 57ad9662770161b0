/*
 * Read-only Gson data holder for one survey entry. It has no setters, so its fields are filled
 * only by Gson's reflection when the JSON is parsed.
 */
package com.dalnedor.model.questionnaire;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyItem {

    /**
     * A primitive int, so a missing "id" reads as 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("t")
    @Expose
    private String text;
    @SerializedName("hd")
    @Expose
    private Boolean hasDetails;
    @SerializedName("ed")
    @Expose
    private String ed;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns false when the response has no "hd".
     */
    public boolean hasDetails() {
        // Comparing against Boolean.TRUE avoids unboxing a null field, which would throw.
        return Boolean.TRUE.equals(hasDetails);
    }

    public String getEd() {
        return ed;
    }
}
