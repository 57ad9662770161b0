/*
 * Contact record for one support channel on a site edition, with a toString that prints every
 * field for logging.
 */
package com.dalnedor.db.entity;

public class CustomerSupportEntity {
    public int id;
    public int siteEdition;
    public String type;
    public String phoneNumber;
    public String phoneNumberText;
    public String label;
    public String cssClass;
    public String email;
    public String openingHours;
    public String openHoursText;
    public Boolean isClubMember;

    @Override
    public String toString() {
        return "CustomerSupportEntity{" +
                "id=" + id +
                ", siteEdition=" + siteEdition +
                ", type='" + type + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", phoneNumberText='" + phoneNumberText + '\'' +
                ", label='" + label + '\'' +
                ", cssClass='" + cssClass + '\'' +
                ", email='" + email + '\'' +
                ", openingHours='" + openingHours + '\'' +
                ", operationHoursHotel='" + openHoursText + '\'' +
                ", isClubMember='" + isClubMember + '\'' +
                '}';
    }
}
