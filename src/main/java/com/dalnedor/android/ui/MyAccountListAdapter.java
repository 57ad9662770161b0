/*
 * Backs the My Account list by turning each ItemMyAccount into a row layout chosen by the item's
 * view type. getView dispatches on that type to a builder that reuses convertView when one is
 * given and inflates a new row otherwise. Only the fallback rows use a ViewHolder kept in the view
 * tag. Section headers, description headers, upgrade rows and locked rows are reported as
 * disabled, so the list ignores taps on them. The upgrade row forwards its button press to the
 * registered OnUpgradeClickListener. addItems replaces the whole list and refreshes it.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnedor.android.R;
import com.dalnedor.model.ItemMyAccount;

import java.util.ArrayList;

public class MyAccountListAdapter extends BaseAdapter {

	public static final int TYPE_ITEM = 0;
	private LayoutInflater mInflater;
	/**
	 * The adapter's own list. addItems copies entries into it instead of keeping the caller's
	 * list.
	 */
	private ArrayList<ItemMyAccount> items = new ArrayList<ItemMyAccount>();
	private Context context;
	/**
	 * Optional listener. While it is null, upgrade button taps do nothing.
	 */
	private OnUpgradeClickListener upgradeClickListener;


	public MyAccountListAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	
	public void setOnUpgradeClickListener(OnUpgradeClickListener listener){
		this.upgradeClickListener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Must return a value from 0 to 5, since getViewTypeCount reports 6 types.
		return items.get(position).getViewType();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position returns an empty string instead of throwing.
		if(position<items.size())
			return items.get(position);
		
		return "";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View v;
		
		ItemMyAccount item = items.get(position);

		// 0: section header, 1: benefit, 3: locked benefit, 4: upgrade button, 5: header with description
		switch (type) {
			case 0:
				v = getSectionHeaderView(convertView, parent, item);
				break;
			case 4:
				v = getUpgradeButtonView(convertView, parent, item);
				break;
			case 5:
				v = getBenefitHeaderWithDescView(convertView, parent, item);
				break;
			case 1:
				v = getBenefitItemView(convertView, parent, item);
				break;
			case 3:
				v = getLockedBenefitView(convertView, parent, item);
				break;
			// Type 2, and any other value not listed, renders as a regular row.
			default:
				v = getRegularItemView(convertView, parent, item, position);
				break;
		}
	
		return v;
	}
	
	private View getBenefitHeaderWithDescView(View convertView, ViewGroup parent, ItemMyAccount item) {
		View v = convertView;
		// ListView passes back only views of the same view type, so a non-null convertView already
		// has this layout.
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.my_account_benefits_header_with_subtitle, parent, false);
		}
		
		TextView title = (TextView) v.findViewById(R.id.tvSectionHeader);
		TextView desc = (TextView) v.findViewById(R.id.tvSectionDescription);
		
		title.setText(item.getTitle());
		desc.setText(item.getDescription());
		
		return v;
	}

	private View getLockedBenefitView(View convertView, ViewGroup parent, ItemMyAccount item) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.my_account_benefits_locked, parent, false);
		}
		
		ImageView iv = (ImageView) v.findViewById(R.id.ivBenefitIcon);
		TextView tv = (TextView) v.findViewById(R.id.tvBenefitTitle);
		
		tv.setText(item.getTitle());
		
		// The icon is a boxed resource id. When it is null, setImageResource is skipped.
		if (item.getImgIcon() != null){
			iv.setImageResource(item.getImgIcon());
		}

		return v;
	}
	
	private View getUpgradeButtonView(View convertView, ViewGroup parent, ItemMyAccount item) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.my_account_upgrade_button, parent, false);
		}
		
		Button button = (Button) v.findViewById(R.id.btnUpgrade);
		button.setText(item.getTitle());
		// The listener field is read at click time, so a listener set after the row was built
		// still receives taps.
		button.setOnClickListener(view->{
			if(upgradeClickListener != null)
				upgradeClickListener.onUpgradeClick();
		});
		
		return v;
	}	
	
	
	private View getSectionHeaderView(View convertView, ViewGroup parent, ItemMyAccount item) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.my_account_section_header, parent, false);
		}
		
		TextView title = (TextView) v.findViewById(R.id.tvSectionHeader);
		title.setText(item.getTitle());
		
		return v;
	}
	
	private View getBenefitItemView(View convertView, ViewGroup parent, ItemMyAccount item) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.my_account_benefits_item, parent, false);
		}
		
		ImageView iv = (ImageView) v.findViewById(R.id.ivBenefitIcon);
		TextView tv = (TextView) v.findViewById(R.id.tvBenefitTitle);
		
		tv.setText(item.getTitle());
		
		if (item.getImgIcon() != null){
			iv.setImageResource(item.getImgIcon());
		}

		return v;
	}
	
	
	private View getRegularItemView(View convertView, ViewGroup parent, ItemMyAccount item, int position) {
		ViewHolder holder;
		int type = getItemViewType(position);
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, unlike the other builders, which pass the parent with
			// attachToRoot false.
			v = mInflater.inflate(R.layout.my_account_list_item, null);
			holder.tvItemName = (TextView) v.findViewById(R.id.tvItemName);
			holder.tvInfo = (TextView) v.findViewById(R.id.tvInfo);
			// The layout's original colours are saved once per row so that a recycled row can get
			// them back.
			holder.tvInfoDefaultColors = holder.tvInfo.getTextColors();
			holder.ivChevron = (ImageView) v.findViewById(R.id.ivChevron);
			holder.imgIcon = (ImageView) v.findViewById(R.id.imgIcon);
			holder.rlItemContainer = (RelativeLayout) v
				.findViewById(R.id.rlItemContainer);
			
			holder.badge_text_view = (TextView) v.findViewById(R.id.badge_text_view);
			
			v.setTag(holder);

		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		ItemMyAccount dto = items.get(position);
		holder.tvItemName.setText(dto.getTitle());
		// The badge shows only on the message center row, and only when
		// MainActivity.inboxUnreadCount is positive. For example, a count of 3 shows "3". Every
		// other case hides it, so a recycled row never keeps an old badge.
		if(dto.getTitle().equalsIgnoreCase(context.getString(R.string.message_center_title))){
			if(MainActivity.inboxUnreadCount > 0){
				holder.badge_text_view.setText(String.valueOf(MainActivity.inboxUnreadCount));
				holder.badge_text_view.setVisibility(View.VISIBLE);
			}else{
				holder.badge_text_view.setVisibility(View.GONE);
			}
		}else{
			holder.badge_text_view.setVisibility(View.GONE);
		}
		
		int chevronVisibility = dto.isShowChevron() ? View.VISIBLE : View.GONE;
		holder.ivChevron.setVisibility(chevronVisibility);

		if (dto.getImgIcon() != null) {

			holder.imgIcon.setVisibility(View.VISIBLE);
			holder.imgIcon.setImageResource(dto.getImgIcon());
			
		} else {
			holder.imgIcon.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(dto.getDescription())) {
			holder.tvInfo.setText(dto.getDescription());
			holder.tvInfo.setVisibility(View.VISIBLE);
		} else {
			holder.tvInfo.setVisibility(View.GONE);
		}
		
		// Two titles, compared ignoring case, get fixed info colours. All other rows get the saved
		// defaults back, which undoes a colour left from a recycled row.
		if(dto.getTitle().equalsIgnoreCase(context.getResources().getString(R.string.myaccount_edition))){
			holder.tvInfo.setTextColor(ContextCompat.getColor(context, R.color.redesign_black_54));
		}
		else if(dto.getTitle().equalsIgnoreCase(context.getResources().getString(
				R.string.myaccount_myinformation_payment))){
			holder.tvInfo.setTextColor(ContextCompat.getColor(context, R.color.redesign_black_87));
		}
		else {
			holder.tvInfo.setTextColor(holder.tvInfoDefaultColors);
		}
		
		return v;
	}

	public static class ViewHolder {
		TextView tvItemName;
		TextView tvInfo;
		ColorStateList tvInfoDefaultColors;
		ImageView ivChevron;
		RelativeLayout rlItemContainer;
		ImageView imgIcon;
		TextView badge_text_view;		
	}

	@Override
	public int getViewTypeCount() {
		// Has to cover every value getItemViewType returns, which are 0 to 5.
		return 6;
	}

	@Override
	public boolean isEnabled(int position) {
		int type = items.get(position).getViewType();
		// Types 0, 3, 4 and 5 are not tappable as list items. Types 1, 2 and anything else are.
		return type != 0 
    	&& type != 5
    	&& type != 4 
     	&& type != 3;
	}
	
	public void addItems(ArrayList<ItemMyAccount> items) {
		// Clearing and then copying means later changes to the argument list do not alter the
		// adapter until addItems is called again.
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	 public interface OnUpgradeClickListener{
		 void onUpgradeClick();
	 }
}
