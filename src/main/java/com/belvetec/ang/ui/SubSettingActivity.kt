/*
 * Lists the stored subscriptions in one SubSettingAdapter, which is given this activity. onResume
 * reloads subscriptions from storage and refreshes the adapter every time the screen returns,
 * including after SubEditActivity closes. An ItemTouchHelper with RuleItemTouchCallback works on
 * the same adapter instance for drag gestures. The add action opens SubEditActivity with no subId,
 * which is a new subscription.
 */
package com.belvetec.ang.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SubSettingAdapter
import com.belvetec.ang.R
import com.belvetec.ang.dto.SubscriptionItem
import helper.RuleItemTouchCallback
import prefs.PrefUtils

/**
 * The stored subscriptions: switch each on or off, drag to reorder, tap to edit, add a new one.
 */
class SubSettingActivity : BaseActivity() {
    @JvmField
    var subscriptions: List<Pair<String, SubscriptionItem>> = emptyList()

    @JvmField
    val adapterLazy: Lazy<SubSettingAdapter> = lazy {
        SubSettingAdapter().also { it.activity = this }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_setting)
        title = getString(R.string.menu_sub_setting)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val recycler = findViewById<RecyclerView>(R.id.recycler_view)
        recycler.setHasFixedSize(true)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapterLazy.value
        ItemTouchHelper(RuleItemTouchCallback(adapterLazy.value)).attachToRecyclerView(recycler)
    }

    /**
     * SubEditActivity is opened with startActivity, so the list is reloaded here to show its
     * changes when this screen comes back.
     */
    override fun onResume() {
        super.onResume()
        subscriptions = PrefUtils.decodeSubscriptions()
        // The whole list is rebound, because any entry may have changed while the editor was open.
        adapterLazy.value.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_sub_setting, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.add_config -> {
            // No subId extra is passed, so the editor opens as a new subscription.
            startActivity(Intent(this, SubEditActivity::class.java))
            true
        }

        else -> super.onOptionsItemSelected(item)
    }
}
