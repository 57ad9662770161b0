package com.dalnedor.android.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnedor.android.R;
import com.dalnedor.util.HtmlUtil;

import java.util.List;

/**
 * List adapter with one text line per item and a left marker, which is either a text or an image.
 */
public class AdapterLDTextList extends BaseAdapter {

	private LayoutInflater mInflater; // Stores the layout Inflater of this adapter
	private List<String> strings;
	private String leftStr;
	private int leftImgResId;
	private String type=null;
	private boolean forMlh=false;
    private boolean forVoucher=false;
	private Context context;
	
/**
* Initializes this adapter.
* @param context The context this adapter is associated with.
* @param textList List of strings to display.
* @param leftImgResId Image shown on the left when no left text is given.
* @param leftStr Text shown on the left of each item.
*/
public AdapterLDTextList(Context context, List<String> textList, int leftImgResId, String leftStr) {
    this.context = context;
	this.mInflater = LayoutInflater.from(context);
    strings = textList;
    this.leftImgResId = leftImgResId;
    this.leftStr = leftStr;
}

public AdapterLDTextList(Context context, List<String> textList, int leftImgResId, String leftStr, boolean forMlh) {
    this.context = context;
    this.mInflater = LayoutInflater.from(context);
    strings = textList;
    this.leftImgResId = leftImgResId;
    this.leftStr = leftStr;
    this.forMlh = forMlh;
}

    public AdapterLDTextList(Context context, List<String> textList, int leftImgResId, String leftStr, boolean forMlh, boolean forVoucher) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        strings = textList;
        this.leftImgResId = leftImgResId;
        this.leftStr = leftStr;
        this.forMlh = forMlh;
        this.forVoucher = forVoucher;
    }

/**
* Gets the number of lines to display.
* @see android.widget.ListAdapter#getCount()
*/
@Override
public int getCount() {
    // A null list counts as empty, so the list shows no rows.
    return strings == null ? 0 : strings.size();
}

/**
* Gets the data item at the given position.
* @see android.widget.ListAdapter#getItem(int)
* @param position Position within the list.
* @throws IndexOutOfBoundsException
*/
@Override
public Object getItem(int position) throws IndexOutOfBoundsException 
{
    // Positions outside the list are not checked here and throw from List.get.
    return strings == null ? null : strings.get(position);
}

/**
* Gets the items id.
* @see android.widget.ListAdapter#getItemId(int)
* @param position Position within the list.
* @throws IndexOutOfBoundsException
*/
@Override
public long getItemId(int position) throws IndexOutOfBoundsException 
{
	// Out-of-range positions map to id 0 instead of throwing.
	if (position >= getCount() || position < 0)
	{
		return 0;
	} else
	{
		return position;
	}
}
	
	
/**
* Sets the view type to be used.
* 
* @param type View type
*/
public void setViewType(String type) {
	this.type = type;
}

/**
* Gets the view type to be used.
* 
*/
private String getViewType() {
	return type;
}

/**
* Gets a view for each item's data.
* @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
* @param position Position within the list.
* @param convertView If given this view has been used to display another item before.
* @param parent The parent this view is a part of.
* @return The view to display data of the given item.
*/
@Override
public View getView(int position, View convertView, ViewGroup parent) {
	// Handle view creation and holding.
	// The reusable view hold all child views that need to be accessed by getView again.
	
	 	String data = strings.get(position);
    // Selects the views from the list elements layout
    ViewHolder holder;
    // Which layout is inflated is fixed when the row is first created. Because getViewTypeCount is
    // 1, rows inflated before a later setViewType call keep their old layout when they are
    // recycled.
    if (convertView == null)
    {
    	// Creates the list item view
    	if (getViewType() != null && getViewType().length()!=0) {
    		// If not NULL, use the viewType parameter to decide which layout to load
    		convertView = mInflater.inflate(R.layout.vip_extras_text_item, null);
    	} else {
    		// Default layout
    		convertView = mInflater.inflate(R.layout.ld_text_item, null);
    	}
    			
        // Creates a ViewHolder and store references to the  views
        holder = new ViewHolder();
        // All three ids must exist in both layouts, since the holder is used without null checks.
        holder.txtText = (TextView) convertView.findViewById(R.id.txt_text);
        holder.txtLeft = (TextView) convertView.findViewById(R.id.txt_left);
        holder.imgLeft = (ImageView) convertView.findViewById(R.id.img_left);
        // Binds the ViewHolder to the list item view
        convertView.setTag(holder);
    }
    else
    {
        // Gets a ViewHolder instance previously stored in the Tag
        holder = (ViewHolder) convertView.getTag();
    }
     
    // Resets the ViewHolder values
    holder.imgLeft.setVisibility(View.GONE);
    // Recycled rows may still show the marker from another item, so both markers are hidden before
    // this row is bound.
    holder.txtLeft.setVisibility(View.GONE);
    holder.txtText.setText("");

    // The markers are shown only for non-empty data.
    if(!TextUtils.isEmpty(data)){
        data = data.replace("<br />", "");
        // Needed for links inside the HTML to react to taps.
        holder.txtText.setMovementMethod(LinkMovementMethod.getInstance());



        holder.txtText.setText(HtmlUtil.fromHtml(data));


        // LEFT side
        if(!TextUtils.isEmpty(leftStr))
        {
            // A non-empty left text takes precedence, and the image resource is then ignored.
            holder.txtLeft.setText(HtmlUtil.fromHtml(leftStr));
            holder.txtLeft.setVisibility(View.VISIBLE);
        }
        else
        {
            // leftImgResId must be a valid drawable whenever leftStr is empty.
            holder.imgLeft.setImageResource(leftImgResId);
            holder.imgLeft.setVisibility(View.VISIBLE);
        }

    }


    // The colour is only set, never reset, so each adapter instance keeps one colour for all its
    // rows.
    if (forMlh) {
        holder.txtText.setTextColor(ContextCompat.getColor(context, R.color.redesign_black_54));
    }

    // Runs after the forMlh colour, so when both flags are set the voucher colour wins.
    if(forVoucher){
        holder.txtText.setTextColor(ContextCompat.getColor(context, R.color.redesign_black_87));

    }
    return convertView;
}

/**
* {@inheritDoc}
* @see android.widget.BaseAdapter#getViewTypeCount()
*/
@Override
public int getViewTypeCount() {
    return 1;
}

private static class ViewHolder {
    public TextView txtText;
    public ImageView imgLeft;
    public TextView txtLeft;
}

}
