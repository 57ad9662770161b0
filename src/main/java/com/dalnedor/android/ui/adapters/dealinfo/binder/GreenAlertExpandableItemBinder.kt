/*
 * Draws a `GreenDealExpandableItem` in the shared expandable row layout with green alert styling.
 * The base class customizes the holder first; then this binder sets the green background and text
 * colours and makes the header bold.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder

import android.graphics.Typeface
import com.ahamed.multiviewadapter.util.ItemDecorator
import com.dalnedor.android.R
import com.dalnedor.android.ui.adapters.dealinfo.model.GreenDealExpandableItem

class GreenAlertExpandableItemBinder(itemDecorator: ItemDecorator) : ExpandableItemBinder(itemDecorator) {
    override fun canBindData(item: Any): Boolean {
        return item is GreenDealExpandableItem
    }

    override fun customizeViewHolder(holder: ExpandableItemBinder.ViewHolder?) {
        // The base setup runs first, so the colours and bold header set below replace whatever it
        // applied.
        super.customizeViewHolder(holder)
        if (holder != null) {
            holder.setBackgroundColor(R.color.green_deal_alert_background)
            holder.setContentColor(R.color.green_deal_alert_text)
            holder.setHeaderColor(R.color.green_deal_alert_text)
            holder.setHeaderTextStyle(Typeface.BOLD)
        }
    }
}
