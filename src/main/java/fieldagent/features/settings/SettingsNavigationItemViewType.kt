/*
 * Maps each row style to how it is drawn. Normal shows the icon, Destructive hides it while
 * keeping its space, and each style has its own text color resource.
 */
package fieldagent.features.settings

import android.view.View

enum class SettingsNavigationItemViewType {
  Normal,
  Destructive;

  val navIconVisibility: Int get() = when(this) {
    Normal -> View.VISIBLE
    Destructive -> View.INVISIBLE
  }

  val textColor: Int get() = when(this) {
    Normal -> R.color.fauicomponents_black
    Destructive -> R.color.fauicomponents_red_primary
  }
}
