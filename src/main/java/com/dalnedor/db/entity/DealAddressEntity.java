/*
 * Address and contact details for one deal, linked to it through dealId.
 */
package com.dalnedor.db.entity;

public class DealAddressEntity {
    public int id;
    public int dealId;
    public String line1;
    public String line2;
    public String city;
    public String stateCode;
    public String postalCode;
    public String countryCode;
    public String tel;
    public String www;

    /**
     * Boxed, so a deal without coordinates keeps null rather than 0.0.
     */
    public Double lat;
    public Double lng;
}
