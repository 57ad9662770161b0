/*
 * Shows the details of one purchased voucher deal. It loads them in the background, fills the
 * screen with merchant, address, map and policy sections, and opens follow-up screens for the full
 * voucher, refunds, login and a larger map. On activity creation, tryToLoadVoucherDetails reads
 * the voucher id and locale from the arguments and starts the VOUCHER_DEAL_INFO loader. Its result
 * reaches loaderCallbacks, which stores the VoucherDetails and calls initUI with the inner Vd.
 * initUI records title, price, category, expiry and the coordinate list in fields that the map
 * code, the address link and onMapFragmentClicked read later. Tapping the view-voucher button runs
 * the ASYNC_VOUCHER_INFO loader, whose success opens the detailed voucher screen with values taken
 * from the stored VoucherDetails.
 */
package com.dalnedor.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.NonUnderlineClickableSpan;
import com.dalnedor.android.ui.util.TextViewExpandableAnimation;
import com.dalnedor.model.Err;
import com.dalnedor.model.User;
import com.dalnedor.model.responsive.Add;
import com.dalnedor.model.voucherdeal.Pgd;
import com.dalnedor.model.voucherdeal.Vd;
import com.dalnedor.model.voucherdeal.VoucherDetails;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DialogUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.URLUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.LoaderUtils;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * State is held in instance fields filled in stages: the argument fields by
 * tryToLoadVoucherDetails, the deal fields by initUI, and googleMap by the map-ready callbacks.
 */
