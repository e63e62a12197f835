package com.pelvodex.driverapp.view.customViews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line text that shrinks its font, down to half the size it was given, until the text fits
 * the width of the view.
 */
class FontFitTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val maxTextSize = textSize

    init {
        maxLines = 1
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refitText(w)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        refitText(width)
    }

    private fun refitText(viewWidth: Int) {
        val available = viewWidth - paddingLeft - paddingRight
        if (available <= 0) return
        var size = maxTextSize
        paint.textSize = size
        while (size > maxTextSize / 2 && paint.measureText(text.toString()) > available) {
            size -= 1f
            paint.textSize = size
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
