/*
 * Shows a badge deal as an expandable row in the multiview adapter. `canBindData` claims only
 * `BadgeDealExpandableItem`. `create` inflates `item_deal_badge`, and the `ViewHolder` finds its
 * child views once. `bind` hands each item to `populateItem`, which draws the title, icon and HTML
 * description, and uses the item's expanded flag to pick the arrow and show or hide the content.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ahamed.multiviewadapter.BaseViewHolder
import com.ahamed.multiviewadapter.ItemBinder
import com.ahamed.multiviewadapter.util.ItemDecorator
import com.dalnedor.android.R
import com.dalnedor.android.ui.adapters.dealinfo.model.BadgeDealExpandableItem
import com.dalnedor.util.HtmlUtil

class BadgeDealExpandableBinder(itemDecorator: ItemDecorator) : ItemBinder<BadgeDealExpandableItem, BadgeDealExpandableBinder.ViewHolder>(itemDecorator) {
    override fun canBindData(item: Any): Boolean {
        return item is BadgeDealExpandableItem
    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // `attachToRoot` is false because the adapter attaches the row to `parent` itself.
        val view = inflater.inflate(R.layout.item_deal_badge, parent, false)
        return ViewHolder(view)
    }

    override fun bind(holder: ViewHolder, item: BadgeDealExpandableItem) {
        holder.populateItem(item)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<BadgeDealExpandableItem>(itemView) {
        private val tvHeader: TextView
        private val tvContent: TextView
        private val ivIndicator: ImageView
        private val ivBadgeIcon: ImageView
        private val ivContainerContent: View
        fun populateItem(item: BadgeDealExpandableItem) {
            tvHeader.text = item.title
            val isExpanded: Boolean = item.isExpanded
            // The arrow drawable and the content visibility both follow `isExpanded`, so the two
            // stay in step.
            ivIndicator.setImageResource(
                if (isExpanded) R.drawable.dd_list_collapse_arrow else R.drawable.dd_list_arrow_collapse)
            // `GONE` rather than `INVISIBLE`, so a collapsed row takes no space for its content.
            ivContainerContent.visibility = if (isExpanded) View.VISIBLE else View.GONE
            ivBadgeIcon.setImageResource(item.badgeImage)
            // The description is parsed as HTML, so markup in it shows as styled text.
            val spanned: Spanned = HtmlUtil.fromHtml(item.description)
            tvContent.text = spanned
        }

        /**
         * Runs once per holder; each id must exist in `item_deal_badge`, because `findViewById`
         * gives null for a missing id.
         */
        init {
            tvHeader = itemView.findViewById(R.id.tv_header)
            tvContent = itemView.findViewById(R.id.tv_content)
            ivIndicator = itemView.findViewById(R.id.iv_expandable_indicator)
            ivBadgeIcon = itemView.findViewById(R.id.iv_badge)
            ivContainerContent = itemView.findViewById(R.id.container_content)
        }
    }
}
