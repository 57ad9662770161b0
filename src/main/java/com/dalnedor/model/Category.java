package com.dalnedor.model;

/**
 * A deal category from the category table: id, name, category class and, for sub-categories,
 * the parent's id.
 */
public class Category {

    private int mId;
    private String mName;
    private int mCategoryClass;
    private int mParentId;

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
}
