/*
 * Groups one room option from JSON: a single Img, a room description, a meal name and, under key
 * r, a list of R rate entries. Gson builds one R per JSON element and leaves the list null when r
 * is absent. The accessors return and replace stored references without copying.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rar {

    @SerializedName("img")
    @Expose
    private Img img;
    @SerializedName("rmd")
    @Expose
    private String roomDescription;
    //List of room rate
    @SerializedName("r")
    @Expose
    private List<R> rooms;
    @SerializedName("mn")
    @Expose
    private String mealName;

    public String getMn() {
        return mealName;
    }

    public void setMn(String mealName) {
        this.mealName = mealName;
    }

    public String getRmd() {
        return roomDescription;
    }

    public void setRmd(String roomDescription) {
        this.roomDescription = roomDescription;
    }

    public Img getImg() {
        return img;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    public List<R> getR() {
        return rooms;
    }

    public void setR(List<R> rooms) {
        this.rooms = rooms;
    }
}
