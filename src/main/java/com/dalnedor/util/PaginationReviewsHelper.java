/*
 * Counts loaded reviews against the total given at construction, starting at ten and growing by
 * each page's size.
 */
package com.dalnedor.util;

public class PaginationReviewsHelper {
	public final static int INITIAL_STEP = 5;
	public static final int INITIAL_ITEMS = 10;
	private int mNumberOfItems = INITIAL_ITEMS;

	private int mCommentCountRating = 0;

	public PaginationReviewsHelper(int commentCountRating) {
		mCommentCountRating = commentCountRating;
	}

	public int getNumberOfItems() {
		return mNumberOfItems;
	}

	public int getNextPosition(){
		// The next item to request is one past the loaded count, e.g. 11 after the first ten.
		return mNumberOfItems+1;
	}
	
	public void increseNumberOfItems(int commentsRecieved){
		// Zero or negative counts are ignored, so the loaded count never shrinks.
		if(commentsRecieved > 0)
			mNumberOfItems += commentsRecieved;
	}

	public boolean checkIsMore() {
		// With a total of ten or fewer this is false from the start.
		return (mCommentCountRating > mNumberOfItems) ? true : false;
	}

	public int getStep() {
		return INITIAL_STEP;
	}

}
