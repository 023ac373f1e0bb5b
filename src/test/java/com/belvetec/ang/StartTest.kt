/*
 * Checks the first-run flow and the main screen. The data-collection consent screen starts nothing
 * until the accept control is clicked; the click stores acceptance and starts the main screen, and
 * any later launch of the consent screen forwards straight to main. The main screen must settle on
 * the home fragment with a three-item bottom menu. Each test begins from reset app statics.
 */
package com.belvetec.ang

import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import app.ads.HomeFragment
import app.resources.ViewIds
import com.belvetec.ang.ui.DataCollectionActivity
import com.belvetec.ang.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefUtils

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun reset() = resetAppState()

    @Test
    fun acceptingConsentOpensMainAndLaterStartsGoStraightOn() {
        val first = Robolectric.buildActivity(DataCollectionActivity::class.java).setup().get()
        // Before consent, creating the screen starts no other activity.
        assertNull(shadowOf(first).nextStartedActivity)
        assertFalse(PrefUtils.getDataCollectionPrefs().isAccepted())

        first.findViewById<TextView>(ViewIds.accept_data).performClick()
        assertTrue(PrefUtils.getDataCollectionPrefs().isAccepted())
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        // With acceptance already stored, a second launch starts MainActivity during setup,
        // without a click.
        val later = Robolectric.buildActivity(DataCollectionActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainScreenOpensOnTheHomeTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The fragment may not be attached when setup returns, so the main looper runs until the
        // container holds one, up to waitFor's default of 60 seconds.
        waitFor { main.supportFragmentManager.findFragmentById(ViewIds.content_fragment) != null }

        assertTrue(main.supportFragmentManager.findFragmentById(ViewIds.content_fragment) is HomeFragment)
        assertTrue(main.findViewById<FragmentContainerView>(ViewIds.content_fragment) != null)
        assertEquals(ViewIds.bottomNavigationHomeMenuId, main.binding.navigationMenu.selectedItemId)
        assertEquals(3, main.binding.navigationMenu.menu.size())
        assertEquals("Loading...", main.findViewById<TextView>(ViewIds.selectServer).text.toString())
    }
}
