/*
 * Holds deal markers in a list and hands them to the Google Maps itemized overlay, which reads
 * them through createItem and size. Callers add items with addOverlay and then call populateItems
 * so the overlay picks them up. Tapping a marker with a non-empty id opens a dialog showing its
 * snippet and title. Tapping the dialog body closes it and opens the deal details for that id.
 */
package com.dalnedor.android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;
import com.dalnedor.android.R;

import java.util.ArrayList;

public class MapOverlay extends ItemizedOverlay<OverlayItem> {

	private ArrayList<OverlayItem> overlays = new ArrayList<OverlayItem>();
	private Context mContext;

	public MapOverlay(Drawable defaultMarker) {
		// boundCenterBottom anchors the marker image so that its bottom centre sits on the item's
		// point.
		super(boundCenterBottom(defaultMarker));
	}

	public MapOverlay(Drawable defaultMarker, Context context) {
		super(boundCenterBottom(defaultMarker));
		mContext = context;
	}

	@Override
	protected OverlayItem createItem(int i) {
		return (overlays.get(i));
	}

	@Override
	public int size() {
		return (overlays.size());
	}

	public void addOverlay(OverlayItem overlay) {
		overlays.add(overlay);
	}

	/**
	 * ItemizedOverlay reads items only after populate, so this must run after items are added;
	 * items added later stay hidden until it runs again.
	 */
	public void populateItems() {
		populate();
	}

	@Override
	protected boolean onTap(int index) {
		boolean isTapped = true;

		// init dialog
		final MapOverlayItem item = (MapOverlayItem) overlays.get(index);
		final String dealId = item.getId();
		if (!dealId.equals("")) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.custom_map_deal_dialog,null);

			TextView text = (TextView) layout.findViewById(R.id.map_deal_title);
			// The snippet is shown above the title, joined by an HTML line break.
			text.setText(Html.fromHtml(item.getSnippet() + "<br />" + item.getTitle()));

			final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setView(layout);
			final AlertDialog alertDialog = builder.create();
			alertDialog.setCanceledOnTouchOutside(true);
			alertDialog.show();

			LinearLayout ll = (LinearLayout) layout.findViewById(R.id.layout_root);
			ll.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					alertDialog.dismiss();
					
					final Intent iDealInfo = new Intent(mContext, LocalDealInfoActivity.class);
					iDealInfo.setAction("app.activity.action.BACK");
					// The id must hold an integer, since it is parsed here when the dialog is
					// tapped.
					iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.ID", Integer.parseInt(dealId));
					mContext.startActivity(iDealInfo);
				}
			});
		} else {
			// Returning false for an empty id leaves the tap unhandled by this overlay.
			isTapped = false;
		}

		return isTapped;
	}
}
