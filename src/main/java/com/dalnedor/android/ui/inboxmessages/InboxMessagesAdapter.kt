/*
 * Shows inbox messages as list rows and tracks which rows are selected while a multi-select action
 * mode is on. Lists arrive through swapMessages, which replaces everything on the first load and
 * applies a DiffUtil diff after that. Each row is bound by MyViewHolder, which reads the adapter's
 * shared selection arrays, action-mode flag and current-toggle index to set its padding, icon
 * visibility and flip animation. Clicks and deletions go out through MessageAdapterListener. A
 * deleted row leaves the local list only when onMessageDeleted is called. onCreateViewHolder must
 * run before toggleSelection or getSelectedItemCount, because it creates the selection arrays they
 * use.
 */
package com.dalnedor.android.ui.inboxmessages

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.util.SparseBooleanArray
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.dalnedor.android.R
import com.dalnedor.db.entity.InboxMessage
import com.dalnedor.util.ConfigurationUtils
import com.dalnedor.util.FlipAnimator
import com.dalnedor.util.SLog
import com.dalnedor.util.date.DateBuilder

import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

class InboxMessagesAdapter(private val mContext: Context, private val listener: MessageAdapterListener) :
    RecyclerView.Adapter<InboxMessagesAdapter.MyViewHolder>() {

    /**
     * Holds the views of one row; being an inner class, it reads the adapter's selection state,
     * listener and date formatters directly.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var from: TextView = view.findViewById(R.id.txtTitle)
        var subject: TextView = view.findViewById(R.id.txt_primary)
        var messageView: TextView = view.findViewById(R.id.txtStartDate)
        var iconText: TextView = view.findViewById(R.id.icon_text)
        var timestamp: TextView = view.findViewById(R.id.timestamp)
        var iconImp: ImageView = view.findViewById(R.id.icon_star)
        var imgProfile: ImageView = view.findViewById(R.id.icon_profile)
        var messageContainer: LinearLayout = view.findViewById(R.id.message_container)
        var iconContainer: RelativeLayout = view.findViewById(R.id.icon_container)
        var iconBack: RelativeLayout = view.findViewById(R.id.icon_back)
        var iconFront: RelativeLayout = view.findViewById(R.id.icon_front)

        /**
         * Called for positions outside the message list; it changes nothing, so the row keeps
         * whatever it showed before.
         */
        fun clear() {
        }

        @SuppressLint("SetTextI18n")
        fun bindTo(message: InboxMessage, position: Int) {
            // Binding order matters: text first, then read styling, then the action-mode layout,
            // and click listeners last.
            with(message) {
                from.text = title ?: ""
                // The first character of the title is the letter shown on the circular profile
                // icon.
                iconText.text = title?.take(1) ?: ""
                // Produces an empty string when startDate is null, so the Updated suffix below is
                // skipped for undated messages.
                messageView.text = startDateFormatting(
                    startDate, outputDateMapper::format, outputTimeMapper::format
                )
                // Mark updated messages next to their date
                if (updated && !TextUtils.isEmpty(messageView.text)) {
                    messageView.append(" (Updated)")
                }
                // The array is created in onCreateViewHolder, which always runs before a holder
                // can be bound.
                val isSelected: Boolean = selectedItems!![position, false]
                // Change the activated state of the view.
                itemView.isActivated = isSelected
                applyReadStatus(message)
                when {
                    // In action mode, 72dp of left padding leaves room for the avatar icon;
                    // otherwise the icon is removed from layout.
                    isActionModeActive -> {
                        messageContainer.setPadding(ConfigurationUtils.dpToPx(72), 0, ConfigurationUtils.dpToPx(16), 0)
                        iconContainer.visibility = View.VISIBLE
                        applyProfilePicture(message)
                        applyIconAnimation(position, isSelected)
                    }
                    else -> {
                        messageContainer.setPadding(0, 0, 0, 0)
                        iconContainer.visibility = View.GONE
                    }
                }

                applyClickEvents()
            }
        }

        /**
         * A selected row shows its back face and an unselected row shows its front face. The flip
         * runs only for the row just toggled, or, after clearSelections, for rows still marked in
         * animationItemsIndex.
         */
        private fun applyIconAnimation(position: Int, isActivated: Boolean) {
            if (isActivated) {
                iconFront.visibility = View.GONE
                resetIconYAxis(iconBack)
                iconBack.visibility = View.VISIBLE
                iconBack.alpha = 1f
                if (currentSelectedIndex == position) {
                    FlipAnimator.flipView(mContext, iconBack, iconFront, true)
                    // Clearing the index stops later rebinds of this same row from replaying the
                    // flip.
                    resetCurrentIndex()
                }
            } else {
                iconBack.visibility = View.GONE
                resetIconYAxis(iconFront)
                iconFront.visibility = View.VISIBLE
                iconFront.alpha = 1f
                // Example: rows 1 and 3 are selected and clearSelections runs; both rows are
                // unselected now and still marked, so each flips back. Row 5 was never selected,
                // so it does not flip.
                if (reverseAllAnimations && animationItemsIndex!![position, false] || currentSelectedIndex == position) {
                    FlipAnimator.flipView(mContext, iconBack, iconFront, false)
                    resetCurrentIndex()
                }
            }
        }

        /**
         * Unread messages use bold text in the from colour; read ones use normal weight in the
         * subject and message colours.
         */
        private fun applyReadStatus(message: InboxMessage) {
            if (message.messageRead) {
                from.setTypeface(null, Typeface.NORMAL)
                subject.setTypeface(null, Typeface.NORMAL)
                from.setTextColor(ContextCompat.getColor(mContext, R.color.subject))
                subject.setTextColor(ContextCompat.getColor(mContext, R.color.message))
            } else {
                from.setTypeface(null, Typeface.BOLD)
                subject.setTypeface(null, Typeface.BOLD)
                from.setTextColor(ContextCompat.getColor(mContext, R.color.from))
                subject.setTextColor(ContextCompat.getColor(mContext, R.color.subject))
            }
        }

        private fun applyProfilePicture(message: InboxMessage) {
            imgProfile.setImageResource(R.drawable.bg_circle)
            // A message with no colour gets a black circle.
            imgProfile.setColorFilter(message.color ?: Color.BLACK)
            iconText.visibility = View.VISIBLE
        }

        /**
         * Listeners are reattached on every bind. adapterPosition is read when the click happens,
         * so a row that has moved since binding still reports where it is now.
         */
        private fun applyClickEvents() {
            iconContainer.setOnClickListener {
                listener.onIconClicked(itemView, adapterPosition)
            }
            iconImp.setOnClickListener {
                listener.onIconImportantClicked(itemView, adapterPosition)
            }
            messageContainer.setOnClickListener {
                onMessageRowClicked(adapterPosition)
            }
            // Returning true consumes the long press, so a normal click does not also fire after
            // it.
            messageContainer.setOnLongClickListener { view ->
                listener.onRowLongClicked(itemView, adapterPosition)
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                true
            }
            // The whole row and its message container both carry the same click and long-press
            // handlers.
            itemView.setOnClickListener {
                onMessageRowClicked(adapterPosition)
            }
            itemView.setOnLongClickListener { view ->
                listener.onRowLongClicked(itemView, adapterPosition)
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                true
            }
        }

        private fun onMessageRowClicked(position: Int) {
            // A position outside the list, including -1 for a row being removed, passes null to
            // the listener.
            listener.onMessageRowClicked(itemView, messages.elementAtOrNull(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.inbox_messages_item, parent, false)
        // Each array is created once, and every later holder shares it, so selections survive view
        // recycling.
        if (selectedItems == null) {
            selectedItems = SparseBooleanArray()
            selectedItems!!.clear()
        }
        if (animationItemsIndex == null) {
            animationItemsIndex = SparseBooleanArray()
            animationItemsIndex!!.clear()
        }

        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Any position outside the list falls through to clear, which leaves the row as it is.
        if (position in messages.indices) {
            holder.bindTo(messages[position], position)
        } else {
            holder.clear()
        }
    }

    /**
     * Today and yesterday become the matching string resource, a comma with no space, then the
     * locale time (for example today at 14:05 gives the today string plus ",14:05"). Any other day
     * is formatted with the locale's short date alone.
     */
    private fun startDateFormatting(
        startDate: Date?,
        outputDateMapper: (Date) -> String,
        outputTimeMapper: (Date) -> String
    ): String {
        var dateFormatted = ""
        if (startDate != null) {
            // Falls back to the UTC id if no default time zone id is available.
            val builder = DateBuilder(startDate, TimeZone.getDefault()?.id ?: "UTC")
            val yesterday = mContext.getString(R.string.date_yesterday)
            val today = mContext.getString(R.string.date_today)
            dateFormatted = when {
                builder.isYesterday() -> {
                    yesterday + "," + outputTimeMapper(startDate)
                }
                builder.isToday() -> {
                    today + "," + outputTimeMapper(startDate)
                }
                else -> outputDateMapper(startDate)
            }
        }
        return dateFormatted
    }

    /**
     * These initialisers run while the adapter is being built; mContext is a constructor property,
     * so it is already set.
     */
    private val outputDateMapper = initOutputDateMapper()

    fun initOutputDateMapper(): DateFormat {
        val mDateFormat = android.text.format.DateFormat.getDateFormat(mContext)
        // Both formatters use the device's default zone, the same one DateBuilder receives, so the
        // today and yesterday checks match the displayed time.
        mDateFormat.timeZone = TimeZone.getDefault()
        return mDateFormat
    }

    private val outputTimeMapper = initOutputTimeMapper()

    fun initOutputTimeMapper(): DateFormat {
        val mTimeFormat = android.text.format.DateFormat.getTimeFormat(mContext)
        mTimeFormat.timeZone = TimeZone.getDefault()
        return mTimeFormat
    }


    /**
     * Only asks the listener to delete; the row stays in the list until onMessageDelete's result
     * comes back through onMessageDeleted or swapMessages.
     */
    fun removeAt(position: Int) {
        if (position in messages.indices) {
            val message = messages[position]
            listener.onMessageDelete(message.messageID)
        }
    }

    fun isActionModeActiveSelector(isActionMode: Boolean) {
        isActionModeActive = isActionMode
        // Every row is rebound, because padding and icon visibility depend on the flag.
        notifyDataSetChanged()

    }

    /**
     * Matches by ID instead of position, so the right row is removed even if the list has changed
     * since the delete was requested. An unknown ID does nothing.
     */
    fun onMessageDeleted(messageId: Int) {
        val outgoingMessageToDelete = messages.find { it.messageID == messageId }
        if (outgoingMessageToDelete != null) {
            val index = messages.indexOf(outgoingMessageToDelete)
            SLog.d(
                TAG,
                "messageToDelete ${outgoingMessageToDelete.title} index $index"
            )
            messages.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    companion object {
        const val TAG = "InboxMessageAdapter"
    }

    /**
     * Rows count as the same item when their message IDs match, and as unchanged when the two
     * message objects are equal.
     */
    private inner class DiffCallback(
        private val oldMessages: List<InboxMessage>,
        private val newMessages: List<InboxMessage>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize() = oldMessages.size
        override fun getNewListSize() = newMessages.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            return oldMessages[oldPos].messageID == newMessages[newPos].messageID
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            return oldMessages[oldPos] == newMessages[newPos]
        }


    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Icon front animation need to start from the beginning during each
     * forward flip, reset the y-axis would make this happen.
     */
    private fun resetIconYAxis(view: View) {
        if (view.rotationY != 0f) {
            view.rotationY = 0f
        }
    }

    /**
     * Ends the reverse flips started by clearSelections; call it once those animations have been
     * bound.
     */
    fun resetAnimationIndex() {
        reverseAllAnimations = false
        animationItemsIndex?.clear()
    }

    /**
     * Both arrays are keyed by adapter position. selectedItems holds the rows selected now, and
     * animationItemsIndex holds the rows that may need a reverse flip.
     */
    private var selectedItems: SparseBooleanArray? = null
    private var animationItemsIndex: SparseBooleanArray? = null
    private var reverseAllAnimations = false
    /**
     * Position of the row toggled most recently, or -1 when no flip is pending.
     */
    private var currentSelectedIndex = -1
    private var isActionModeActive = false
    private var messages: MutableList<InboxMessage> = mutableListOf()

    /**
     * Toggles the row in both arrays and records it as the one to animate on the next bind.
     */
    fun toggleSelection(pos: Int) {
        currentSelectedIndex = pos
        Log.e("Tag", pos.toString())
        if (selectedItems!![pos, false]) {
            selectedItems!!.delete(pos)
            animationItemsIndex!!.delete(pos)
        } else {
            selectedItems!!.put(pos, true)
            animationItemsIndex!!.put(pos, true)
        }
        notifyDataSetChanged()
    }

    /**
     * Leaves animationItemsIndex as it is, so the rows selected before can still flip back on this
     * rebind.
     */
    fun clearSelections() {
        reverseAllAnimations = true
        selectedItems?.clear()
        notifyDataSetChanged()
    }

    //  Return the size of the selections.
    fun getSelectedItemCount(): Int {
        return selectedItems!!.size()
    }

    /**
     * Keys that no longer index a message are skipped, and a null ID becomes 0. Example: with
     * positions 2 and 5 selected and four messages, only message 2's ID is returned.
     */
    fun getSelectedMessageIds(): List<Int> {
        val selectedMsg = mutableListOf<InboxMessage>()
        for (i in 0 until selectedItems!!.size()) {
            val key = selectedItems!!.keyAt(i)
            messages.elementAtOrNull(key)?.let { selectedMsg.add(it) }
        }
        return selectedMsg.map { selectedItem -> selectedItem.messageID ?: 0 }
    }

    private fun resetCurrentIndex() {
        currentSelectedIndex = -1
    }

    fun swapMessages(inboxMessages: List<InboxMessage>) {
        SLog.d(TAG, "messages == null ${messages.isEmpty()}")

        // On the first load there is nothing to diff, so the whole list is refreshed.
        if (messages.isEmpty()) {
            SLog.d(TAG, "notifyDataSetChanged() ")

            messages = inboxMessages.toMutableList()
            notifyDataSetChanged()

        } else {
            SLog.d(TAG, "messages adapter  DiffUtil.calculateDiff ")

            // The diff is worked out before messages is replaced, and a copy of the new list is
            // stored, so the callback's old list stays as it was while updates are sent out.
            val result = DiffUtil.calculateDiff(DiffCallback(messages, inboxMessages))
            messages = inboxMessages.toMutableList()
            result.dispatchUpdatesTo(this)
        }
    }

    interface MessageAdapterListener {
        fun onMessageDelete(id: Int?)
        fun onIconClicked(view: View, position: Int)
        fun onIconImportantClicked(view: View, position: Int)
        fun onMessageRowClicked(view: View, message: InboxMessage?)
        fun onRowLongClicked(view: View, position: Int)
    }

}
