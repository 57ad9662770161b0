/*
 * Gson binding for a response that carries one Chunk, with the same suc, cod and err fields as
 * GetCollection.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

public class GetCollectionChunk {

    /**
     * The key is "Chunk" with a capital C, unlike the lowercase keys elsewhere; Gson matches keys
     * by exact case, so a lowercase "chunk" in the JSON leaves this field null.
     */
    @SerializedName("Chunk")
    @Expose
    private Chunk chunk;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    public Chunk getChunk() {
        return chunk;
    }

    public void setChunk(Chunk chunk) {
        this.chunk = chunk;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

}
