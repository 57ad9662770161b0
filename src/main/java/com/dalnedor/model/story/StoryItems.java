/*
 * Models a story list response parsed by Gson: a status code, an error object, a success flag, the
 * stories under the key sry and a total story count. It implements StoriesInterface like
 * StoriesSearch, but here the list starts null, so callers must null-check getStories when sry may
 * be absent.
 */
package com.dalnedor.model.story;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class StoryItems implements StoriesInterface {

    @SerializedName("cod")
    @Expose
    private Integer cod;

    @SerializedName("err")
    @Expose
    private Err err;

    @SerializedName("sry")
    @Expose
    private List<Story> Stories = null;

    /**
     * Kept boxed so that a missing count can be told apart from zero inside this class, even
     * though the getter below reports both as 0.
     */
    @SerializedName("tsc")
    @Expose
    private Long TotalStoryCount;

    @SerializedName("suc")
    @Expose
    private Boolean suc;

    @Override
    public List<Story> getStories() {
        return Stories;
    }

    @Override
    public void setStories(List<Story> Stories) {
        this.Stories = Stories;
    }

    /**
     * Returns TotalStoryCount, or 0 when the response has no "tsc".
     */
    public long getTotalStoryCount() {
        return TotalStoryCount != null ? TotalStoryCount : 0L;
    }

    public void setTotalStoryCount(Long tsc) {
        this.TotalStoryCount = tsc;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

}
