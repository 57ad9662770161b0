/*
 * Builds a scrolling hotel reviews screen from two cursors, all through one merge adapter on the
 * list. initHotelUI reads the first row of the hotel cursor and adds view rows: an optional
 * overall percentage, five rating bars and a spacer. initHotelFeedbackUI then appends the
 * per-review cursor adapter. A footer button appears when more reviews are stored than are loaded.
 * Clicking it restarts the host activity's feedback loader with an "allFeedback" argument. The
 * click flag survives recreation through the saved-state bundle.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.data.DbProvider;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MLHHotelReviewsFragment extends MLHListFragment {

    /**
     * Footer holding the show-more button; it starts hidden and is shown only by
     * initHotelFeedbackUI.
     */
    private View mFooterView;

    private RelativeLayout container;

    /**
     * Layout root that wraps the superclass's list view; it is the view this fragment returns.
     */
    private ViewGroup parent;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.rlContainerReviews);

    }

    /**
     * Nests the caller's bundle under a single argument key instead of using it as the arguments
     * directly.
     */
    public static MLHHotelReviewsFragment newInstance(final Bundle mlhSearchData) {
        final Bundle init = new Bundle();
        init.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        final MLHHotelReviewsFragment fragment = new MLHHotelReviewsFragment();
        fragment.setArguments(init);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // superclass view is then placed inside this root.
        parent = (ViewGroup) inflater.inflate(R.layout.mlh_hotel_reviews_fragment, container, false);
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        this.parent.addView(v);

        return this.parent;
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        // Reads the flag back under the same key onSaveInstanceState writes; on a first start the
        // bundle is null and the flag stays false.
        if (savedInstanceState != null) {
            isShowMoreButtonClicked = savedInstanceState.getBoolean("com.dalnedor.android.ui.MLHListFragment.isShowMoreButtonClicked");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("com.dalnedor.android.ui.MLHListFragment.isShowMoreButtonClicked", isShowMoreButtonClicked);
    }

    @Override
    protected void initUI() {

        // With false, focusable children inside rows don't take focus, so the rows themselves get
        // selection and clicks.
        getListView().setItemsCanFocus(false);
        mAdapter = new MergeAdapter();

        final String[] fields = {"mlh_hotel_feedback_content_positive",
                "mlh_hotel_feedback_content_negative",
                "mlh_hotel_feedback_creation_date",
                "mlh_hotel_feedback_customer_name",
                "mlh_hotel_feedback_customer_city",
                "mlh_hotel_feedback_is_positive"};

        // The cursor is null until initHotelFeedbackUI swaps one in. The fields and ids pair by
        // position, so positive text goes to txtContentPositive and the is-positive flag to
        // imgReview; reordering one array without the other mis-binds rows.
        feedbackAdapter = new AltCursorAdapter(getActivity(), new int[]{R.layout.mlh_review_item}, null, fields, new int[]{
                R.id.txtContentPositive, R.id.txtContentNegative, R.id.txtDate, R.id.txtCustomerName,
                R.id.txtCustomerAddress, R.id.imgReview});
        feedbackAdapter.setViewBinder(new BinderMLHHotelFeedback(getActivity()));

        //set list background
        final int white = ContextCompat.getColor(getContext(), android.R.color.white);
        // The later setBackgroundColor call overrides the white background, so the list ends on
        // the local deal color while the cache hint stays white.
        getListView().setCacheColorHint(white);
        getListView().setBackgroundColor(white);
        getListView().setSelector(R.color.transparent);
        // A transparent, zero-height divider lets the rows sit flush with no gap.
        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
        getListView().setDividerHeight(0);
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.local_deal_background));


        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.mlh_hotel_reviews_footer, null);

        // The footer is added here, before initHotelFeedbackUI calls setListAdapter; older
        // platform versions reject addFooterView after an adapter is set.
        getListView().addFooterView(mFooterView);
        mFooterView.setVisibility(View.GONE);

        final TextView btnShowMoreReviews = mFooterView.findViewById(R.id.btnShowMoreReviews);
        btnShowMoreReviews.setOnClickListener(clShowMoreReviews);
    }

    /**
     * Expects rating as a fraction of 1; the bar uses it times 100 and the label uses it times 5.
     * For example, 0.5 gives progress 50 and label "2.5", while 0.8 gives progress 80 and 4.0
     * shows as "4".
     */
    private void addRatingItem(final float rating, final String ratingName) {
        final ViewGroup vRatingItem = (ViewGroup) getActivity().getLayoutInflater().inflate(
                R.layout.mlh_hotel_reviews_rating_item, null);
        final ProgressBar pbRating = vRatingItem.findViewById(R.id.pbRating);
        pbRating.setProgress((int) (100 * rating));

        final TextView txtRating = vRatingItem.findViewById(R.id.txtRating);
        final float value = 5 * rating;
        // Whole values, zero and negatives take the integer branch, which truncates. The %.1f
        // format uses the default locale, so the decimal mark may be a comma.
        if (value > 0 && value % 1 != 0) {
            txtRating.setText(String.format("%.1f", (5 * rating)));
        } else {
            txtRating.setText(String.valueOf((int) (value)));
        }

        final TextView txtRatingText = vRatingItem.findViewById(R.id.txtRatingText);
        txtRatingText.setText(ratingName);

        ((MergeAdapter) mAdapter).addView(vRatingItem);
    }

    /**
     * Uses only the first row; a null or empty cursor adds nothing. The overall rating is a
     * fraction: "0.876" becomes 87.6, rounds HALF_UP to 88 and shows "88%". A non-numeric rating
     * or count string makes parseDouble or valueOf throw.
     */
    public void initHotelUI(final Cursor c) {
        if (c != null && c.moveToFirst()) {
            final String ratingPercentage = c.getString(c.getColumnIndex("mlh_hotels_review_overall_rating"));
            final String noOfReviews = c.getString(c.getColumnIndex("mlh_hotels_review_feedback_count"));

            if (!TextUtils.isEmpty(ratingPercentage)
                    && ((Double.parseDouble(ratingPercentage) * 100) > 0)) {
                final ViewGroup vPercentage = (ViewGroup) getActivity().getLayoutInflater().inflate(
                        R.layout.mlh_hotel_reviews_percentage_item, null);
                final TextView txtReviewPercentage = vPercentage.findViewById(R.id.txtReviewPercentage);
                final BigDecimal bd = new BigDecimal(Double.parseDouble(ratingPercentage) * 100);
                final String value = String.valueOf((int) bd.setScale(0, RoundingMode.HALF_UP).doubleValue());
                txtReviewPercentage.setText(value + "%");

                final TextView txtNoOfPeople = vPercentage.findViewById(R.id.txtReviewNumbers);

                // The count line is shown only for a positive count; otherwise it keeps the
                // layout's own visibility.
                if (!TextUtils.isEmpty(noOfReviews) && Integer.valueOf(noOfReviews) > 0) {
                    txtNoOfPeople.setText(String.format(getString(R.string.no_of_ratings), noOfReviews.trim()));
                    txtNoOfPeople.setVisibility(View.VISIBLE);
                }

                ((MergeAdapter) mAdapter).addView(vPercentage);
            }

            // All five rating rows are always added, in this fixed order, even when a value is
            // zero.
            addRatingItem(c.getFloat(c.getColumnIndex("mlh_hotels_review_location_rating")),
                    getString(R.string.mlh_review_item_location));
            addRatingItem(c.getFloat(c.getColumnIndex("mlh_hotels_review_service_rating")),
                    getString(R.string.mlh_review_item_service));
            addRatingItem(c.getFloat(c.getColumnIndex("mlh_hotels_review_ambiance_rating")),
                    getString(R.string.mlh_review_item_ambiance));
            addRatingItem(c.getFloat(c.getColumnIndex("mlh_hotels_review_room_rating")),
                    getString(R.string.mlh_review_item_room));
            addRatingItem(c.getFloat(c.getColumnIndex("mlh_hotels_review_value_rating")),
                    getString(R.string.mlh_review_item_value));

            final View divider = new View(getActivity());
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            // Rows inside a list need AbsListView.LayoutParams; the spacer is 13 dp tall,
            // converted to pixels.
            final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) Utils.convertDpToPixel(13));
            divider.setLayoutParams(params);
            ((MergeAdapter) mAdapter).addView(divider);
        }
    }

    /**
     * c must be non-null because its count is read. The footer shows only when at most 5 rows are
     * loaded and more than 5 are stored for the hotel. For example, 5 loaded of 12 shows it, while
     * 12 loaded of 12 leaves it hidden.
     */
    public void initHotelFeedbackUI(final Cursor c, final int hotelId) {
        feedbackAdapter.swapCursor(c);
        feedbackAdapter.notifyDataSetChanged();

        final String selectionArgsHotelFeedback[] = {String.valueOf(hotelId)};
        final int rowsCount = DbProvider.getRowsCount("mlh_hotel_feedback",
                "mlh_hotel_feedback_hotel_id = ? ", selectionArgsHotelFeedback);

        if (c.getCount() <= 5 && rowsCount > 5) {
            mFooterView.setVisibility(View.VISIBLE);
        }

        ((MergeAdapter) mAdapter).addAdapter(feedbackAdapter);
        setListAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Puts back a saved list position, such as the scroll offset, when one is held.
        if (listState != null) {
            getListView().onRestoreInstanceState(listState);
        }

        if (getActivity() != null) {
            // runOnUiThread runs at once when already on the UI thread, otherwise it posts.
            // setListShown(true) swaps the progress indicator for the list.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setListAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    setListShown(true);
                }
            });
        }
    }

    /**
     * Does nothing when detached or hosted elsewhere. Otherwise it hides the footer and sets the
     * saved flag. A loader restart is issued only when the host is MLHHotelActivity, using that
     * activity's callbacks.
     */
    private View.OnClickListener clShowMoreReviews = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isAdded() && getActivity() != null
                    && ((getActivity() instanceof MLHHotelActivity) || (getActivity() instanceof MLHBookingActivity))
                    && getActivity().getSupportLoaderManager() != null) {
                isShowMoreButtonClicked = true;
                mFooterView.setVisibility(View.GONE);
                final LoaderManager lm = getActivity().getSupportLoaderManager();
                final Bundle bundle = new Bundle();
                bundle.putString("allFeedback", "");
                if (getActivity() instanceof MLHHotelActivity)
                    lm.restartLoader(LoaderIds.CURSOR_MLH_HOTEL_FEEDBACK, bundle, ((MLHHotelActivity) getActivity()).cursorCallbacks);
            }
        }
    };

    private BaseAdapter mAdapter;
    private AltCursorAdapter feedbackAdapter;

    /**
     * Saved and restored under the same bundle key across recreation.
     */
    private boolean isShowMoreButtonClicked;

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until both the list and the root view exist.
        return getListView() != null && getView() != null && getListView().canScrollVertically(direction);
    }
}
