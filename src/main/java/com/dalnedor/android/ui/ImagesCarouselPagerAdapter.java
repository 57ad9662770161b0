/*
 * Pages a deal's gallery image URLs in a ViewPager and opens LargeGalleryActivity with all images
 * and captions when a page is tapped. The page count is two more than the number of images, and
 * pages past the end wrap back to the start by modulo. Returning POSITION_NONE makes every page
 * rebuild when the data changes.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.model.traveldeal.DealGalleryImage;
import com.dalnedor.util.ImageUtils;

public class ImagesCarouselPagerAdapter extends PagerAdapter {

    private String[] images;
    private Context context;
    private LayoutInflater inflater;
    private DealGalleryImage galleryImages;
    final ImageDownloader mImageDownloader;

    public ImagesCarouselPagerAdapter(Context context, DealGalleryImage galleryImages) {
        this.context = context;
        this.galleryImages = galleryImages;
        this.images = galleryImages.getUrls();
        inflater = LayoutInflater.from(context);
        mImageDownloader = new ImageDownloader(false);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.images_carousel_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageViewCarouselImage);

        // Pages wrap around the image list; falls back to the first image if the index can't be computed
        int index = 0;
        try {
            // With 3 images, getCount is 5 and positions 3 and 4 give indexes 0 and 1. A zero
            // length throws here and leaves index at 0.
            index = position % images.length;
        } catch (Exception e) {
        }

        // Each page passes its image name through ImageUtils.getDealImgUrl before download, while
        // the tap sends the raw names to the gallery.
        mImageDownloader.getPicture(imageView, ImageUtils.getDealImgUrl(images[index]));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LargeGalleryActivity.class);
                // The full image array and its split captions go as extras under the gallery
                // activity's fully qualified keys.
                intent.putExtra("com.dalnedor.android.ui.LargeGalleryActivity.EXTRA_LARGE_GALLERY_IMAGES", images);
                intent.putExtra("com.dalnedor.android.ui.LargeGalleryActivity.EXTRA_LARGE_GALLERY_CAPTIONS", galleryImages.getSplitedCaptions());
                context.startActivity(intent);
            }
        });

        // Each new page is inserted at child index 0 of the container.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public int getCount() {
        // An empty gallery gives no pages. Otherwise, for example, 4 images give 6 pages.
        return images.length == 0 ? 0 : images.length + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged instead of keeping existing ones.
        return POSITION_NONE;
    }
}
