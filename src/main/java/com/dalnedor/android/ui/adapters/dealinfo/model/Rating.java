/*
 * Pairs a boxed, possibly null rating value with its name, under the RatingReviewBase marker.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

public class Rating implements RatingReviewBase {
    public Double rating;
    public String ratingName;

    public Rating(Double rating, String ratingName) {
        this.rating = rating;
        this.ratingName = ratingName;
    }
}
