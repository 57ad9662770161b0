/*
 * Link entry with icon, name, URL and a nullable displayOrder.
 */
package com.dalnedor.db.entity;

public class QuickLinksEntity {
    public String ico;
    public String nam;
    public String url;
    public Integer displayOrder;
    public Integer id;
}
