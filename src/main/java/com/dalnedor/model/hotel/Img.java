package com.dalnedor.model.hotel;

/**
 * The image of a room rate group; the same JSON object as the room Img. isIr tells whether nam
 * is a path on the image host root rather than a name under /images/.
 */
public class Img extends com.dalnedor.model.hotel.room.Img {

    public boolean isIr() {
        return Boolean.TRUE.equals(getIr());
    }
}
