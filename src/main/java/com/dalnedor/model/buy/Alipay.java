/*
 * Gson mapping that pairs an Order, parsed with Order's own short keys, with a string under key
 * "rsasn". The accessors only store and return them; nothing here reads or checks the string.
 */
package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Alipay {
    @Expose
    @SerializedName("order")
    private Order order;
    @Expose
    @SerializedName("rsasn")
    private String rsasn;

    /**
     * 
     * @return
     *     The rsasn
     */
    public String getRsasn() {
        return rsasn;
    }

    /**
     * 
     * @param rsasn
     *     The rsasn
     */
    public void setRsasn(String rsasn) {
        this.rsasn = rsasn;
    }

    /**
     * 
     * @return
     *     The order
     */
    public Order getOrder() {
        return order;
    }

    /**
     * 
     * @param order
     *     The order
     */
    public void setOrder(Order order) {
        this.order = order;
    }

}
