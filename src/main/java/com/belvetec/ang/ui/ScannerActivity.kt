package com.belvetec.ang.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Scans a QR code and hands its text back to the caller under SCAN_RESULT.
 */
class ScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    private lateinit var scannerView: ZXingScannerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scannerView = ZXingScannerView(this)
        setContentView(scannerView)
    }

    override fun onResume() {
        super.onResume()
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    override fun onPause() {
        super.onPause()
        scannerView.stopCamera()
    }

    /**
     * The scanner view clears its handler before delivery, so a second result is dropped.
     * Leaving without a result keeps RESULT_CANCELED.
     */
    override fun handleResult(result: Result) {
        val text = result.text
        val intent = Intent()
        intent.putExtra("SCAN_RESULT", text)
        // The scanned text goes back under SCAN_RESULT.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
