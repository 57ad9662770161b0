/*
 * Shows a list of inbox messages in a RecyclerView for a country id taken from the fragment
 * arguments, and lets the user open, swipe-delete, multi-select, mark as read and pull-to-refresh
 * them. onCreateView builds the list and adapter, and onActivityCreated then picks the view model,
 * wires refresh, subscribes to its LiveData streams and asks for the first load. That order
 * matters because every listener and observer dereferences viewModel. User actions go from adapter
 * callbacks into view-model calls, and results come back through observers that update the adapter
 * or show a toast. The inner action-mode callback and the actionMode field share selection state
 * with the adapter.
 */
package com.dalnedor.android.ui.inboxmessages

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dalnedor.android.R
import com.dalnedor.android.ui.BaseFragment
import com.dalnedor.android.ui.InboxMessagesActivity
import com.dalnedor.android.ui.MainActivity
import com.dalnedor.db.entity.InboxMessage
import com.dalnedor.presentation.flow.BaseObserver
import com.dalnedor.presentation.flow.ErrorModel
import com.dalnedor.util.FirebaseEventsUtil
import com.dalnedor.util.SLog
import com.dalnedor.util.SwipeToDeleteCallback
import com.dalnedor.util.WebViewHelperActivity
import com.dalnedor.util.tracking.AnalyticsUtils

import javax.inject.Inject

/**
 * Receives row, icon and delete callbacks from InboxMessagesAdapter, and turns them into
 * view-model calls or contextual action mode.
 */
class InboxMessagesFragment : BaseFragment(), InboxMessagesAdapter.MessageAdapterListener {

    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: InboxMessagesAdapter
    private lateinit var viewModel: InboxMessagesVM
    /**
     * Created in onActivityCreated, and enableActionMode dereferences it with !!, so row clicks
     * and long-clicks are only handled after that point.
     */
    private var actionModeCallback: PrimaryActionModeCallback? = null
    /**
     * Non-null while the contextual bar is shown, which lets enableActionMode start the mode only
     * once per selection session; onDestroyActionMode sets it back to null.
     */
    private var actionMode: ActionMode? = null
    private var swipeLayout: SwipeRefreshLayout? = null
    /**
     * Country id sent to every load and mark-all-read call, read from arguments in
     * onActivityCreated.
     */
    private var locale: Int = 0

