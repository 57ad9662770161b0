/*
 * Reads six keys from one JSON object: four strings, the sost integer, and wxsd, which has no
 * fixed type.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ssd {

    /**
     * Plain text copied from the fbsu key; nothing here checks its form.
     */
    @SerializedName("fbsu")
    @Expose
    private String facebookShareUrl;
    @SerializedName("twtsu")
    @Expose
    private String twitterShareUrl;
    @SerializedName("wbosu")
    @Expose
    private String weiboShareUrl;
    @SerializedName("emsd")
    @Expose
    private String emsd;
    @SerializedName("sost")
    @Expose
    private Integer sost;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON shape: an object becomes a
     * Map, an array a List, a number a Double (7 reads as 7.0) and text a String. Callers must
     * therefore check with instanceof before casting.
     */
    @SerializedName("wxsd")
    @Expose
    private Object wechatShareData;

    public String getFbsu() {
        return facebookShareUrl;
    }

    public void setFbsu(String facebookShareUrl) {
        this.facebookShareUrl = facebookShareUrl;
    }

    public String getTwtsu() {
        return twitterShareUrl;
    }

    public void setTwtsu(String twitterShareUrl) {
        this.twitterShareUrl = twitterShareUrl;
    }

    public String getWbosu() {
        return weiboShareUrl;
    }

    public void setWbosu(String weiboShareUrl) {
        this.weiboShareUrl = weiboShareUrl;
    }

    public String getEmsd() {
        return emsd;
    }

    public void setEmsd(String emsd) {
        this.emsd = emsd;
    }

    public Integer getSost() {
        return sost;
    }

    public void setSost(Integer sost) {
        this.sost = sost;
    }

    public Object getWxsd() {
        return wechatShareData;
    }

    public void setWxsd(Object wechatShareData) {
        this.wechatShareData = wechatShareData;
    }

}
