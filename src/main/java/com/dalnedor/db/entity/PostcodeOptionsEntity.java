/*
 * Postcode entry with a display name, linked to a country through country_id.
 */
package com.dalnedor.db.entity;

public class PostcodeOptionsEntity {
    public int id;
    public int country_id;
    public String postcode;
    public String postcode_name;
}
