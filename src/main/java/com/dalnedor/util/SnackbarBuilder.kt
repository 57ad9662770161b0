/*
 * Builds styled Snackbars: every path ends in the full buildSnack, which sets the action, colours
 * and duration, then restyles the background and message text. The short overload gives gray text
 * on black for 500 ms, while the error variants use black text on a caller or resource colour, for
 * 3000 ms by default.
 */
package com.dalnedor.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.dalnedor.android.R

object SnackbarBuilder {

    fun buildSnack(
            v: View,
            message: String,
            actionText: String,
            action: View.OnClickListener

    ): Snackbar = buildSnack(
            v,
            message,
            actionText,
            textColor = Color.GRAY,
            actionColor = Color.GRAY,
            bgColor = Color.BLACK,
            duration = 500, action = action
    )

    fun buildErrorSnack(
            v: View,
            message: String,
            duration: Int = 3000,
            color: Int,
            actionText: String,
            action: View.OnClickListener?
    ): Snackbar = buildSnack(
        v,
        message,
        actionText,
        textColor = Color.BLACK,
        actionColor = Color.BLACK,
        bgColor = color,
        duration = duration,
        action = action
    )


    @JvmStatic
    @JvmOverloads
    fun showErrorSnackBar(
        v: View,
        message: String,
        actionText: String = "",
        action: View.OnClickListener? = null
    ) {
        // Nothing is shown when the view has no context.
        v.context?.let {
            val color = ContextCompat.getColor(it, R.color.snack_bar_error)
            buildErrorSnack(v, message, duration = 3000, color = color, actionText = actionText, action = action).show()
        }
    }



    /**
     * The defaults give no action, since Snackbar hides the action button when its text is empty
     * or its listener is null.
     */
    @JvmOverloads
    fun buildSnack(
            v: View,
            message: String,
            actionText: String = "",
            @ColorInt textColor: Int = Color.GRAY,
            @ColorInt actionColor: Int = Color.WHITE,
            @ColorInt bgColor: Int = Color.BLACK,
            duration: Int = 500,
            action: View.OnClickListener? = null

    ): Snackbar {
        // LENGTH_LONG is overridden right after by setDuration, which takes the duration in
        // milliseconds.
        val snackBar = Snackbar.make(
                v, message,

                Snackbar.LENGTH_LONG
        )
                .setAction(actionText, action).setActionTextColor(actionColor)
                .setDuration(duration)

        val snackBarView = snackBar.view
        snackBarView.setBackgroundColor(bgColor)
        // The message TextView is found by the snackbar_text id and cast directly; a text size of
        // 15 is in scaled pixels.
        val textView = snackBarView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setTextSize(15f)
        textView.setTextColor(textColor)

        return snackBar
    }

}
