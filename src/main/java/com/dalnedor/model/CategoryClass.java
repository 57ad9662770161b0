package com.dalnedor.model;

/**
 * A category class offered in the search spinner: its id, its name and its icon.
 */
public class CategoryClass {

    private int mId;
    private String mName;
    private int mImageDrawable;

    public CategoryClass(int id, String name, int imageDrawable) {
        mId = id;
        mName = name;
        mImageDrawable = imageDrawable;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getImageDrawable() {
        return mImageDrawable;
    }
}
