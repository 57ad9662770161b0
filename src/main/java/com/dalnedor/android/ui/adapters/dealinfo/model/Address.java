/*
 * Carries the data for an address section: business name, street address, phone, link, map
 * coordinates, category code, directions text, source name and price. Each instance starts
 * expanded under the given title. All fields are public with no checks, and the locations list is
 * kept by reference.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Address extends ExpandableItem {

    public String addressBussiness;
    public String address;
    public String phone;
    public String url;
    public List<LatLng> locations;
    public Integer dealCategory;
    public String gettingThereString;
    public String sourceName;
    public String price;

    public Address(String title, String addressBussiness, String address, String phone, String url, List<LatLng> locations, Integer dealCategory, String gettingThereString, String sourceName, String price) {
        super(title, true);
        this.addressBussiness = addressBussiness;
        this.address = address;
        this.phone = phone;
        this.url = url;
        this.locations = locations;
        this.dealCategory = dealCategory;
        this.gettingThereString = gettingThereString;
        this.sourceName = sourceName;
        this.price = price;
    }
}
