/*
 * Vacation package tied to a deal and a package deal, with locale, platform, price text and URL.
 */
package com.dalnedor.db.entity;

public class VacationPackageEntity {
    public int id;
    public String headline;
    public int platformId;
    public int packageDealId;
    public int localeId;
    public String price;
    public int dealId;
    public String url;
}
