/*
 * Gson binding for the "dat" object of a GetCollection response: flat text, number and flag
 * fields, nested Hima, Pima and Sfctf objects, a Tag list, and untyped loc and ast lists. Every
 * field is a boxed type or a reference, so any key missing from the JSON leaves its field null and
 * readers have to check. Some keys are bound to fields with spelled-out Java names (so, hd2, bc1
 * to bc3, bh2, bh3, rc1 to rc4), and only those Java names appear in the accessors; the other
 * fields keep the JSON key as the field name.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dat {


    @SerializedName("mde")
    @Expose
    private String mde;

    /**
     * sdt is a String here but a Boolean in Det, so a value cannot be copied between the two
     * classes under this key without conversion.
     */
    @SerializedName("sdt")
    @Expose
    private String sdt;

    @SerializedName("so")
    @Expose
    private String sectionsOrder;

    /**
     * The accessors for dtxt sit above its field declaration; Java allows members in any order, so
     * moving either one changes nothing.
     */
    public String getDtxt() {
        return dtxt;
    }

    public void setDtxt(String dtxt) {
        this.dtxt = dtxt;
    }

    @SerializedName("dtxt")
    @Expose
    private String dtxt;

    /**
     * cpd is also a key in Chunk, where it is likewise a String.
     */
    @SerializedName("cpd")
    @Expose
    private String cpd;

    @SerializedName("hima")
    @Expose
    private Hima hima;

    @SerializedName("typeid")
    @Expose
    private Integer typeid;

    /**
     * ssfib and hdc are Boolean, not boolean, so an absent key reads as null and unboxing it in a
     * condition throws NullPointerException.
     */
    @SerializedName("ssfib")
    @Expose
    private Boolean ssfib;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    /**
     * hd2 is bound to headLine2 here and in Dl, so both classes expose this key under the same
     * accessor name.
     */
    @SerializedName("hd2")
    @Expose
    private String headLine2;
    @SerializedName("dco")
    @Expose
    private Integer dco;
    @SerializedName("hdc")
    @Expose
    private Boolean hdc;
    @SerializedName("pt")
    @Expose
    private String pt;
    @SerializedName("txt")
    @Expose
    private String txt;
    @SerializedName("hdl")
    @Expose
    private String hdl;
    /**
     * tag starts as null and stays null when the key is absent, so a missing key and an empty list
     * look different to callers.
     */
    @SerializedName("tag")
    @Expose
    private List<Tag> tag = null;
    @SerializedName("pima")
    @Expose
    private Pima pima;
    /**
     * loc and ast are List<Object>, so Gson fills them with its generic values: JSON objects
     * become maps, numbers become Double and strings become String. Callers have to check and cast
     * each element.
     */
    @SerializedName("loc")
    @Expose
    private List<Object> loc = null;
    @SerializedName("ast")
    @Expose
    private List<Object> ast = null;
    @SerializedName("intSort")
    @Expose
    private Integer intSort;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("sfctf")
    @Expose
    private Sfctf sfctf;
    /**
     * The numbered keys bc, bh and rc each get a separate String field rather than a list, so
     * supporting another numbered key needs a new field and a new accessor pair.
     */
    @SerializedName("bc1")
    @Expose
    private String bodyCopy1;
    @SerializedName("bc2")
    @Expose
    private String bodyCopy2;
    @SerializedName("bc3")
    @Expose
    private String bodyCopy3;
    @SerializedName("bh2")
    @Expose
    private String bodyHeader2;
    @SerializedName("bh3")
    @Expose
    private String bodyHeader3;

    /**
     * rc1 to rc4 stay raw strings; this class does not parse them.
     */
    @SerializedName("rc1")
    @Expose
    private String relatedCollection1;
    @SerializedName("rc2")
    @Expose
    private String relatedCollection2;
    @SerializedName("rc3")
    @Expose
    private String relatedCollection3;
    @SerializedName("rc4")
    @Expose
    private String relatedCollection4;

    public String getHeadLine2() {
        return headLine2;
    }

    public void setHeadLine2(String headLine2) {
        this.headLine2 = headLine2;
    }

    public String getBodyCopy1() {
        return bodyCopy1;
    }

    public void setBodyCopy1(String bodyCopy1) {
        this.bodyCopy1 = bodyCopy1;
    }

    public String getBodyCopy2() {
        return bodyCopy2;
    }

    public void setBodyCopy2(String bodyCopy2) {
        this.bodyCopy2 = bodyCopy2;
    }

    public String getBodyCopy3() {
        return bodyCopy3;
    }

    public void setBodyCopy3(String bodyCopy3) {
        this.bodyCopy3 = bodyCopy3;
    }

    public String getBodyHeader2() {
        return bodyHeader2;
    }

    public void setBodyHeader2(String bodyHeader2) {
        this.bodyHeader2 = bodyHeader2;
    }

    public String getBodyHeader3() {
        return bodyHeader3;
    }

    public void setBodyHeader3(String bodyHeader3) {
        this.bodyHeader3 = bodyHeader3;
    }

    public String getRelatedCollection1() {
        return relatedCollection1;
    }

    public void setRelatedCollection1(String relatedCollection1) {
        this.relatedCollection1 = relatedCollection1;
    }

    public String getRelatedCollection2() {
        return relatedCollection2;
    }

    public void setRelatedCollection2(String relatedCollection2) {
        this.relatedCollection2 = relatedCollection2;
    }

    public String getRelatedCollection3() {
        return relatedCollection3;
    }

    public void setRelatedCollection3(String relatedCollection3) {
        this.relatedCollection3 = relatedCollection3;
    }

    public String getRelatedCollection4() {
        return relatedCollection4;
    }

    public void setRelatedCollection4(String relatedCollection4) {
        this.relatedCollection4 = relatedCollection4;
    }

    public String getHdl() {
        return hdl;
    }

    public void setHdl(String hdl) {
        this.hdl = hdl;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public Pima getPima() {
        return pima;
    }

    public void setPima(Pima pima) {
        this.pima = pima;
    }

    public Integer getDco() {
        return dco;
    }

    public void setDco(Integer dco) {
        this.dco = dco;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getMde() {
        return mde;
    }

    public void setMde(String mde) {
        this.mde = mde;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public Boolean getHdc() {
        return hdc;
    }

    public void setHdc(Boolean hdc) {
        this.hdc = hdc;
    }

    public Boolean getSsfib() {
        return ssfib;
    }

    public void setSsfib(Boolean ssfib) {
        this.ssfib = ssfib;
    }

    public Sfctf getSfctf() {
        return sfctf;
    }

    public void setSfctf(Sfctf sfctf) {
        this.sfctf = sfctf;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSdt() {
        return sdt;
    }

    public void setSdt(String sdt) {
        this.sdt = sdt;
    }

    public List<Object> getLoc() {
        return loc;
    }

    public void setLoc(List<Object> loc) {
        this.loc = loc;
    }

    public List<Tag> getTag() {
        return tag;
    }

    public void setTag(List<Tag> tag) {
        this.tag = tag;
    }

    public Integer getIntSort() {
        return intSort;
    }

    public void setIntSort(Integer intSort) {
        this.intSort = intSort;
    }

    public List<Object> getAst() {
        return ast;
    }

    public void setAst(List<Object> ast) {
        this.ast = ast;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public Hima getHima() {
        return hima;
    }

    public void setHima(Hima hima) {
        this.hima = hima;
    }

    public String getCpd() {
        return cpd;
    }

    public void setCpd(String cpd) {
        this.cpd = cpd;
    }

    /**
     * Returns the raw "so" string as received, without parsing it.
     */
    public String getSectionsOrder() {
        return sectionsOrder;
    }

    public void setSectionsOrder(String sectionsOrder) {
        this.sectionsOrder = sectionsOrder;
    }

}
