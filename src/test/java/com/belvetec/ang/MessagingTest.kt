/*
 * Checks the push-message service and the house ad it feeds. Note messages are counted at the
 * backend and shown as notifications whose tap target depends on the link type, and a version
 * check decides whether a note is shown. The newads message fills AppConfig.adItems, the home tab
 * shows an ad and reports its click, and tokens and topics are stored. receive builds a fresh
 * service for each message and calls onMessageReceived directly. note fills in a full note payload
 * that callers extend. tearDown clears the static token so it does not carry into the next test.
 */
package com.belvetec.ang

import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.resources.ViewIds
import com.belvetec.ang.admob.TemplateView
import com.belvetec.ang.api.model.AdsModel
import com.belvetec.ang.service.MyFirebaseMessagingService
import com.belvetec.ang.ui.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Push messages (MyFirebaseMessagingService) and the house ad they bring to the Home tab. */
@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    @get:Rule val backends = Backends()
    @get:Rule val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        MyFirebaseMessagingService.token = null
    }

    /**
     * The vararg pairs become the message's data map.
     */
    private fun receive(vararg data: Pair<String, String>) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(*data)))

    /**
     * Extra pairs come after the defaults, and mapOf keeps the last value for a repeated key. For
     * example, note(2, "link" to "x") sends link "x".
     */
    private fun note(id: Int, vararg data: Pair<String, String>) =
        receive("typepush" to "note", "id" to "$id", "title" to "Hello", "content" to "Body", "clickText" to "Go", "link" to "chan", *data)

    /**
     * Reads every notification posted so far through the NotificationManager shadow.
     */
    private fun notifications(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun noteMessageCountsViewAndNotifies() {
        val picture = File(folder.root, "pic.png")
        // Writes an 8 by 8 PNG so the large icon can be loaded from a file URI.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        note(2, "linkType" to "telegram", "version" to "6", "picLink" to picture.toURI().toString())

        waitFor { backends.backend.viewCount(2) == 1 }
        // Exactly one notification, on channel "1", with the note's title and the picture as its
        // large icon.
        val shown = notifications().single()
        assertEquals("1", shown.channelId)
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TITLE))
        assertNotNull(shown.getLargeIcon())
        // Without Telegram installed, the telegram link type opens the web address with the link
        // value appended.
        assertEquals("http://www.telegram.me/chan", shadowOf(shown.contentIntent).savedIntent.dataString)
    }

    @Test
    fun noteVersionAndLinkRules() {
        // No version: the message is dropped before its view is counted.
        assertThrows(NullPointerException::class.java) { note(1, "linkType" to "web") }
        // Above version 6: the view is counted, nothing is shown.
        note(2, "linkType" to "web", "version" to "7")
        waitFor { backends.backend.viewCount(2) == 1 }
        // The note without a version is never counted.
        assertEquals(0, backends.backend.viewCount(1))
        assertTrue(notifications().isEmpty())

        // The tap target by linkType: app links only when the app is installed, else the web page.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.telegram.messenger" })
        val targets = mapOf(
            "telegram" to "tg://resolve?domain=chan",
            "insta" to "http://instagram.com/chan",
            "gplay" to "http://play.google.com/store/apps/details?id=chan",
            "bazaar" to "https://cafebazaar.ir/app/chan",
            "web" to "chan")
        for ((type, target) in targets) {
            note(2, "linkType" to type, "version" to "0")
            // The link type is the assertion message, so a failure names the case. single()
            // requires each note to leave exactly one notification.
            assertEquals(type, target, shadowOf(notifications().single().contentIntent).savedIntent.dataString)
        }
        // Neither a link type nor a link: the note is still shown.
        receive("typepush" to "note", "title" to "Bare", "version" to "0")
        assertEquals("Bare", notifications().single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun newAdsMessageKeepsAdsUpToVersionSix() {
        receive("typepush" to "newads")
        waitFor { AppConfig.adItems.isNotEmpty() }
        // The stored ads have ids 1 and 2, in that order.
        assertEquals(listOf(1, 2), AppConfig.adItems.map { it.id })
    }

    @Test
    fun homeShowsHouseAdAndCountsItsClick() {
        // A single ad with id 2 is set before the activity starts, so the Home tab shows it when
        // created.
        AppConfig.adItems = listOf(AdsModel(2, "Second notice", "Another local test notice.", "Open", "https://example.org/two", "web", "", 6, true))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals(View.VISIBLE, main.findViewById<TemplateView>(ViewIds.my_template)!!.visibility)
        assertEquals("Second notice", main.findViewById<TextView>(ViewIds.ad_headline)!!.text)
        // The call-to-action button opens the ad's link, and the backend records one click for id
        // 2.
        main.findViewById<Button>(ViewIds.ad_call_to_action)!!.performClick()
        assertEquals("https://example.org/two", shadowOf(main).nextStartedActivity.dataString)
        waitFor { backends.backend.clickCount(2) == 1 }
    }

    @Test
    fun tokenAndTopics() {
        // The new token goes into a static field, which tearDown clears.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token-1")
        assertEquals("token-1", MyFirebaseMessagingService.token)
        MyFirebaseMessagingService.subscribeTopic("news")
        assertTrue("news" in FirebaseMessaging.getInstance().subscribedTopics)
        MyFirebaseMessagingService.unsubscribeTopic("news")
        assertFalse("news" in FirebaseMessaging.getInstance().subscribedTopics)
    }
}
