/*
 * Binds an address item into an expandable full-width row showing a header, a multi-line contact
 * text, phone and link rows, and a map. bind builds the text and click handlers, then either
 * drives a live MapView through getMapAsync into initUiMap or, when ConfigurationUtils marks Play
 * services as inactive, loads a static map image in initUiMapChina. Both map paths send their map,
 * image and marker taps to onMapFragmentClicked, which opens MapDealsActivity with the first
 * location's coordinates and deal details. Expansion state is kept on the item: bind restores it
 * and the holder's click listener writes it back.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.ItemViewHolder;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.MapDealsActivity;
import com.dalnedor.android.ui.adapters.dealinfo.model.Address;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.URLUtils;

public class MapBinder extends ItemBinder<Address, MapBinder.ViewHolder> {
    private Context context;

    /**
     * Used both for the single-marker camera and in the static map URL, where it is printed as
     * "10.0".
     */
    private float zoomLevel = 10.0f;

    public MapBinder(Context context, ItemDecorator itemDecorator) {
        super(itemDecorator);
        this.context = context;
    }

    @Override
    public ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_map_view, parent, false));
    }

    @Override
    public void bind(ViewHolder holder, final Address item) {

        holder.tvHeader.setText(item.title);
        // Expansion is read from the item rather than the holder, so a recycled holder shows the
        // state of the item now bound to it.
        boolean isExpanded = item.isExpanded;
        holder.ivIndicator.setImageResource(isExpanded ? R.drawable.dd_list_collapse_arrow : R.drawable.dd_list_arrow_collapse);
        holder.ccContent.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        // The block is hidden only when both the business name and the street address are empty,
        // so directions text on its own is not shown either.
        if (TextUtils.isEmpty(item.addressBussiness) && TextUtils.isEmpty(item.address)) {
            holder.tvDealAddress.setVisibility(View.GONE);
        } else {
            // Assembles the business name, then the street address on a new line, then a blank
            // line and the directions; name "Hotel A" with address "Main St 1" gives "Hotel
            // A\nMain St 1" with the first 7 characters in blue.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            final ForegroundColorSpan color = new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue));
            // A null name is skipped, and an empty one is appended but adds nothing.
            if (item.addressBussiness != null) {
                stringBuilder.append(item.addressBussiness);
            }
            if (!TextUtils.isEmpty(item.address)) {
                stringBuilder.append("\n");
                stringBuilder.append(item.address);
                // The blue span covers exactly the business name, which starts at index 0, and it
                // is only added when a street address follows.
                if (!TextUtils.isEmpty(item.addressBussiness)) {
                    stringBuilder.setSpan(color, 0, item.addressBussiness.length(), 33); // to set a portion of the text in a different color
                }
                // Only the street address is passed to StartIntentHelper.openMaps, never the
                // business name.
                holder.tvDealAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartIntentHelper.openMaps(context, item.address);
                    }
                });
            } else {
                // Clearing the listener keeps a recycled row from acting on a previous item's
                // address.
                holder.tvDealAddress.setOnClickListener(null);
            }

            if (!TextUtils.isEmpty(item.gettingThereString)) {
                stringBuilder.append("\n");
                stringBuilder.append("\n");
                stringBuilder.append(item.gettingThereString);
            }

            // The SPANNABLE buffer type keeps the colour span on the displayed text.
            holder.tvDealAddress.setText(stringBuilder, TextView.BufferType.SPANNABLE);
            holder.tvDealAddress.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.phone)) {
            holder.tvDealPhone.setText(item.phone);
            holder.tvDealPhone.setVisibility(View.VISIBLE);
            // A tap passes the number as stored on the item to StartIntentHelper.openCall.
            holder.tvDealPhone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StartIntentHelper.openCall(context, item.phone);
                }
            });
        } else {
            holder.tvDealPhone.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.url)) {
            holder.tvDealLink.setText(item.url);
            holder.tvDealLink.setVisibility(View.VISIBLE);
            holder.tvDealLink.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    URLUtils.openUrl(context, item.url);
                }
            });
        } else {
            holder.tvDealLink.setVisibility(View.GONE);
        }

        // When the flag is false the live MapView path runs; otherwise the static image path does.
        if (!ConfigurationUtils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE) {
            // A MapView needs onCreate before getMapAsync, and null means no saved map state is
            // restored.
            holder.mMapView.onCreate(null);
            holder.mMapView.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap gMap) {
                    // The callback captures this bind's item, so the map is drawn for that address
                    // once it is ready.
                    initUiMap(context, gMap, item);
                }
            });
        } else {
            initUiMapChina(holder, item);
        }
    }

    /**
     * Extras are added only when at least one location exists, taken from the first location plus
     * the item's category, source name and price; with no locations the activity starts with no
     * extras.
     */
    public void onMapFragmentClicked(Address address) {
        Intent i = new Intent(context, MapDealsActivity.class);
        if ((address.locations != null) && (address.locations.size() > 0)) {
            i.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", address.locations.get(0).latitude);
            i.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", address.locations.get(0).longitude);
            i.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY_ID", address.dealCategory);
            i.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", address.sourceName);
            i.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", address.price);
        }
        context.startActivity(i);
    }

    /**
     * Builds a static map URL centred on the first location with a blue marker at the same point,
     * at zoomLevel, 640x320 and scale 2; with no locations the image view is hidden.
     */
    private void initUiMapChina(final ViewHolder holder, final Address address2) {
        if ((address2.locations != null) && (address2.locations.size() > 0)) {
            holder.ivMap.setVisibility(View.VISIBLE);
            String url = "http://maps.google.cn/maps/api/staticmap?" + "center=" + address2.locations.get(0).latitude + "," + address2.locations.get(0).longitude + "&zoom=" + zoomLevel
                    + "&size=640x320&scale=2&markers=color:blue%7C" + address2.locations.get(0).latitude + "," + address2.locations.get(0).longitude + "&sensor=false";

            ImageDownloader.downloadImage(context, holder.ivMap, url);
        } else {
            holder.ivMap.setVisibility(View.GONE);
        }
        // The click handler is attached in either case.
        holder.ivMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onMapFragmentClicked(address2);
            }
        });
    }

    public void initUiMap(Context mContext, final GoogleMap gMap, final Address address) {
        // The Maps SDK is initialised before BitmapDescriptorFactory is used for the marker icons.
        MapsInitializer.initialize(mContext);

        // Clearing first removes markers left by an earlier bind of the same recycled MapView.
        gMap.clear();

        // A null category falls back to 0 before the icon lookup, and every marker for this
        // address uses the same icon.
        int dealCategoryImageResource = ImageUtils.localDealCategoryId(address.dealCategory != null ? address.dealCategory : 0);

        // One location is centred at the fixed zoom. Several are fitted into bounds. An empty list
        // adds no markers and leaves the camera untouched. Null locations add no markers either.
        if (address.locations != null && address.locations.size() == 1) {
            gMap.addMarker((new MarkerOptions()).position(new LatLng(address.locations.get(0).latitude, address.locations.get(0).longitude)).icon(
                    BitmapDescriptorFactory.fromResource(dealCategoryImageResource)));

            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address.locations.get(0).latitude, address.locations.get(0).longitude), zoomLevel));
        } else if (address.locations != null) {
            // Each location adds a marker and extends the bounds, and the camera is animated to
            // the bounds built so far with 80 px of padding.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0, l = address.locations.size(); i < l; ++i) {
                gMap.addMarker((new MarkerOptions()).position(new LatLng(address.locations.get(i).latitude, address.locations.get(i).longitude)).icon(
                        BitmapDescriptorFactory.fromResource(dealCategoryImageResource)));
                builder.include(new LatLng(address.locations.get(i).latitude, address.locations.get(i).longitude));
                int count = 0;
                if (++count > 0) {
                    LatLngBounds bounds = builder.build();
                    int padding = 80; // offset from edges of the map in pixels
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                    gMap.animateCamera(cu);
                }
            }
        }

        // Returning true consumes the marker tap, so the map's default marker handling does not
        // run and only the activity is opened.
        gMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                onMapFragmentClicked(address);
                return true;
            }
        });

        // A tap anywhere else on the map opens the same activity with the same address.
        gMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                onMapFragmentClicked(address);
            }
        });

    }


    @Override
    public boolean canBindData(Object item) {
        // The adapter uses this check to route only Address items to this binder.
        return item instanceof Address;
    }

    @Override
    public int getSpanSize(int spanCount) {
        // Returning the full span count makes the map row fill a whole grid row.
        return spanCount;
    }

    /**
     * Views are looked up once per inflated row, and the click listener set here handles expansion
     * for whichever item is currently bound.
     */
    static class ViewHolder extends BaseViewHolder<Address> {
        private MapView mMapView;
        private View ccContent;
        private ImageView ivMap;
        private TextView tvDealAddress;
        private TextView tvDealPhone;
        private TextView tvDealLink;
        private TextView tvHeader;
        private ImageView ivIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            mMapView = (MapView) itemView.findViewById(R.id.list_item_map_view_mapview);
            ccContent = itemView.findViewById(R.id.ccContent);
            ivMap = (ImageView) itemView.findViewById(R.id.ivMap);

            tvDealAddress = (TextView) itemView.findViewById(R.id.tv_deal_address);
            tvDealPhone = (TextView) itemView.findViewById(R.id.tv_deal_phone);
            tvDealLink = (TextView) itemView.findViewById(R.id.tv_deal_link);
            tvHeader = (TextView) itemView.findViewById(R.id.tv_header);
            ivIndicator = (ImageView) itemView.findViewById(R.id.iv_expandable_indicator);

            setItemClickListener(new ItemViewHolder.OnItemClickListener<Address>() {
                @Override
                public void onItemClick(View view, Address item) {
                    // Brings the holder in line with the item before toggling: if the item is
                    // expanded but the holder is not, the first toggle catches up and the second
                    // collapses, so an item bound as expanded ends collapsed after one tap.
                    if (item.isExpanded && !isItemExpanded()) {
                        toggleItemExpansion();
                    }
                    toggleItemExpansion();
                    // The result is written back to the item so that the next bind restores it.
                    item.isExpanded = isItemExpanded();
                    ivIndicator.setImageResource(isItemExpanded() ? R.drawable.dd_list_collapse_arrow : R.drawable.dd_list_arrow_collapse);
                }
            });

        }
    }

}
