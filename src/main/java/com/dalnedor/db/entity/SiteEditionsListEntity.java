/*
 * Site edition settings row holding country names and codes plus short-named values. The boxed
 * fields stay null when absent, while id defaults to 0.
 */
package com.dalnedor.db.entity;

public class SiteEditionsListEntity {
    public int id;
    public Integer cli;
    public Integer lt;
    public String DEFAULT_LOCALE;
    public Integer rid;
    public String countryCode;
    public String cc;
    public String cs;
    public String countryName;
    public String countryNameLong;
    public Integer sigmUpMode;
    public Boolean mlhe;
    public Boolean cdee;
    public Integer utco;
    public Integer sfb;
    public String pre;
    public String ctc;
    public Integer zfb;
}
