/*
 * Feeds a RecyclerView list of hotel room rates. Adapter position 0 is a header row and the last
 * position is a disclaimer footer; every position between maps to dataSet element position minus
 * one, and that element's own getViewType picks the group, rate or combined-rate layout.
 * onCreateViewHolder inflates the layout for a type, and onBindViewHolder passes each holder to a
 * handle method that fills it from the constructor's flags or from the element. Expand state for
 * descriptions and included extras lives on the model objects and is reapplied on each bind.
 * Booking taps are logged to Firebase and then forwarded to OnBookButtonClickListener.
 */
package com.dalnedor.android.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.BaseMLHActivity;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.model.HotelRooms;
import com.dalnedor.model.HotelRoomsBase;
import com.dalnedor.model.hotel.room.Npbg;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.SLog;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class RoomRatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "RoomRatesAdapter";
    /**
     * View type codes: getItemViewType assigns HEADER and FOOTER by position, while GROUP,
     * ITEM_COMBINED_RATE and ITEM must match the values that dataSet elements return from
     * getViewType.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_GROUP = 2; // header of rate
    public static final int TYPE_ITEM_COMBINED_RATE = 3;
    public static final int TYPE_ITEM = 4;
    public static final int TYPE_FOOTER = 5;
    private final List<HotelRoomsBase> dataSet;
    private final Context context;

    private final ImageDownloader mImageDownloader;
    /**
     * When true, the header row shows llHeader; when false, that block is GONE.
     */
    private final boolean dealIsNotAvailable;
    private final String currencyDisclaimer;
    /**
     * Only compared with zero: any positive count reveals the exclusive-extras disclaimer in the
     * footer.
     */
    private final int extrasCount;
    private OnBookButtonClickListener bookButtonClickListener;
    /**
     * Resolved to a currency code for the add-to-cart analytics event when a book button is
     * tapped.
     */
    private int countryId;

    public RoomRatesAdapter(List<HotelRoomsBase> dataSet, Context context,
                            OnBookButtonClickListener bookButtonClickListener, boolean dealIsNotAvailable,
                            String currencyDisclaimer, int extrasCount, int countryId) {
        // One downloader instance serves the image of every group row.
        mImageDownloader = new ImageDownloader();
        this.dataSet = dataSet;
        this.context = context;
        this.bookButtonClickListener = bookButtonClickListener;
        this.dealIsNotAvailable = dealIsNotAvailable;
        this.currencyDisclaimer = currencyDisclaimer;
        this.extrasCount = extrasCount;
        this.countryId = countryId;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_GROUP:
                view = inflater.inflate(R.layout.mlh_rooms_rates_group_header, parent, false);
                return new MyGroupHolder(view);
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.mlh_rooms_rates_header, parent, false);
                return new MyHeaderHolder(view);
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.mlh_rooms_rates_item, parent, false);
                return new MyViewHolder(view);
            case TYPE_ITEM_COMBINED_RATE:
                view = inflater.inflate(R.layout.mlh_rooms_rates_item_separate, parent, false);
                return new MyViewSeparateHolder(view);
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.hotel_disclaimer_roomsrates_footer, parent, false);
                return new MyFooterHolder(view);

        }
        // create a new view
        view = inflater.inflate(R.layout.mlh_rooms_rates_item, parent, false);
        return new MyViewHolder(view);

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type comes from the holder, which was created for the type getItemViewType returned,
        // so the cast inside each handle method matches the holder class.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case TYPE_GROUP:
                handleGroup(holder, position);
                break;
            case TYPE_HEADER:
                handleHeader(holder, position);
                break;
            case TYPE_ITEM:
                handleItems(holder, position);
                break;
            case TYPE_ITEM_COMBINED_RATE:
                handleItemsCombinedRate(holder, position);
                break;
            case TYPE_FOOTER:
                handleFooter(holder, position);
                break;
        }

    }

    private void handleHeader(RecyclerView.ViewHolder holder, int position) {
        MyHeaderHolder myHeaderHolder = (MyHeaderHolder) holder;
        myHeaderHolder.llHeader.setVisibility(dealIsNotAvailable ? View.VISIBLE : View.GONE);
    }

    private void handleFooter(RecyclerView.ViewHolder holder, int position) {
        MyFooterHolder myFooterHolder = (MyFooterHolder) holder;

        /* Exclusive */
        TextView txtDisclaimerExclusive = myFooterHolder.txtDisclaimerExclusive;
        if (extrasCount > 0) {
            txtDisclaimerExclusive.setVisibility(View.VISIBLE);
        } else {
            txtDisclaimerExclusive.setVisibility(View.GONE);
        }

        /* Currency disclaimer*/
        if (!TextUtils.isEmpty(currencyDisclaimer)) {
            // The disclaimer is rendered as HTML; an empty or null string hides the view instead.
            Functions.setTextFromHtmlString(myFooterHolder.txtDisclaimerCurrency, currencyDisclaimer, false);
            myFooterHolder.txtDisclaimerCurrency.setVisibility(View.VISIBLE);
        } else {
            myFooterHolder.txtDisclaimerCurrency.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a dataSet index, not an adapter position, and returns the element when it is a
     * HotelRooms, or null for any other subtype such as Npbg.
     */
    public HotelRooms getHotelRooms(int position) {
        if (dataSet.get(position) instanceof HotelRooms) {
            return (HotelRooms) dataSet.get(position);
        } else {
            return null;
        }
    }

    /**
     * Counterpart of getHotelRooms for Npbg elements; callers pass an index already shifted past
     * the header.
     */
    public Npbg getRateSeparate(int position) {
        if (dataSet.get(position) instanceof Npbg) {
            return (Npbg) dataSet.get(position);
        } else {
            return null;
        }
    }

    private void handleGroup(RecyclerView.ViewHolder holder, int position) {
        // Converts the adapter position to a dataSet index, because position 0 is the header; for
        // example, adapter position 3 binds dataSet element 2.
        position = position - 1;
        final MyGroupHolder viewHolder = (MyGroupHolder) holder;

        ImageView imgRoom = viewHolder.imgRoom;
        final HotelRooms item = getHotelRooms(position);

        // set top padding
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.llRoomDetailsMLHHotelRoomsRates.getLayoutParams();
        // Only the first room group (dataSet index 0) sits flush at the top. Every later group
        // gets an 8dp top margin, converted to pixels, to separate it from the rows above.
        params.setMargins(0, position == 0 ? 0 : (int) ConfigurationUtils.convertDpToPixel(8.0F), 0, 0);
        viewHolder.llRoomDetailsMLHHotelRoomsRates.setLayoutParams(params);

        // picture
        final String image_url = item.getImage_url();
        String picture_url_verified;
        // A missing URL, or one that contains noImage, shows the grey hotel placeholder scaled to
        // fit inside the frame.
        if (TextUtils.isEmpty(image_url) || (!TextUtils.isEmpty(image_url) && image_url.contains("noImage"))) {
            imgRoom.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imgRoom.setImageResource(R.drawable.ic_hotels_grey);
            viewHolder.rlImgRoom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlImgRoom.setVisibility(View.VISIBLE);
            // The field may list several URLs separated by commas, and only the first is loaded;
            // for example, "a.jpg,b.jpg" loads "a.jpg".
            if (image_url.contains(",")) {
                picture_url_verified = image_url.split(",")[0];
            } else {
                picture_url_verified = image_url;
            }
            mImageDownloader.getPicture(imgRoom, picture_url_verified);
            // Downloaded photos are stretched to fill the image view on both axes.
            imgRoom.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // name
        TextView txtRoomName = viewHolder.txtRoomName;
        String name = item.getName();
        if (!TextUtils.isEmpty(name)) {
            txtRoomName.setText(name.trim());
        }

        // description
        final HtmlTextView txtRoomDescription = viewHolder.txtRoomDescriptionDialog;
        final View rlDetailsExpand = viewHolder.rlDetailsExpand;
        String description = item.getDescription();
        // A literal "null" string, in any letter case, is treated the same as no description and
        // hides the expand control.
        if (!TextUtils.isEmpty(description) && !description.equalsIgnoreCase("null")) {
            // All three break spellings are rewritten to "<br />" first, so the three removeLastBr
            // passes below see a single form.
            description = description.replace("<br>", "<br />");
            description = description.replace("<br/>", "<br />");
            description = description.replace("</br>", "<br />");
            description = Functions.removeLastBr(description);
            description = Functions.removeLastBr(description);
            description = Functions.removeLastBr(description).trim();

            txtRoomDescription.setHtml(description);
            // Reapplies the saved isExpand flag on each bind, so a recycled view shows this item's
            // state rather than the previous item's.
            setupExpandCollapseState(txtRoomDescription, viewHolder.ivDetailsExpand, item.isExpand);
            rlDetailsExpand.setVisibility(View.VISIBLE);

            // The listener is replaced on every bind so that it toggles the item now bound;
            // writing isExpand back to the model keeps the choice when the row is rebound.
            rlDetailsExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the arrow image, setupExpandCollapseState does nothing, so the flag
                    // is left unchanged as well.
                    if (viewHolder.ivDetailsExpand != null) {
                        boolean state = !item.isExpand;
                        setupExpandCollapseState(txtRoomDescription, viewHolder.ivDetailsExpand, state);
                        item.isExpand = state;
                    }
                }
            });
        } else {
            rlDetailsExpand.setVisibility(View.GONE);
        }
    }

    private void handleItemsCombinedRate(RecyclerView.ViewHolder holder, int position) {
        // Same header offset as in handleGroup.
        position = position - 1;
        Npbg item = getRateSeparate(position);

        MyViewSeparateHolder viewHolder = (MyViewSeparateHolder) holder;

        // A null item, which is what a non-Npbg element gives, leaves the row untouched.
        if (item != null) {
            // Each field is written only when both its view and its value exist.
            if (viewHolder.txtRoomRateName != null && item.getRpn() != null) {
                viewHolder.txtRoomRateName.setText(item.getRpn());
            }

            if (viewHolder.tvHotelPrice != null && item.getPrc() != null) {
                String roomPriceDouble = item.getPrc();
                String pricePerRoomAfterDiscounts = context.getString(R.string.price_per_night_with_space);
                // The price text is the raw prc string followed by the per-night suffix resource;
                // for example, prc "120" gives "120" with that suffix appended.
                final String pricePerNightConcatenated = String.format("%s%s", roomPriceDouble, pricePerRoomAfterDiscounts);
                viewHolder.tvHotelPrice.setText(pricePerNightConcatenated);
            }

            if (viewHolder.txtRoomRateDate != null && item.getGdt() != null) {
                viewHolder.txtRoomRateDate.setText(item.getGdt());
            }
        }
    }

    private void handleItems(RecyclerView.ViewHolder holder, int position) {
        position = position - 1;
        final HotelRooms item = getHotelRooms(position);

        final MyViewHolder viewHolder = (MyViewHolder) holder;

        View divider = viewHolder.divider;
        // INVISIBLE rather than GONE keeps the divider's space, so the row height stays the same
        // whether or not the line shows.
        divider.setVisibility(item.hideLine ? View.INVISIBLE : View.VISIBLE);

        TextView txtRoomRateName = viewHolder.txtRoomRateName;
        String rate_name = item.rate_name;
        if (!TextUtils.isEmpty(rate_name)) {
            txtRoomRateName.setText(rate_name.trim());
        }

        /*
         * When hotel fees are shown separately, the nightly price excluding tax is shown
         * together with the fees; otherwise the average nightly price is shown.
         */

        final Button btnBookRoom = viewHolder.btnBookRoom;

        final TextView hotelFees = viewHolder.hotelFees;
        final TextView tvHotelPrice = viewHolder.tvHotelPrice;
        String priceText;
        // Fees are split out only when the rate asks for it and property fees are not already
        // included. For example, show_hotel_fees_separately true with isHotelPropertyFeesIncluded
        // false shows the price excluding tax plus the fees line.
        boolean showHotelFees = item.show_hotel_fees_separately && !item.isHotelPropertyFeesIncluded;
        if (showHotelFees) {
            priceText = item.average_nightly_price_excluding_tax;
        } else {
            priceText = item.average_nightly_price;
        }

        // Captured before trimming, so this untrimmed string is what the book listener receives as
        // totalPriceConverted.
        final String totalPriceConverted = priceText;
        if (showHotelFees) {
            String hotelFeesPrice = item.avg_hotel_fees_amount;
            if (!TextUtils.isEmpty(hotelFeesPrice)) {
                hotelFees.setText(HtmlUtil.fromHtml(hotelFeesPrice));
            } else {
                // Cleared explicitly so a recycled row does not keep another rate's fee text while
                // the fees line is visible.
                hotelFees.setText("");
            }
            hotelFees.setVisibility(View.VISIBLE);
        } else {
            hotelFees.setVisibility(View.GONE);
        }

        // An empty price leaves tvHotelPrice as it is; handleDealPrice formats a non-empty price
        // with the per-night suffix and the fees-included flag.
        if (!TextUtils.isEmpty(priceText)) {
            priceText = priceText.trim();
            String pricePerNightWithSpace = context.getString(R.string.price_per_night_with_space);
            BaseMLHActivity.handleDealPrice(context, tvHotelPrice, priceText, "", pricePerNightWithSpace, item.isHotelPropertyFeesIncluded);
            if (item.isHotelPropertyFeesIncluded) {
                // Right-aligns the price only for rates with fees included.
                tvHotelPrice.setGravity(Gravity.END);
            }
        }

        /* Book */
        final String quoteId = item.quote_id;
        final String hotelTracking = item.hotel_tracking;
        if (btnBookRoom != null) {
            btnBookRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs an add-to-cart event with quantity 1, the nightly price as a float and
                    // the currency for countryId, before handing off to the listener.
                    FirebaseEventsUtil.firebaseEventAddToCart(item.getAverage_nightly_price_float(), CountryUtils.getCurrencyCode(countryId), item.name, "hotel", item.quote_id, 1);
                    if (bookButtonClickListener != null) {
                        // quoteId, the price and hotelTracking were read when the row was bound,
                        // not when it is tapped.
                        bookButtonClickListener.onBookButtonClickListener(quoteId, totalPriceConverted, hotelTracking);
                    }
                }
            });
        }

        /* Whats Included */
        final HtmlTextView llWhatsIncludedContent = viewHolder.llWhatsIncludedContent;

        // Combines the extras block and the rate description; the result is empty when both
        // sources are empty.
        String whatsIncludedCompound = collectWhatsIncluded(item);

        SLog.d(TAG, " item name: " + item.rate_name + "whatsIncludedCompound: " + whatsIncludedCompound);

        // The saved state is applied before the emptiness check, so an empty result then forces
        // the content GONE below regardless of isExpand.
        setupExpandCollapseState(llWhatsIncludedContent, viewHolder.ivExtrasValueExpand, item.isExpand);

        boolean isWhatsIncludedCompoundEmpty = TextUtils.isEmpty(whatsIncludedCompound);

        viewHolder.rlExtrasValueExpand.setVisibility(isWhatsIncludedCompoundEmpty ? View.GONE : View.VISIBLE);

        if (!isWhatsIncludedCompoundEmpty) {

            llWhatsIncludedContent.setHtml(whatsIncludedCompound);

            // Tapping the extras header flips the same isExpand flag that drives visibility, then
            // redraws the arrow and the content.
            viewHolder.rlExtrasValueExpand.setOnClickListener(view -> {
                item.isExpand = !item.isExpand;
                setupExpandCollapseState(llWhatsIncludedContent, viewHolder.ivExtrasValueExpand, item.isExpand);
            });
        } else {
            llWhatsIncludedContent.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the extras text. For example, rate level "Breakfast", benefit sum "$50" and
     * description "Free cancel" give "Exclusive Extras (worth $50)\nBreakfast\n\nFree cancel";
     * with no rate level, only the description is returned.
     */
    private String collectWhatsIncluded(HotelRooms item) {
        String whats_included_rate_level = item.whats_included_rate_level;
        StringBuilder whatsIncludedCompound = new StringBuilder();
        if (!TextUtils.isEmpty(whats_included_rate_level)) {
            String extras;
            if (!TextUtils.isEmpty(item.vip_benefits_value_sum)) {
                // The heading line includes the benefit total only when vip_benefits_value_sum is
                // non-empty.
                extras = String.format("Exclusive Extras (worth %s)\n", item.vip_benefits_value_sum);
            } else {
                extras = "Exclusive Extras\n";
            }
            whatsIncludedCompound.append(extras);
            whatsIncludedCompound.append(whats_included_rate_level);
        }

        if (!TextUtils.isEmpty(item.rate_description)) {
            // A blank line separates the two blocks only when the extras block was written.
            if (!TextUtils.isEmpty(whats_included_rate_level)) {
                whatsIncludedCompound.append("\n\n");
            }
            whatsIncludedCompound.append(item.rate_description);
        }
        return whatsIncludedCompound.toString();
    }

    /**
     * Shows or hides the content and swaps the arrow drawable together; a null arrow view skips
     * both, leaving the content visibility as it was.
     */
    private void setupExpandCollapseState(HtmlTextView llWhatsIncludedContent, ImageView ivExtrasValueExpand, boolean state) {
        if (ivExtrasValueExpand != null) {
            SLog.d(TAG, "setupExpandCollapseState " + state);
            llWhatsIncludedContent.setVisibility(state ? View.VISIBLE : View.GONE);
            ivExtrasValueExpand.setImageResource(state ? R.drawable.dd_list_collapse_arrow : R.drawable.dd_list_arrow_collapse);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Positions map as follows: 0 is the header, dataSet.size()+1 is the footer, and anything
        // else is dataSet[position-1]. With 3 elements, positions 1 to 3 read indices 0 to 2 and
        // position 4 is the footer.
        final int pos = position - 1;
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == dataSet.size() + 1) {
            return TYPE_FOOTER;
        }
        return dataSet.get(pos).getViewType();
    }

    // Return the size of the dataset plus header and footer (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer, so an empty dataSet still shows both.
        return dataSet.size() + 2;
    }

    /**
     * Receives the quote id, the untrimmed price string and the tracking value captured for the
     * tapped rate.
     */
    public interface OnBookButtonClickListener {
        void onBookButtonClickListener(String quoteId, String totalPriceConverted, String hotelTracking);
    }

    /**
     * ViewHolder class.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated row and reused by handleItems on every bind.
         */
        private final TextView txtRoomRateName;
        private final LinearLayout rlExtrasValueExpand;
        private final TextView tvExtrasValueExpand;
        private final ImageView ivExtrasValueExpand;
        private final TextView hotelFees;
        private final HtmlTextView llWhatsIncludedContent;
        private final TextView tvHotelPrice;
        private final Button btnBookRoom;
        private final View divider;

        public MyViewHolder(View view) {
            super(view);
            txtRoomRateName = (TextView) view.findViewById(R.id.txtRoomRateName);
            rlExtrasValueExpand = (LinearLayout) view.findViewById(R.id.rl_extras_value_expand);
            tvExtrasValueExpand = (TextView) view.findViewById(R.id.tv_extras_value_expand);
            ivExtrasValueExpand = (ImageView) view.findViewById(R.id.iv_extras_value_expand);
            llWhatsIncludedContent = (HtmlTextView) view.findViewById(R.id.llWhatsIncludedContent);
            tvHotelPrice = (TextView) view.findViewById(R.id.tvHotelPrice);
            hotelFees = (TextView) view.findViewById(R.id.hotelFees);
            btnBookRoom = (Button) view.findViewById(R.id.btnBookRoom);
            divider = view.findViewById(R.id.divider);
        }
    }

    /**
     * Holder for TYPE_ITEM_COMBINED_RATE rows, which are filled from Npbg elements.
     */
    public static class MyViewSeparateHolder extends RecyclerView.ViewHolder {
        private final TextView txtRoomRateName;
        private final TextView txtRoomRateDate;
        private final TextView tvHotelPrice;

        public MyViewSeparateHolder(View view) {
            super(view);
            txtRoomRateName = (TextView) view.findViewById(R.id.txtRoomRateName);
            txtRoomRateDate = (TextView) view.findViewById(R.id.txtRoomRateDate);
            tvHotelPrice = (TextView) view.findViewById(R.id.tvHotelPrice);
        }
    }

    /**
     * Holds only the block that dealIsNotAvailable toggles.
     */
    public static class MyHeaderHolder extends RecyclerView.ViewHolder {
        private final View llHeader;

        public MyHeaderHolder(View itemView) {
            super(itemView);
            llHeader = itemView.findViewById(R.id.llHeader);
        }
    }

    /**
     * Footer holder; handleFooter fills the currency and exclusive disclaimers.
     */
    public static class MyFooterHolder extends RecyclerView.ViewHolder {
        private final TextView txtDisclaimerCurrency;
        private final TextView txtDisclaimerExclusive;
        private final TextView txtNoTaxLegalEAN;
        private final TextView txtDisclaimerEAN;

        public MyFooterHolder(View itemView) {
            super(itemView);
            txtDisclaimerCurrency = itemView.findViewById(R.id.txtDisclaimerCurrency);
            txtDisclaimerExclusive = itemView.findViewById(R.id.txtDisclaimerExclusive);
            txtNoTaxLegalEAN = itemView.findViewById(R.id.txtNoTaxLegalEAN);
            txtDisclaimerEAN = itemView.findViewById(R.id.txtDisclaimerEAN);
        }
    }

    /**
     * Holder for TYPE_GROUP rows: the room heading with its image, name and expandable
     * description.
     */
    public static class MyGroupHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout llRoomDetailsMLHHotelRoomsRates;
        private final RelativeLayout rlImgRoom;
        private final ImageView imgRoom;
        private final ProgressBar introLoading;
        private final TextView txtRoomName;
        private final LinearLayout rlDetailsExpand;
        private final TextView tvDetailsExpand;
        private final ImageView ivDetailsExpand;
        private final HtmlTextView txtRoomDescriptionDialog;
        private final View divider;

        public MyGroupHolder(View view) {
            super(view);
            llRoomDetailsMLHHotelRoomsRates = (ConstraintLayout) view.findViewById(R.id.llRoomDetailsMLHHotelRoomsRates);
            rlImgRoom = (RelativeLayout) view.findViewById(R.id.rlImgRoom);
            imgRoom = (ImageView) view.findViewById(R.id.imgRoom);
            introLoading = (ProgressBar) view.findViewById(R.id.intro_loading);
            txtRoomName = (TextView) view.findViewById(R.id.txtRoomName);
            rlDetailsExpand = (LinearLayout) view.findViewById(R.id.rl_details_expand);
            tvDetailsExpand = (TextView) view.findViewById(R.id.tv_details_expand);
            ivDetailsExpand = (ImageView) view.findViewById(R.id.iv_details_expand);
            txtRoomDescriptionDialog = (HtmlTextView) view.findViewById(R.id.txtRoomDescriptionDialog);
            divider = view.findViewById(R.id.divider);
        }
    }
}
