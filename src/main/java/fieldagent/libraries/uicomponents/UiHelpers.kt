package fieldagent.libraries.uicomponents

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.navOptions
import fieldagent.libraries.utilities.ElapsedTime

private val slideAnimations = navOptions {
    anim {
        enter = R.anim.fauicomponents_slide_in_right
        exit = R.anim.fauicomponents_slide_out_left
        popEnter = R.anim.fauicomponents_slide_in_left
        popExit = R.anim.fauicomponents_slide_out_right
    }
}

fun NavController.navigateWithAnimation(directions: NavDirections) = navigate(directions, slideAnimations)

@JvmName("navigateWithAnimationFrom")
fun navigateWithAnimation(navController: NavController, directions: NavDirections) =
    navController.navigateWithAnimation(directions)

fun NavController.navigateWithAnimation(request: NavDeepLinkRequest) = navigate(request, slideAnimations)

/** Shows the container with the message, and turns the activity's back button off meanwhile. */
fun showLoading(fragment: Fragment, message: String, view: ProgressBarContainer) {
    view.setProgressLabelText(message)
    view.show()
    fragment.disableInteraction()
}

fun hideLoading(fragment: Fragment, view: ProgressBarContainer) {
    view.hide()
    fragment.enableInteraction()
}

@JvmName("showLoadingIn")
fun Fragment.showLoading(message: String, container: ProgressBarContainer) = showLoading(this, message, container)

@JvmName("hideLoadingIn")
fun Fragment.hideLoading(container: ProgressBarContainer) = hideLoading(this, container)

fun Fragment.enableInteraction() {
    (activity as? InteractionInterface)?.enableInteraction()
}

fun Fragment.disableInteraction() {
    (activity as? InteractionInterface)?.disableInteraction()
}

fun View.safelyUpdateVisibility(visible: Boolean, hiddenVisibility: Int = View.GONE) =
    safelyUpdateVisibility(if (visible) View.VISIBLE else hiddenVisibility)

/** Sets the visibility only when it changes, so an unchanged view is not laid out again. */
fun View.safelyUpdateVisibility(visibility: Int) {
    if (this.visibility != visibility) this.visibility = visibility
}

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

fun Int.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)

/** Delivers a real touch, down then up, at the view's centre, as a finger would. */
fun View.simulateClick() {
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, width / 2f, height / 2f, 0)
        dispatchTouchEvent(event)
        event.recycle()
    }
}

/** The listener hears both the touches and the selections, as SpinnerListener needs. */
fun Spinner.setSpinnerListener(listener: SpinnerListener) {
    onItemSelectedListener = listener
    setOnTouchListener(listener)
}

fun disableBackButton(toolbar: Toolbar) {
    toolbar.navigationIcon = null
    toolbar.setNavigationOnClickListener(null)
}

/** The time left until targetTimeMillis, never below zero. */
fun elapsedTime(targetTimeMillis: Long): ElapsedTime =
    ElapsedTime((targetTimeMillis - System.currentTimeMillis()).coerceAtLeast(0))
