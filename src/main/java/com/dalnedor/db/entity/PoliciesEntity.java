package com.dalnedor.db.entity;

/**
 * One policy of a deal: its name and description.
 */
public class PoliciesEntity {
    public int id;
    public int dealId;
    public String description;
    public String name;
}
