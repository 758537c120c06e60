/*
 * A ConstraintLayout that inflates a fixed layout into itself, so code and XML get the same child
 * views whichever constructor is used. Each constructor calls inflate itself because Kotlin
 * secondary constructors do not share a body.
 */
package fieldagent.libraries.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

class ContentLoadingContainer : ConstraintLayout {
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.fauicomponents_view_content_loading_container_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.fauicomponents_view_content_loading_container_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.fauicomponents_view_content_loading_container_layout, this)
    }
}
