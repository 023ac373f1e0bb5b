package com.belvetec.ang.admob

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Home's ad slot (my_template): holds the house ad view put into it.
 */
class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
