/*
 * Flat Gson-mapped record read from one JSON object, with one field per short key and a plain
 * getter and setter pair for each. It implements CollectionItem, so it can be passed wherever that
 * interface is expected. Every field is a boxed or reference type, so a key missing from the JSON
 * leaves null rather than a zero or false.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.homescreen.Img;

public class Ite_ implements CollectionItem {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("typ")
    @Expose
    private Integer type;
    @SerializedName("sz")
    @Expose
    private Integer size;
    @SerializedName("hdl")
    @Expose
    private String headline;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Kept as a String, so Gson copies the JSON text as given and no numeric parsing or rounding
     * happens here; a JSON number under pr1 is also accepted and stored as its text.
     */
    @SerializedName("pr1")
    @Expose
    private String price;
    @SerializedName("shd")
    @Expose
    private String shortDescription;
    @SerializedName("shx")
    @Expose
    private String extendedText;
    @SerializedName("img")
    @Expose
    private Img img;
    /**
     * Boolean fields such as this need a null check before use in a condition, because
     * auto-unboxing null throws NullPointerException.
     */
    @SerializedName("xdl")
    @Expose
    private Boolean expandable;
    @SerializedName("pop")
    @Expose
    private Boolean pop;
    @SerializedName("dpf")
    @Expose
    private Integer displayPriority;
    @SerializedName("dct")
    @Expose
    private Integer discount;
    @SerializedName("cat")
    @Expose
    private Integer category;
    @SerializedName("src")
    @Expose
    private String src;
    /**
     * Stored as raw text; this class neither parses it nor combines it with tzl.
     */
    @SerializedName("when")
    @Expose
    private String when;
    @SerializedName("tzl")
    @Expose
    private Integer timeZone;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTyp() {
        return type;
    }

    public void setTyp(Integer type) {
        this.type = type;
    }

    public Integer getSz() {
        return size;
    }

    public void setSz(Integer size) {
        this.size = size;
    }

    public String getHdl() {
        return headline;
    }

    public void setHdl(String headline) {
        this.headline = headline;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPr1() {
        return price;
    }

    public void setPr1(String price) {
        this.price = price;
    }

    public String getShd() {
        return shortDescription;
    }

    public void setShd(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getShx() {
        return extendedText;
    }

    public void setShx(String extendedText) {
        this.extendedText = extendedText;
    }

    /**
     * Returns the Img instance Gson built from the nested img object, or null when that key is
     * absent.
     */
    public Img getImg() {
        return img;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    public Boolean getXdl() {
        return expandable;
    }

    public void setXdl(Boolean expandable) {
        this.expandable = expandable;
    }

    public Boolean getPop() {
        return pop;
    }

    public void setPop(Boolean pop) {
        this.pop = pop;
    }

    public Integer getDpf() {
        return displayPriority;
    }

    public void setDpf(Integer displayPriority) {
        this.displayPriority = displayPriority;
    }

    public Integer getDct() {
        return discount;
    }

    public void setDct(Integer discount) {
        this.discount = discount;
    }

    public Integer getCat() {
        return category;
    }

    public void setCat(Integer category) {
        this.category = category;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getWhen() {
        return when;
    }

    public void setWhen(String when) {
        this.when = when;
    }

    public Integer getTzl() {
        return timeZone;
    }

    public void setTzl(Integer timeZone) {
        this.timeZone = timeZone;
    }

}
