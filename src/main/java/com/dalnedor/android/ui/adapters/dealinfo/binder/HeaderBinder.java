/*
 * Binds a deal header item into a full-width row: a price-change banner chosen by a -1/1 flag, the
 * headline, the upper-cased address, the expert avatar and name, a badge and the deal photos. bind
 * fills the text views and then hands off to bindDealImages. That method either loads one photo
 * that opens a gallery activity on tap, or sets up a paging carousel with left and right arrows,
 * edge-page wraparound and a timed auto-advance. The carousel position lives in currentPage, which
 * the page listener and the auto-advance runnable both use for every holder this binder binds.
 * autoAdvanceHandler is created on the first multi-image bind.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.ImagesCarouselPagerAdapter;
import com.dalnedor.android.ui.LargeGalleryActivity;
import com.dalnedor.android.ui.adapters.dealinfo.model.Header;
import com.dalnedor.android.ui.util.DealViewFragmentPager;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.model.traveldeal.DealGalleryImage;
import com.dalnedor.util.ImageUtils;

import java.lang.ref.WeakReference;

public class HeaderBinder extends ItemBinder<Header, HeaderBinder.HeaderViewHolder> {
    /**
     * One downloader per binder, reused for both the expert avatar and the single-photo case.
     */
    private ImageDownloader mImageDownloader;
    private Context context;
    /**
     * Created lazily on the first multi-image bind, so it is null until then; MyRunnable is only
     * ever posted after it exists.
     */
    private Handler autoAdvanceHandler;
    /**
     * Held per HeaderBinder: onPageSelected writes it, and MyRunnable
     * reads and increments it.
     */
    int currentPage = 0;

    /**
     * The stored context supplies colours and drawables, builds the carousel adapter and starts
     * LargeGalleryActivity.
     */
    public HeaderBinder(Context context, ItemDecorator itemDecorator) {
        super(itemDecorator);
        this.context = context;
        mImageDownloader = new ImageDownloader(false);
    }

    @Override
    public HeaderViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        // Inflates without attaching (false) because the RecyclerView attaches the row itself.
        return new HeaderViewHolder(inflater.inflate(R.layout.item_deal_info_header, parent, false));
    }

    @Override
    public void bind(HeaderViewHolder holder, Header item) {
        // Maps the price-change flag: -1 shows the banner with the price-down title in green, 1
        // shows it with the price-up title in red, and any other value hides the card; each case
        // breaks, so the position of default does not matter.
        switch (item.getPriceChanged()) {
            case -1:
                holder.cvPriceChanged.setVisibility(View.VISIBLE);
                holder.txtPriceAlertTitle.setText(R.string.prince_alert_title_priceDown);
                holder.txtPriceAlertTitle.setTextColor(ContextCompat.getColor(context, R.color.text_green));
                holder.txtPriceAlertText.setText(R.string.prince_alert_mesaje_priceDown);
                break;
            default:
                holder.cvPriceChanged.setVisibility(View.GONE);
                break;
            case 1:
                holder.cvPriceChanged.setVisibility(View.VISIBLE);
                holder.txtPriceAlertTitle.setText(R.string.prince_alert_title_priceUp);
                holder.txtPriceAlertTitle.setTextColor(ContextCompat.getColor(context, R.color.update_red));
                holder.txtPriceAlertText.setText(R.string.prince_alert_mesaje_priceUp);
                break;
        }

        if (!TextUtils.isEmpty(item.getHeadline())) {
            holder.txtHeadline.setVisibility(View.VISIBLE);
            holder.txtHeadline.setText(item.getHeadline());
        }

        if (!TextUtils.isEmpty(item.getAddress())) {
            holder.txtMerchant.setVisibility(View.VISIBLE);
            // toUpperCase() with no argument uses the default locale's casing rules.
            holder.txtMerchant.setText(item.getAddress().toUpperCase());
        }

        // With no expert image the whole expert block is hidden, so the name is never shown
        // without the avatar.
        if (!TextUtils.isEmpty(item.getDealExpertImg())) {
            holder.clDealExpert.setVisibility(View.VISIBLE);
            mImageDownloader.getPicture(holder.imgDealExpert, ImageUtils.getDealImgUrl(item.getDealExpertImg()), true);
            holder.txtDealExpertName.setText(item.getDealExpertName());
        } else {
            holder.clDealExpert.setVisibility(View.GONE);
        }

        // Badge visibility is written on every bind in both directions, so a recycled holder does
        // not keep a badge from an earlier item.
        holder.imgBadgeTop20.setVisibility(item.getIsBadgeTop20() ? View.VISIBLE : View.GONE);

        bindDealImages(holder, item);
    }

    @Override
    public boolean canBindData(Object item) {
        // The adapter uses this check to route only Header items to this binder.
        return item instanceof Header;
    }

    /**
     * Picks a layout from the comma-separated URL string: an empty string shows a placeholder, a
     * single entry loads one tappable photo, and more entries switch to the carousel.
     */
    private void bindDealImages(final HeaderViewHolder holder, Header item) {
        DealGalleryImage dealGalleryImage = item.getGalleryImages();
        final String imageUrls = dealGalleryImage.getImageUrls();
        if (TextUtils.isEmpty(imageUrls)) {
            // Set default image if image URL is not available
            holder.imgHotel.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.noimg_dalnedor));
            // Raises the placeholder above its sibling views within the same parent.
            holder.imgHotel.bringToFront();
            return;
        }

        // Example: "a.jpg,b.jpg" gives two entries and the carousel, while "a.jpg," gives one
        // entry because split drops trailing empty strings, which is why the click handler strips
        // commas.
        String[] imageUrlList = imageUrls.split(",");
        if (imageUrlList.length == 1) {
            // The single URL goes through ImageUtils.getDealImgUrl before loading, while the click
            // handler below passes the raw string instead.
            mImageDownloader.getPicture(holder.imgHotel, ImageUtils.getDealImgUrl(imageUrls), false, true);
            holder.imgHotel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LargeGalleryActivity.class);
                    // The gallery receives a one-element array holding the raw URL string with
                    // every comma removed.
                    intent.putExtra("com.dalnedor.android.ui.LargeGalleryActivity.EXTRA_LARGE_GALLERY_IMAGES", new String[]{imageUrls.replace(",", "")});
                    context.startActivity(intent);
                }
            });
        } else {
            // The arrow and wraparound arithmetic below uses the length of this array, not the
            // split list, treating pages 1 to length as photos and 0 and length+1 as edges.
            final String[] images = dealGalleryImage.getUrls();
            holder.rlSingleImageHolder.setVisibility(View.GONE);
            holder.rlCarouselHolder.setVisibility(View.VISIBLE);

            // ViewPager keeps up to 4 pages alive on each side of the current one, so nearby
            // photos are not rebuilt while paging.
            holder.fpHotelImageCarousel.setOffscreenPageLimit(4);
            holder.fpHotelImageCarousel.setAdapter(new ImagesCarouselPagerAdapter(context, dealGalleryImage));

            holder.imgLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Left arrow: from page 0 it jumps to page length, the last photo, otherwise
                    // it steps back one; with 3 photos page 0 goes to 3 and page 2 goes to 1.
                    if (holder.fpHotelImageCarousel.getCurrentItem() <= 0) {
                        holder.fpHotelImageCarousel.setCurrentItem(images.length, true);
                    } else {
                        holder.fpHotelImageCarousel.setCurrentItem(holder.fpHotelImageCarousel.getCurrentItem() - 1, true);
                    }

                }

            });

            holder.imgRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Right arrow: from page length+1 it jumps to page 1, otherwise it steps
                    // forward one; with 3 photos page 4 goes to 1 and page 3 goes to 4, where the
                    // idle handler below then snaps to 1.
                    if (holder.fpHotelImageCarousel.getCurrentItem() == images.length + 1) {
                        holder.fpHotelImageCarousel.setCurrentItem(1, true);
                    } else {
                        holder.fpHotelImageCarousel.setCurrentItem(holder.fpHotelImageCarousel.getCurrentItem() + 1, true);
                    }

                }

            });



            // Starts auto-advance every 2500 ms on the looper of the thread calling bind. Each
            // bind of a multi-image header cancels the previous chain before posting a new one.
            if (autoAdvanceHandler == null) {
                autoAdvanceHandler = new Handler();
            }
            autoAdvanceHandler.removeCallbacksAndMessages(null);
            // The first tick fires 2500 ms after bind and targets whatever currentPage holds at
            // that moment.
            autoAdvanceHandler.postDelayed(new MyRunnable(HeaderBinder.this, holder,currentPage), 2500);

            // Detaching the earlier listener before adding a new one stops a recycled holder from
            // stacking listeners from previous binds, each holding its own image array.
            if (holder.pageChangeListener != null) {
                holder.fpHotelImageCarousel.removeOnPageChangeListener(holder.pageChangeListener);
            }
            holder.pageChangeListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int pos) {
                    // Writing the shared field lets the auto-advance resume from wherever a swipe
                    // or an arrow left the carousel.
                    currentPage = pos;
                }

                @Override
                public void onPageScrolled(int pos, float posOffset, int posOffsetPx) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Wrap around when the carousel settles on one of the edge pages
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        int pageCount = images.length;
                        if (currentPage == 0) {
                            // The snap is made without animation (false) so the swap from an edge
                            // page to the matching photo is not visible; with 3 photos, idling on
                            // 0 moves to 3 and idling on 4 moves to 1.
                            holder.fpHotelImageCarousel.setCurrentItem(pageCount, false);
                        } else if (currentPage == pageCount + 1) {
                            holder.fpHotelImageCarousel.setCurrentItem(1, false);
                        }
                    }
                }
            };
            holder.fpHotelImageCarousel.addOnPageChangeListener(holder.pageChangeListener);
            // Puts a recycled holder back on page 0 without animation before the timer and arrows
            // act on it.
            holder.fpHotelImageCarousel.setCurrentItem(0, false);
        }
    }

    /**
     * One auto-advance step, holding the binder and holder only through weak references so that a
     * pending post does not keep either of them reachable.
     */
    private static class MyRunnable implements Runnable {

        private WeakReference<HeaderBinder> headerBinderRef;
        private WeakReference<HeaderViewHolder> headerViewHolderRef;
        private WeakReference<Integer> currentPageRef;

        public MyRunnable(HeaderBinder headerBinder, HeaderViewHolder holder, int current_page) {
            headerBinderRef = new WeakReference<>(headerBinder);
            headerViewHolderRef = new WeakReference<>(holder);
            currentPageRef = new WeakReference<>(current_page);
        }

        @Override
        public void run() {
            HeaderBinder headerBinder = headerBinderRef.get();
            if (headerBinder != null) {
                HeaderViewHolder viewHolder = headerViewHolderRef.get();
                if (viewHolder == null) {
                    return;
                }
                // Selects page currentPage and then increments the field, so with currentPage 2 it
                // shows page 2 and leaves 3 for the next tick unless onPageSelected overwrites the
                // field first.
                viewHolder.fpHotelImageCarousel.setCurrentItem(headerBinder.currentPage++, true);
                // Reschedules itself for as long as the binder and holder are still reachable.
                headerBinder.autoAdvanceHandler.postDelayed(MyRunnable.this, 2500);
            }
        }
    }

    @Override
    public int getSpanSize(int spanCount) {
        return spanCount;
    }

    /**
     * Holds the views looked up once per inflated row, plus the page listener currently attached
     * to its carousel so that bind can detach it when the holder is bound again.
     */
    static class HeaderViewHolder extends BaseViewHolder<Header> {

        private ImageView imgHotel;

        private TextView txtHeadline;
        private TextView txtMerchant;

        ImageView imgRight;
        ImageView imgLeft;

        DealViewFragmentPager fpHotelImageCarousel;
        View rlCarouselHolder, rlSingleImageHolder;

        ConstraintLayout clDealExpert;
        ImageView imgDealExpert;
        TextView txtDealExpertName;
        TextView txtDealExpertTitle;

        private CardView cvPriceChanged;
        private TextView txtPriceAlertTitle;
        private TextView txtPriceAlertText;

        ImageView imgBadgeTop20;

        /**
         * Assigned by bindDealImages; null until this holder's first multi-image bind.
         */
        ViewPager.OnPageChangeListener pageChangeListener;


        HeaderViewHolder(View itemView) {
            super(itemView);

            imgHotel = itemView.findViewById(R.id.imgHotel);
            txtHeadline = itemView.findViewById(R.id.txtHeadline);
            txtMerchant = itemView.findViewById(R.id.txtMerchant);
            imgRight = itemView.findViewById(R.id.imgCarouselRight);
            imgLeft = itemView.findViewById(R.id.imgCarouselLeft);
            fpHotelImageCarousel = itemView.findViewById(R.id.fpHotelImageCarousel);
            rlCarouselHolder = itemView.findViewById(R.id.rlCarouselHolder);
            rlSingleImageHolder = itemView.findViewById(R.id.rlSingleImageHolder);

            clDealExpert = itemView.findViewById(R.id.clDealExpert);
            imgDealExpert = itemView.findViewById(R.id.imgDealExpert);
            txtDealExpertName = itemView.findViewById(R.id.txtDealExpertName);
            txtDealExpertTitle = itemView.findViewById(R.id.txtDealExpertTitle);

            cvPriceChanged = itemView.findViewById(R.id.cvPriceChanged);
            txtPriceAlertTitle = itemView.findViewById(R.id.txtPriceAlertTitle);
            txtPriceAlertText = itemView.findViewById(R.id.txtPriceAlertText);

            imgBadgeTop20 = itemView.findViewById(R.id.imgBadgeTop20);
        }
    }
}
