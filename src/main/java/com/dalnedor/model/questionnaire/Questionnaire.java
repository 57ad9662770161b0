/*
 * Gson data holder for a response that carries a list of SurveyItem entries under "ql" together
 * with the suc, cod and err keys.
 */
package com.dalnedor.model.questionnaire;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class Questionnaire {
    /**
     * The JSON key "ql" maps to a field named items, which is exposed as
     * getSurveyList()/setSurveyList(). The field has no initializer, so a response without "ql"
     * gives null.
     */
    @SerializedName("ql")
    @Expose
    private List<SurveyItem> items;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    public List<SurveyItem> getSurveyList() {
        return items;
    }

    public void setSurveyList(List<SurveyItem> items) {
        this.items = items;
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
