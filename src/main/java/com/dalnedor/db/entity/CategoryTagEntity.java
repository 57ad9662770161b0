/*
 * Public-field record with an Integer id and short-named fields; the boxed types let each value
 * stay null when absent.
 */
package com.dalnedor.db.entity;

public class CategoryTagEntity {
    public Integer id;
    public Integer st;
    public String nam;
    public Integer ord;
    public Boolean daw;
    public Boolean vol;
    public Boolean dnmi;
    public String aii;
}
