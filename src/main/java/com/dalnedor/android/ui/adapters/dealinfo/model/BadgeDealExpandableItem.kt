/*
 * An expandable item holding a badge drawable resource id and HTML description text.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model

class BadgeDealExpandableItem(title: String, expanded: Boolean, val badgeImage: Int, val description: String) : ExpandableItem(title, expanded) {
}
