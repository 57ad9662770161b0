/*
 * Mutable holder of one carousel entry's public fields; unset ints read 0 and unset Strings read
 * null.
 */
package com.dalnedor.model;

public class CarouselItem {

    public String headline;
    public String headlineTracking;

    public int dealHotelId;
    public int dealLdId;
    public int dealId;
    public int nrDeals;
    public String imageUrl;
    public String provider;
    public int isDirectLink;
    public String dealUrl;

}
