package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRefundReasons {

    /**
     * The wire key is "rr". The list stays empty unless the response has that key, and an explicit
     * null replaces it.
     */
    @SerializedName("rr")
    @Expose
    private List<RefundReasons> refundReasons = new ArrayList<RefundReasons>();
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("err")
    @Expose
    private Err err;
    /**
     * Primitive int, so a response without "cod", or with a null one, reads as 0. That cannot be
     * told apart from a real 0, whereas the other envelopes use Integer.
     */
    @SerializedName("cod")
    @Expose
    private int cod;

    /**
     * @return The refundReasons
     */
    public List<RefundReasons> getRefundReasons() {
        return refundReasons;
    }

    /**
     * @param refundReasons The rr
     */
    public void setRefundReasons(List<RefundReasons> refundReasons) {
        this.refundReasons = refundReasons;
    }

    /**
     * @return The suc
     */
    public Boolean getSuc() {
        return suc;
    }

    /**
     * @param suc The suc
     */
    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    /**
     * @return The err
     */
    public Err getErr() {
        return err;
    }

    /**
     * @param err The err
     */
    public void setErr(Err err) {
        this.err = err;
    }

    /**
     * @return The cod
     */
    public int getCod() {
        return cod;
    }

    /**
     * @param cod The cod
     */
    public void setCod(int cod) {
        this.cod = cod;
    }

}
