package com.dalnedor.db.entity;

/**
 * One customer review of a deal. isPositive is boxed, so null means the review gave no verdict.
 */
public class ReviewsEntity implements com.dalnedor.android.ui.adapters.dealinfo.model.RatingReviewBase {
    public int id;
    public int dealId;
    public String body;
    public String bodyExtension;
    public String name;
    public String location;
    public Boolean isPositive;
    public String date;

    public String getBody() {
        return body;
    }

    public String getBodyExtension() {
        return bodyExtension;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getDate() {
        return date;
    }
}
