/*
 * Holds one category and moves it between components as a Parcelable. The parcel constructor and
 * writeToParcel read and write the four fields in the same order: id, name, class, parent id.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A deal category from the category table: id, name, category class and, for sub-categories,
 * the parent's id.
 */
public class Category implements Parcelable {

    private int mId;
    private String mName;
    private int mCategoryClass;
    private int mParentId;

    /**
     * Leaves mParentId at its default of 0, so a category built this way reports a parent id of 0.
     */
    public Category(int id, String name, int categoryClass) {
        mId = id;
        mName = name;
        mCategoryClass = categoryClass;
    }

    public Category(int id, String name, int categoryClass, int parentId) {
        this(id, name, categoryClass);
        mParentId = parentId;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getCategoryClass() {
        return mCategoryClass;
    }

    public int getmParentId() {
        return mParentId;
    }

    /**
     * Must read in writeToParcel's order; swapping two int reads would silently put, for example,
     * the class into the id.
     */
    protected Category(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mCategoryClass = in.readInt();
        mParentId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeInt(mCategoryClass);
        dest.writeInt(mParentId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
