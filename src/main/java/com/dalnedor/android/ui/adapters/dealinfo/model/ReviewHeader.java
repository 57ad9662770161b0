/*
 * Data for a review header row. isEmpty starts true, and only the four-argument constructor clears
 * it.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

public class ReviewHeader {
    public String mCategoryName;
    public String mTitle;
    public Integer mRating;
    public Integer mFeedbackCountRating;
    public boolean isEmpty = true;

    /**
     * The argument order is title, rating, category name, then rating count.
     */
    public ReviewHeader(String mTitle, Integer mRating, String mCategoryName, Integer mFeedbackCountRating) {
        isEmpty = false;
        this.mTitle = mTitle;
        this.mRating = mRating;
        this.mFeedbackCountRating = mFeedbackCountRating;
        this.mCategoryName = mCategoryName;
    }

    public ReviewHeader() {

    }
}
