/*
 * An expandable item built from a label and service hours; it always starts collapsed.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model

data class WeChatSupportService(val label: String?, val csHours: String?) : ExpandableItem(label, false)
