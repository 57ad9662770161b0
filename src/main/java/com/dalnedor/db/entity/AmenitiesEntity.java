package com.dalnedor.db.entity;

/**
 * One amenity category of a deal. items holds the category's entries in one string.
 */
public class AmenitiesEntity {
    public int id;
    public int dealId;
    public String name;
    public String description;
    public String items;
}
