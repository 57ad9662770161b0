/*
 * Shows country editions in a RecyclerView below one fixed header row and passes a tapped country
 * to the callback. The header always sits at position 0, so every adapter position is one more
 * than its index in countries. Each place that crosses between the two adds or subtracts
 * HEADERS_COUNT. swapCountries replaces the list: it does a full refresh when the old list is
 * empty and otherwise dispatches a DiffUtil result with shifted positions.
 */
package com.dalnedor.android.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.dalnedor.android.R
import com.dalnedor.db.entity.SiteEditionsCountriesListEntity
import com.dalnedor.util.CountryUtils
import com.dalnedor.util.SLog

class CountryListAdapter @JvmOverloads constructor(
        context: Context?,
        private var countries: List<SiteEditionsCountriesListEntity> = ArrayList(),
        private val callback: (SiteEditionsCountriesListEntity) -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER_TYPE) {
            val view = inflater.inflate(R.layout.part_countries_header, parent, false)
            return HeaderViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.countries_item, parent, false)
            return ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val hasItems = countries.isNotEmpty()
            holder.populate(hasItems)
        } else if (holder is ItemViewHolder) {
            // Example: adapter position 3 binds countries[2].
            val itemPosition = position - HEADERS_COUNT
            holder.populate(countries[itemPosition])
        }
    }

    override fun getItemCount(): Int {
        // The header row is always counted: 5 countries give 6 rows, and an empty list gives just
        // the header, which shows the no-countries text.
        return if (countries.isNotEmpty()) countries.size + HEADERS_COUNT else HEADERS_COUNT
    }

    fun swapCountries(newCountries: List<SiteEditionsCountriesListEntity>) {
        // With an empty old list there is nothing to diff against, so everything is rebound at
        // once. This also rebinds the header, switching its text away from the no-countries
        // message.
        if(countries.isEmpty()) {
            SLog.d("CountriesActivity", "notifyDataSetChanged() new countries ${newCountries.size}")

            countries = newCountries
            notifyDataSetChanged()
            return
        }

        SLog.d("CountriesActivity", "DiffUtil.calculateDiff old c: ${countries.size} newCountries: ${newCountries.size}")

        // The diff must be calculated while countries still holds the old list. It is dispatched
        // after the swap, so rebinding reads the new list, with its positions moved past the header.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(countries, newCountries))
        countries = newCountries

        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + HEADERS_COUNT, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + HEADERS_COUNT, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + HEADERS_COUNT, toPosition + HEADERS_COUNT)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + HEADERS_COUNT, count, payload)
        })
    }

    /**
     * Only position 0 is the header type; every other position is an item.
     */
    override fun getItemViewType(position: Int) = if (position == HEADER_POSITION) HEADER_TYPE else ITEM_TYPE

    /**
     * Declared inner so that a click can read the adapter's current countries list and callback.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val country_flag: ImageView = view.findViewById(R.id.country_flag)
        private val country_name: TextView = view.findViewById(R.id.country_name)

        init {
            itemView.setOnClickListener(this)
        }

        fun populate(siteEditionsCountriesListEntity: SiteEditionsCountriesListEntity) {
            country_name.text = siteEditionsCountriesListEntity.countryNameLong

            var countryCode = siteEditionsCountriesListEntity.countryCode
            // A "gb" code, in any letter case, is looked up as "uk" for the flag drawable.
            if (countryCode.equals("gb", ignoreCase = true)) countryCode = "uk"
            country_flag.setImageDrawable(ContextCompat.getDrawable(itemView.context, CountryUtils.getCountryFlagSmall(countryCode)))
        }

        override fun onClick(v: View) {
            // adapterPosition counts the header, so subtracting HEADERS_COUNT gives the index into
            // the list as it is at click time. The callback's Boolean result is ignored.
            val itemPosition = adapterPosition - HEADERS_COUNT
            val country = countries[itemPosition]
            callback.invoke(country)
        }

    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tv_select_country)

        fun populate(hasItems: Boolean){
            // The title depends only on whether any countries are loaded.
            val titleResId = if(hasItems) R.string.select_which_edition_you_would_like_to_see else R.string.error_no_countries_loaded
            tvTitle.setText(titleResId)
        }

    }

    private inner class DiffCallback(private val oldCountries: List<SiteEditionsCountriesListEntity>,
                                     private val newCountries: List<SiteEditionsCountriesListEntity>)
        : DiffUtil.Callback() {

        override fun getOldListSize() = oldCountries.size
        override fun getNewListSize() = newCountries.size

        /**
         * Rows are matched by countryId, and a matched row is rebound only when the two entities
         * differ by equals.
         */
        override fun areItemsTheSame(oldItem: Int, newItem: Int)
                = oldCountries[oldItem].countryId == newCountries[newItem].countryId

        override fun areContentsTheSame(oldItem: Int, newItem: Int)
                = oldCountries[oldItem] == newCountries[newItem]
    }

    /**
     * HEADER_POSITION and HEADER_TYPE are both 0, but they are separate values: one is a row
     * position and the other is a view type.
     */
    companion object {
        private val HEADERS_COUNT = 1
        private val HEADER_POSITION = 0
        private val HEADER_TYPE = 0
        private val ITEM_TYPE = 1
    }
}
