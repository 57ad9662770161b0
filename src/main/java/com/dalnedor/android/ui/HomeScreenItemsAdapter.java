/*
 * Renders a vertical home screen as a RecyclerView in which each entry of homeScreenItems is a
 * section (Ite) holding deal sub-items (Ite_), and the row at RECENT_DEALS_POSITION shows a
 * horizontal carousel built from a separate recent-deals list. getItemViewType picks a card from
 * the section's typ and its number of sub-items, and uses the count field to rotate regular
 * sections through several card layouts. onCreateViewHolder inflates a matching holder, and
 * onBindViewHolder passes it to one handle method per card. Each handle method loads images
 * through the shared ImageDownloader, builds price-and-headline text with headlineHandling, and
 * wires taps to HomeScreenItemsCallback or HomeScreenItemsAdapterSeeMoreCallback. Default and blog
 * sections nest a HomeScreenItemsDefaultAdapter, which reports taps back through
 * onSelectHomeScreenItem.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.OverlayUtils;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.db.entity.DealDetailsEntity;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.model.homescreen.Ite;
import com.dalnedor.model.homescreen.Ite_;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.SLog;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.List;

/**
 * Implements OnSelectHomeScreenItem so that every nested HomeScreenItemsDefaultAdapter built in
 * handleCardViewTypeDefault can hand a tapped entry back here, where it is labelled and forwarded
 * to HomeScreenItemsCallback.
 */
public class HomeScreenItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HomeScreenItemsDefaultAdapter.OnSelectHomeScreenItem {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they form a separate set of values from the TYPE_ constants, even where
     * the numbers coincide.
     */
    public static final int CARDVIEW_BLOG = 5;
    public static final int RECENT_DEALS = 6;
    public static final int CARDVIEW_TYPE_ZERO_ITEMS = 0;
    public static final int CARDVIEW_TYPE1 = 1;
    public static final int CARDVIEW_TYPE2 = 2;
    public static final int CARDVIEW_TYPE3 = 3;
    public static final int CARDVIEW_FEATURED = 4;

    /**
     * Index into homeScreenItems whose row always shows the recent-deals carousel instead of that
     * section, whatever the section's typ.
     */
    public static final int RECENT_DEALS_POSITION = 1;

    /**
     * Values of Ite.getTyp() from the data; getItemViewType maps each to a view type, and a null
     * or other value falls back to CARDVIEW_TYPE_ZERO_ITEMS.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FEATURED = 2;
    public static final int TYPE_BLOG = 3;

    /**
     * Kept by reference and read at bind and click time; a null list makes getItemCount report
     * zero rows.
     */
    private final List<Ite> homeScreenItems;
    /**
     * Source of the carousel; if it is null or empty, handleRecentDeals hides the whole
     * recent-deals card.
     */
    private final List<DealDetailsEntity> homeRecentDeals;

    private final Context context;
    private final HomeScreenItemsCallback homeScreenItemsCallback;

    /**
     * Written by getItemViewType and read by returnItemLayoutType, which only runs from inside
     * getItemViewType after the counting loop, so the value always belongs to the position being
     * typed.
     */
    private int count;
    /**
     * Built on the first bind that has recent deals and reused on every later bind, so every
     * carousel row shares this one nested adapter.
     */
    private RecentDealsAdapter recentDealsAdapter;

    private final HomeScreenItemsAdapterSeeMoreCallback seeMoreCallback;
    /**
     * One downloader for every card; it is also handed to
     * MyViewHolderCardType0ZeroSubItems.populate so banner rows use the same instance.
     */
    final ImageDownloader mImageDownloader;

    public HomeScreenItemsAdapter(List<Ite> homeScreenItems, List<DealDetailsEntity> homeRecentDeals, Context context, HomeScreenItemsAdapterSeeMoreCallback seeMoreCallback, HomeScreenItemsCallback homeScreenItemsCallback) {
        this.homeScreenItems = homeScreenItems;
        this.homeRecentDeals = homeRecentDeals;
        this.context = context;
        this.seeMoreCallback = seeMoreCallback;
        this.homeScreenItemsCallback = homeScreenItemsCallback;
        // count is recomputed on each call of getItemViewType.
        this.count = 0;

        mImageDownloader = new ImageDownloader(false);
    }

    /**
     * Opens the address with an ACTION_VIEW intent; startActivity throws ActivityNotFoundException
     * when no installed app handles the parsed Uri.
     */
    private static void openUrl(Context context, String finalUrl) {
        SLog.d("Advert", "tap on url: " + finalUrl);

        final Intent browseIntent = new Intent(Intent.ACTION_VIEW);
        browseIntent.setData(Uri.parse(finalUrl));
        context.startActivity(browseIntent);
    }

