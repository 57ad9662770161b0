/*
 * Binds a list of DealResults records to a RecyclerView, where each record's own view-type code
 * picks one of five row layouts: expert tip, title, collection header, SEO header or deal card.
 * getItemViewType maps that code, compared against constants held by DealResultsFragment, to a
 * private type id. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder dispatches on the holder's type to a handle method that reads the record at
 * that position and fills or hides views. The adapter keeps the very list it was given and changes
 * it in updateItems. All image rows share one ImageDownloader, and taps on deal cards go to the
 * callback.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.TextViewExpandableAnimation;
import com.dalnedor.model.DealResults;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.SearchCategoryUtils;

import java.util.List;

public class DealResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Private ids returned by getItemViewType; onCreateViewHolder and onBindViewHolder must agree
     * on which holder class each id means, because the handle methods cast the holder without
     * checking it.
     */
    private static final int TYPE_EXPERT_TIP = 1;
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_ITEM = 3;
    private static final int TYPE_COLLECTION_HEADER = 4;
    private static final int TYPE_SEO_TITLE = 5;

    /**
     * The list passed to the constructor, not a copy, so updateItems also changes the caller's
     * list, and any outside change shows up here without a notify call.
     */
    private final List<DealResults> dataSet;
    /**
     * Used for colors, strings, string formats and the default SharedPreferences read by the title
     * row.
     */
    private final Context context;
    /**
     * Receives the record of a tapped deal card; only deal card rows register a click listener.
     */
    private DealResultsItemsCallback callback;
    /**
     * One downloader serves deal card images, collection header images and expert photos.
     */
    final ImageDownloader mImageDownloader;

    /**
     * Stores the references as given; nothing is copied or checked here.
     */
    public DealResultsAdapter(List<DealResults> dLs, Context context, DealResultsItemsCallback iCb) {
        dataSet = dLs;
        this.context = context;
        callback = iCb;
        mImageDownloader = new ImageDownloader(false);
    }

    /**
     * dls must be a different list object from dataSet, because clear runs first and would empty
     * both before addAll copies anything. notifyDataSetChanged rebinds every row, since no finer
     * change range is reported.
     */
    public void updateItems(List<DealResults> dls) {
        dataSet.clear();
        dataSet.addAll(dls);
        notifyDataSetChanged();
    }

    /**
     * Holder for the deal card layout; the view lookups run once per inflated view instead of on
     * every bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewDealImage;
        private TextView textViewDealPrice;
        private TextView textViewDealHeadline;
        private TextView textViewDealSource;
        private TextView textViewDealRating;
        private TextView textViewDealAlert;
        private TextView textViewDealWhen;
        private TextView textViewDealMemberFavorite;
        private ImageView imageViewCategoryImage;
        private TextView textViewHotelStyle;
        private TextView textViewDistance;

        private ConstraintLayout clHotelBadgeContainer;
        private RatingBar rbHotel;
        private ImageView imgBadgeTop20;

        /**
         * Each field stays null if the inflated layout lacks that id.
         */
        public MyViewHolder(View v) {
            super(v);
            imageViewDealImage = v.findViewById(R.id.imageViewDealImage);
            imageViewCategoryImage = v.findViewById(R.id.imageViewCategoryImage);
            textViewDealPrice = v.findViewById(R.id.textViewDealPrice);
            textViewDealHeadline = v.findViewById(R.id.textViewDealHeadline);
            textViewDealSource = v.findViewById(R.id.textViewDealSource);
            textViewDealRating = v.findViewById(R.id.textViewDealRating);
            textViewDealAlert = v.findViewById(R.id.textViewDealAlert);
            textViewDealWhen = v.findViewById(R.id.textViewDealWhen);
            textViewDealMemberFavorite = v.findViewById(R.id.textViewDealMemberFavorite);
            textViewHotelStyle = v.findViewById(R.id.textViewHotelStyle);
            textViewDistance = v.findViewById(R.id.textViewDistance);

            clHotelBadgeContainer = v.findViewById(R.id.clHotelBadgeContainer);
            rbHotel = v.findViewById(R.id.rbHotel);
            imgBadgeTop20 = v.findViewById(R.id.imgBadgeTop20);
        }
    }

    /**
     * Holder for the expert tip header; the fields are package-private and are read directly by
     * handleDealResultsHeader.
     */
    public static class MyDealExpertTipHolder extends RecyclerView.ViewHolder {
        TextView expertName;
        TextView expertInfo;
        ImageView expertPhoto;
        LinearLayout expertContainer;
        RelativeLayout expertImageContainer;

        public MyDealExpertTipHolder(View itemView) {
            super(itemView);
            expertName = itemView.findViewById(R.id.txtExpertName);
            expertInfo = itemView.findViewById(R.id.txtExpertDetailedInfo);
            expertPhoto = itemView.findViewById(R.id.imgExpert);
            expertContainer = itemView.findViewById(R.id.llExpert);
            expertImageContainer = itemView.findViewById(R.id.rlExpertImageHolder);
        }
    }

    /**
     * Holder for the SEO header row: a plain-text header plus HTML body copy.
     */
    public static class SeoHeaderHolder extends RecyclerView.ViewHolder {
        private TextView tvHeader;
        private TextView tvCopy;

        public SeoHeaderHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_header);
            tvCopy = itemView.findViewById(R.id.tv_copy);
        }

        /**
         * The header is set as plain text, while the copy goes through HtmlUtil.fromHtml so its
         * markup is rendered rather than shown raw.
         */
        public void populate(String header, String copy) {
            tvHeader.setText(header);
            tvCopy.setText(HtmlUtil.fromHtml(copy));
        }
    }

    /**
     * Fills a deal card from the record at absPosition. Most views get an explicit VISIBLE or GONE
     * in both branches, because RecyclerView reuses holders and a view left untouched would keep
     * the previous row's content.
     */
    private void handleDealResultsItems(RecyclerView.ViewHolder holder, final int absPosition) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // The listener captures the bound position and reads dataSet only when tapped, so it
        // reports whichever record sits at that index at tap time.
        myViewHolder.itemView.setOnClickListener(view -> callback.onDealItemClick(dataSet.get(absPosition)));

        ImageView imageViewDealImage = myViewHolder.imageViewDealImage;
        TextView textViewDealPrice = myViewHolder.textViewDealPrice;
        TextView textViewDealHeadline = myViewHolder.textViewDealHeadline;
        TextView textViewDealSource = myViewHolder.textViewDealSource;
        TextView textViewDealRating = myViewHolder.textViewDealRating;
        TextView textViewDealAlert = myViewHolder.textViewDealAlert;
        TextView textViewDealWhen = myViewHolder.textViewDealWhen;
        TextView textViewDealMemberFavorite = myViewHolder.textViewDealMemberFavorite;
        ImageView imageViewCategoryImage = myViewHolder.imageViewCategoryImage;
        TextView textViewHotelStyle = myViewHolder.textViewHotelStyle;
        TextView textViewDistance = myViewHolder.textViewDistance;

        ConstraintLayout clHotelBadgeContainer = myViewHolder.clHotelBadgeContainer;
        RatingBar rbHotel = myViewHolder.rbHotel;
        ImageView imgBadgeTop20 = myViewHolder.imgBadgeTop20;

        // The stored URL is passed through ImageUtils.getDealImgUrl before download; FIT_XY
        // stretches the picture to the view's bounds without keeping its aspect ratio.
        if (!TextUtils.isEmpty(dataSet.get(absPosition).getDealImgUrl())) {
            String dealImgUrlString = ImageUtils.getDealImgUrl(dataSet.get(absPosition).getDealImgUrl());
            imageViewDealImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageDownloader.getPicture(imageViewDealImage, dealImgUrlString);
            imageViewDealImage.setVisibility(View.VISIBLE);
        } else {
            imageViewDealImage.setVisibility(View.GONE);
        }

        handleDealPrice(textViewDealPrice, absPosition);

        // The headline is trimmed before HTML parsing and is set only when non-null.
        if (dataSet.get(absPosition).getDealHeadline() != null) {
            textViewDealHeadline.setText(HtmlUtil.fromHtml(dataSet.get(absPosition).getDealHeadline().trim()));
        }
        // The source view is shown on every bind, even when the source text is empty.
        textViewDealSource.setText(dataSet.get(absPosition).getDealSource());
        textViewDealSource.setVisibility(View.VISIBLE);

        handleRating(textViewDealRating, dataSet.get(absPosition).getRatingPercentage(), dataSet.get(absPosition).getNrOfReviews());

        handleDealAlert(textViewDealAlert, absPosition);

        // The top-20 badge needs the flag set on a non-collection page. handleDealAlert hides the
        // alert under that same condition, so the badge and the alert never show together.
        imgBadgeTop20.setVisibility(dataSet.get(absPosition).getIsBadgeTop20() && !dataSet.get(absPosition).getIsCollectionPage() ? View.VISIBLE : View.GONE);

        String dealWhen = dataSet.get(absPosition).getDealWhen();

        // The literal string "null", in any case (such as "NULL"), counts as absent, just like an
        // empty value.
        if (!TextUtils.isEmpty(dealWhen) && !dealWhen.equalsIgnoreCase("null")) {
            textViewDealWhen.setText(HtmlUtil.fromHtml(dealWhen.trim()));
            textViewDealWhen.setVisibility(View.VISIBLE);
        } else {
            textViewDealWhen.setVisibility(View.GONE);
        }

        handleMemberFavorite(textViewDealMemberFavorite, dataSet.get(absPosition).getMemberFavorite());

        // Only a positive tag id shows a category icon; 0 or a negative id hides it.
        if (dataSet.get(absPosition).getDealTagId() > 0) {
            imageViewCategoryImage.setImageResource(ImageUtils.getCategoryImage(dataSet.get(absPosition).getDealTagId()));
            imageViewCategoryImage.setVisibility(View.VISIBLE);
        } else {
            imageViewCategoryImage.setVisibility(View.GONE);
        }

        // A non-empty style shows the badge container. Inside it, the star bar appears only for a
        // positive rating, which is converted through its string form, for example 3.5 becomes
        // "3.5" and then 3.5f.
        if (!TextUtils.isEmpty(dataSet.get(absPosition).getDealStyle())) {
            textViewHotelStyle.setText(dataSet.get(absPosition).getDealStyle());
            if (dataSet.get(absPosition).getDealStarRatingDecimal() != null && dataSet.get(absPosition).getDealStarRatingDecimal() > 0) {
                rbHotel.setRating(Float.valueOf(String.valueOf(dataSet.get(absPosition).getDealStarRatingDecimal())));
                rbHotel.setVisibility(View.VISIBLE);
            } else {
                rbHotel.setVisibility(View.GONE);
            }
            clHotelBadgeContainer.setVisibility(View.VISIBLE);
        } else {
            clHotelBadgeContainer.setVisibility(View.GONE);
        }

        // A null or non-positive distance hides the view; otherwise CountryUtils formats the value
        // using the context.
        if (dataSet.get(absPosition).getDistance() != null && dataSet.get(absPosition).getDistance() > 0) {
            String distance = CountryUtils.formatDistanceAsPerCountryMlh(context, dataSet.get(absPosition).getDistance());
            textViewDistance.setText(distance);
            textViewDistance.setVisibility(View.VISIBLE);
        } else
            textViewDistance.setVisibility(View.GONE);

    }

    /**
     * Holder for the collection header layout; textViewInfo is the expandable text view that shows
     * the collection's intro text.
     */
    public static class MyHeaderHolder extends RecyclerView.ViewHolder {
        private TextView textViewDealHeadline;
        private ImageView imageViewDealImage;
        private TextView textViewDealNumbers;
        private TextViewExpandableAnimation textViewInfo;
        private TextView textViewDisclaimer;

        public MyHeaderHolder(View v) {
            super(v);
            textViewDealHeadline = v.findViewById(R.id.textViewDealHeadline);
            imageViewDealImage = v.findViewById(R.id.imageViewDealImage);
            textViewDealNumbers = v.findViewById(R.id.textViewDealNumbers);
            textViewInfo = v.findViewById(R.id.textViewInfo);
            textViewDisclaimer = v.findViewById(R.id.textViewDisclaimer);
        }
    }

    /**
     * Holder for the title row. handleDealResultsTitle treats the flag's parent as the container
     * for the whole row and hides or shows it as one unit.
     */
    public static class MyDealResultsTitleHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewFlag;
        private TextView textViewNumberOfDeals;
        private TextView textViewNoDeals;

        public MyDealResultsTitleHolder(View v) {
            super(v);
            imageViewFlag = v.findViewById(R.id.imageViewFlag);
            textViewNumberOfDeals = v.findViewById(R.id.textViewNumberOfDeals);
            textViewNoDeals = v.findViewById(R.id.textViewNoDeals);
        }
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the view itself; the parent
     * is passed so the layout params resolve. Any unrecognised type falls back to a deal card, the
     * same as TYPE_ITEM.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_EXPERT_TIP:
                View expertTipView = inflater.inflate(R.layout.search_deal_fragment_expert_tips_header, parent, false);
                return new MyDealExpertTipHolder(expertTipView);
            case TYPE_TITLE:
                View titleView = inflater.inflate(R.layout.deal_results_title_view, parent, false);
                return new MyDealResultsTitleHolder(titleView);
            case TYPE_COLLECTION_HEADER:
                View headerView = inflater.inflate(R.layout.collection_header, parent, false);
                return new MyHeaderHolder(headerView);
            case TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.deal_results_cardview, parent, false);
                return new MyViewHolder(itemView);
            case TYPE_SEO_TITLE:
                View seoView = inflater.inflate(R.layout.item_seo_header, parent, false);
                return new SeoHeaderHolder(seoView);
            default:
                itemView = inflater.inflate(R.layout.deal_results_cardview, parent, false);
                return new MyViewHolder(itemView);
        }
    }

    /**
     * Dispatches on the holder's own type rather than recomputing it from the position, so each
     * handle method receives the holder class it casts to. A type outside the five ids binds
     * nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_EXPERT_TIP:
                handleDealResultsHeader(holder, position);
                break;
            case TYPE_TITLE:
                handleDealResultsTitle(holder, position);
                break;
            case TYPE_COLLECTION_HEADER:
                handleCollectionHeader(holder, position);
                break;
            case TYPE_ITEM:
                handleDealResultsItems(holder, position);
                break;
            case TYPE_SEO_TITLE:
                handleSeoHeader(holder, position);
                break;
        }
    }

    /**
     * Every record must have a non-null view type, since intValue is called on it. Any code that
     * matches none of the four fragment constants becomes a deal card.
     */
    @Override
    public int getItemViewType(int position) {

        Integer viewType = dataSet.get(position).getViewType();
        if (viewType.intValue() == DealResultsFragment.DEAL_VIEW_EXPERT_TIP)
            return TYPE_EXPERT_TIP;
        else if (viewType.intValue() == DealResultsFragment.DEAL_VIEW_TYPE_TITLE)
            return TYPE_TITLE;
        else if (viewType.intValue() == DealResultsFragment.DEAL_VIEW_TYPE_COLLECTION)
            return TYPE_COLLECTION_HEADER;
        else if (viewType.intValue() == DealResultsFragment.DEAL_VIEW_SEO_TITLE)
            return TYPE_SEO_TITLE;
        else
            return TYPE_ITEM;
    }

    /**
     * Header rows are records in the same list, so the count includes them alongside the deal
     * cards.
     */
    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * SEO rows reuse the headline field as the header and the disclaimer field as the HTML copy.
     */
    private void handleSeoHeader(@NonNull RecyclerView.ViewHolder holder, int pos) {
        SeoHeaderHolder seoHeaderHolder = (SeoHeaderHolder) holder;
        DealResults dealResult = dataSet.get(pos);
        seoHeaderHolder.populate(dealResult.getDealHeadline(), dealResult.getDealDisclaimer());
    }


    /**
     * Binds a collection header. The headline must be non-null, as it is upper-cased with the
     * default locale. The tag id field holds the deal count, so a value of 12 is put into the
     * number_of_deals format, upper-cased, and shown, while null or 0 hides the count.
     */
    private void handleCollectionHeader(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHeaderHolder myViewHolder = (MyHeaderHolder) holder;
        TextView textViewDealHeadline = myViewHolder.textViewDealHeadline;
        TextView textViewDisclaimer = myViewHolder.textViewDisclaimer;
        ImageView imageViewDealImage = myViewHolder.imageViewDealImage;
        TextView textViewDealNumbers = myViewHolder.textViewDealNumbers;

        textViewDealHeadline.setText(dataSet.get(position).getDealHeadline().toUpperCase());

        TextViewExpandableAnimation textViewInfo = myViewHolder.textViewInfo;

        if (dataSet.get(position).getDealTagId() != null && dataSet.get(position).getDealTagId() > 0) {
            textViewDealNumbers.setText(String.format(context.getResources().getString(R.string.number_of_deals), dataSet.get(position).getDealTagId()).toUpperCase());
            textViewDealNumbers.setVisibility(View.VISIBLE);
        } else {
            textViewDealNumbers.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataSet.get(position).getDealImgUrl())) {
            String dealImgUrlString = ImageUtils.getDealImgUrl(dataSet.get(position).getDealImgUrl());
            imageViewDealImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageDownloader.getPicture(imageViewDealImage, dealImgUrlString);
            imageViewDealImage.setVisibility(View.VISIBLE);
        } else {
            imageViewDealImage.setVisibility(View.GONE);
        }

        // The source field carries the collection's HTML intro here. resetState(true) runs on each
        // bind, after the new text is set and before the view is shown.
        if (!TextUtils.isEmpty(dataSet.get(position).getDealSource())) {
            textViewInfo.setText(HtmlUtil.fromHtml(dataSet.get(position).getDealSource()));
            textViewInfo.resetState(true);
            textViewInfo.setVisibility(View.VISIBLE);
        } else {
            textViewInfo.setVisibility(View.GONE);
        }

        // LinkMovementMethod makes links in the parsed disclaimer HTML respond to taps.
        if (!TextUtils.isEmpty(dataSet.get(position).getDealDisclaimer())) {
            textViewDisclaimer.setText(HtmlUtil.fromHtml(dataSet.get(position).getDealDisclaimer()));
            textViewDisclaimer.setVisibility(View.VISIBLE);
            textViewDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textViewDisclaimer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the expert tip row in three cases. With image, headline and tip all non-empty, it
     * shows the photo, name and quoted tip. With only a tip, it hides the photo and name. Without
     * a tip, it hides the whole container. The headline field serves as the expert's name.
     */
    private void handleDealResultsHeader(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyDealExpertTipHolder mHolder = (MyDealExpertTipHolder) holder;

        TextView expertName = mHolder.expertName;
        TextView expertInfo = mHolder.expertInfo;
        ImageView expertPhoto = mHolder.expertPhoto;
        LinearLayout expertContainer = mHolder.expertContainer;
        RelativeLayout expertImageContainer = mHolder.expertImageContainer;

        DealResults item = dataSet.get(position);

        if (!TextUtils.isEmpty(item.getDealImgUrl()) && !TextUtils.isEmpty(item.getDealHeadline()) && !TextUtils.isEmpty(item.getExpertTip())) {
            mImageDownloader.getPicture(expertPhoto, ImageUtils.getDealImgUrl(item.getDealImgUrl()));
            expertPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            expertName.setText(item.getDealHeadline());
            // The tip is HTML-parsed, turned into a plain string, trimmed and wrapped in straight
            // double quotes, so a tip of " Go early " is shown as "Go early" with quote marks
            // around it.
            expertInfo.setText(String.format("\"%s\"", HtmlUtil.fromHtml(item.getExpertTip()).toString().trim()));

            expertImageContainer.setVisibility(View.VISIBLE);
            expertName.setVisibility(View.VISIBLE);
            expertContainer.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getExpertTip())) {
            expertInfo.setText(String.format("\"%s\"", HtmlUtil.fromHtml(item.getExpertTip()).toString().trim()));

            expertImageContainer.setVisibility(View.GONE);
            expertName.setVisibility(View.GONE);
            expertContainer.setVisibility(View.VISIBLE);
        } else {
            expertContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the title row shows, by comparing the record's country code with the saved
     * countryCode preference. When nothing is saved, the default "" matches only an empty record
     * code.
     */
    private void handleDealResultsTitle(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyDealResultsTitleHolder mHolder = (MyDealResultsTitleHolder) holder;
        ImageView imageViewFlag = mHolder.imageViewFlag;
        TextView textViewNumberOfDeals = mHolder.textViewNumberOfDeals;
        TextView textViewNoDeals = mHolder.textViewNoDeals;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String savedCountryCode = sharedPreferences.getString("countryCode", "");

        // Normalises a saved GB to "uk" before the case-insensitive comparison, so a record coded
        // "UK" or "uk" counts as the user's own country.
        if (savedCountryCode.equalsIgnoreCase("GB"))
            savedCountryCode = "uk";

        // The row's container is made visible again on every bind, because the same-country branch
        // may have hidden it on this reused holder.
        String countryCode = dataSet.get(position).getCountryCode();

        ((View) imageViewFlag.getParent()).setVisibility(View.VISIBLE);

        // "100" and "101" are marker codes for header rows rather than real countries
        if (countryCode.equals("100")) {
            // Shows the headline as the no-deals message and hides both the count and the flag.
            textViewNoDeals.setText(dataSet.get(position).getDealHeadline());
            textViewNoDeals.setVisibility(View.VISIBLE);
            textViewNumberOfDeals.setVisibility(View.GONE);
            imageViewFlag.setVisibility(View.GONE);
        } else if (countryCode.equals("101")) {
            // Shows the headline in the count view and hides the flag and the no-deals text.
            textViewNumberOfDeals.setText(dataSet.get(position).getDealHeadline());
            textViewNumberOfDeals.setVisibility(View.VISIBLE);
            imageViewFlag.setVisibility(View.GONE);
            textViewNoDeals.setVisibility(View.GONE);
        } else if (!countryCode.equalsIgnoreCase(savedCountryCode)) {
            // A foreign country shows its name string and small flag.
            textViewNumberOfDeals.setText(SearchCategoryUtils.getCountryString(context, countryCode));
            textViewNumberOfDeals.setVisibility(View.VISIBLE);
            textViewNoDeals.setVisibility(View.GONE);
            imageViewFlag.setImageResource(CountryUtils.getCountryFlagSmall(countryCode));
            imageViewFlag.setVisibility(View.VISIBLE);
        } else {
            // The user's own country hides the whole container. The layout must give the flag a
            // ConstraintLayout parent, or this cast fails.
            ConstraintLayout parent = (ConstraintLayout) imageViewFlag.getParent();
            parent.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one styled string in this order: the price, then an optional struck-through original
     * price, then optional badgeLine2, then an optional fees message. For example, "$99", "$150"
     * and "per night" give "$99 $150 per night" with "$150" struck through and shrunk. badgeLine2
     * and the fees message carry no separator, so they are joined directly.
     */
    private void handleDealPrice(TextView textViewDealPrice, int position) {
        // An empty price hides the whole view, even when the other parts have text.
        if (TextUtils.isEmpty(dataSet.get(position).getDealPrice())) {
            textViewDealPrice.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();

        // The trailing space separates the price from the next part.
        String priceWithSymbolSpace = HtmlUtil.fromHtml(dataSet.get(position).getDealPrice()).toString() + " ";
        SpannableString priceWithSymbolSS = new SpannableString(priceWithSymbolSpace);
        priceWithSymbolSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), 0, priceWithSymbolSS.length(), 0);
        ssBuilder.append(priceWithSymbolSS);

        // The space appended here means isEmpty is never true, so the trim length test is what
        // skips an empty original price.
        String dealOriginalPriceWithSymbolSpace = HtmlUtil.fromHtml(dataSet.get(position).getStrikeThroughPrice()).toString() + " ";
        if (!TextUtils.isEmpty(dealOriginalPriceWithSymbolSpace) && dealOriginalPriceWithSymbolSpace.trim().length() > 0) {
            SpannableString strikeThroughSS = new SpannableString(dealOriginalPriceWithSymbolSpace);
            strikeThroughSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.strikethrough_price)), 0, strikeThroughSS.length(), 0);
            strikeThroughSS.setSpan(new StrikethroughSpan(), 0, strikeThroughSS.length(), 0);
            // 0.80f draws the text at 80% of the view's text size.
            strikeThroughSS.setSpan(new RelativeSizeSpan(0.80f), 0, strikeThroughSS.length(), 0);
            strikeThroughSS.setSpan(new StyleSpan(Typeface.NORMAL), 0, strikeThroughSS.length(), 0);
            ssBuilder.append(strikeThroughSS);
        }

        // Unlike the two prices, badgeLine2 gets no trailing space.
        String badgeLine2 = HtmlUtil.fromHtml(dataSet.get(position).getBadgeLine2()).toString();

        if (!TextUtils.isEmpty(badgeLine2) && badgeLine2.trim().length() > 0) {
            SpannableString badgeLine2SS = new SpannableString(badgeLine2);
            badgeLine2SS.setSpan(new RelativeSizeSpan(0.80f), 0, badgeLine2SS.length(), 0);
            badgeLine2SS.setSpan(new StyleSpan(Typeface.NORMAL), 0, badgeLine2SS.length(), 0);
            ssBuilder.append(badgeLine2SS);
        }

        // The fees message is used as given, without HTML parsing.
        String hotelPropertyFeesMessage = dataSet.get(position).getHotelPropertyFeesMessage();

        if (!TextUtils.isEmpty(hotelPropertyFeesMessage)) {
            SpannableString feesMessageSS = new SpannableString(hotelPropertyFeesMessage);
            feesMessageSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), 0, feesMessageSS.length(), 0);
            feesMessageSS.setSpan(new RelativeSizeSpan(0.80f), 0, feesMessageSS.length(), 0);
            feesMessageSS.setSpan(new StyleSpan(Typeface.NORMAL), 0, feesMessageSS.length(), 0);
            ssBuilder.append(feesMessageSS);
        }

        // SPANNABLE keeps the spans editable inside the TextView's buffer.
        textViewDealPrice.setText(ssBuilder, TextView.BufferType.SPANNABLE);
        textViewDealPrice.setVisibility(View.VISIBLE);
    }

    private void handleDealAlert(TextView textViewDealAlert, int position) {
        // Collection pages and top-20 deals always hide the alert view; the top-20 badge in
        // handleDealResultsItems takes its place in the second case.
        if (!dataSet.get(position).getIsCollectionPage() && !dataSet.get(position).getIsBadgeTop20()) {
            String dealAlert = dataSet.get(position).getDealAlert();
            // As with dealWhen, a literal "null" in any case counts as missing.
            if (!TextUtils.isEmpty(dealAlert) && !dealAlert.equalsIgnoreCase("null")) {
                textViewDealAlert.setText(HtmlUtil.fromHtml(dealAlert.trim()));
                textViewDealAlert.setVisibility(View.VISIBLE);
            } else {
                textViewDealAlert.setVisibility(View.GONE);
            }

            // badgeLine1 is applied after the deal alert, so a badge line replaces the alert's
            // text; an empty badgeLine1 hides the view only when there is no deal alert either.
            String badgeLine1 = dataSet.get(position).getBadgeLine1();
            if (!TextUtils.isEmpty(badgeLine1)) {
                textViewDealAlert.setText(HtmlUtil.fromHtml(badgeLine1));
                textViewDealAlert.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(dealAlert) || dealAlert.equalsIgnoreCase("null"))
                textViewDealAlert.setVisibility(View.GONE);
        } else
            textViewDealAlert.setVisibility(View.GONE);
    }

    /**
     * Shows the rating only when the review count and the percentage are both positive; for
     * example, 0.004 gives 0.4, which passes. The percentage is printed with Double.toString, so
     * 92.0 becomes "92.0% " in bold dark text, followed by the no_of_ratings format filled with
     * the count as a string, such as "150", in a lighter color. Any exception is caught and
     * ignored, leaving the view as it was.
     */
    private void handleRating(TextView textViewDealRating, Double ratingPercentage, Integer nrOfReviews) {
        try {
            if (nrOfReviews != null && nrOfReviews > 0 && ratingPercentage != null && ratingPercentage * 100 > 0) {
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
                String dealRatingPercentageWithSymbolSpace = Double.toString(ratingPercentage).trim() + "% ";
                SpannableString dealRatingPercentageSS = new SpannableString(dealRatingPercentageWithSymbolSpace);
                dealRatingPercentageSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.redesign_black_87)), 0, dealRatingPercentageSS.length(), 0);
                dealRatingPercentageSS.setSpan(new StyleSpan(Typeface.BOLD), 0, dealRatingPercentageWithSymbolSpace.length(), 0);
                ssBuilder.append(dealRatingPercentageSS);

                String dealNumberOfReviewsWithSymbolSpace = String.format(context.getString(R.string.no_of_ratings), Integer.toString(nrOfReviews).trim());
                SpannableString dealNumberOfReviewsSS = new SpannableString(dealNumberOfReviewsWithSymbolSpace);
                dealNumberOfReviewsSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.redesign_black_54)), 0, dealNumberOfReviewsSS.length(), 0);
                ssBuilder.append(dealNumberOfReviewsSS);

                textViewDealRating.setText(ssBuilder, TextView.BufferType.SPANNABLE);
                textViewDealRating.setVisibility(View.VISIBLE);
            } else {
                textViewDealRating.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a bold dark label from the member_favorite format, filled with an empty string. The
     * favorite text follows directly in a lighter color, with no added separator. An empty value
     * hides the view, and any exception is caught and ignored, leaving the view unchanged.
     */
    private void handleMemberFavorite(TextView textViewDealMemberFavorite, String memberFavorite) {
        try {
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(memberFavorite)) {
                String memberFavoriteWithSymbolSpace = String.format(context.getString(R.string.member_favorite), "");
                SpannableString memberFavoriteSS = new SpannableString(memberFavoriteWithSymbolSpace);
                memberFavoriteSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.redesign_black_87)), 0, memberFavoriteSS.length(), 0);
                memberFavoriteSS.setSpan(new StyleSpan(Typeface.BOLD), 0, memberFavoriteWithSymbolSpace.length(), 0);
                ssBuilder.append(memberFavoriteSS);

                memberFavoriteWithSymbolSpace = memberFavorite;
                memberFavoriteSS = new SpannableString(memberFavoriteWithSymbolSpace);
                memberFavoriteSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.redesign_black_54)), 0, memberFavoriteSS.length(), 0);
                ssBuilder.append(memberFavoriteSS);
                textViewDealMemberFavorite.setText(ssBuilder, TextView.BufferType.SPANNABLE);
                textViewDealMemberFavorite.setVisibility(View.VISIBLE);
            } else {
                textViewDealMemberFavorite.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Implemented by the screen hosting the list; only deal card taps call it.
     */
    public interface DealResultsItemsCallback {
        /**
         * Receives the record found at the tapped card's bound position when the tap happens.
         */
        void onDealItemClick(DealResults dl);
    }
}
