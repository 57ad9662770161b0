/*
 * Gson-mapped home-screen section. hdl, url, typ, cnt and img describe the section itself, and the
 * ite list holds its Ite_ entries. HomeScreenModel.homeScreenItems stores these sections and reads
 * the nested list to build impression records.
 */
package com.dalnedor.model.homescreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ite {

    @SerializedName("hdl")
    @Expose
    private String hdl;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("typ")
    @Expose
    private Integer typ;
    @SerializedName("cnt")
    @Expose
    private Integer cnt;
    /**
     * Here "img" maps to ImageResponse, whereas Ite_ maps the same key to Img, so the two levels
     * parse different image shapes.
     */
    @SerializedName("img")
    @Expose
    private ImageResponse img;
    @SerializedName("ite")
    @Expose
    private List<Ite_> ite = null;

    public String getHdl() {
        return hdl;
    }

    public void setHdl(String hdl) {
        this.hdl = hdl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public Integer getCnt() {
        return cnt;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public List<Ite_> getIte() {
        return ite;
    }

    public void setIte(List<Ite_> ite) {
        this.ite = ite;
    }

    public ImageResponse getImg() {
        return img;
    }

    public void setImg(ImageResponse img) {
        this.img = img;
    }
}
