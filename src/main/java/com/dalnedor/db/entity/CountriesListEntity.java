/*
 * Country row holding id, name, code and international prefix as public fields.
 */
package com.dalnedor.db.entity;

public class CountriesListEntity {
    public int id;
    public String name;
    public String code;
    public String international_prefix;
}
