package com.dalnedor.model;

/**
 * A row of the room rates list: a room group, a room or a rate option. viewType tells the adapter
 * which kind of row it is, and parentID names the room group the row belongs to.
 */
public class HotelRoomsBase {

    public String parentID;

    protected int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
