package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.hotel.room.Npbg;

import java.util.List;

public class R {

    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("npbg")
    @Expose
    private List<Npbg> benefitGroups = null;
    @SerializedName("inc")
    @Expose
    private List<String> inc = null;
    @SerializedName("ben")
    @Expose
    private String benefit;
    @SerializedName("prc")
    @Expose
    private String price;
    @SerializedName("ppn")
    @Expose
    private Double pricePerNight;
    @SerializedName("oppnet")
    @Expose
    private Double oppnet;
    @SerializedName("nm")
    @Expose
    private String name;
    @SerializedName("qid")
    @Expose
    private String quoteId;
    @SerializedName("dlr")
    @Expose
    private Boolean dealer;
    @SerializedName("imo")
    @Expose
    private Boolean immediateOnly;
    @SerializedName("sdc")
    @Expose
    private Boolean seeDiscount;

    @SerializedName("uhb")
    @Expose
    private Boolean usesHotelBenefits;

    @SerializedName("he")
    @Expose
    private Boolean hotelExtra;

    @SerializedName("hfa")
    @Expose
    private String hotelFeatures;
    @SerializedName("hpfi")
    @Expose
    private boolean hasPrivateFare;

    public List<Npbg> getNpbg() {
        return benefitGroups;
    }

    public void setNpbg(List<Npbg> benefitGroups) {
        this.benefitGroups = benefitGroups;
    }

    public String getPrc() {
        return price;
    }

    public void setPrc(String price) {
        this.price = price;
    }

    public Double getPpn() {
        return pricePerNight;
    }

    public void setPpn(Double pricePerNight) {
        this.pricePerNight = pricePerNight;
    }

    public Double getOppnet() {
        return oppnet;
    }

    public void setOppnet(Double oppnet) {
        this.oppnet = oppnet;
    }

    public String getNm() {
        return name;
    }

    public void setNm(String name) {
        this.name = name;
    }

    public String getQid() {
        return quoteId;
    }

    public void setQid(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getInc() {
        return inc;
    }

    public void setInc(List<String> inc) {
        this.inc = inc;
    }

    public String getBen() {
        return benefit;
    }

    public void setBen(String benefit) {
        this.benefit = benefit;
    }

    public Boolean getDlr() {
        return dealer;
    }

    public void setDlr(Boolean dealer) {
        this.dealer = dealer;
    }

    public Boolean getImo() {
        return immediateOnly;
    }

    public void setImo(Boolean immediateOnly) {
        this.immediateOnly = immediateOnly;
    }

    public Boolean getSdc() {
        return seeDiscount;
    }

    public void setSdc(Boolean seeDiscount) {
        this.seeDiscount = seeDiscount;
    }

    public Boolean getUhb() {
        return usesHotelBenefits;
    }

    public void setUhb(Boolean usesHotelBenefits) {
        this.usesHotelBenefits = usesHotelBenefits;
    }

    public Boolean getHe() {
        return hotelExtra;
    }

    public void setHe(Boolean hotelExtra) {
        this.hotelExtra = hotelExtra;
    }

    public String getHfa() {
        return hotelFeatures;
    }

    public void setHfa(String hotelFeatures) {
        this.hotelFeatures = hotelFeatures;
    }

    public boolean getHpfi() {
        return hasPrivateFare;
    }

    public void setHpfi(boolean hasPrivateFare) {
        this.hasPrivateFare = hasPrivateFare;
    }
}
