package com.belvetec.ang.ui

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

/**
 * The app's screens: the action bar's up arrow goes back like the back key.
 */
open class BaseActivity : AppCompatActivity() {
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
