/*
 * Room group treated as a value. equals and hashCode compare name, description, bedType and
 * imageUrl but not hotelId, so matching groups from two hotels count as one entry in a set or as a
 * map key.
 */
package com.dalnedor.db.entity;

public class HotelRoomGroup {
    public String name;
    public String description;
    public String bedType;
    public String imageUrl;
    public int hotelId;

    public HotelRoomGroup(String name, String description, String bedType, String imageUrl, int hotelId) {
        this.name = name;
        this.description = description;
        this.bedType = bedType;
        this.imageUrl = imageUrl;
        this.hotelId = hotelId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HotelRoomGroup that = (HotelRoomGroup) o;

        // name is dereferenced without a null check, so it must be non-null for equals to work.
        if (!name.equals(that.name)) return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
            return false;
        if (bedType != null ? !bedType.equals(that.bedType) : that.bedType != null) return false;
        return description != null ? description.equals(that.description) : that.description == null;

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (bedType != null ? bedType.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }
}
