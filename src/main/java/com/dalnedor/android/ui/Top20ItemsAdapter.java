/*
 * Shows a list of deals as one header row at adapter position 0 followed by one card per deal, so
 * adapter position p maps to dataSet index p-1. onCreateViewHolder picks the layout from
 * getItemViewType, and onBindViewHolder sends header rows to handleTop20Header and deal rows to
 * handleTop20Items. A click on a card derives a deal type with dealType and opens the matching
 * screen through StartIntentHelper. The list, context and header date text are fixed at
 * construction, so the fragment builds a new adapter to show new data.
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

import com.dalnedor.android.R;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.model.top20.Dl;
import com.dalnedor.util.HtmlUtil;

import java.util.List;

public class Top20ItemsAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{


    /**
     * One downloader serves every row of this adapter.
     */
    final ImageDownloader mImageDownloader;

    /**
     * onBindViewHolder switches on the literals 0 and 1, which must keep matching these two
     * values.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final String date;
    private final Context context;
    /**
     * Held by reference; getItemCount calls size() on it, so it must not be null.
     */
    private final List<Dl> dataSet ;

    // Provide a suitable constructor (depends on the kind of dataset)
    public Top20ItemsAdapter(List<Dl> values, Context context, String date) {
        dataSet = values;
        this.context = context;
        this.date = date;
        mImageDownloader = new ImageDownloader(false);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewDealImage;
        private TextView textViewDealPrice;
        private TextView textViewDealHeadline;
        private TextView textViewDealLocation;
        private TextView textViewDealSource;
        private TextView textViewTop20Number;
        private TextView textViewSoldOut;
        private TextView textViewDealKeyWords;

        public MyViewHolder(View v) {
            super(v);
            imageViewDealImage = (ImageView) v.findViewById(R.id.imageViewDealImage);
            textViewDealPrice = (TextView) v.findViewById(R.id.textViewDealPrice);
            textViewDealHeadline = (TextView) v.findViewById(R.id.textViewDealHeadline);
            textViewDealLocation = (TextView) v.findViewById(R.id.textViewDealLocation);
            textViewDealSource = (TextView) v.findViewById(R.id.textViewDealSource);
            textViewTop20Number = (TextView) v.findViewById(R.id.textViewTop20Number);
            textViewSoldOut = (TextView) v.findViewById(R.id.textViewSoldOut);
            textViewDealKeyWords = (TextView) v.findViewById(R.id.textViewDealKeyWords);
        }
    }

    // Provide a reference to the header views
    public static class MyTop20HeaderHolder extends RecyclerView.ViewHolder {

        private TextView textViewTop20Title;
        private TextView textViewTop20Date;

        public MyTop20HeaderHolder(View v) {
            super(v);
            textViewTop20Title = (TextView) v.findViewById(R.id.textViewTop20Title);
            textViewTop20Date = (TextView) v.findViewById(R.id.textViewTop20Date);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view

        RecyclerView.ViewHolder mViewHolder;
        View mView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case TYPE_HEADER: {

                mView =  inflater.inflate(R.layout.header_top20, parent, false);
                mViewHolder = new MyTop20HeaderHolder(mView);
                break;

            }

            // Any type other than the header gets a deal card.
            default: {

                mView = inflater.inflate(R.layout.top20_cardview, parent, false);
                mViewHolder = new MyViewHolder(mView);
                break;
            }
        }

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Uses the type the holder was created with rather than recomputing it from the position.
        int viewType = holder.getItemViewType ();

        switch (viewType) {

            case 0: {
                handleTop20Header(holder);
                break;
            }

            case 1: {
                handleTop20Items(holder, position);
                break;
            }
            // No other types are produced, so nothing is bound here.
            default:{

            }

        }

    }

    /**
     * Deal count plus the header: 20 deals give 21 rows, and an empty list still shows the header.
     */
    @Override
    public int getItemCount() {
        // plus one for header
        return dataSet.size() + 1;
    }


    private void handleTop20Header(RecyclerView.ViewHolder holder) {

        MyTop20HeaderHolder header = (MyTop20HeaderHolder) holder;

        TextView textViewTop20Title = header.textViewTop20Title;
        TextView textViewTop20Date = header.textViewTop20Date;

        // The header date string is inserted into the resource format, then the whole line is
        // uppercased.
        String dateStr = String.format(context.getString(R.string.top_20_header_date), date);
        textViewTop20Date.setText(dateStr.toUpperCase());

    }

    /**
     * Adapter position 1 binds dataSet[0] and shows rank "1"; position 0 never reaches here.
     */
    private void handleTop20Items(RecyclerView.ViewHolder holder, int position) {


        // the first row is the header
        final int pos = position - 1;

        // The listener is replaced on each bind and captures this bind's index, so a recycled view
        // opens the deal it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnClickEventsTop20(pos);
            }
        });

        MyViewHolder vHolder = (MyViewHolder) holder;

        ImageView imageViewDealImage = vHolder.imageViewDealImage;
        TextView textViewDealPrice = vHolder.textViewDealPrice;
        TextView textViewDealHeadline = vHolder.textViewDealHeadline;
        TextView textViewDealLocation = vHolder.textViewDealLocation;
        TextView textViewDealSource = vHolder.textViewDealSource;
        TextView textViewTop20Number = vHolder.textViewTop20Number;
        TextView textViewSoldOut = vHolder.textViewSoldOut;
        TextView textViewDealKeyWords = vHolder.textViewDealKeyWords;


        //get image url
        if (dataSet != null && dataSet.get(pos) != null && dataSet.get(pos).getIma() != null && dataSet.get(pos).getIma().getNam() != null) {
            String iName = "";
            // Names that already contain the site host are used as full URLs; all other names are
            // appended to a fixed image base path.
            if(!dataSet.get(pos).getIma().getNam().contains("www.dalnedor.com")){
                iName = "http://www.tzoo-img.com/images/" + dataSet.get(pos).getIma().getNam();
            }else {
                iName = dataSet.get(pos).getIma().getNam();
            }
            // FIT_XY stretches the image to the view's bounds, ignoring its aspect ratio.
            imageViewDealImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageDownloader.getPicture(imageViewDealImage, iName);
        } else {
            // An empty URL also drops the previous deal's pending download for this view.
            mImageDownloader.getPicture(imageViewDealImage, null);
        }

        // Rank is the one-based index, so adapter position 3 shows "3".
        textViewTop20Number.setText(Integer.toString(pos+1));
        textViewTop20Number.setVisibility(View.VISIBLE);

        textViewDealPrice.setText(HtmlUtil.fromHtml(dataSet.get(pos).getPri()));
        textViewDealPrice.setVisibility(View.VISIBLE);

        textViewDealHeadline.setText(dataSet.get(pos).getHdl());

        textViewDealLocation.setText(dataSet.get(pos).getWhe());
        textViewDealLocation.setVisibility(View.VISIBLE);

        textViewDealSource.setText(dataSet.get(pos).getSrc());
        textViewDealSource.setVisibility(View.VISIBLE);

        // Empty keywords hide the view with GONE, so it takes no space in the card.
        if (!TextUtils.isEmpty(dataSet.get(pos).getKw())) {
            textViewDealKeyWords.setText(HtmlUtil.fromHtml(dataSet.get(pos).getKw()));
            textViewDealKeyWords.setVisibility(View.VISIBLE);
        } else {
            textViewDealKeyWords.setText("");
            textViewDealKeyWords.setVisibility(View.GONE);
        }

        // Reset first because views are recycled; a null flag counts as not sold out.
        textViewSoldOut.setVisibility(View.GONE);
        if (dataSet.get(pos).getExp() != null && dataSet.get(pos).getExp().getExp() != null
                && dataSet.get(pos).getExp().getExp()) {

            textViewSoldOut.setVisibility(View.VISIBLE);

        }



    }

    /**
     * Uses lid instead of id only when the deal type is nonzero and pl is 0. Example: pl 0, lid
     * 55, lpl 1 gives type 1 and item 55; pl 0 with no lid gives type 0 and the deal's own id.
     */
    private void handleOnClickEventsTop20(int position) {
        int id = dataSet.get(position).getId().intValue();

        int dType = dealType(position);
        int itemId;
        if (dType != 0 && dataSet.get(position).getPl() != null && dataSet.get(position).getPl().intValue() == 0) {
            itemId = dataSet.get(position).getLid().intValue();
        } else
            itemId = id;

        ServiceManager svcMngr = ServiceManager.getInstance();


        switch (dType) {
            case 0:
                // travel deal
                if (dataSet.get(position).getDl()) {

                    // Two click records, first with true, then with false, are sent before the
                    // external deal page opens.
                    svcMngr.trackRecordClickWithThread(dataSet.get(position).getTzl(), dataSet.get(position).getId(),true,0);

                    svcMngr.trackRecordClickWithThread(dataSet.get(position).getTzl(), dataSet.get(position).getId(),false,0);

                    StartIntentHelper.startTravelDealExternal(context, dataSet.get(position).getUrl(), dataSet.get(position).getSrc());
                } else {
                    // Deals without the dl flag open in the app with the derived item id.
                    StartIntentHelper.startTravelDeal(context, dataSet.get(position).getHdl(), itemId, "", null, null, null, null);
                }

                break;

            case 4:
                StartIntentHelper.startMEEDeal(context, itemId, dataSet.get(position).getPri(), "", dataSet.get(position).getTzl(), null);
                break;

            case 1:
                // voucher deal
                String imageName = "";
                if(dataSet != null && dataSet.get(position) != null && dataSet.get(position).getIma() != null && dataSet.get(position).getIma().getNam() != null)
                    imageName = dataSet.get(position).getIma().getNam();

                StartIntentHelper.startVoucherDeal(context, dataSet.get(position).getHdl(), itemId, imageName, null);
                break;

            case 3:
                // Hotel deals also need tzl as an int.
                StartIntentHelper.startHotelCommisionableDeal(context, itemId, dataSet.get(position).getTzl().intValue(), null, null);

                break;
            // Other types do nothing on click.
            default:
                break;
        }
    }

    /**
     * Returns pl only when both lid and lpl are null, and lpl when both are present; any other mix
     * gives 0. Example: pl 3 alone gives 3; lid 9 with lpl 4 gives 4; lid 9 without lpl gives 0.
     */
    private int dealType(int position) {
        if (dataSet.get(position).getPl() != null
                && dataSet.get(position).getLid() == null && dataSet.get(position).getLpl() == null) {

            return dataSet.get(position).getPl();
        } else if (dataSet.get(position).getLid() != null
                && dataSet.get(position).getLpl() != null) {

            return dataSet.get(position).getLpl();
        } else
            return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every later position is a deal.
        if (position == 0) {
            return TYPE_HEADER;
        }

        return TYPE_ITEM;
    }
}
