package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of AlternativeDeal.Badges. All four fields stay null when their key is
 * missing.
 */
public class Badge {

    @SerializedName("BadgeType")
    @Expose
    private Integer BadgeType;
    @SerializedName("Line1")
    @Expose
    private String Line1;
    @SerializedName("Line2")
    @Expose
    private String Line2;
    /**
     * An Integer here, whereas AlternativeDeal maps the same key to a String. A text value in this
     * position fails parsing.
     */
    @SerializedName("Style")
    @Expose
    private Integer Style;

    /**
     * 
     * @return
     *     The BadgeType
     */
    public Integer getBadgeType() {
        return BadgeType;
    }

    /**
     * 
     * @param BadgeType
     *     The BadgeType
     */
    public void setBadgeType(Integer BadgeType) {
        this.BadgeType = BadgeType;
    }

    /**
     * 
     * @return
     *     The Line1
     */
    public String getLine1() {
        return Line1;
    }

    /**
     * 
     * @param Line1
     *     The Line1
     */
    public void setLine1(String Line1) {
        this.Line1 = Line1;
    }

    /**
     * 
     * @return
     *     The Line2
     */
    public String getLine2() {
        return Line2;
    }

    /**
     * 
     * @param Line2
     *     The Line2
     */
    public void setLine2(String Line2) {
        this.Line2 = Line2;
    }

    /**
     * 
     * @return
     *     The Style
     */
    public Integer getStyle() {
        return Style;
    }

    /**
     * 
     * @param Style
     *     The Style
     */
    public void setStyle(Integer Style) {
        this.Style = Style;
    }

}
