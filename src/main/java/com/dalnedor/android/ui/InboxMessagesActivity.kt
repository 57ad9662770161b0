/*
 * Hosts InboxMessagesFragment for the country id passed in the launching intent, under a toolbar
 * with an up button, and logs a screen view on every resume.
 */
package com.dalnedor.android.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dalnedor.android.MyApp
import com.dalnedor.android.R
import com.dalnedor.android.ui.inboxmessages.InboxMessagesFragment
import com.dalnedor.presentation.di.module.hotels.InboxActivityComponent
import com.dalnedor.util.FirebaseEventsUtil

class InboxMessagesActivity : BaseActivity() {
    lateinit var component: InboxActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is assigned before super.onCreate, which restores saved fragments, so it
        // already exists when they are recreated.
        component = MyApp.getAppComponent(this).inboxActivityComponent().create()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inbox_messages_activity)
        setTitle(R.string.message_center_title)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so no duplicate is added. commitNow attaches it before
        // onCreate returns.
        if (savedInstanceState == null) {
            // A missing extra falls back to DEFAULT_COUNTRY_ID.
            val localeId = intent.extras?.getInt(InboxMessagesFragment.EXTRA_LOCALE_ID, InboxMessagesFragment.DEFAULT_COUNTRY_ID) ?: InboxMessagesFragment.DEFAULT_COUNTRY_ID
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, InboxMessagesFragment.newInstance(localeId))
                .commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun openMessages(activity: Activity, countryID: Int) {
            val intent = Intent(activity, InboxMessagesActivity::class.java)
            // This key must match the one read in onCreate, or the fallback DEFAULT_COUNTRY_ID is used.
            intent.putExtra(InboxMessagesFragment.EXTRA_LOCALE_ID, countryID)
            intent.setAction("app.activity.action.BACK")
            activity.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returns from other screens, not only when the activity
        // is first created.
        FirebaseEventsUtil.firebaseEventScreenView("/inbox messages")
    }
}
