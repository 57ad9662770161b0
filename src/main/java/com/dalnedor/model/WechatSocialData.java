package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The WeChat profile a sign-in answer carries: name, gender and the open and unique ids.
 */
public class WechatSocialData {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("OpenId")
    @Expose
    private String openId;
    @SerializedName("UniqueId")
    @Expose
    private String uniqueId;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
