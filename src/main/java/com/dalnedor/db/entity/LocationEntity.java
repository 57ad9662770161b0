/*
 * Named location with optional coordinates; it keeps _id and id as two separate ints.
 */
package com.dalnedor.db.entity;

public class LocationEntity {
    public int _id;
    public int id;
    public String name;
    public Double latitude;
    public Double longitude;
    public int category_id;
}
