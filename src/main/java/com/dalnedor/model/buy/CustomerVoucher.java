/*
 * Holds one voucher record mapped from JSON by Gson, with each field bound to a capitalized JSON
 * key through @SerializedName. @Expose marks every field for inclusion when Gson is set to skip
 * fields without that annotation. All fields use boxed types, so a key absent from the JSON leaves
 * the field null rather than 0 or false. The getters and setters only read and write the fields,
 * with no checks or conversion.
 */
package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerVoucher {

    /**
     * The JSON key match is case-sensitive, so the Java field can be renamed freely, but changing
     * the annotation string stops "Barcode" from being read.
     */
    @SerializedName("Barcode")
    @Expose
    private String barcode;
    /**
     * Integer rather than int, so a response without DealId yields null, and code that unboxes the
     * getter's result needs a null check first.
     */
    @SerializedName("DealId")
    @Expose
    private Integer dealId;
    @SerializedName("HowToRedeem")
    @Expose
    private String howToRedeem;
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Boolean is boxed, so null (key absent) is distinct from false, and using getIsGift()
     * directly in an if statement throws when the value is null.
     */
    @SerializedName("IsGift")
    @Expose
    private Boolean isGift;
    @SerializedName("RecipientFirstName")
    @Expose
    private String recipientFirstName;
    @SerializedName("RecipientLastName")
    @Expose
    private String recipientLastName;
    @SerializedName("TermsConditions")
    @Expose
    private String termsConditions;
    @SerializedName("WhatsIncluded")
    @Expose
    private String whatsIncluded;

    /**
     * 
     * @return
     *     The barcode
     */
    public String getBarcode() {
        return barcode;
    }

    /**
     * 
     * @param barcode
     *     The Barcode
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * 
     * @return
     *     The dealId
     */
    public Integer getDealId() {
        return dealId;
    }

    /**
     * 
     * @param dealId
     *     The DealId
     */
    public void setDealId(Integer dealId) {
        this.dealId = dealId;
    }

    /**
     * 
     * @return
     *     The howToRedeem
     */
    public String getHowToRedeem() {
        return howToRedeem;
    }

    /**
     * 
     * @param howToRedeem
     *     The HowToRedeem
     */
    public void setHowToRedeem(String howToRedeem) {
        this.howToRedeem = howToRedeem;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The Id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The isGift
     */
    public Boolean getIsGift() {
        return isGift;
    }

    /**
     * 
     * @param isGift
     *     The IsGift
     */
    public void setIsGift(Boolean isGift) {
        this.isGift = isGift;
    }

    /**
     * 
     * @return
     *     The recipientFirstName
     */
    public String getRecipientFirstName() {
        return recipientFirstName;
    }

    /**
     * 
     * @param recipientFirstName
     *     The RecipientFirstName
     */
    public void setRecipientFirstName(String recipientFirstName) {
        this.recipientFirstName = recipientFirstName;
    }

    /**
     * 
     * @return
     *     The recipientLastName
     */
    public String getRecipientLastName() {
        return recipientLastName;
    }

    /**
     * 
     * @param recipientLastName
     *     The RecipientLastName
     */
    public void setRecipientLastName(String recipientLastName) {
        this.recipientLastName = recipientLastName;
    }

    /**
     * 
     * @return
     *     The termsConditions
     */
    public String getTermsConditions() {
        return termsConditions;
    }

    /**
     * 
     * @param termsConditions
     *     The TermsConditions
     */
    public void setTermsConditions(String termsConditions) {
        this.termsConditions = termsConditions;
    }

    /**
     * 
     * @return
     *     The whatsIncluded
     */
    public String getWhatsIncluded() {
        return whatsIncluded;
    }

    /**
     * 
     * @param whatsIncluded
     *     The WhatsIncluded
     */
    public void setWhatsIncluded(String whatsIncluded) {
        this.whatsIncluded = whatsIncluded;
    }

}