public class VoucherDealDetailsFragment extends BaseFragment {
    /**
     * Deal id passed to the detailed voucher screen; it stays 0 until a successful
     * ASYNC_VOUCHER_INFO result copies it from the stored details.
     */
    public int mDealId=0;
    /**
     * Locale code from the arguments, default 1, handed to both loaders.
     */
    public int mVoucherLocale=0;
    /**
     * Voucher id from the arguments; both loaders send it to the service, and the refund screens
     * and the refund analytics event receive it.
     */
    public String mVoucherId=null;
    /**
     * Expiry in milliseconds, set by initUI and forwarded to the detailed voucher screen.
     */
    public long mVoucherExpiryDate=0;
    public static String mFilePath;
    /**
     * Static, so shared by all instances of the fragment; whatever it holds when the voucher view
     * opens is forwarded as the HTML extra.
     */
    public static String mMobileHTMLContent;
    /**
     * Coordinates of the merchant addresses that have both latitude and longitude, rebuilt by
     * initUI; index 0 is the primary location used for centering, directions and the larger map.
     */
    ArrayList<LatLng> latlngs=new ArrayList<>();
    private String mDealPriceText;
   private String mDealTitle;
    private Integer  mDealcategory;
    public String mDealImageUrl;
    boolean firstTime=false;
    SupportMapFragment mMapFragment;
    /**
     * Map handle, null until a getMapAsync callback delivers it; initUiMap dereferences it, so
     * that method may run only once it is set.
     */
    GoogleMap googleMap;
    /**
     * Tag from the arguments; the value purchases_redeemed, in any letter case, hides the
     * view-voucher button.
     */
    private String mVoucherTag;
    /**
     * Full response kept from the VOUCHER_DEAL_INFO loader so the later ASYNC_VOUCHER_INFO result
     * can read id, barcode and status from it.
     */
    VoucherDetails  voucherDetails;
    /**
     * Inflates the layout without attaching it and starts the map child fragment setup here, so a
     * map request can already be pending when initUI runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.voucher_deal_details, null, false);
        initilizeMap();
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Toggles the large progress overlay over the details container; does nothing once the view is
     * gone, so loader callbacks that arrive late do not touch a destroyed layout.
     */
    public void showProgres(boolean progress){
        if (getView() != null) {
            DialogUtils.showLargeProgress(  (ViewGroup)getView(). findViewById	 (R.id.llLargeProgress), getView().findViewById(R.id.voucher_deal_details_container), progress, "");
        }
    }
    /**
     * The overlay shown here is cleared when VOUCHER_DEAL_INFO finishes with STATUS_OK; on
     * maintenance or error it stays up while the dialog is shown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        firstTime=true;
        showProgres(true);
        tryToLoadVoucherDetails();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    /**
     * Finds the SupportMapFragment in flMapHolder or creates and adds one, then asks for the map
     * only when no handle is cached. Runs from onCreateView and again from onResume, so a
     * recreated view gets a map fragment, and no new request is made once googleMap is set.
     */
    private void initilizeMap() {
        mMapFragment = (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.flMapHolder);
        if (mMapFragment == null) {
            mMapFragment = SupportMapFragment.newInstance();
            // commit() is asynchronous, so findFragmentById can miss the new fragment until the
            // transaction has executed.
            getChildFragmentManager().beginTransaction().replace(R.id.flMapHolder, mMapFragment).commit();
        }
        if ((mMapFragment != null) && googleMap == null) {
            mMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap mgoogleMap) {
                    // Only stores the handle; markers are drawn by initUI, which needs the loaded
                    // details, or by its own map callback.
                    googleMap = mgoogleMap;

                }
            });
        }
    }
    /**
     * Logs the screen view each time the fragment resumes and re-runs the map setup.
     */
    @Override
    public void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView ("/merchant details/");
        initilizeMap();
    }
    /**
     * Fills every section of the screen from one Vd. Inside this method the parameter
     * voucherDetails is the Vd and shadows the VoucherDetails field of the same name, so every
     * voucherDetails call below, including those in click listeners, reads the Vd. Does nothing
     * when the view is gone or the input is null.
     */
    public void initUI( Vd voucherDetails){
        if( getView () !=null && voucherDetails!=null  ) {
            String merchant_name =  voucherDetails.getSrc();
            final Integer categoryId = voucherDetails.getCat();
            // A fresh list replaces the old one, so a reload keeps no stale coordinates; addresses
            // missing either coordinate are skipped, so latlngs can be shorter than the address
            // list.
            latlngs = new  ArrayList<LatLng>();
            if (voucherDetails.getAdd()!= null){
                for( Add address: voucherDetails.getAdd()) {
                    if (address.getLat()!=null && address.getLng()!=null) {
                        latlngs.add( new LatLng( address.getLat(), address.getLng()));
                    }
                }
            }
            mDealcategory = categoryId;
            String mVoucherName = voucherDetails.getHdl();
            // For China the fullwidth yen sign is swapped for the regular yen sign before the
            // headline is shown and kept as mDealTitle.
            if (CountryUtils.isChina()) {
                mVoucherName = mVoucherName.replace("￥", "¥");
            }
            mDealTitle = mVoucherName;
            mDealPriceText = voucherDetails.getPrc() ;

            mDealImageUrl =  voucherDetails.getImg();
            String ExpiryDsc = getString(R.string.voucher_expire);
            ConfigurationUtils.printLogInfo("DEALINFO", "initUI A!!!!!!!!");
            // The expiry string is converted to milliseconds and kept for the detailed voucher
            // screen. It is then formatted with the pattern MMM d',' yyyy (short month name, day,
            // a literal comma, four-digit year) and appended to the voucher_expire text.
            mVoucherExpiryDate=  TimeUtils.getTimeInMillis(voucherDetails.getExp());
            ExpiryDsc += TimeUtils.getFormattedDate( mVoucherExpiryDate , "MMM d',' yyyy");
            TextView expirytextView = (TextView) getView(). findViewById	 (R.id.expirytextView);
            expirytextView.setText( ExpiryDsc);
            final FrameLayout mapHolder = (FrameLayout) getView(). findViewById	 (R.id.flMapHolder);
            final ImageView mapImageView= (ImageView) getView().findViewById(R.id.mapFragmentImageView);

            SupportMapFragment mapFragment = ((SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.flMapHolder));
            // When the map handle is not ready yet, a callback is registered that stores it and
            // draws the markers as soon as it arrives; when the handle already exists, the branch
            // below draws them at once.
            if( googleMap ==null && mapFragment !=null ){
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap gMap) {
                        googleMap = gMap;
                        initUiMap(categoryId, merchant_name);
                    }
                });
            }
            // A live map is drawn only if the handle exists and Play services are not flagged
            // inactive. Otherwise the holder is hidden, and for a Chinese-language locale or
            // inactive services a static map image is shown when at least one location exists. If
            // the handle arrives later, the callback above runs initUiMap, which shows the holder
            // and hides the image again.
            if ((googleMap != null) && ! ConfigurationUtils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE ) {
                initUiMap(categoryId, merchant_name);
            }else{
                mapHolder.setVisibility(View.GONE);
                if ((getResources().getConfiguration().locale.getLanguage().startsWith(Locale.CHINA.getLanguage()))
                        || ConfigurationUtils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE ) {

                    if ( latlngs.size() >0) {
                        mapImageView.setVisibility(View.VISIBLE);
                        Display display = getActivity().getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;
                        // The screen width in pixels is converted to dp and rounded; it becomes
                        // the width part of the static map size, with a fixed height of 180.
                        width = Math.round(ConfigurationUtils.convertPixelsToDp(width));
                        // The image is centered on the first location at zoom 15 with blue
                        // markers.
                        String mapUrl = "http://maps.google.cn/maps/api/staticmap?center="
                                + latlngs.get(0).latitude+ "," + latlngs.get(0).longitude
                                + "&zoom=15&size="+width+"x180&scale=5&markers=color:blue";
                        // add markers portion of the string
                        for( LatLng si: latlngs){
                            // %7C is the URL-encoded pipe that separates marker positions; with
                            // two locations the markers part becomes
                            // color:blue%7Clat1,lng1%7Clat2,lng2.
                            mapUrl += "%7C"+si.latitude +"," + si.longitude ;
                        }

                        mapUrl += "&sensor=false";
                        // The image is fetched into mapImageView; tapping it opens the same larger
                        // map screen as a tap on the live map.
                        ImageDownloader.downloadImage( getContext() ,  mapImageView, mapUrl);
                        mapImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onMapFragmentClicked();
                            }
                        });
                    }
                }
            }

            //title
            TextView voucherdealtitletv = (TextView) getView(). findViewById	 (R.id.voucherdealtitletv);
            // Headline, merchant name and activity title are rendered from HTML; the title is set
            // only while the fragment is attached to an activity.
            voucherdealtitletv.setText(HtmlUtil.fromHtml(mVoucherName));
            TextView WhereDesctextView = (TextView) getView(). findViewById	 (R.id.WhereDesctextView);
            WhereDesctextView.setText(HtmlUtil.fromHtml(merchant_name));
            if( getActivity() !=null){
                getActivity().setTitle(HtmlUtil.fromHtml(merchant_name));
            }
            TextView whereAddressTV = (TextView) getView().findViewById(R.id.whereAddressTV);
            // Only the first address feeds the text fields; when the list is null or empty, the
            // whole address block is hidden.
            if (voucherDetails.getAdd() != null && !voucherDetails.getAdd().isEmpty()) {
                Add address= voucherDetails.getAdd().get(0);
                // Builds line1, a space and a newline, then city, state and postal code separated
                // by spaces; for parts L1, C, S, P this gives "L1 \nC S P".
                String addr = String.format("%1$s \n%2$s %3$s %4$s", address.getLine1(), address.getCity(), address.getStateCode(), address.getPostalCode());
                if (TextUtils.isEmpty(addr) == false) {
                    // Collapses the ", ," and ", . ," runs left by blank parts into a single
                    // comma, then turns the first remaining comma into an HTML line break; for
                    // example "A, , B, C" becomes "A, B, C" and then "A<br/> B, C".
                    whereAddressTV.setText(HtmlUtil.fromHtml(addr.replace(", ,", ",").replace(", . ,", ",").replaceFirst(",", "<br/>")));
                } else {
                    whereAddressTV.setVisibility(View.GONE);
                }
                TextView wherePhoneTV = (TextView) getView().findViewById(R.id.wherePhoneTV);
                final String phone = address.getTel();
                // With no phone number the field is made INVISIBLE rather than GONE, so it keeps
                // its space in the layout.
                if (TextUtils.isEmpty(phone) == false) {
                    wherePhoneTV.setText(phone);
                    Functions.setClickableSpan(getContext(), wherePhoneTV, new NonUnderlineClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            super.onClick(widget);
                            AnalyticsUtils.trackTapEvent("Local Deal", "Phone Inquiry on Local Deal");
                            // The dial intent uses the number with separators removed, e.g.
                            // 555-0100 becomes tel:5550100, and is started only if some activity
                            // resolves it; otherwise the tap does nothing.
                            String phoneURI = "tel:" + PhoneNumberUtils.stripSeparators(phone);
                            Intent callintent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneURI));
                            if (getContext() != null && getContext().getPackageManager().resolveActivity(callintent, 0) != null) {
                                startActivity(callintent);
                            }
                        }
                    });

                } else {
                    wherePhoneTV.setVisibility(View.INVISIBLE);
                }
                final TextView whereURLTV = (TextView) getView().findViewById(R.id.whereURLTV);
                final String merchantURL = address.getWww();

                // The website link opens through URLUtils; with no URL the field is removed from
                // the layout.
                if (TextUtils.isEmpty(merchantURL) == false) {
                    whereURLTV.setText(merchantURL);
                    Functions.setClickableSpan(getContext(), whereURLTV, new NonUnderlineClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            super.onClick(widget);
                            AnalyticsUtils.trackTapEvent("Local Deal", "Sign In ");
                            URLUtils.openUrl(getContext(), merchantURL);
                        }
                    });
                } else {
                    whereURLTV.setVisibility(View.GONE);
                }
            }else{
                View v= getView().findViewById(R.id.addressDetails);
                if(v !=null) {
                    v.setVisibility(View.GONE);
                }
            }
            // When any location exists, the address text becomes a link that opens a directions
            // URL to the first location. This check runs apart from the address branch, so the
            // span is set whenever coordinates are present.
            if( latlngs.size() >0) {
                Functions.setClickableSpan(getContext(), whereAddressTV, new NonUnderlineClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        super.onClick(widget);
                        String url = "http://maps.google.com/maps?f=d&daddr=" + latlngs.get(0).latitude + "," + latlngs.get(0).longitude;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                });
            }
            // The button row is made visible on every fill; which buttons inside it show depends
            // on the voucher tag, its status and the fragment arguments.
            View btn_request_refund= getView().findViewById(R.id.btn_request_refund);   View btn_reserved_voucher= getView(). findViewById(R.id.btn_reserved_voucher); View dealvoucher_btn_ll= getView().findViewById(R.id.dealvoucher_btn_ll);

            dealvoucher_btn_ll.setVisibility( View.VISIBLE );
            final Button viewVoucherBtn = (Button) getView().findViewById(R.id.btn_view_voucher);
            // The view-voucher button is hidden for a voucher tagged purchases_redeemed or whose
            // getVss() is 3, and shown in every other case.
            if ( ( ! TextUtils.isEmpty(mVoucherTag) &&
                    mVoucherTag.equalsIgnoreCase("purchases_redeemed")) || voucherDetails.getVss()==3 ) { //redeemed
                viewVoucherBtn.setVisibility(View.GONE);
            }else {
                viewVoucherBtn.setVisibility(View.VISIBLE);
            }
            viewVoucherBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgres(true);
                    AnalyticsUtils.trackTapEvent("Voucher", "Voucher Details");
                    // Restarting rather than initializing the loader makes each tap fetch again
                    // even if an earlier result is cached; the outcome is handled in
                    // loaderCallbacks.
                    LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
                }
            });
            // The refund button and the reserved-voucher button exclude each other: the reserved
            // one can show only when isSelfRefundEligible is false or absent.
            if(getArguments() !=null && getArguments().getBoolean("isSelfRefundEligible", false) ){
                btn_request_refund.setVisibility(View.VISIBLE);
                btn_request_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new GsonBuilder().create();
                        // The interstitial is used when getVef() is true and a preliminary refund
                        // message exists; otherwise the refund screen opens directly. Both paths
                        // add the same FFRP extras.
                        if(  voucherDetails.getVef() !=null && voucherDetails.getVef() && !TextUtils.isEmpty(voucherDetails.getRpm())) {

                            Intent i = new Intent(getContext(), SelfRefundInterstitialActivity.class);
                            i.setAction("app.activity.action.BACK");
                            i.putExtra("voucherId", mVoucherId);
                            i.putExtra("RefundPreliminaryMessage", voucherDetails.getRpm());
                            if( voucherDetails.getIsFFRP() ){
                                i.putExtra("IsFFRP_REFUNDABLE", voucherDetails.getIsFFRPRefundable());
                                if( voucherDetails.getIsFFRPRefundable()){
                                    // The list sent as JSON is a copy of getPgd() with the current
                                    // voucher prepended as a new Pgd built from its id, headline
                                    // and false; e.g. [A, B] becomes [current, A, B]. Because it
                                    // is a copy, the Vd's own list is not changed.
                                    ArrayList<Pgd> pgd = new ArrayList<>(voucherDetails.getPgd());
                                    pgd.add(0, new Pgd(voucherDetails.getId(), voucherDetails.getHdl(), false));
                                    i.putExtra("FFRP_PGD", gson.toJson(pgd));
                                }
                            }
                            // Integer.parseInt needs mVoucherId to be a decimal integer string;
                            // any other value throws NumberFormatException before the interstitial
                            // starts.
                            AnalyticsUtils.trackSendEvent("RefundVoucherInterstitial", "Shown", "VoucherId", Integer.parseInt(mVoucherId) );
                             startActivity(i);
                            // Returns so the direct refund screen below is not also started.
                            return;
                        }
                        Intent i = new Intent(getContext(), SelfRefundActivity.class);
                        i.setAction("app.activity.action.BACK");
                        i.putExtra("voucherId",mVoucherId);
                        if( voucherDetails.getIsFFRP() ){
                            i.putExtra("IsFFRP_REFUNDABLE", voucherDetails.getIsFFRPRefundable());
                            if( voucherDetails.getIsFFRPRefundable()){
                                ArrayList<Pgd> pgd = new ArrayList<>(voucherDetails.getPgd());
                                pgd.add(0, new Pgd(voucherDetails.getId(), voucherDetails.getHdl(), false));
                                i.putExtra("FFRP_PGD", gson.toJson(pgd));
                            }
                        }
                        startActivity(i);
                    }
                });
            }else {
                btn_request_refund.setVisibility(View.GONE);
                if(getArguments() !=null && getArguments().getBoolean("isReservedVoucher", false) ){
                    btn_reserved_voucher.setVisibility(View.VISIBLE);
                    btn_reserved_voucher.setOnClickListener(view -> {
                        final Dialog openDialog = new Dialog(getContext());
                        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so back presses and outside taps leave it open; only the
                        // close button dismisses it.
                        openDialog.setCancelable(false);
                        openDialog.setContentView(R.layout.activity_reserved_voucher_popup);
                        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        Button btnClose = (Button)openDialog.findViewById(R.id.btnClose);
                        btnClose.setOnClickListener(v -> { openDialog.dismiss(); } );
                        openDialog.show();
                    });
                }
            }

            final String hui= voucherDetails.getHui(); // redeem instructions
            final String rpt = voucherDetails.getRpt(); //refund policy terms
            final String tc = voucherDetails.getTc();
            final String whi = voucherDetails.getWhi();

            TextView ffrp_title = (TextView) getView().findViewById(R.id.ffrp_title);
            TextView ffrp_detail = (TextView) getView().findViewById(R.id.ffrp_detail);
            View ffrp_divider = getView().findViewById(R.id.ffrp_divider);
            // The FFRP title, detail link and divider are shown or hidden together, based on
            // getIsFFRP().
            if (  voucherDetails.getIsFFRP() ) { //IsFFRP:true
                ffrp_title.setVisibility(View.VISIBLE);
                ffrp_detail.setVisibility(View.VISIBLE);
                ffrp_divider.setVisibility(View.VISIBLE);
                ffrp_detail.setOnClickListener(v -> {
                    AnalyticsUtils.trackTapEvent("Buy Deal", "FFRP Terms and Conditions");
                    final Intent intent2 = new Intent(getActivity().getApplication(), TermsCondsActivity.class);
                    intent2.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "TERMSSALE");
                    startActivity(intent2);
                });
            }else{
                ffrp_title.setVisibility(View.GONE);
                ffrp_detail.setVisibility(View.GONE);
                ffrp_divider.setVisibility(View.GONE);
            }
            TextViewExpandableAnimation ll_deal_whats_included = (TextViewExpandableAnimation) getView().findViewById(R.id.ll_deal_whats_included);
            TextView deal_whatsinclude_titleTV = (TextView) getView().findViewById(R.id.deal_whatsinclude_titleTV);
            // The what's-included text shows only when it is non-empty and not the single
            // character x; any other value hides both the title and the body.
            if ( TextUtils.isEmpty( whi)==false&& whi.equals("x")==false ) {
                ll_deal_whats_included.setHtml(whi); ll_deal_whats_included.resetState(  true  );
                ll_deal_whats_included.setVisibility(View.VISIBLE);    deal_whatsinclude_titleTV.setVisibility(View.VISIBLE);
            }else{
                deal_whatsinclude_titleTV.setVisibility(View.GONE);  ll_deal_whats_included.setVisibility(View.GONE);
            }
            TextView deal_redeemVoucher_titleTV = (TextView) getView().findViewById(R.id.deal_redeemVoucher_titleTV);
            TextViewExpandableAnimation deal_redeemTV = (TextViewExpandableAnimation) getView().findViewById(R.id.deal_redeemTV);
            // The redeem instructions, their title and their divider appear only when instruction
            // text is present.
            if ( TextUtils.isEmpty( hui) == false  ) {
                deal_redeemVoucher_titleTV.setVisibility(View.VISIBLE); getView().findViewById(R.id.deal_redeemVoucher_divider).setVisibility(View.VISIBLE);
                deal_redeemTV.setHtml(hui); deal_redeemTV.resetState(  true  );
                deal_redeemTV.setVisibility(View.VISIBLE);
            }else {
                getView().findViewById(R.id.deal_redeemVoucher_divider).setVisibility(View.GONE); deal_redeemVoucher_titleTV.setVisibility(View.GONE);
                deal_redeemTV.setVisibility(View.GONE);
            }
            TextView deal_refundpolicy_titleTV = (TextView) getView().findViewById(R.id.deal_refundpolicy_titleTV);
            TextViewExpandableAnimation deal_refundpolicyTV = (TextViewExpandableAnimation) getView().findViewById(R.id.deal_refundpolicyTV);
            // Refund policy terms also require the US/UK or Canada country check, so other
            // countries do not show them even when the text exists.
            if ( TextUtils.isEmpty( rpt) == false && (CountryUtils.isUsOrUk() || CountryUtils.isCA()) ) {
                deal_refundpolicy_titleTV.setVisibility(View.VISIBLE);  getView().findViewById(R.id.deal_refundpolicy_divider).setVisibility(View.VISIBLE);
                deal_refundpolicyTV.setHtml(rpt);  deal_refundpolicyTV.resetState(  true  );
                deal_refundpolicyTV.setVisibility(View.VISIBLE);
            }else {
                getView().findViewById(R.id.deal_refundpolicy_divider).setVisibility(View.GONE);  deal_refundpolicy_titleTV.setVisibility(View.GONE);
                deal_refundpolicyTV.setVisibility(View.GONE);
            }
            TextViewExpandableAnimation deal_termsCondTV = (TextViewExpandableAnimation) getView().findViewById(R.id.deal_termsCondTV);
            if (TextUtils.isEmpty( tc) == false ) {
                deal_termsCondTV.setHtml(tc);
                // LinkMovementMethod makes links inside the terms HTML tappable.
                deal_termsCondTV.setMovementMethod( LinkMovementMethod.getInstance());
                deal_termsCondTV.resetState(  true  );
                getView().findViewById(R.id.deal_termsCond_titleTV).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.termsCond_info).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.deal_termsCond_divider).setVisibility(View.VISIBLE);
            }else {
                getView().findViewById(R.id.deal_termsCond_titleTV).setVisibility(View.GONE);
                getView().findViewById(R.id.termsCond_info).setVisibility(View.GONE);
                getView().findViewById(R.id.deal_termsCond_divider).setVisibility(View.GONE);
            }
            ConfigurationUtils.printLogInfo("DEALINFO", "initUI!!!!!!!!");
        }
    }

    /**
     * Draws one marker per location in latlngs, each titled with the merchant name and using the
     * icon resource chosen for the category, then frames them. Requires googleMap to be non-null;
     * callers either check it or call from a map-ready callback. Markers are added on every call
     * and none are removed here.
     */
    public  void initUiMap( final Integer categoryText, String merchantAddress  ){
            if( getView() ==null)    return;
            int zoom=  15;
            final ArrayList<MarkerOptions> marks=new ArrayList<>();
        // The first location is handled separately so that it is first in marks; the loop below
        // adds the rest starting at index 1.
        LatLng latLng=latlngs.size()>0 ? latlngs.get(0) : null ;
            if(   latLng !=null ){
                String title=merchantAddress;
                double latitude = latLng.latitude;
                double longitude = latLng.longitude;
                MarkerOptions markerOption = new MarkerOptions().position(new LatLng(latitude, longitude)).title(title).snippet("");
                int s = ImageUtils.localDealCategoryId(categoryText);
                markerOption.icon(BitmapDescriptorFactory.fromResource(s));
                marks.add(markerOption);
            }
        for( int i=1;i< latlngs.size(); i++) { // all markers remaining
            latLng= latlngs.get(i);
            if(   latLng ==null )    continue;
            String title=merchantAddress;
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;
                MarkerOptions markerOption = new MarkerOptions().position(new LatLng(latitude, longitude)).title(title).snippet("");
                int s = ImageUtils.localDealCategoryId(categoryText);
                markerOption.icon(BitmapDescriptorFactory.fromResource(s));
                marks.add(markerOption);
        }
            final FrameLayout mapHolder= (FrameLayout) getView().findViewById(R.id.flMapHolder);
            final ImageView mapImageView= (ImageView) getView().findViewById(R.id.mapFragmentImageView);
            // Switches from the static image to the live map holder.
            mapImageView.setVisibility(View.GONE);
            mapHolder.setVisibility(View.VISIBLE);
        // With one marker the camera animates to it at zoom 15. With several, every position goes
        // into a bounds builder, and at the next camera idle the camera moves to those bounds with
        // 10 px padding. With no markers the camera is left as is.
        if( marks.size() ==1 ) {
            Marker m = googleMap.addMarker(marks.get(0));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(m.getPosition(), zoom));
        }else if ( marks.size() >1 ){
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (MarkerOptions m : marks) {
                Marker marker =  googleMap.addMarker(m);
                builder.include(marker.getPosition());
            }
            googleMap.setOnCameraIdleListener(new   GoogleMap.OnCameraIdleListener(){
                @Override
                public void onCameraIdle() {
                    LatLngBounds bounds =builder.build();
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
                    // Remove listener to prevent position reset on camera move.
                    googleMap.setOnCameraIdleListener( null );
                }
            });
        }
            // Returning true consumes the marker tap, so the map's default info window and
            // centering do not run; both marker taps and map taps open the larger map screen.
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    onMapFragmentClicked();
                    return true;
                }
            });
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                onMapFragmentClicked();
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();

    }
    /**
     * Handles both loaders: VOUCHER_DEAL_INFO loads the deal details that fill the screen, and
     * ASYNC_VOUCHER_INFO runs before the full voucher view opens. Both are created with this
     * fragment's current mVoucherId and mVoucherLocale.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case LoaderIds.VOUCHER_DEAL_INFO:
                    return new AsyncVoucherDealInfo(getContext(), mVoucherId, mVoucherLocale);
                case LoaderIds.ASYNC_VOUCHER_INFO:
                    // Without stored credentials no request is made: the user is sent to a login
                    // screen and the overlay is hidden. The plain Loader returned produces no
                    // result of its own, so no onLoadFinished follows.
                    if (UserUtils.hasLoginCredentials() != null) {
                        return new AsyncVoucherInfo(getContext(), mVoucherId, mVoucherLocale);
                    } else {
                        // The login screen is LoginActivity for China, otherwise SignInPMActivity
                        // where paid membership is available, otherwise LoginNewActivity.
                        final Intent intent = new Intent(getContext(), CountryUtils.isChina()? LoginActivity.class : (CountryUtils.isPaidMembershipAvailable() ? SignInPMActivity.class : LoginNewActivity.class));
                        intent.setAction("app.activity.action.BACK");
                        if (CountryUtils.isPaidMembershipAvailable()) {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(  getActivity() );
                            String email= prefs.getString("userEmail", "");
                            // EXTRA_SHOW_LOGIN is true when an email is already stored under
                            // userEmail, and false when the stored value is missing or empty.
                            intent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_SHOW_LOGIN", (!TextUtils.isEmpty( email) )  );
                        }
                        startActivity(intent);
                        showProgres(false);
                        return new Loader<LoaderPayload>(getContext());
                    }
                default:
                    break;
            }
            // Any other loader id yields null.
            return null;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, final LoaderPayload data) {
            switch (loader.getId()) {
                case LoaderIds.VOUCHER_DEAL_INFO:
                    if (data.getStatus() == LoaderPayload.STATUS_OK) {
                        showProgres(false);
                        // On success only a VoucherDetails payload is used: it is kept in the
                        // field and its Vd drives initUI. Any other payload type leaves the screen
                        // unfilled, with the overlay hidden.
                        if (data.getData() instanceof VoucherDetails) {
                            voucherDetails = ((VoucherDetails) data.getData());
                            initUI(voucherDetails.getVd());
                        }
                    } else if (data.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                        // The dialog is shown from a posted Runnable, since fragment transactions
                        // are not allowed while onLoadFinished is delivering a result, and only if
                        // the shared MaintenanceDialogFragment instance is not already visible.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                MaintenanceDialogFragment dialog = MaintenanceDialogFragment.getInstance();
                                dialog.setLoader(LoaderIds.VOUCHER_DEAL_INFO);

                                if (!dialog.isVisible()) {
                                    dialog.show(getFragmentManager(), "maintenance_error_timeout");
                                }
                            }
                        });
                    } else {
                        // An Err payload gives its code and message; anything else, such as the
                        // integer sent for a connection failure, gives the unknown error code with
                        // an empty message.
                        Pair<Integer, String> p = getErrorCodeAndMessage(data.getData());
                        ErrorDialogFragment.OnErrorDialogListener onErrorDialogListener = new ErrorDialogFragment.OnErrorDialogListener() {
                            @Override
                            public void onRetryClick() {
                                // Retry goes through tryToLoadVoucherDetails, which re-reads the
                                // arguments and restarts the existing loader.
                                tryToLoadVoucherDetails();
                            }

                            // Cancel closes the hosting activity, since the screen has nothing to
                            // show without details.
                            public void onCancelClick() {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }

                            @Override
                            public void onSettingsClick() {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                // Opens the system settings screen with request code 200; the
                                // voucher-info dialogs use 201.
                                startActivityForResult(intent, 200);
                            }
                        };
                        ErrorDialogFragment.show(getFragmentManager(), p.first, p.second, onErrorDialogListener);
                    }
                    break;
                case LoaderIds.ASYNC_VOUCHER_INFO:
                    // Builds the extras for the detailed voucher screen from the stored
                    // VoucherDetails. Without it the defaults are sent unchanged: null id and
                    // barcode, purchase status 0, locale -1, status -1.
                    if (data.getStatus() == LoaderPayload.STATUS_OK) {
                        showProgres(false);
                        Intent i = new Intent(getContext(), VoucherDetailsDetailedViewActivity.class);
                        i.setAction("app.activity.action.BACK");
                        String voucherId = null;
                        String voucherBarcode =null;
                        int purchaseStatus =0;
                        int voucherLocale =-1;
                        int status =-1;
                        if(voucherDetails !=null) {
                            ConfigurationUtils.printLogInfo("VOUCHERS", voucherId);
                            voucherId = String.valueOf(voucherDetails.getVd().getId());
                            voucherBarcode = voucherDetails.getVd().getBar();
                            // With details present, the locale sent is fixed at 1, not
                            // mVoucherLocale.
                            voucherLocale = 1;
                            purchaseStatus = voucherDetails.getVd().getVss();
                            // mDealId is refreshed from the details here, before it is sent.
                            mDealId = voucherDetails.getVd().getDid();
                            // Status is 1 only when getVss() is 6; e.g. 6 gives 1 and 3 gives 0.
                            status = purchaseStatus == 6 ? 1 : 0;
                        }
                        i.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.ID", voucherId);
                        i.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.BARCODE", voucherBarcode);
                        i.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.purchaseStatus", purchaseStatus);
                        i.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.EXPIRY_DAT", mVoucherExpiryDate);
                        i.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.HTML",  mMobileHTMLContent);
                        i.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.DEALID", mDealId);
                        i.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.voucherLocale", voucherLocale);
                        i.putExtra("com.dalnedor.android.ui.VoucherDetailsActivity.voucherStatus", status);
                        startActivity(i);
                    } else if (data.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                MaintenanceDialogFragment dialog = MaintenanceDialogFragment.getInstance();
                                dialog.setLoader(LoaderIds.ASYNC_VOUCHER_INFO);
                                // Unlike the deal-info case, this maintenance dialog gets a
                                // listener whose retry shows the overlay and restarts
                                // ASYNC_VOUCHER_INFO.
                                dialog.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {
                                    @Override
                                    public void onRetryMaintenance(int loaderId) {
                                        showProgres(true);
                                        LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
                                    }
                                });
                                if (!dialog.isVisible()) {
                                    dialog.show(getFragmentManager(), "maintenance_error_timeout");
                                }
                            }
                        });
                    } else {
                        // Both branches build the same retry/settings dialog and differ only in
                        // the fragment tag; the dialog code is -90 when the device is online and 0
                        // when offline.
                        if (data.getReason() != 1) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    int code = ConnectivityUtil.isOnline() ? -90 : 0;
                                    ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment(code, new ErrorDialogFragment.OnErrorDialogListener() {
                                        @Override
                                        public void onRetryClick() {
                                            showProgres(true);
                                            LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
                                        }

                                        // Cancel adds no action of its own; the details screen
                                        // stays open.
                                        public void onCancelClick() {

                                        }

                                        @Override
                                        public void onSettingsClick() {
                                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                            startActivityForResult(intent, 201);
                                        }
                                    });
                                    errorDialogFragment.show(getFragmentManager(), "dialog_error_timeout");
                                }
                            });
                        } else {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    int code = ConnectivityUtil.isOnline() ? -90 : 0;
                                    ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment(code, new ErrorDialogFragment.OnErrorDialogListener() {
                                        @Override
                                        public void onRetryClick() {
                                            showProgres(true);
                                            LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
                                        }

                                        public void onCancelClick() {
                                        }

                                        @Override
                                        public void onSettingsClick() {
                                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                            startActivityForResult(intent, 201);
                                        }
                                    });
                                    errorDialogFragment.show(getFragmentManager(), "dialog_error");
                                }
                            });
                        }
                    }
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };
    /**
     * Reads voucher id, locale (default 1) and tag from the arguments, then starts
     * VOUCHER_DEAL_INFO. initLoader is used the first time and restartLoader when a loader exists,
     * so a retry fetches again instead of redelivering the cached result. Without arguments
     * nothing loads and the overlay from onActivityCreated stays.
     */
    private void tryToLoadVoucherDetails(){
        if(getArguments() !=null) {
            LoaderManager loaderManager= LoaderManager.getInstance(this);
            mVoucherId = getArguments().getString("voucherId");
            mVoucherLocale = getArguments().getInt("voucherLocale", 1);
            mVoucherTag = getArguments().getString("VoucherDealDetailsActivity.tag");
            Loader<Object> loader = loaderManager.getLoader(LoaderIds.VOUCHER_DEAL_INFO);
            if ( loader == null) {
                loaderManager.initLoader(LoaderIds.VOUCHER_DEAL_INFO, null, loaderCallbacks);
            } else {
                loaderManager.restartLoader(LoaderIds.VOUCHER_DEAL_INFO, null, loaderCallbacks);
            }
        }
    }
    /**
     * Turns a failure payload into the code and message pair that ErrorDialogFragment.show takes.
     */
    private Pair<Integer, String> getErrorCodeAndMessage(Object data) {
        if (data instanceof Err) {
            Err err = (Err) data;
            return Pair.create(err.getCod(), err.getMsg());
        } else {
            return Pair.create(ErrorDialogFragment.UNKNOWN_ERROR_CODE, "");
        }
    }

    /**
     * Opens the larger map screen. The first location's coordinates, plus category, title and
     * price, are added only when a location exists; otherwise the screen starts with no extras.
     */
    public void onMapFragmentClicked(){
        Intent i = new Intent(getContext(), MapDealsActivity.class);
        if( latlngs.size()>0) {
            i.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", latlngs.get(0).latitude);
            i.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", latlngs.get(0).longitude);
            i.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY_ID", mDealcategory);
            i.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", mDealTitle);
            i.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", mDealPriceText);
        }
        startActivity(i);
    }

    /**
     * Background check run before the full voucher view opens. With credentials it calls
     * userGetVoucherInfo and then getVoucherForCustomer and discards both results, so only success
     * or the kind of failure reaches onLoadFinished.
     */
    public static class AsyncVoucherInfo extends AsyncLoader<LoaderPayload> {
        public String mVoucherId;
        public int mVoucherLocale;
        public AsyncVoucherInfo(Context context, String  dealId,int voucherLocale ) {
            super(context);
            mVoucherId = dealId;
            mVoucherLocale =voucherLocale;
        }
        @Override
        @SuppressWarnings("boxing")
        public LoaderPayload loadInBackground() {
            if (UserUtils.hasLoginCredentials() != null){
                ServiceManager sm = ServiceManager.getInstance();
                try {
                        ConfigurationUtils.printLogInfo("VOUCHERINFO", mVoucherId);
                        sm.userGetVoucherInfo(UserUtils.hasLoginCredentials(), BuyActivity.memberIdEncrypted, mVoucherLocale, mVoucherId);
                        sm.getVoucherForCustomer(UserUtils.hasLoginCredentials(), BuyActivity.memberIdEncrypted, mVoucherLocale, mVoucherId);
                        return new LoaderPayload(LoaderPayload.STATUS_OK, 1);
                } catch (ConnectionException e) {
                    // A ConnectionException with status code 150 maps to -100, any other to 1; a
                    // MaintenanceException becomes STATUS_MAINTENANCE.
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 1);
                } catch (MaintenanceException e) {
                    return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                }
            }
            // Without credentials it reports STATUS_OK with no request; onCreateLoader sends such
            // users to login instead of creating this loader.
            return new LoaderPayload(LoaderPayload.STATUS_OK, 1);
        }
    }
    /**
     * Fetches the voucher details for the country id stored under the country preference, default
     * 1, using the credentials if any.
     */
    public static class AsyncVoucherDealInfo extends AsyncLoader<LoaderPayload> {
        public String mVoucherId;
        public int mVoucherLocale;
        public AsyncVoucherDealInfo(Context context, String  dealId,int voucherLocale ) {
            super(context);
            mVoucherId = dealId;
            mVoucherLocale =voucherLocale;
        }
        @Override
        @SuppressWarnings("boxing")
        public LoaderPayload loadInBackground() {
                    ServiceManager sm = ServiceManager.getInstance();
                    try {
                        final Context context =  getContext();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        int id = prefs.getInt("country", 1);
                        final CollectedData data = sm.getVoucherdetails(UserUtils.hasLoginCredentials(), BuyActivity.memberIdEncrypted, id , mVoucherId);
                        final User user = UserUtils.hasLoginCredentials();
                        Object auxData = data.getAuxData();
                        // A VoucherDetails carrying an Err becomes STATUS_ERROR with that Err as
                        // payload, which the UI turns into its code and message; other payloads
                        // pass through as STATUS_OK.
                        if (auxData instanceof   VoucherDetails) {
                            VoucherDetails auxDatadata = (VoucherDetails) auxData;
                            if (auxDatadata.getErr() != null) {
                                return new LoaderPayload(LoaderPayload.STATUS_ERROR, auxDatadata.getErr()   );
                            }
                        }
                        // When a user is stored but LoaderUtils.hasFinishedSignIn is false, signIn
                        // runs after the fetch and before the result is returned; it is skipped
                        // when the response carried an Err.
                        if (user != null && !LoaderUtils.hasFinishedSignIn) {
                            ConfigurationUtils.printLogInfo("LOCALINFO", "login");
                            sm.signIn(user, id);
                        }
                        return new LoaderPayload(LoaderPayload.STATUS_OK, auxData);
                    } catch (ConnectionException e) {
                        // Here an ordinary connection failure maps to 0, not the 1 used by
                        // AsyncVoucherInfo; status code 150 still maps to -100.
                        return new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                    } catch (MaintenanceException e) {
                        return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                    }
                }
    }
}
