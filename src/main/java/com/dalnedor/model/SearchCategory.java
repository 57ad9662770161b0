/*
 * Represents a search category as a SearchItem that Android can parcel. getTitle returns the name,
 * and getId returns responsiveCategoryId rather than the category constant. writeToParcel and the
 * Parcel constructor move the same seven fields in the same order: three strings, then four ints.
 * Adding a field to the parcel means changing both identically. Fields outside that set do not
 * survive a parcel round trip.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnedor.model.search.SearchItem;

import java.util.ArrayList;

public class SearchCategory extends SearchItem implements Parcelable {

    /**
     * Android looks this field up by name to rebuild instances; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<SearchCategory> CREATOR = new Creator<SearchCategory>() {
        @Override
        public SearchCategory createFromParcel(Parcel in) {
            return new SearchCategory(in);
        }

        @Override
        public SearchCategory[] newArray(int size) {
            return new SearchCategory[size];
        }
    };
    private String mName;
    private String url;
    private String ico;
    private int mCategoryConstant;
    private int dealType;
    /**
     * Starts at 1 and has no setter, so only the Parcel constructor changes it; isResponsive()
     * returns this int, not a boolean.
     */
    private int isResponsive = 1;
    /**
     * Stays 0 after either public constructor until setResponsiveCategoryId is called; getId
     * reports it.
     */
    private int responsiveCategoryId;
    private String keyword;
    /**
     * Set for the categories of the category table (SearchCategoryUtils.cleanupAndFormatListOfCategories):
     * the category class, and the table's categories of that class. Neither is parcelled.
     */
    private int categoryClass;
    private ArrayList<Category> subCategoriesList;

    /**
     * Reads must follow writeToParcel's order exactly, or every later value shifts. After
     * unparcelling, categoryClass is 0 and subCategoriesList is null.
     */
    protected SearchCategory(Parcel in) {
        mName = in.readString();
        url = in.readString();
        ico = in.readString();
        mCategoryConstant = in.readInt();
        dealType = in.readInt();
        isResponsive = in.readInt();
        responsiveCategoryId = in.readInt();
    }

    public SearchCategory(String name, int categoryConstant, int dealType) {
        this.dealType = dealType;
        this.mName = name;
        this.mCategoryConstant = categoryConstant;
    }

    public SearchCategory(String name, String url, String ico, int categoryConstant, int dealType) {
        this.dealType = dealType;
        this.mName = name;
        this.mCategoryConstant = categoryConstant;
        this.url = url;
        this.ico = ico;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getCategoryConstant() {
        return mCategoryConstant;
    }

    public int isResponsive() {
        return isResponsive;
    }

    public int getResponsiveCategoryId() {
        return responsiveCategoryId;
    }

    public void setResponsiveCategoryId(int responsiveCategoryId) {
        this.responsiveCategoryId = responsiveCategoryId;
    }

    public int getCategoryClass() {
        return categoryClass;
    }

    public void setCategoryClass(int categoryClass) {
        this.categoryClass = categoryClass;
    }

    public ArrayList<Category> getSubCategoriesList() {
        return subCategoriesList;
    }

    public void setSubCategoriesList(ArrayList<Category> subCategoriesList) {
        this.subCategoriesList = subCategoriesList;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    @Override
    public String getTitle() {
        return mName;
    }

    /**
     * Uses responsiveCategoryId, not mCategoryConstant: two categories built with constants 3 and
     * 7 and no responsive id both report 0.
     */
    @Override
    public int getId() {
        return responsiveCategoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the format the Parcel constructor reads. writeString accepts null, so a null
     * url or ico comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(url);
        dest.writeString(ico);
        dest.writeInt(mCategoryConstant);
        dest.writeInt(dealType);
        dest.writeInt(isResponsive);
        dest.writeInt(responsiveCategoryId);
    }
}
