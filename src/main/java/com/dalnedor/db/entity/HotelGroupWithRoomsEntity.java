/*
 * Pairs one room group with its list of rooms, with no grouping logic here.
 */
package com.dalnedor.db.entity;

import java.util.List;

public class HotelGroupWithRoomsEntity {
    public HotelRoomGroup group;

    public List<HotelRoom> rooms;
}
