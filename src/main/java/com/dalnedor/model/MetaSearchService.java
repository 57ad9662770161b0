/*
 * Carries three values from a JSON response (a numeric exit code, its message and a search key),
 * mapped by Gson through @SerializedName keys, with getters and setters that store and return them
 * unchanged.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaSearchService {

    /**
     * Boxed so an absent key stays null rather than defaulting to zero. Check for null before
     * comparing or unboxing.
     */
    @SerializedName("ExitCode")
    @Expose
    private Integer ExitCode;
    @SerializedName("ExitMessage")
    @Expose
    private String ExitMessage;
    @SerializedName("SearchKey")
    @Expose
    private String SearchKey;

    /**
     * @return The ExitCode
     */
    public Integer getExitCode() {
        return ExitCode;
    }

    /**
     * @param ExitCode The ExitCode
     */
    public void setExitCode(Integer ExitCode) {
        this.ExitCode = ExitCode;
    }

    /**
     * @return The ExitMessage
     */
    public String getExitMessage() {
        return ExitMessage;
    }

    /**
     * @param ExitMessage The ExitMessage
     */
    public void setExitMessage(String ExitMessage) {
        this.ExitMessage = ExitMessage;
    }

    /**
     * @return The SearchKey
     */
    public String getSearchKey() {
        return SearchKey;
    }

    /**
     * @param SearchKey The SearchKey
     */
    public void setSearchKey(String SearchKey) {
        this.SearchKey = SearchKey;
    }

}
