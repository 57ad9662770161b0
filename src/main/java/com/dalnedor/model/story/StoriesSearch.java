/*
 * Models a story search response parsed by Gson: a status code, cpd text, a success flag, a Ctf
 * object and the stories under the key sty. It implements StoriesInterface, so its story list can
 * be handled the same way as the one in StoryItems.
 */
package com.dalnedor.model.story;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.responsive.Ctf;

import java.util.ArrayList;
import java.util.List;

public class StoriesSearch implements StoriesInterface {

    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("cpd")
    @Expose
    private String cpd;
    /**
     * Starts as an empty list, so getStories returns a non-null list unless the JSON carries an
     * explicit null for sty or setStories is given null.
     */
    @SerializedName("sty")
    @Expose
    private List<Story> Stories = new ArrayList<Story>();

    public Ctf getCtf() {
        return ctf;
    }

    public void setCtf(Ctf ctf) {
        this.ctf = ctf;
    }

    /**
     * Gson matches this field by its serialized name, so declaring it after its accessors changes
     * nothing.
     */
    @SerializedName("ctf")
    @Expose
    private Ctf ctf;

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

    public String getCpd() {
        return cpd;
    }

    public void setCpd(String cpd) {
        this.cpd = cpd;
    }

}
