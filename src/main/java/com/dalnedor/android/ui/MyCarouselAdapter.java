/*
 * Pages a list of Dl deals in a ViewPager carousel. Each page shows the deal's image and headline
 * and opens the matching deal screen when tapped. instantiateItem builds a page, adds it to the
 * container and returns the page view itself as the key, which isViewFromObject and destroyItem
 * rely on. Taps are logged to analytics and routed by the deal's pl value. MyBaseHolder is a
 * RecyclerView holder that finds a pager and a circle indicator in its item view.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalnedor.android.R;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.model.responsive.Dl;
import com.dalnedor.util.URLUtils;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class MyCarouselAdapter extends PagerAdapter {



    private Context context;

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so getCount and the pages read whatever the caller's list
     * contains.
     */
    private  List<Dl> homeScreenCarouselItems;

    final ImageDownloader mImageDownloader;

    public MyCarouselAdapter(Context context, List<Dl> homeScreenCarouselItems) {

        this.context = context;
        this.homeScreenCarouselItems = homeScreenCarouselItems;
        inflater = LayoutInflater.from(context);
        mImageDownloader = new ImageDownloader(false);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key, so an identity match is enough.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return homeScreenCarouselItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {

        // attachToRoot is false because the page is added to the container explicitly below.
        View myImageLayout = inflater.inflate(R.layout.home_screen_carousel_item, view, false);
        ImageView imageViewCarouselImage = myImageLayout
                .findViewById(R.id.imageViewCarouselImage);

        TextView textViewDealHeadline = myImageLayout.findViewById(R.id.textViewDealHeadline);
        final String imageUrl = homeScreenCarouselItems.get(position).getImageUrl();
        // A null URL skips the download, and the image view keeps whatever the layout shows.
        if (imageUrl != null) {
            mImageDownloader.getPicture(imageViewCarouselImage, imageUrl);

        }

        textViewDealHeadline.setText(homeScreenCarouselItems.get(position).getFhd());
        myImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The final position captured here picks the deal at tap time, so the list must
                // still hold that index.
                handleOnClickEvent(homeScreenCarouselItems.get(position));

            }
        });

        view.addView(myImageLayout, 0);
        return myImageLayout;
    }


    private void handleOnClickEvent(Dl carousel){
        // The id is narrowed to int before being boxed as a Long for the analytics event.
        AnalyticsUtils.trackTapEvent("Carousel", carousel.getHdl(), Long.valueOf(carousel.getId().intValue()));
        ServiceManager mServiceManager = ServiceManager.getInstance();
        URLUtils.isTop20(carousel.getUrl());
        // pl 2 and 3 are hotel deals, 0 is a travel deal, anything else a voucher
        if (carousel.getPl().intValue() == 2 || carousel.getPl().intValue() == 3) {
            StartIntentHelper.startHotelCommisionableDeal(context,  carousel.getId().intValue(), carousel.getTzl().intValue(), null, carousel.getId().intValue(), null);
        } else if (carousel.getPl().intValue() == 0){
            if (carousel.getDl()) {
                String url = carousel.getUrl();
                // The click is recorded twice for the same deal, once with the flag true and once
                // with it false.
                mServiceManager.trackRecordClickWithThread(carousel.getTzl(), carousel.getId(), true, 0);
                mServiceManager.trackRecordClickWithThread(carousel.getTzl(), carousel.getId() , false, 0);
                // With src "Air" and whe "Rome" the subtitle is "Air - Rome". With an empty src it
                // is just "Rome".
                String subtitle = TextUtils.isEmpty(carousel.getSrc()) ? carousel.getWhe()
                        : carousel.getSrc() + " - " + carousel.getWhe();
                StartIntentHelper.startTravelDealExternal(context, url, subtitle);
            } else {
                StartIntentHelper.startTravelDeal(context,carousel.getHdl(), carousel.getId().intValue(), null, null, null, null,null);
            }
        } else {
            StartIntentHelper.startVoucherDeal(context, carousel.getHdl(), carousel.getId().intValue(), carousel.getImageUrl(), null);
        }

    }



    /**
     * Holds the ViewPager and CircleIndicator found in a RecyclerView row, looked up once when the
     * holder is created.
     */
    public static class MyBaseHolder extends RecyclerView.ViewHolder {


        ViewPager pager ;
        CircleIndicator indicator;

        public MyBaseHolder(View itemView) {
            super(itemView);


            pager = (ViewPager) itemView.findViewById(R.id.pager);
            indicator = (CircleIndicator) itemView.findViewById(R.id.indicator);

        }
    }
}
