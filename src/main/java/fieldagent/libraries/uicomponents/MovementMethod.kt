package fieldagent.libraries.uicomponents

import android.text.method.LinkMovementMethod

/** The movement method that lets a TextView's ClickableSpans take taps. */
object MovementMethod {
    fun getInstance(): android.text.method.MovementMethod = LinkMovementMethod.getInstance()
}
