// Stand-in for Microsoft Clarity's Android SDK (com.microsoft.clarity), which no registry serves:
// the members the app calls, recording nothing.
package com.microsoft.clarity

import android.content.Context

object Clarity {
    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean = true

    @JvmStatic
    fun setCustomUserId(customUserId: String): Boolean = true
}
