/*
 * Applies one of five themes to an activity. The toolbar is handed to the activity's own
 * ThemeInterface implementation, and the status bar colour and icon contrast are set from the
 * theme. The toolbar step only happens when a toolbar is passed and the activity implements
 * ThemeInterface.
 */
package fieldagent.libraries.uicomponents

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

object ThemeManager {

    /**
     * JvmOverloads gives Java callers an extra overload without the toolbar argument.
     */
    @JvmStatic
    @JvmOverloads
    fun changeTheme(activity: Activity?, theme: Theme, toolbar: Toolbar? = null) {
        // The safe cast yields null for a null activity or one that is not an AppCompatActivity,
        // and then both steps below do nothing.
        val appCompatActivity = activity as? AppCompatActivity

        toolbar?.let {
            (appCompatActivity as? ThemeInterface)?.changeTheme(it)
        }

        appCompatActivity?.changeStatusBarColor(theme)
    }

    enum class Theme {
        Default,
        Light,
        Dark,
        Grey,
        Green
    }

    @JvmStatic
    fun AppCompatActivity.changeStatusBarColor(theme: Theme) {
        val colorResourceId: Int
        val backgroundColor: Int
        val isLightThemeColor: Boolean

        // The when covers every Theme value, so each val is assigned exactly once. A new enum
        // value needs its own branch here.
        when (theme) {
            Theme.Default -> {
                colorResourceId = R.color.fauicomponents_orange_primary
                isLightThemeColor = false
            }
            Theme.Light -> {
                colorResourceId = R.color.fauicomponents_white
                isLightThemeColor = true
            }
            Theme.Dark -> {
                colorResourceId = R.color.fauicomponents_black
                isLightThemeColor = false
            }
            Theme.Grey -> {
                colorResourceId = R.color.fauicomponents_grey_5
                isLightThemeColor = true
            }
            Theme.Green -> {
                colorResourceId = R.color.fauicomponents_green_primary
                isLightThemeColor = false
            }
        }

        window.let {
            // Needed so that the status bar background color can be set
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decorView: View = it.decorView
                // The light branch replaces systemUiVisibility with this one flag. The dark branch
                // clears only the light-status-bar bit and keeps the other bits.
                if (isLightThemeColor) {
                    // Dark status bar icons on a light background
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    // Light status bar icons on a dark background
                    decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                // Light and Grey are marked as light colours. On API 23 or higher they keep their
                // own colour and get dark icons. Below API 23 they fall to the black branch, so a
                // Grey theme on API 22 gets a black status bar.
                backgroundColor = ContextCompat.getColor(this, colorResourceId)
            } else if (isLightThemeColor) {
                // Pre-M status bar icons can't be darkened, so use black so that the white icons stay visible
                backgroundColor = ContextCompat.getColor(this, R.color.fauicomponents_black)
            } else {
                backgroundColor = ContextCompat.getColor(this, colorResourceId)
            }

            // Forces the alpha to 255 so the bar is always opaque. For example, a resource of
            // 0x80FFFFFF becomes 0xFFFFFFFF.
            it.statusBarColor = ColorUtils.setAlphaComponent(backgroundColor, 255)
        }
    }
}
