/*
 * Holds one option parsed by Gson: an id and name plus three settings for a notes field (whether
 * notes are required, a label and an error message). Each is bound from a short JSON key to a
 * longer Java name.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundReasons {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nm")
    @Expose
    private String name;
    /**
     * Boxed Boolean: a missing "nr" key leaves null, and unboxing getFrontendNotesRequired() into
     * a boolean then throws NullPointerException.
     */
    @SerializedName("nr")
    @Expose
    private Boolean frontendNotesRequired;
    @SerializedName("nl")
    @Expose
    private String notesLabel;
    @SerializedName("ne")
    @Expose
    private String notesErrorMessage;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getFrontendNotesRequired() {
        return this.frontendNotesRequired;
    }

    public void setFrontendNotesRequired(Boolean frontendNotesRequired) {
        this.frontendNotesRequired = frontendNotesRequired;
    }

    public String getNotesLabel() {
        return notesLabel;
    }

    public void setNotesLabel(String notesLabel) {
        this.notesLabel = notesLabel;
    }

    public String getNotesErrorMessage() {
        return notesErrorMessage;
    }

    public void setNotesErrorMessage(String notesErrorMessage) {
        this.notesErrorMessage = notesErrorMessage;
    }
}
