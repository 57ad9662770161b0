package com.dalnedor.model.story;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a story's "bl" object: the author's name and picture path.
 */
public class Byline {

    @SerializedName("nam")
    @Expose
    private String name;
    @SerializedName("pp")
    @Expose
    private String picturePath;

    public String getName() {
        return name;
    }

    public String getPicturePath() {
        return picturePath;
    }
}