    /**
     * Writes one spannable into textView: the price, converted from markup, coloured text_blue and
     * followed by a space, then the headline coloured redesign_black_87. For a price of 99 and a
     * headline of Rome the text reads "99 Rome", with the first three characters blue. An empty
     * price leaves only the headline, and an empty converted headline leaves only the price.
     */
    public static void headlineHandling(Context context, TextView textView, String price, String headline) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(price)) {
            // Concatenating with a space turns the converted markup into a plain String, so the
            // colour and bold spans are applied to the whole price including its trailing space.
            String priceStr = HtmlUtil.fromHtml(price) + " ";
            SpannableString priceTxt = new SpannableString(priceStr);
            priceTxt.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), 0, priceTxt.length(), 0);
            // Runs only when a price is present, and changes the TextView itself as well as the
            // span, so the normal typeface and 14sp size stay on that view for later binds.
            if (CountryUtils.isChina()) {
                textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                priceTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, priceTxt.length(), 0);
            }
            sb.append(priceTxt);
        }

        // Emptiness is tested on the converted text, not on the raw headline.
        String headlineStr = HtmlUtil.fromHtml(headline).toString();
        if (!TextUtils.isEmpty(headlineStr)) {
            SpannableString headlineTxt = new SpannableString(headlineStr);
            headlineTxt.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.redesign_black_87)), 0, headlineTxt.length(), 0);
            sb.append(headlineTxt);
        }
        // The SPANNABLE buffer type keeps the colour and style spans attached to the text once it
        // is set.
        textView.setText(sb, TextView.BufferType.SPANNABLE);
    }

    /**
     * The card chosen for a regular section depends on the rows before it. count is recomputed on
     * each call as the number of rows before the position that are the recent-deals row or a
     * featured or blog row, so returnItemLayoutType sees how many such rows came before.
     */
    @Override
    public int getItemViewType(int position) {
        // Reset before counting so that nothing from an earlier call with a different position
        // leaks into this one.
        count = 0;
        for (int i = 0; i < position; i++) {
            Integer typ = homeScreenItems.get(i).getTyp();
            // The recent-deals index counts whatever its typ is, and featured or blog sections
            // count wherever they sit; the || ensures a featured section at that index is counted
            // only once.
            if (i == RECENT_DEALS_POSITION || (typ != null && (typ == TYPE_FEATURED || typ == TYPE_BLOG))) {
                count++;
            }
        }
        // Checked before the section's typ, so the item stored at this index is never shown as a
        // card of its own.
        if (position == RECENT_DEALS_POSITION) {
            count++;
            return RECENT_DEALS;
        }

        // A null typ gives the banner-style zero-items card, the same as an unknown value in the
        // default branch below.
        if (homeScreenItems.get(position).getTyp() != null) {
            int type = homeScreenItems.get(position).getTyp();

            switch (type) {
                case TYPE_ITEM:
                    // Only regular sections go through the rotating layout choice, which depends
                    // on count as computed above.
                    return returnItemLayoutType(position);
                case TYPE_FEATURED:
                    count++;
                    return CARDVIEW_FEATURED;
                case TYPE_BLOG:
                    count++;
                    return CARDVIEW_BLOG;
                default:
                    return CARDVIEW_TYPE_ZERO_ITEMS;
            }
        }
        return CARDVIEW_TYPE_ZERO_ITEMS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView;

        // Views are inflated with attachToRoot false because the RecyclerView attaches each item
        // view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // CARDVIEW_BLOG has no case of its own, so blog rows fall to the default layout and
        // HomeScreenItemsDefaultAdapter.MyBaseHolder, the holder that handleCardViewTypeDefault
        // casts to.
        switch (viewType) {
            case CARDVIEW_TYPE1:
                itemView = inflater.inflate(R.layout.home_screen_cardview_type1, parent, false);
                viewHolder = new MyViewHolderCardType1(itemView);
                break;
            case CARDVIEW_TYPE2:
                itemView = inflater.inflate(R.layout.home_screen_cardview_type2, parent, false);
                viewHolder = new MyViewHolderCardType2(itemView);
                break;
            case CARDVIEW_TYPE3:
                itemView = inflater.inflate(R.layout.home_screen_cardview_type3, parent, false);
                viewHolder = new MyViewHolderCardType3(itemView);
                break;
            case CARDVIEW_TYPE_ZERO_ITEMS:
                itemView = inflater.inflate(R.layout.home_screen_cardview_type_zero_subitems, parent, false);
                viewHolder = new MyViewHolderCardType0ZeroSubItems(itemView);
                break;
            case CARDVIEW_FEATURED:
                itemView = inflater.inflate(R.layout.home_screen_featured_destination, parent, false);
                viewHolder = new MyViewHolderFeaturedDestination(itemView);
                break;
            case RECENT_DEALS:
                itemView = inflater.inflate(R.layout.recent_deals_container, parent, false);
                viewHolder = new ViewHolderRecentDeals(itemView);
                break;
            default:
                itemView = inflater.inflate(R.layout.home_screen_cardview_type_default, parent, false);
                viewHolder = new HomeScreenItemsDefaultAdapter.MyBaseHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Includes the section at RECENT_DEALS_POSITION, since that row is shown as the carousel
        // rather than removed.
        return (homeScreenItems != null) ? homeScreenItems.size() : 0;
    }

    /*
     * Builds the see-more category from the section URL; the category id is its seventh path segment
     * */
    private SearchCategory getSeeMoreCategory(int position) {
        String refUrl = homeScreenItems.get(position).getUrl();
        // A null URL becomes an empty array, so the parse below fails and the category id stays 0.
        String[] bits = refUrl != null ? refUrl.split("/") : new String[0];
        int catId = 0;

        // For a URL with a scheme and host, the split yields the scheme with its colon, an empty
        // piece, the host and then the path pieces, so index 6 is the fourth piece after the host.
        // A missing index or a non-numeric piece raises an exception that is swallowed, leaving
        // catId at 0.
        try {
            catId = Integer.parseInt(bits[6]);
        } catch (Exception ignored) {
        }

        // Built fresh on each click from the section at that moment, with the section headline as
        // the name and the unsplit URL passed along.
        return new SearchCategory(homeScreenItems.get(position).getHdl(), refUrl, "", catId, 999);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the type the holder was created with, which is always one of the values that
        // onCreateViewHolder mapped to this holder class, so each cast inside the handle methods
        // matches.
        switch (holder.getItemViewType()) {
            case CARDVIEW_TYPE1:
                handleCardViewType1(holder, position);
                break;
            case CARDVIEW_TYPE2:
                handleCardViewType2(holder, position);
                break;
            case CARDVIEW_TYPE3:
                handleCardViewType3(holder, position);
                break;
            case CARDVIEW_TYPE_ZERO_ITEMS:
                handleDynamicItemWithZeroSubValues(holder, position);
                break;
            case CARDVIEW_FEATURED:
                handleCardViewFeaturedDestinations(holder, position);
                break;
            case RECENT_DEALS:
                // The carousel does not depend on the position; its data comes only from
                // homeRecentDeals.
                handleRecentDeals(holder);
                break;
            case CARDVIEW_BLOG:
                // Blog and default rows share one binder, and the flag switches the title, the tap
                // handling and the three-entry cap.
                handleCardViewTypeDefault(holder, position, true);
                break;
            default:
                handleCardViewTypeDefault(holder, position, false);
        }
    }

    /**
     * Rotates regular sections through card shapes with a period of z = 5, after first subtracting
     * the count of special rows before them. Example: with a plain section at 0, the carousel at 1
     * and a featured section at 2, position 3 gets count 2, so currentPos is 1, then 6 after
     * adding z, and 6 % 5 = 1. That section then gets TYPE1 if it has more than two deals, and
     * TYPE3 otherwise.
     */
    private int returnItemLayoutType(int position) {
        int currentPos, z = 5;
        // When count is 0 both branches give the same value, the position itself.
        if (count > 0)
            currentPos = (position - count);
        else {
            currentPos = position;
        }
        // Logic to return the next layout
        List<Ite_> homeScreenDealListRetrieved = homeScreenItems.get(position).getIte();

        // A section with no deal sub-items gets the banner card, whatever its place in the
        // rotation.
        if (homeScreenDealListRetrieved == null || homeScreenDealListRetrieved.isEmpty())
            return CARDVIEW_TYPE_ZERO_ITEMS;

        currentPos += z;

        // Remainders 0 and 2 give TYPE2 for more than three deals, TYPE1 for exactly three and
        // TYPE3 for one or two. Remainders 1 and 4 give TYPE1 for three or more and TYPE3
        // otherwise, and remainder 3 always gives TYPE3. The handle methods rely on this, since
        // TYPE1 only sees at least three deals and TYPE2 only sees at least four.
        switch (currentPos % z) {
            case 0:
            case 2:
                if (homeScreenDealListRetrieved.size() > 3) {
                    return CARDVIEW_TYPE2;
                } else
                    return homeScreenDealListRetrieved.size() == 3 ? CARDVIEW_TYPE1 : CARDVIEW_TYPE3;
            case 1:
            case 4:
                if (homeScreenDealListRetrieved.size() > 2) {
                    return CARDVIEW_TYPE1;
                } else
                    return CARDVIEW_TYPE3;
            default:
                return CARDVIEW_TYPE3;
        }
    }

    private void handleDynamicItemWithZeroSubValues(RecyclerView.ViewHolder viewHolder, int position) {
        // The bounds test lets a position beyond the current list leave the holder as it was
        // instead of throwing.
        if (position >= 0 && position < homeScreenItems.size()) {
            MyViewHolderCardType0ZeroSubItems cardViewHolder = (MyViewHolderCardType0ZeroSubItems) viewHolder;
            Ite section = homeScreenItems.get(position);
            cardViewHolder.populate(section, mImageDownloader);
        }
    }

    /**
     * The nested adapter is kept in a field and built only on the first bind that has deals. A
     * holder whose list has no layout manager yet gets a horizontal one and a snap helper, and a
     * holder whose list lacks the adapter gets it. Later binds reuse the same adapter with new data.
     */
    private void handleRecentDeals(@NonNull RecyclerView.ViewHolder holder) {
        ViewHolderRecentDeals viewHolderRecentDeals = (ViewHolderRecentDeals) holder;
        TextView tvTitle = viewHolderRecentDeals.tvTitle;
        RecyclerView content_holder = viewHolderRecentDeals.content_holder;
        View cvRecentView = viewHolderRecentDeals.cvRecentView;

        // Returns before touching the nested list, so an empty list never creates the adapter or
        // sets a layout manager.
        if (homeRecentDeals == null || homeRecentDeals.isEmpty()) {
            cvRecentView.setVisibility(View.GONE);
            return;
        }
        cvRecentView.setVisibility(View.VISIBLE);
        tvTitle.setText(context.getResources().getString(R.string.recent_deals));


        // Takes the setup path either on the first bind or when this holder's list shows some
        // other adapter, as a newly created holder does.
        if (recentDealsAdapter == null || content_holder.getAdapter() != recentDealsAdapter) {
            if (recentDealsAdapter == null) {
                recentDealsAdapter = new RecentDealsAdapter(homeRecentDeals, context);
            }

            // Only set once per nested RecyclerView, because LinearSnapHelper.attachToRecyclerView
            // throws IllegalStateException if the list already has a different fling listener.
            if (content_holder.getLayoutManager() == null) {
                content_holder.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                SnapHelper snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(content_holder);
            }
            // Passing true to swapAdapter removes and recycles any views the list already shows
            // before the shared adapter takes over.
            content_holder.swapAdapter(recentDealsAdapter, true);

        } else {
            // The pooled carousel views are dropped before the data is passed again, so no old
            // view is reused for the refreshed items.
            content_holder.getRecycledViewPool().clear();
            recentDealsAdapter.refreshData(homeRecentDeals);
        }
    }

    /**
     * Fills the three-deal card: the title and See more both open the section's category, and each
     * deal slot reports its Ite_ with click type 1 after stamping the section title on it.
     * Listeners capture the position, so getSeeMoreCategory reads the section that is at that
     * index when the tap happens.
     */
    private void handleCardViewType1(RecyclerView.ViewHolder holder, int position) {
        MyViewHolderCardType1 myViewHolder = (MyViewHolderCardType1) holder;

        TextView tvSectionTitle = myViewHolder.tvSectionTitle;
        TextView tvSeeMore = myViewHolder.tvSeeMore;
        String seeMoreTitle = "";

        // The holder is only bound for an index within the list; otherwise every view keeps its
        // previous content.
        if (homeScreenItems != null && position < homeScreenItems.size()) {
            Ite section = homeScreenItems.get(position);

            // Both the title text and its tap listener are set only for a non-empty headline, and
            // that headline also becomes the label for See more and the deal taps.
            if (!TextUtils.isEmpty(section.getHdl())) {
                seeMoreTitle = section.getHdl();
                tvSectionTitle.setText(seeMoreTitle);
                final String finalSeeMoreTitle = seeMoreTitle;
                tvSectionTitle.setOnClickListener(view -> seeMoreCallback.onSeeMoreClick(getSeeMoreCategory(position), finalSeeMoreTitle));
            }

            // With a null cnt the See more view is not touched on this bind.
            if (section.getCnt() != null) {
                final String finalSeeMoreTitle = seeMoreTitle;
                // Three deals are visible, so the label counts the rest; for example, a cnt of 10
                // shows the see_more text with 7, while a cnt of 3 or less shows the text without
                // a number.
                int hiddenDealCnt = (section.getCnt() - 3);
                if (hiddenDealCnt > 0) {
                    tvSeeMore.setText(String.format(context.getString(R.string.see_more), hiddenDealCnt));
                    tvSeeMore.setOnClickListener(view -> seeMoreCallback.onSeeMoreClick(getSeeMoreCategory(position), finalSeeMoreTitle));
                    tvSeeMore.setVisibility(View.VISIBLE);
                } else {
                    tvSeeMore.setText(context.getString(R.string.see_more_no_number));
                    tvSeeMore.setOnClickListener(view -> seeMoreCallback.onSeeMoreClick(getSeeMoreCategory(position), finalSeeMoreTitle));
                    tvSeeMore.setVisibility(View.VISIBLE);
                }
            }

            // returnItemLayoutType gives TYPE1 only to sections with at least three deals, so
            // indices 0 to 2 exist here.
            if (section.getIte().size() > 2) {
                ImageView imageViewDealImage1 = myViewHolder.imageViewDealImage1;
                ImageView imageViewDealImage2 = myViewHolder.imageViewDealImage2;
                ImageView imageViewDealImage3 = myViewHolder.imageViewDealImage3;

                TextView textViewDealHeadline1 = myViewHolder.textViewDealHeadline1;
                TextView textViewDealHeadline2 = myViewHolder.textViewDealHeadline2;
                TextView textViewDealHeadline3 = myViewHolder.textViewDealHeadline3;

                TextView textViewDealProvider1 = myViewHolder.textViewDealProvider1;
                TextView textViewDealProvider2 = myViewHolder.textViewDealProvider2;
                TextView textViewDealProvider3 = myViewHolder.textViewDealProvider3;

                final List<Ite_> ite = section.getIte();

                // Each image URL is a fixed base path plus the image name, so every deal needs a
                // non-null getImg(); the first image is stretched with FIT_XY and the other two
                // are cropped.
                String imageUrl = "http://www.img.example/images/" + ite.get(0).getImg().getNam();
                imageViewDealImage1.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageDownloader.getPicture(imageViewDealImage1, imageUrl);

                imageUrl = "http://www.img.example/images/" + ite.get(1).getImg().getNam();
                imageViewDealImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageDownloader.getPicture(imageViewDealImage2, imageUrl);

                imageUrl = "http://www.img.example/images/" + ite.get(2).getImg().getNam();
                imageViewDealImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageDownloader.getPicture(imageViewDealImage3, imageUrl);

                headlineHandling(context, textViewDealHeadline1, ite.get(0).getPr1(), ite.get(0).getHdl());
                headlineHandling(context, textViewDealHeadline2, ite.get(1).getPr1(), ite.get(1).getHdl());
                headlineHandling(context, textViewDealHeadline3, ite.get(2).getPr1(), ite.get(2).getHdl());

                // The provider lines are forced visible on every bind, whatever a reused holder
                // showed before.
                textViewDealProvider1.setText(ite.get(0).getShd());
                textViewDealProvider1.setVisibility(View.VISIBLE);

                textViewDealProvider2.setText(ite.get(1).getShd());
                textViewDealProvider2.setVisibility(View.VISIBLE);

                textViewDealProvider3.setText(ite.get(2).getShd());
                textViewDealProvider3.setVisibility(View.VISIBLE);

                // The tap targets are the image views' parents, so the card layout must keep each
                // image as a direct child of a ConstraintLayout, or the casts below throw
                // ClassCastException.
                final String finalSeeMoreTitle = seeMoreTitle;
                ((ConstraintLayout) imageViewDealImage1.getParent()).setOnClickListener(view -> {
                    // The title is written onto the shared Ite_ just before the callback, so the
                    // receiver sees which section the deal came from.
                    ite.get(0).setHeaderTitle(finalSeeMoreTitle);
                    homeScreenItemsCallback.onDealItemClick(ite.get(0), 1);
                });

                ((ConstraintLayout) imageViewDealImage2.getParent()).setOnClickListener(view -> {
                    ite.get(1).setHeaderTitle(finalSeeMoreTitle);
                    homeScreenItemsCallback.onDealItemClick(ite.get(1), 1);
                });

                ((ConstraintLayout) imageViewDealImage3.getParent()).setOnClickListener(view -> {
                    ite.get(2).setHeaderTitle(finalSeeMoreTitle);
                    homeScreenItemsCallback.onDealItemClick(ite.get(2), 1);
                });

            }
        }
    }

    /**
     * Binds the four-deal card in the same way as the three-deal card, but with four slots, a
     * hidden count based on four and every image cropped.
     */
    private void handleCardViewType2(RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < homeScreenItems.size()) {
            MyViewHolderCardType2 myViewHolder = (MyViewHolderCardType2) holder;

            TextView tvSectionTitle = myViewHolder.tvSectionTitle;
            TextView tvSeeMore = myViewHolder.tvSeeMore;
            String seeMoreTitle = "";

            if (!TextUtils.isEmpty(homeScreenItems.get(position).getHdl())) {
                seeMoreTitle = homeScreenItems.get(position).getHdl();
                tvSectionTitle.setText(seeMoreTitle);
                final String finalSeeMoreTitle = seeMoreTitle;
                tvSectionTitle.setOnClickListener(view -> seeMoreCallback.onSeeMoreClick(getSeeMoreCategory(position), finalSeeMoreTitle));
            }

            if (homeScreenItems.get(position).getCnt() != null) {
                final String finalSeeMoreTitle = seeMoreTitle;
                // Four deals are visible, so a cnt of 9 shows 5 more, and a cnt of 4 falls to the
                // label without a number.
                int hiddenDealCnt = (homeScreenItems.get(position).getCnt() - 4);
                if (hiddenDealCnt > 0) {
                    tvSeeMore.setText(String.format(context.getString(R.string.see_more), hiddenDealCnt));
                    tvSeeMore.setOnClickListener(view -> seeMoreCallback.onSeeMoreClick(getSeeMoreCategory(position), finalSeeMoreTitle));
                    tvSeeMore.setVisibility(View.VISIBLE);
                } else {
                    tvSeeMore.setText(context.getString(R.string.see_more_no_number));
                    tvSeeMore.setOnClickListener(view -> seeMoreCallback.onSeeMoreClick(getSeeMoreCategory(position), finalSeeMoreTitle));
                    tvSeeMore.setVisibility(View.VISIBLE);
                }
            }



            // returnItemLayoutType picks TYPE2 only for sections with more than three deals, which
            // is why index 3 is read below.
            if (homeScreenItems.get(position).getIte().size() > 2) {
                ImageView imageViewDealImage1 = myViewHolder.imageViewDealImage1;
                ImageView imageViewDealImage2 = myViewHolder.imageViewDealImage2;
                ImageView imageViewDealImage3 = myViewHolder.imageViewDealImage3;
                ImageView imageViewDealImage4 = myViewHolder.imageViewDealImage4;

                TextView textViewDealHeadline1 = myViewHolder.textViewDealHeadline1;
                TextView textViewDealHeadline2 = myViewHolder.textViewDealHeadline2;
                TextView textViewDealHeadline3 = myViewHolder.textViewDealHeadline3;
                TextView textViewDealHeadline4 = myViewHolder.textViewDealHeadline4;

                TextView textViewDealProvider1 = myViewHolder.textViewDealProvider1;
                TextView textViewDealProvider2 = myViewHolder.textViewDealProvider2;
                TextView textViewDealProvider3 = myViewHolder.textViewDealProvider3;
                TextView textViewDealProvider4 = myViewHolder.textViewDealProvider4;

                final List<Ite_> ite = homeScreenItems.get(position).getIte();

                String imageUrl = "http://www.img.example/images/" + ite.get(0).getImg().getNam();
                imageViewDealImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageDownloader.getPicture(imageViewDealImage1, imageUrl);


                imageUrl = "http://www.img.example/images/" + ite.get(1).getImg().getNam();
                imageViewDealImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageDownloader.getPicture(imageViewDealImage2, imageUrl);

                imageUrl = "http://www.img.example/images/" + ite.get(2).getImg().getNam();
                imageViewDealImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageDownloader.getPicture(imageViewDealImage3, imageUrl);

                imageUrl = "http://www.img.example/images/" + ite.get(3).getImg().getNam();
                imageViewDealImage4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageDownloader.getPicture(imageViewDealImage4, imageUrl);

                headlineHandling(context, textViewDealHeadline1, ite.get(0).getPr1(), ite.get(0).getHdl());
                headlineHandling(context, textViewDealHeadline2, ite.get(1).getPr1(), ite.get(1).getHdl());
                headlineHandling(context, textViewDealHeadline3, ite.get(2).getPr1(), ite.get(2).getHdl());
                headlineHandling(context, textViewDealHeadline4, ite.get(3).getPr1(), ite.get(3).getHdl());

                textViewDealProvider1.setText(ite.get(0).getShd());
                textViewDealProvider1.setVisibility(View.VISIBLE);

                textViewDealProvider2.setText(ite.get(1).getShd());
                textViewDealProvider2.setVisibility(View.VISIBLE);

                textViewDealProvider3.setText(ite.get(2).getShd());
                textViewDealProvider3.setVisibility(View.VISIBLE);

                textViewDealProvider4.setText(ite.get(3).getShd());
                textViewDealProvider4.setVisibility(View.VISIBLE);

                final String finalSeeMoreTitle = seeMoreTitle;
                ((ConstraintLayout) imageViewDealImage1.getParent()).setOnClickListener(view -> {
                    ite.get(0).setHeaderTitle(finalSeeMoreTitle);
                    homeScreenItemsCallback.onDealItemClick(ite.get(0), 1);
                });

                ((ConstraintLayout) imageViewDealImage2.getParent()).setOnClickListener(view -> {
                    ite.get(1).setHeaderTitle(finalSeeMoreTitle);
                    homeScreenItemsCallback.onDealItemClick(ite.get(1), 1);
                });

                ((ConstraintLayout) imageViewDealImage3.getParent()).setOnClickListener(view -> {
                    ite.get(2).setHeaderTitle(finalSeeMoreTitle);
                    homeScreenItemsCallback.onDealItemClick(ite.get(2), 1);
                });

                ((ConstraintLayout) imageViewDealImage4.getParent()).setOnClickListener(view -> {
                    ite.get(3).setHeaderTitle(finalSeeMoreTitle);
                    homeScreenItemsCallback.onDealItemClick(ite.get(3), 1);
                });
            }
        }
    }

    /**
     * Binds the card with one to three slots. TYPE3 can be chosen for any non-empty section, so
     * only the first three deals are shown, and slots beyond the list are hidden.
     */
    private void handleCardViewType3(RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < homeScreenItems.size()) {

            MyViewHolderCardType3 myViewHolder = (MyViewHolderCardType3) holder;

            TextView tvSectionTitle = myViewHolder.tvSectionTitle;
            TextView tvSeeMore = myViewHolder.tvSeeMore;
            String seeMoreTitle = "";

            if (!TextUtils.isEmpty(homeScreenItems.get(position).getHdl())) {
                seeMoreTitle = homeScreenItems.get(position).getHdl();
                tvSectionTitle.setText(seeMoreTitle);
                final String finalSeeMoreTitle = seeMoreTitle;
                tvSectionTitle.setOnClickListener(view -> seeMoreCallback.onSeeMoreClick(getSeeMoreCategory(position), finalSeeMoreTitle));
            }

            if (homeScreenItems.get(position).getCnt() != null) {
                final String finalSeeMoreTitle = seeMoreTitle;
                int hiddenDealCnt = (homeScreenItems.get(position).getCnt() - 3);
                if (hiddenDealCnt > 0) {
                    tvSeeMore.setText(String.format(context.getString(R.string.see_more), hiddenDealCnt));
                    tvSeeMore.setOnClickListener(view -> seeMoreCallback.onSeeMoreClick(getSeeMoreCategory(position), finalSeeMoreTitle));
                    tvSeeMore.setVisibility(View.VISIBLE);
                } else {
                    tvSeeMore.setText(context.getString(R.string.see_more_no_number));
                    tvSeeMore.setOnClickListener(view -> seeMoreCallback.onSeeMoreClick(getSeeMoreCategory(position), finalSeeMoreTitle));
                    tvSeeMore.setVisibility(View.VISIBLE);
                }
            }

            ImageView imageViewDealImage1 = myViewHolder.imageViewDealImage1;
            ImageView imageViewDealImage2 = myViewHolder.imageViewDealImage2;
            ImageView imageViewDealImage3 = myViewHolder.imageViewDealImage3;

            TextView textViewDealHeadline1 = myViewHolder.textViewDealHeadline1;
            TextView textViewDealHeadline2 = myViewHolder.textViewDealHeadline2;
            TextView textViewDealHeadline3 = myViewHolder.textViewDealHeadline3;

            TextView textViewDealProvider1 = myViewHolder.textViewDealProvider1;
            TextView textViewDealProvider2 = myViewHolder.textViewDealProvider2;
            TextView textViewDealProvider3 = myViewHolder.textViewDealProvider3;

            ConstraintLayout constraintLayout1 = myViewHolder.constraintLayout1;
            ConstraintLayout constraintLayout2 = myViewHolder.constraintLayout2;
            ConstraintLayout constraintLayout3 = myViewHolder.constraintLayout3;


            // The list is never empty here, because empty sections are typed as the zero-items
            // card before this card can be chosen.
            final List<Ite_> ite = homeScreenItems.get(position).getIte();

            // Both optional slots are made visible first because the holder may be reused from a
            // section that had fewer deals.
            constraintLayout2.setVisibility(View.VISIBLE);
            constraintLayout3.setVisibility(View.VISIBLE);
            // Two deals hide the third slot and one deal hides the second and third; three or more
            // keep all three visible.
            if(ite.size() == 2) {
                constraintLayout3.setVisibility(View.GONE);
            }else if(ite.size() == 1){
                constraintLayout2.setVisibility(View.GONE);
                constraintLayout3.setVisibility(View.GONE);
            }
            String imageUrl = "http://www.img.example/images/" + ite.get(0).getImg().getNam();
            imageViewDealImage1.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageDownloader.getPicture(imageViewDealImage1, imageUrl);

            // Each later slot is filled only when its deal exists, matching the visibility set
            // above.
            if(ite.size() > 1) {
                imageUrl = "http://www.img.example/images/" + ite.get(1).getImg().getNam();
                imageViewDealImage2.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageDownloader.getPicture(imageViewDealImage2, imageUrl);
            }

            if(ite.size() > 2) {
                imageUrl = "http://www.img.example/images/" + ite.get(2).getImg().getNam();
                imageViewDealImage3.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageDownloader.getPicture(imageViewDealImage3, imageUrl);
            }

            headlineHandling(context, textViewDealHeadline1, ite.get(0).getPr1(), ite.get(0).getHdl());

            if(ite.size() > 1){
                headlineHandling(context, textViewDealHeadline2, ite.get(1).getPr1(), ite.get(1).getHdl());
            }

            if(ite.size() > 2){
                headlineHandling(context, textViewDealHeadline3, ite.get(2).getPr1(), ite.get(2).getHdl());
            }

            textViewDealProvider1.setText(ite.get(0).getShd());
            textViewDealProvider1.setVisibility(View.VISIBLE);

            if(ite.size() > 1) {
                textViewDealProvider2.setText(ite.get(1).getShd());
                textViewDealProvider2.setVisibility(View.VISIBLE);
            }

            if(ite.size() > 2) {
                textViewDealProvider3.setText(ite.get(2).getShd());
                textViewDealProvider3.setVisibility(View.VISIBLE);
            }

            // The first slot always gets a listener; the others get one only when shown.
            final String finalSeeMoreTitle = seeMoreTitle;
            constraintLayout1.setOnClickListener(view -> {
                ite.get(0).setHeaderTitle(finalSeeMoreTitle);
                homeScreenItemsCallback.onDealItemClick(ite.get(0), 1);
            });

            if(ite.size() > 1) {
                constraintLayout2.setOnClickListener(view -> {
                    ite.get(1).setHeaderTitle(finalSeeMoreTitle);
                    homeScreenItemsCallback.onDealItemClick(ite.get(1), 1);
                });
            }

            if(ite.size() > 2) {
                constraintLayout3.setOnClickListener(view -> {
                    ite.get(2).setHeaderTitle(finalSeeMoreTitle);
                    homeScreenItemsCallback.onDealItemClick(ite.get(2), 1);
                });
            }
        }
    }

    /**
     * Binds the featured card: the title comes from the featured_destination string rather than
     * the section, there is no See more, and each headline is shown upper-cased without a price.
     * Slot taps report click type 2.
     */
    private void handleCardViewFeaturedDestinations(RecyclerView.ViewHolder holder, int position) {
        MyViewHolderFeaturedDestination myViewHolder = (MyViewHolderFeaturedDestination) holder;

        TextView tvSectionTitle = myViewHolder.tvSectionTitle;
        String seeMoreTitle = context.getResources().getString(R.string.featured_destination);
        if (!TextUtils.isEmpty(seeMoreTitle)) {
            tvSectionTitle.setText(seeMoreTitle);
        }

        ImageView imageViewDealImage1 = myViewHolder.imageViewDealImage1;
        ImageView imageViewDealImage2 = myViewHolder.imageViewDealImage2;
        ImageView imageViewDealImage3 = myViewHolder.imageViewDealImage3;

        TextView textViewDealHeadline1 = myViewHolder.textViewDealHeadline1;
        TextView textViewDealHeadline2 = myViewHolder.textViewDealHeadline2;
        TextView textViewDealHeadline3 = myViewHolder.textViewDealHeadline3;

        ConstraintLayout constraintLayout1 = myViewHolder.constraintLayout1;
        ConstraintLayout constraintLayout2 = myViewHolder.constraintLayout2;
        ConstraintLayout constraintLayout3 = myViewHolder.constraintLayout3;

        final List<Ite_> ite = homeScreenItems.get(position).getIte();

        // A null or empty list hides all three slots and stops before any index is read.
        if (ite == null || ite.isEmpty()) {
            constraintLayout1.setVisibility(View.GONE);
            constraintLayout2.setVisibility(View.GONE);
            constraintLayout3.setVisibility(View.GONE);
            return;
        }
        // Every slot is made visible first, undoing what an earlier bind of a reused holder may
        // have hidden.
        constraintLayout1.setVisibility(View.VISIBLE);
        constraintLayout2.setVisibility(View.VISIBLE);
        constraintLayout3.setVisibility(View.VISIBLE);
        if (ite.size() == 2) {
            constraintLayout3.setVisibility(View.GONE);
        } else if (ite.size() == 1) {
            constraintLayout2.setVisibility(View.GONE);
            constraintLayout3.setVisibility(View.GONE);
        }

        String imageUrl = "http://www.img.example/images/" + ite.get(0).getImg().getNam();
        imageViewDealImage1.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageDownloader.getPicture(imageViewDealImage1, imageUrl);

        if (ite.size() > 1) {
            imageUrl = "http://www.img.example/images/" + ite.get(1).getImg().getNam();
            imageViewDealImage2.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageDownloader.getPicture(imageViewDealImage2, imageUrl);
        }

        if (ite.size() > 2) {
            imageUrl = "http://www.img.example/images/" + ite.get(2).getImg().getNam();
            imageViewDealImage3.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageDownloader.getPicture(imageViewDealImage3, imageUrl);
        }

        // toUpperCase() uses the default locale, so the upper-cased text follows the device
        // language settings.
        textViewDealHeadline1.setText(ite.get(0).getHdl().toUpperCase());

        if (ite.size() > 1) {
            textViewDealHeadline2.setText(ite.get(1).getHdl().toUpperCase());
        }

        if (ite.size() > 2) {
            textViewDealHeadline3.setText(ite.get(2).getHdl().toUpperCase());
        }

        // The resource title is stamped on each tapped deal, as section headlines are in the other
        // cards.
        final String finalSeeMoreTitle = seeMoreTitle;
        constraintLayout1.setOnClickListener(view -> {
            ite.get(0).setHeaderTitle(finalSeeMoreTitle);
            homeScreenItemsCallback.onDealItemClick(ite.get(0), 2);
        });

        if (ite.size() > 1) {
            constraintLayout2.setOnClickListener(view -> {
                ite.get(1).setHeaderTitle(finalSeeMoreTitle);
                homeScreenItemsCallback.onDealItemClick(ite.get(1), 2);
            });
        }

        if (ite.size() > 2) {
            constraintLayout3.setOnClickListener(view -> {
                ite.get(2).setHeaderTitle(finalSeeMoreTitle);
                homeScreenItemsCallback.onDealItemClick(ite.get(2), 2);
            });
        }
    }

    /**
     * Binds blog rows and rows whose type has no dedicated card into a nested vertical list. The
     * flag decides whether the title comes from the blog string or from the section headline,
     * whether the title can be tapped, and whether entries are capped at three.
     */
    private void handleCardViewTypeDefault(RecyclerView.ViewHolder holder, int position, boolean isBlog) {
        HomeScreenItemsDefaultAdapter.MyBaseHolder myViewHolder = (HomeScreenItemsDefaultAdapter.MyBaseHolder) holder;

        TextView tvSectionTitle = myViewHolder.tvSectionTitle;
        TextView tvSeeMore = myViewHolder.tvSeeMore;
        String seeMoreTitle = "";

        // A blog title gets no tap listener; only a non-blog headline opens the see-more category.
        if (isBlog) {
            seeMoreTitle = context.getResources().getString(R.string.blog);
            tvSectionTitle.setText(seeMoreTitle);

        } else if (!TextUtils.isEmpty(homeScreenItems.get(position).getHdl())) {
            seeMoreTitle = homeScreenItems.get(position).getHdl();
            tvSectionTitle.setText(seeMoreTitle);
            final String finalSeeMoreTitle = seeMoreTitle;
            tvSectionTitle.setOnClickListener(view -> seeMoreCallback.onSeeMoreClick(getSeeMoreCategory(position), finalSeeMoreTitle));
        }

        // Unlike the deal cards, the full cnt is shown here, because no deals are shown on the
        // card itself; a null cnt hides See more.
        if (homeScreenItems.get(position).getCnt() != null) {
            int cntOfDeals = homeScreenItems.get(position).getCnt();
            tvSeeMore.setText(String.format(context.getString(R.string.see_more), cntOfDeals));
            String finalSeeMoreTitle = seeMoreTitle;
            tvSeeMore.setOnClickListener(view -> seeMoreCallback.onSeeMoreClick(getSeeMoreCategory(position), finalSeeMoreTitle));
            tvSeeMore.setVisibility(View.VISIBLE);
        } else {
            tvSeeMore.setVisibility(View.GONE);
        }

        if (homeScreenItems.get(position).getIte() != null && !homeScreenItems.get(position).getIte().isEmpty()) {
            List<Ite_> ite = homeScreenItems.get(position).getIte();
            if (isBlog) {
                // show 3 articles only
                ite = (ite.size() > 3) ? ite.subList(0, 3) : ite.subList(0, ite.size());
                // For blogs this replaces the See more set above: Japan shows a read-more link to
                // an external blog page, and other countries hide it.
                if (CountryUtils.isJapan()) {
                    tvSeeMore.setText(R.string.readmore);
                    tvSeeMore.setOnClickListener(view -> StartIntentHelper.startTravelDealExternal(context, "https://www.deals.example/jp/blog/", "Story"));
                    tvSeeMore.setVisibility(View.VISIBLE);
                } else {
                    tvSeeMore.setVisibility(View.GONE);
                }
            }

            // A new nested adapter is created on each bind and given this adapter as its listener,
            // so taps come back through onSelectHomeScreenItem.
            HomeScreenItemsDefaultAdapter adapter = new HomeScreenItemsDefaultAdapter(ite, context, isBlog, this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            // Auto-measure lets the nested list take the height of its entries inside the outer
            // row.
            layoutManager.setAutoMeasureEnabled(true);

            if (myViewHolder.recyclerView != null) {
                // Turning off nested scrolling leaves vertical scrolling to the outer list; the
                // null check skips wiring when the layout has no content_holder.
                myViewHolder.recyclerView.setNestedScrollingEnabled(false);
                myViewHolder.recyclerView.setLayoutManager(layoutManager);
                myViewHolder.recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Holds the carousel title, the nested horizontal list and the outer card, which is hidden as
     * a whole when there are no recent deals.
     */
    static class ViewHolderRecentDeals extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final RecyclerView content_holder;
        private final View cvRecentView;

        ViewHolderRecentDeals(View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.textViewTitle);
            this.content_holder = itemView.findViewById(R.id.content_holder);
            this.cvRecentView = itemView.findViewById(R.id.cvRecentView);
        }
    }

    /**
     * Looks up the views for the three-deal card. Each slot container reuses the same child ids,
     * so every lookup is scoped to its item1, item2 or item3 container.
     */
    public static class MyViewHolderCardType1 extends RecyclerView.ViewHolder {
        TextView tvSectionTitle;
        TextView tvSeeMore;

        ImageView imageViewDealImage1;
        TextView textViewDealHeadline1;
        TextView textViewDealProvider1;

        ImageView imageViewDealImage2;
        TextView textViewDealHeadline2;
        TextView textViewDealProvider2;

        ImageView imageViewDealImage3;
        TextView textViewDealHeadline3;
        TextView textViewDealProvider3;

        public MyViewHolderCardType1(View view) {
            super(view);
            // The title and See more views are looked up inside their own layouts, each passed to
            // OverlayUtils.addAlphaToView with 0.6f.
            ConstraintLayout sectionTitleLayout = view.findViewById(R.id.tvSectionTitleLayout);
            this.tvSectionTitle = sectionTitleLayout.findViewById(R.id.tvSectionTitle);
            OverlayUtils.addAlphaToView(tvSectionTitle, 0.6f);

            ConstraintLayout seeMoreLayout = view.findViewById(R.id.tvSeeMoreLayout);
            this.tvSeeMore = seeMoreLayout.findViewById(R.id.tvSeeMore);
            OverlayUtils.addAlphaToView(this.tvSeeMore, 0.6f);

            ConstraintLayout constraintLayout1 = view.findViewById(R.id.item1);
            this.imageViewDealImage1 = constraintLayout1.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline1 = constraintLayout1.findViewById(R.id.textViewDealHeadline);
            this.textViewDealProvider1 = constraintLayout1.findViewById(R.id.textViewDealSource);

            ConstraintLayout constraintLayout2 = view.findViewById(R.id.item2);
            this.imageViewDealImage2 = constraintLayout2.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline2 = constraintLayout2.findViewById(R.id.textViewDealHeadline);
            this.textViewDealProvider2 = constraintLayout2.findViewById(R.id.textViewDealSource);

            ConstraintLayout constraintLayout3 = view.findViewById(R.id.item3);
            this.imageViewDealImage3 = constraintLayout3.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline3 = constraintLayout3.findViewById(R.id.textViewDealHeadline);
            this.textViewDealProvider3 = constraintLayout3.findViewById(R.id.textViewDealSource);
        }
    }

    /**
     * Featured-card views; the slot containers are kept so the binder can hide unused slots, and
     * there is no See more or provider line.
     */
    public static class MyViewHolderFeaturedDestination extends RecyclerView.ViewHolder {
        TextView tvSectionTitle;
        ConstraintLayout constraintLayout1;
        ImageView imageViewDealImage1;
        TextView textViewDealHeadline1;

        ConstraintLayout constraintLayout2;
        ImageView imageViewDealImage2;
        TextView textViewDealHeadline2;

        ConstraintLayout constraintLayout3;
        ImageView imageViewDealImage3;
        TextView textViewDealHeadline3;

        public MyViewHolderFeaturedDestination(View view) {
            super(view);
            ConstraintLayout sectionTitleLayout = view.findViewById(R.id.tvSectionTitleLayout);
            this.tvSectionTitle = sectionTitleLayout.findViewById(R.id.tvSectionTitle);
            OverlayUtils.addAlphaToView(tvSectionTitle, 0.6f);

            this.constraintLayout1 = view.findViewById(R.id.item1);
            this.imageViewDealImage1 = constraintLayout1.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline1 = constraintLayout1.findViewById(R.id.textViewDealHeadline);

            this.constraintLayout2 = view.findViewById(R.id.item2);
            this.imageViewDealImage2 = constraintLayout2.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline2 = constraintLayout2.findViewById(R.id.textViewDealHeadline);

            this.constraintLayout3 = view.findViewById(R.id.item3);
            this.imageViewDealImage3 = constraintLayout3.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline3 = constraintLayout3.findViewById(R.id.textViewDealHeadline);
        }
    }

    /**
     * Views for the four-deal card, looked up from item1 to item4 with the same per-slot ids as
     * the three-deal card.
     */
    public static class MyViewHolderCardType2 extends RecyclerView.ViewHolder {
        TextView tvSectionTitle;
        TextView tvSeeMore;

        ImageView imageViewDealImage1;
        TextView textViewDealHeadline1;
        TextView textViewDealProvider1;

        ImageView imageViewDealImage2;
        TextView textViewDealHeadline2;
        TextView textViewDealProvider2;

        ImageView imageViewDealImage3;
        TextView textViewDealHeadline3;
        TextView textViewDealProvider3;

        ImageView imageViewDealImage4;
        TextView textViewDealHeadline4;
        TextView textViewDealProvider4;

        public MyViewHolderCardType2(View view) {
            super(view);
            ConstraintLayout sectionTitleLayout = view.findViewById(R.id.tvSectionTitleLayout);
            this.tvSectionTitle = sectionTitleLayout.findViewById(R.id.tvSectionTitle);
            OverlayUtils.addAlphaToView(tvSectionTitle, 0.6f);

            ConstraintLayout seeMoreLayout = view.findViewById(R.id.tvSeeMoreLayout);
            this.tvSeeMore = seeMoreLayout.findViewById(R.id.tvSeeMore);
            OverlayUtils.addAlphaToView(tvSeeMore, 0.6f);

            ConstraintLayout constraintLayout1 = view.findViewById(R.id.item1);
            this.imageViewDealImage1 = constraintLayout1.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline1 = constraintLayout1.findViewById(R.id.textViewDealHeadline);
            this.textViewDealProvider1 = constraintLayout1.findViewById(R.id.textViewDealSource);

            ConstraintLayout constraintLayout2 = view.findViewById(R.id.item2);
            this.imageViewDealImage2 = constraintLayout2.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline2 = constraintLayout2.findViewById(R.id.textViewDealHeadline);
            this.textViewDealProvider2 = constraintLayout2.findViewById(R.id.textViewDealSource);

            ConstraintLayout constraintLayout3 = view.findViewById(R.id.item3);
            this.imageViewDealImage3 = constraintLayout3.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline3 = constraintLayout3.findViewById(R.id.textViewDealHeadline);
            this.textViewDealProvider3 = constraintLayout3.findViewById(R.id.textViewDealSource);

            ConstraintLayout constraintLayout4 = view.findViewById(R.id.item4);
            this.imageViewDealImage4 = constraintLayout4.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline4 = constraintLayout4.findViewById(R.id.textViewDealHeadline);
            this.textViewDealProvider4 = constraintLayout4.findViewById(R.id.textViewDealSource);
        }
    }

    /**
     * Views for the card with up to three slots; the containers are kept because the binder hides
     * slots and sets tap listeners on them directly.
     */
    public static class MyViewHolderCardType3 extends RecyclerView.ViewHolder {
        TextView tvSectionTitle;
        TextView tvSeeMore;
        ConstraintLayout constraintLayout1;
        ImageView imageViewDealImage1;
        TextView textViewDealHeadline1;
        TextView textViewDealProvider1;

        ConstraintLayout constraintLayout2;
        ImageView imageViewDealImage2;
        TextView textViewDealHeadline2;
        TextView textViewDealProvider2;

        ConstraintLayout constraintLayout3;
        ImageView imageViewDealImage3;
        TextView textViewDealHeadline3;
        TextView textViewDealProvider3;

        public MyViewHolderCardType3(View view) {
            super(view);
            ConstraintLayout sectionTitleLayout = view.findViewById(R.id.tvSectionTitleLayout);
            this.tvSectionTitle = sectionTitleLayout.findViewById(R.id.tvSectionTitle);
            OverlayUtils.addAlphaToView(tvSectionTitle, 0.6f);

            ConstraintLayout seeMoreLayout = view.findViewById(R.id.tvSeeMoreLayout);
            this.tvSeeMore = seeMoreLayout.findViewById(R.id.tvSeeMore);
            OverlayUtils.addAlphaToView(tvSeeMore, 0.6f);

            this.constraintLayout1 = view.findViewById(R.id.item1);
            this.imageViewDealImage1 = constraintLayout1.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline1 = constraintLayout1.findViewById(R.id.textViewDealHeadline);
            this.textViewDealProvider1 = constraintLayout1.findViewById(R.id.textViewDealSource);

            this.constraintLayout2 = view.findViewById(R.id.item2);
            this.imageViewDealImage2 = constraintLayout2.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline2 = constraintLayout2.findViewById(R.id.textViewDealHeadline);
            this.textViewDealProvider2 = constraintLayout2.findViewById(R.id.textViewDealSource);

            this.constraintLayout3 = view.findViewById(R.id.item3);
            this.imageViewDealImage3 = constraintLayout3.findViewById(R.id.imageViewDealImage);
            this.textViewDealHeadline3 = constraintLayout3.findViewById(R.id.textViewDealHeadline);
            this.textViewDealProvider3 = constraintLayout3.findViewById(R.id.textViewDealSource);
        }
    }

    /**
     * Banner row for sections without deals: one image and, when the section has a URL, a tap that
     * records the advert and opens the URL outside the app.
     */
    static class MyViewHolderCardType0ZeroSubItems extends RecyclerView.ViewHolder {
        private final ImageView imageViewDealImage;

        MyViewHolderCardType0ZeroSubItems(View view) {
            super(view);
            imageViewDealImage = view.findViewById(R.id.iv_main);
        }

        /**
         * Binds one section: the tap listener is only set for a non-empty URL, and the image name
         * is read without a null check, so getImg() must be non-null.
         */
        void populate(Ite item, final ImageDownloader mImageDownloader) {
            final String url = item.getUrl();
            if (!TextUtils.isEmpty(item.getUrl())) {
                itemView.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(url)) {
                        Context context = itemView.getContext();
                        AnalyticsUtils.trackAdvert(url);
                        openUrl(context, url);
                    }
                });
            }

            // Banner images use a different fixed base path from the deal images in the other
            // cards.
            String imageUrl = "https://ssl.img.example/images/" + item.getImg().getNam();
            mImageDownloader.getPicture(imageViewDealImage, imageUrl);
        }
    }

    /**
     * Receives taps from the nested lists with their data set and index. A blog entry is labelled
     * with the blog string, has setDpf(-1) applied and is sent with click type 3. Any other entry
     * is labelled with its own headline, or an empty string, and sent with click type 1. With no
     * callback nothing happens.
     */
    @Override
    public void onSelectHomeScreenItem(List<Ite_> dataSet, int position, boolean isBlog) {
        if (homeScreenItemsCallback != null) {

            String seeMoreTitle = isBlog ? context.getResources().getString(R.string.blog) :
                    !TextUtils.isEmpty(dataSet.get(position).getHdl()) ? dataSet.get(position).getHdl() : "";

            dataSet.get(position).setHeaderTitle(seeMoreTitle);

            if (isBlog) {
                Ite_ ite_ = dataSet.get(position);
                ite_.setDpf(-1);
                homeScreenItemsCallback.onDealItemClick(ite_, 3);
            } else {
                homeScreenItemsCallback.onDealItemClick(dataSet.get(position), 1);
            }
        }
    }

    /**
     * Receives every deal tap with a click type: 1 comes from deal cards and default lists, 2 from
     * featured slots and 3 from blog entries.
     */
    public interface HomeScreenItemsCallback {
        void onDealItemClick(Ite_ homeScreenDeal, int clickType);
    }

    /**
     * Receives see-more and section-title taps with the category built by getSeeMoreCategory and
     * the section's title.
     */
    public interface HomeScreenItemsAdapterSeeMoreCallback {
        void onSeeMoreClick(SearchCategory category, String seeMoreTitle);
    }

    /**
     * Holder that only looks up the nested list at content_holder; the default and blog rows in
     * this adapter are created with HomeScreenItemsDefaultAdapter.MyBaseHolder instead.
     */
    public static class MyBaseHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public MyBaseHolder(View view) {
            super(view);
            this.recyclerView = view.findViewById(R.id.content_holder);
        }
    }
}
