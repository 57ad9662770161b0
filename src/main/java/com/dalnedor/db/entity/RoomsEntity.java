/*
 * Minimal record linking a room id to a deal id.
 */
package com.dalnedor.db.entity;

public class RoomsEntity {
    public int id;
    public int dealId;
}
