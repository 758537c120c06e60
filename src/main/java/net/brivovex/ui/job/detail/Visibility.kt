package net.brivovex.ui.job.detail

import android.view.View
import androidx.annotation.IntDef

/** The values a view's visibility takes, as MessageViewConfig marks them. */
@IntDef(View.VISIBLE, View.INVISIBLE, View.GONE)
@Retention(AnnotationRetention.SOURCE)
annotation class Visibility
