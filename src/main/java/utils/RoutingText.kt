package utils

import android.text.Editable

/**
 * Text helpers of the rule editor.
 */
object RoutingText {
    /** The text as an Editable for an EditText; null gives an empty one. */
    fun toEditable(text: String?): Editable = Editable.Factory.getInstance().newEditable(text.orEmpty())

    /** Position of value in values, 0 (the first entry) when it is absent. */
    fun indexOf(value: String?, values: Array<String>): Int = values.indexOf(value).coerceAtLeast(0)
}