    @Inject
    lateinit var factory: ViewModelProvider.Factory


    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies(context)
    }

    /**
     * Injection only happens when the host is InboxMessagesActivity, so factory stays unset under
     * MainActivity, where initVM does not use it.
     */
    private fun injectDependencies(context: Context) {

        if (context is InboxMessagesActivity) {
            context.component.inject(this)
        }
    }

    /**
     * Only these two host types assign viewModel. Under MainActivity the view model is scoped to
     * the activity, while under InboxMessagesActivity it is scoped to this fragment and built by
     * the injected factory.
     */
    private fun initVM() {
        activity?.let {
            when (it) {
        		is MainActivity -> {
                    viewModel = ViewModelProviders.of(requireActivity()).get(InboxMessagesVM::class.java)
                }
                is InboxMessagesActivity -> {
                    viewModel = ViewModelProviders.of(
                        this,
                        factory
                    ).get(InboxMessagesVM::class.java)
                }

            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.inbox_messages_fragment, container, false)
        recyclerView = view.findViewById(R.id.inboxMessagesRecyclerView)
        adapter = InboxMessagesAdapter(requireActivity(), this)
        recyclerView?.apply {
            // Add a full width horizontal line to separate each item
                                addItemDecoration(
                                    DividerItemDecoration(
                                        this@InboxMessagesFragment.context,
                                        LinearLayoutManager.VERTICAL
                                    )
                                )
                                layoutManager = LinearLayoutManager(
                                    this@InboxMessagesFragment.context,
                                    LinearLayoutManager.VERTICAL,
                                    false
                                )
                                adapter = this@InboxMessagesFragment.adapter
                                // A swipe removes the row at the holder's current adapter
                                // position, reading the adapter back from the RecyclerView it is
                                // attached to.
                                val swipeHandler = object : SwipeToDeleteCallback(this@InboxMessagesFragment.context) {
                                    override fun onSwiped(
                                        viewHolder: RecyclerView.ViewHolder,
                                        direction: Int
                                    ) {
                                        val adapter = this@apply.adapter as InboxMessagesAdapter
                                        adapter.removeAt(viewHolder.adapterPosition)
                                    }
                                }
                                val itemTouchHelper = ItemTouchHelper(swipeHandler)
                                itemTouchHelper.attachToRecyclerView(this@apply)
                            }
                            // Its refresh listener is attached in onActivityCreated, once
                            // viewModel exists.
                            swipeLayout = view.findViewById(R.id.pullToRefresh)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.message_center_title)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initVM()

        swipeLayout?.setOnRefreshListener {
            viewModel.refresh()
        }
        // For example, newInstance(5) gives 5. With no arguments, or a missing key, the value
        // falls back to DEFAULT_COUNTRY_ID, which is 1.
        locale = arguments?.getInt(EXTRA_LOCALE_ID, DEFAULT_COUNTRY_ID) ?: DEFAULT_COUNTRY_ID
        actionModeCallback = PrimaryActionModeCallback()

        // Observers are registered before the load request so that the first emission is not
        // missed.
        observeVmEvents()
        viewModel.loadInboxMessages(locale)
    }

    private fun observeVmEvents() {
        subscribeToInboxMessages()

        // Lets the adapter react to each deletion the view model reports.
        viewModel.deletedMessageEvent.observe(viewLifecycleOwner, Observer {
            adapter.onMessageDeleted(it)

        })

        // Fires after a row tap marks a message read. It then tracks the open and shows the
        // message in a web view; a null payload does nothing.
        viewModel.markedMessageAsRead.observe(viewLifecycleOwner, object : BaseObserver<InboxMessage>() {
            override fun onData(data: InboxMessage?) {
                data?.let {
                    AnalyticsUtils.trackMessageOpen(it)
                    WebViewHelperActivity.open(requireActivity(), it)
                }
            }

            override fun onError(errorModel: ErrorModel?) {
                Toast.makeText(requireActivity(), errorModel?.message, Toast.LENGTH_SHORT).show()
            }

        })

        // Marking several messages read changes rows all over the list, so the whole adapter is
        // redrawn rather than single items.
        viewModel.markSelectedMessagesAsRead.observe(viewLifecycleOwner, object : BaseObserver<Unit>() {
            override fun onData(data: Unit?) {
                data?.let {
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onError(errorModel: ErrorModel?) {
                Toast.makeText(requireActivity(), errorModel?.message, Toast.LENGTH_SHORT).show()
            }

        })

        viewModel.markAllMessagesAsRead.observe(viewLifecycleOwner, object : BaseObserver<Unit>() {
            override fun onData(data: Unit?) {
                data?.let {
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onError(errorModel: ErrorModel?) {
                Toast.makeText(requireActivity(), errorModel?.message, Toast.LENGTH_SHORT).show()
            }

        })

        viewModel.deleteSelectedMessages.observe(viewLifecycleOwner, object : BaseObserver<Unit>() {
            override fun onData(data: Unit?) {
                data?.let {
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onError(errorModel: ErrorModel?) {
                Toast.makeText(requireActivity(), errorModel?.message, Toast.LENGTH_SHORT).show()
            }

        })

        // A false value triggers a fresh load for the same locale, while true only logs. The
        // progress flag drives the refresh spinner, and a null progress hides it.
        viewModel.onDataRefreshEvent.observe(viewLifecycleOwner, object: BaseObserver<Boolean>(){
            override fun onData(data: Boolean?) {
                data?.let {
                    SLog.d("InboxMessageAdapter", "refreshed messages")
                    if (!it) {
                        viewModel.loadInboxMessages(locale)
                    }
                }
            }

            override fun onProgress(progress: Boolean?) {
                super.onProgress(progress)
                swipeLayout?.isRefreshing = progress ?: false
            }

            override fun onError(errorModel: ErrorModel?) {
                Toast.makeText(requireActivity(), errorModel?.message, Toast.LENGTH_SHORT).show()
            }

        })
    }

    private fun subscribeToInboxMessages() {
        viewModel.inboxMessagesLiveData.observe(viewLifecycleOwner, object : BaseObserver<List<InboxMessage>>() {
            override fun onData(data: List<InboxMessage>?) {
                SLog.d("InboxMessageAdapter", "inboxMessagesLiveData trigger")
                // A null list is swapped in as an empty one, so the adapter is cleared instead of
                // keeping stale rows.
                showInboxMessagesUi(data ?: arrayListOf())
            }

            override fun onError(errorModel: ErrorModel?) {
                Toast.makeText(requireActivity(), errorModel?.message, Toast.LENGTH_SHORT).show()
            }

        })
    }

    override fun onResume() {
        super.onResume()
        FirebaseEventsUtil.firebaseEventScreenView("/account/messages list")
    }

    override fun onPause() {
        // Closes any open selection bar when the screen leaves the foreground, so selection state
        // does not survive a pause.
        actionModeCallback?.finishActionMode()
        super.onPause()
    }

    private fun showInboxMessagesUi(inboxMessages: List<InboxMessage>) {
        SLog.d("InboxMessageAdapter", "swap messages ${inboxMessages.size}")
        adapter.swapMessages(inboxMessages)
    }

    override fun onIconClicked(view: View, position: Int) {
        enableActionMode(view, position)
    }

    override fun onIconImportantClicked(view: View, position: Int) {
        TODO("not implemented")
    }

    override fun onMessageRowClicked(view: View, message: InboxMessage?) {
        message?.let { onInboxMessageClicked(it) }
    }

    override fun onRowLongClicked(view: View, position: Int) {
        enableActionMode(view, position)
    }

    /**
     * The first call starts the bar with the message_center menu, a title and an empty subtitle,
     * and switches the adapter into selection mode. Later calls only toggle the row. For example,
     * a long-click on row 3 starts the mode and selects it, and tapping its icon again deselects
     * it.
     */
    private fun enableActionMode(view: View, position: Int) {
        if (actionMode == null) {
            actionMode = actionModeCallback!!.startActionMode(
                view,
                R.menu.message_center,
                getString(R.string.message_options),
                ""
            )
            adapter.isActionModeActiveSelector(true)
        }
        toggleSelection(position)
    }

    private fun toggleSelection(position: Int) {
        adapter.toggleSelection(position)
        // When the last selected row is deselected, the count reaches 0 and the bar closes, which
        // runs onDestroyActionMode.
        if (adapter.getSelectedItemCount() == 0) {
            actionMode!!.finish()
        }
    }

    private fun onInboxMessageClicked(message: InboxMessage) {
        viewModel.markMessageAsRead(message)
    }


    /**
     * Action mode with primary background used.
     */
    inner class PrimaryActionModeCallback : ActionMode.Callback {
        /**
         * These are stored by startActionMode before view.startActionMode is called, because the
         * system reads them back in onCreateActionMode.
         */
        private var menuResId = 0
        private var title: String? = null
        private var subtitle: String? = null
        private var mode: ActionMode? = null
        override fun onCreateActionMode(
            mode: ActionMode,
            menu: Menu
        ): Boolean {
            this.mode = mode
            mode.menuInflater.inflate(menuResId, menu)
            mode.title = title
            mode.subtitle = subtitle
            return true
        }

        override fun onPrepareActionMode(
            mode: ActionMode,
            menu: Menu
        ): Boolean {
            // Returning false tells the system that the menu was not changed.
            return false
        }

        override fun onActionItemClicked(
            mode: ActionMode,
            item: MenuItem
        ): Boolean {
            when (item.itemId) {
                R.id.message_center_delete -> viewModel.deleteSelectedMessages(
                    adapter.getSelectedMessageIds(),
                )
                R.id.message_center_read -> viewModel.markSelectedMessageAsRead(adapter.getSelectedMessageIds())
                R.id.message_center_read_all -> viewModel.markAllMessagesAsRead(locale)
            }

            // Every item click closes the bar, including ids that match no branch, and that clears
            // the selection.
            finishActionMode()
            return true
        }

        /**
         * Resets both the adapter and the two mode references, so the next enableActionMode starts
         * a new session.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            adapter.isActionModeActiveSelector(false)
            adapter.clearSelections()
            this.mode = null
            actionMode = null
            // Posted to the RecyclerView's queue so that the reset runs after the current pass,
            // not during it.
            recyclerView!!.post {
                adapter.resetAnimationIndex()
            }
        }


        fun startActionMode(
            view: View,
            menuResId: Int,
            title: String? = null,
            subtitle: String? = null
        ): ActionMode? {
            this.menuResId = menuResId
            this.title = title
            this.subtitle = subtitle
            return view.startActionMode(this)
        }

        /**
         * Safe before the mode has started, because mode is null then and only the adapter flag is
         * cleared.
         */
        fun finishActionMode() {
            mode?.finish()
            adapter.isActionModeActiveSelector(false)
        }
    }

    companion object {
        const val DEFAULT_COUNTRY_ID = 1

        /**
         * Bundle key that newInstance writes and onActivityCreated reads.
         */
        const val EXTRA_LOCALE_ID = "com.dalnedor.android.ui.inboxmessages.InboxMessagesFragment.EXTRA_LOCALE_ID"

        @JvmStatic
        fun newInstance(countryId: Int): InboxMessagesFragment {
            val args = Bundle()
            args.putInt(EXTRA_LOCALE_ID, countryId)
            val fragment = InboxMessagesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A null id is ignored. A single id goes through the same bulk delete call as a
     * multi-selection, as a one-item list.
     */
    override fun onMessageDelete(id: Int?) {
        id?.let {
            viewModel.deleteSelectedMessages(listOf(it))
        }

    }
}
