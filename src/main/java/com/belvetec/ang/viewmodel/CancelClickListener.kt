package com.belvetec.ang.viewmodel

import android.content.DialogInterface

/**
 * The cancel button of a confirmation dialog: closes it. kind tells which screen built it.
 */
class CancelClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
