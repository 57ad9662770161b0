/*
 * Marker interface with no members; Rating is one type that implements it.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

public interface RatingReviewBase {

}
