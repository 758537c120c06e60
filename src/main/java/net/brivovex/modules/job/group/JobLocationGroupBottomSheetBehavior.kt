package net.brivovex.modules.job.group

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The map screen's bottom sheet: a BottomSheetBehavior that its layout names with
 * app:layout_behavior.
 */
class JobLocationGroupBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    companion object {
        /** The behavior of [view], which must be a CoordinatorLayout child that declares this one. */
        @Suppress("UNCHECKED_CAST")
        fun from(view: View): JobLocationGroupBottomSheetBehavior<View> =
            (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? JobLocationGroupBottomSheetBehavior<View>
                ?: throw IllegalArgumentException("The view does not use JobLocationGroupBottomSheetBehavior")
    }
}
