package com.belvetec.ang

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import utils.ShareLinks
import app.resources.ViewIds
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ProfileItem
import com.belvetec.ang.ui.MainActivity
import com.belvetec.ang.ui.ScannerActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefUtils

/** Importing servers from a QR code: menu import_qrcode, the scanner, its result on the main screen. */
@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    private val link = "vless://11111111-2222-4333-8444-555555555555@127.0.0.1:10805?encryption=none&security=none&type=tcp#Scanned"

    // The backend stays unreachable, so the only servers are those the scanner brings.
    @Before
    fun setUp() = resetAppState()

    @After
    fun tearDown() = resetAppState()

    /** Opens the scanner from the menu, lets [leave] end it, and hands its result back to [main]. */
    private fun scan(main: MainActivity, leave: (ScannerActivity) -> Unit) {
        shadowOf(main).clickMenuItem(ViewIds.import_qrcode)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(main).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, started.intent).setup().get()
        assertTrue(scanner.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) is ZXingScannerView)
        leave(scanner)
        assertTrue(scanner.isFinishing)
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    @Test
    fun scannedLinksAreImported() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The library hands a decoded code to the result handler on the main thread.
        scan(main) { it.handleResult(Result(link, null, null, BarcodeFormat.QR_CODE)) }

        val guid = PrefUtils.getSelectedServer()!!
        assertEquals("Scanned", PrefUtils.decodeServerConfig(guid)!!.remarks)
        assertEquals(listOf(guid), main.mainViewModel.serversCache.map { it.guid })

        // The app's own QR text of a Shadowsocks server whose user info's Base64 holds a '+'.
        val sharedGuid = PrefUtils.encodeServerConfig("", ProfileItem(configType = EConfigType.SHADOWSOCKS,
            server = "127.0.0.1", serverPort = "10806", method = "aes-256-gcm", password = "fir~~~key"))
        scan(main) { it.handleResult(Result(ShareLinks.toLink(sharedGuid), null, null, BarcodeFormat.QR_CODE)) }
        val imported = main.mainViewModel.serversCache.single { it.guid != guid && it.guid != sharedGuid }.profile
        assertEquals("aes-256-gcm" to "fir~~~key", imported.method to imported.password)
    }

    @Test
    fun nothingImportedWithoutAScannedLink() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Camera refused: the scanner does not open.
        shadowOf(main).clickMenuItem(ViewIds.import_qrcode)
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivityForResult.intent.action)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivityForResult)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Back from the scanner: RESULT_CANCELED.
        scan(main) { it.onBackPressedDispatcher.onBackPressed() }
        // A code that is no server link.
        scan(main) { it.handleResult(Result("hello", null, null, BarcodeFormat.QR_CODE)) }

        assertTrue(PrefUtils.decodeServerList().isEmpty())
        assertTrue(main.mainViewModel.serversCache.isEmpty())
        assertNull(PrefUtils.getSelectedServer())
    }
}
