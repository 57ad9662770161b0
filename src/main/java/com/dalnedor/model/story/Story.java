/*
 * Carries one story's data as parsed by Gson from short JSON keys: title texts, a URL fragment and
 * canonical URL, status and platform codes, start and update dates kept as strings, an Ima
 * thumbnail and a Byline. Each accessor reads or writes exactly one field with no checks, so any
 * key missing from the JSON reads back as null.
 */
package com.dalnedor.model.story;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Story {

    @SerializedName("id")
    @Expose
    private Integer Id;
    /**
     * Read from the key vid, separately from the id key above.
     */
    @SerializedName("vid")
    @Expose
    private Integer StoryVersionId;
    @SerializedName("tzl")
    @Expose
    private Integer TzLocale;
    @SerializedName("t")
    @Expose
    private String Title;
    @SerializedName("pt")
    @Expose
    private String PageTitle;
    @SerializedName("urlf")
    @Expose
    private String UrlFragment;
    @SerializedName("ss")
    @Expose
    private Integer Status;
    /**
     * Dates stay as the raw JSON strings; this class does no parsing or time-zone handling, even
     * though tzl is carried alongside.
     */
    @SerializedName("sdt")
    @Expose
    private String StartDate;
    @SerializedName("ath")
    @Expose
    private String Author;
    @SerializedName("url")
    @Expose
    private String CanonicalUrl;
    @SerializedName("thi")
    @Expose
    private Ima ThumbnailImage;
    @SerializedName("sds")
    @Expose
    private String ShortDescription;
    @SerializedName("udt")
    @Expose
    private String LastUpdatedDate;
    /**
     * The field has the same name as its type, so in an expression such as the one in setByline
     * the name Byline resolves to this field, not to the class.
     */
    @SerializedName("bl")
    @Expose
    private Byline Byline;
    @SerializedName("plt")
    @Expose
    private Integer Platform;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Integer getStoryVersionId() {
        return StoryVersionId;
    }

    public void setStoryVersionId(Integer sty) {
        this.StoryVersionId = sty;
    }

    public Integer getTzLocale() {
        return TzLocale;
    }

    public void setTzLocale(Integer tzl) {
        this.TzLocale = tzl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String t) {
        this.Title = t;
    }

    public String getPageTitle() {
        return PageTitle;
    }

    public void setPageTitle(String pt) {
        this.PageTitle = pt;
    }

    public String getUrlFragment() {
        return UrlFragment;
    }

    public void setUrlFragment(String urlf) {
        this.UrlFragment = urlf;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer ss) {
        this.Status = ss;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String sdt) {
        this.StartDate = sdt;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String ath) {
        this.Author = ath;
    }

    public String getCanonicalUrl() {
        return CanonicalUrl;
    }

    public void setCanonicalUrl(String url) {
        this.CanonicalUrl = url;
    }

    public Ima getThumbnailImage() {
        return ThumbnailImage;
    }

    public void setThumbnailImage(Ima thi) {
        this.ThumbnailImage = thi;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public void setShortDescription(String sds) {
        this.ShortDescription = sds;
    }

    public String getLastUpdatedDate() {
        return LastUpdatedDate;
    }

    public void setLastUpdatedDate(String udt) {
        this.LastUpdatedDate = udt;
    }

    public Byline getByline() {
        return Byline;
    }

    public void setByline(Byline bl) {
        Byline = bl;
    }

    public Integer getPlatform() {
        return Platform;
    }

    public void setPlatform(Integer plt) {
        Platform = plt;
    }

}
