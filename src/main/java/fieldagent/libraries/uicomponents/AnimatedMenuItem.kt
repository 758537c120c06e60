/*
 * Temporarily swaps a menu item's action view for a tinted refresh icon that plays a one-shot
 * animation, then restores the plain item once it finishes. The refresh function inflates the icon
 * and tints it against the theme. It then attaches an end listener, starts the animation, and only
 * then installs the icon as the action view. With a null activity, no icon or animation is made
 * and the action view is set to null.
 */
package fieldagent.libraries.uicomponents

import android.app.Activity
import android.graphics.PorterDuff
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat

/**
 * Animations for action bar buttons.
 */
object AnimatedMenuItem {

    /**
     * Shows an animated refresh button as the menu item's action view; once the animation ends,
     * the action view is removed and the menu item is made visible again.
     */
    @JvmStatic
    fun refresh(activity: Activity?, menuItem: MenuItem?, theme: ThemeManager.Theme) {
        val refreshButton: ImageView? = activity
            ?.layoutInflater
            ?.inflate(R.layout.fauicomponents_imageview_refresh, null) as? ImageView

        // SRC_IN keeps the icon's alpha shape while every visible pixel takes the theme colour:
        // white for Default, Dark and Green, black for Light and Grey.
        refreshButton?.setColorFilter(
            ContextCompat.getColor(
                activity,
                when (theme) {
                    ThemeManager.Theme.Default -> R.color.fauicomponents_white
                    ThemeManager.Theme.Light -> R.color.fauicomponents_black
                    ThemeManager.Theme.Dark -> R.color.fauicomponents_white
                    ThemeManager.Theme.Grey -> R.color.fauicomponents_black
                    ThemeManager.Theme.Green -> R.color.fauicomponents_white
                }
            ),
            PorterDuff.Mode.SRC_IN
        )

        val refreshAnimation: Animation? =
            activity?.let { AnimationUtils.loadAnimation(it, R.anim.fauicomponents_refresh) }
        refreshAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Restoring happens only while an action view is still set; clearing it to null
                // makes the menu item draw its normal icon again.
                if (menuItem?.actionView != null) {
                    menuItem.actionView?.clearAnimation()
                    menuItem.actionView = null
                    menuItem.isVisible = true
                }
            }
        })

        // The listener is attached before the animation starts, so the end callback is already in
        // place when the icon becomes the action view.
        refreshAnimation?.let { refreshButton?.startAnimation(it) }
        menuItem?.actionView = refreshButton
    }
}
