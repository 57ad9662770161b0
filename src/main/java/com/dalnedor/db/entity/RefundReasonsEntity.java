/*
 * Refund reason with settings for the notes field that goes with it.
 */
package com.dalnedor.db.entity;

public class RefundReasonsEntity {
    public String name;
    public Integer id;
    public Boolean frontendNotesRequired;
    public String notesLabel;
    public String notesErrorMessage;
}
