/*
 * Pgd holds one voucher id, deal title and FFRP flag, read from PascalCase JSON keys unlike the
 * short keys used by the other classes here; Vd keeps a list of them.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pgd {

    @SerializedName("VoucherId")
    @Expose
    private Integer voucherId;
    @SerializedName("DealTitle")
    @Expose
    private String dealTitle;
    @SerializedName("IsFullyFlexibleRefundProtection")
    @Expose
    private Boolean isFFRP;

    public Integer getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(Integer voucherId) {
        this.voucherId = voucherId;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public void setDealTitle(String dealTitle) {
        this.dealTitle = dealTitle;
    }

    public Boolean getIsFFRP() {
        return isFFRP;
    }

    public void setIsFFRP(Boolean isFFRP) {
        this.isFFRP = isFFRP;
    }

    /**
     * The constructor assigns through the setters, but because there is no no-argument constructor
     * Gson creates instances without running it, so deserialized objects get values only from the
     * JSON.
     */
    public Pgd(Integer voucherId, String dealTitle, Boolean isFFRP) {
        this.setVoucherId(voucherId);
        this.setDealTitle(dealTitle);
        this.setIsFFRP(isFFRP);
    }
}
