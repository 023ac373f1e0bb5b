/*
 * Takes its text, context and mode through mutable fields, then build turns them into a drawable.
 * The drawable holds up to two initials, with the text size converted from dp to pixels using the
 * context's density. It paints a gray circle fitted to the shorter side of its bounds and centres
 * the letters on it.
 */
package app.graphics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Builds a server row's placeholder flag: the first letters of [text] (the remarks) in white on a
 * solid round shape. [textSize] is in dp; [mode] is the caller's build step and does not change the
 * drawing.
 */
class LetterDrawableBuilder(val textSize: Int, val style: Short) {
    var mode = 0
    var text: String = ""
    var context: Context? = null

    fun build(): Drawable {
        // Splitting on single spaces and dropping empty pieces keeps only words. For example, "new
        // york city" gives NY. An empty or all-space text gives no letters, so only the circle is
        // drawn.
        val letters = text.split(' ').filter { it.isNotEmpty() }.take(2)
            .joinToString("") { it.substring(0, 1).uppercase() }
        // Without a context the size is used as pixels unchanged, so 20 stays 20 px. At density 2,
        // 20 becomes 40 px.
        val density = context?.resources?.displayMetrics?.density ?: 1f
        return LetterDrawable(letters, textSize * density)
    }

    private class LetterDrawable(private val letters: String, textPx: Float) : Drawable() {
        private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = textPx
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val b = bounds
            // The radius is half the shorter side, so bounds of 100 by 60 give a 30 px radius that
            // stays inside them.
            val radius = minOf(b.width(), b.height()) / 2f
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, shapePaint)
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyphs sit vertically centred on the circle.
            val baseline = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(letters, b.exactCenterX(), baseline, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            shapePaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            shapePaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        /**
         * It always reports translucent, because the area outside the circle is left unpainted.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
