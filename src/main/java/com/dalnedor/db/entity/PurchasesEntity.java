/*
 * Purchase record with deal link, dates, status and refund flags; several fields use short names.
 */
package com.dalnedor.db.entity;

import java.util.Date;

public class PurchasesEntity {

    public int id;
    public String purchases_id;
    public Integer did;
    /**
     * The date fields are java.util.Date values and stay null when absent.
     */
    public Date bdt;
    public String img;
    public String title;
    public String tos;
    public Date startDate;
    public Boolean ebgd;
    public Integer ebgst;
    public Date expirationDate;
    public Date purchaseDate;
    public Date cancelledDate;
    /**
     * isSelfRefundEligible and isReservedVoucher are primitive and default to false, while the
     * other flags are nullable Booleans.
     */
    public boolean isSelfRefundEligible;
    public String phn;
    public String adr;
    public String url;
    public String dsc;
    public Integer status;
    public String gft;
    public Integer afi;
    public Date adt;
    public String ffrpTitle;
    public Boolean isFFRPRefundable;
    public Integer purchaseType;
    public Integer tzl;
    public boolean isReservedVoucher;
    public Boolean apr;
    public String ra;
    public Boolean mloc;
}
