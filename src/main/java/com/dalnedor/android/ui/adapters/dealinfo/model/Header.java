/*
 * Plain data holder for a deal's header: gallery images, headline, address, expert name and image,
 * a price-change value and a top-20 badge flag. Each getter returns the stored field, and each
 * setter overwrites it with no validation. The gallery object is stored by reference, so changes
 * made through it after construction are visible here.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

import com.dalnedor.model.traveldeal.DealGalleryImage;

public class Header {
    private DealGalleryImage galleryImages;

    private String headline;

    private String address;

    private String dealExpertName;

    private String dealExpertImg;

    private int priceChanged;

    private boolean isBadgeTop20;

    /**
     * Arguments are stored in the order given, with no copying or null checks.
     */
    public Header(DealGalleryImage galleryImages, String headline, String address, String dealExpertName, String dealExpertImg, int priceChanged, boolean isBadgeTop20) {
        this.galleryImages = galleryImages;
        this.headline = headline;
        this.address = address;
        this.dealExpertName = dealExpertName;
        this.dealExpertImg = dealExpertImg;
        this.priceChanged = priceChanged;
        this.isBadgeTop20 = isBadgeTop20;
    }

    public DealGalleryImage getGalleryImages() {
        return galleryImages;
    }

    public void setGalleryImages(DealGalleryImage galleryImages) {
        this.galleryImages = galleryImages;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDealExpertName() {
        return dealExpertName;
    }

    public void setDealExpertName(String dealExpertName) {
        this.dealExpertName = dealExpertName;
    }

    public String getDealExpertImg() {
        return dealExpertImg;
    }

    public void setDealExpertImg(String dealExpertImg) {
        this.dealExpertImg = dealExpertImg;
    }

    public int getPriceChanged() {
        return priceChanged;
    }

    public void setPriceChanged(int priceChanged) {
        this.priceChanged = priceChanged;
    }

    public boolean getIsBadgeTop20() {
        return isBadgeTop20;
    }

    /**
     * The setter takes a boxed Boolean, which is unboxed into the primitive field on assignment.
     */
    public void setIsBadgeTop20(Boolean isBadgeTop20) {
        this.isBadgeTop20 = isBadgeTop20;
    }
}
