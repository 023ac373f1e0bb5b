/*
 * Shows the data-collection consent screen. It wires the accept button to a ViewClickListener
 * built with this activity and makes the links in the privacy text clickable. If the stored
 * data-collection preference already reports acceptance, it starts MainActivity straight away.
 */
package com.belvetec.ang.ui

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.resources.LayoutIds
import app.resources.ViewIds
import app.callbacks.ViewClickListener
import prefs.PrefUtils

class DataCollectionActivity : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_data_collection)

        val acceptData = findViewById<AppCompatButton>(ViewIds.accept_data)
        val privacyPolicy = findViewById<TextView>(ViewIds.tv_test_state3)
        if (privacyPolicy != null) {
            // Without LinkMovementMethod, links in the text are drawn but taps on them do nothing.
            privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance())
        }

        acceptData.setOnClickListener(ViewClickListener(6, this))

        // This check comes after the layout is set up, so the screen is still built when it is
        // skipped.
        if (PrefUtils.getDataCollectionPrefs().isAccepted()) {
            startActivity(Intent(this, MainActivity::class.java))
        }

    }
}
