/*
 * Lets an activity restyle its toolbar when ThemeManager applies a theme.
 */
package fieldagent.libraries.uicomponents

import androidx.appcompat.widget.Toolbar

interface ThemeInterface {
    fun changeTheme(toolbar: Toolbar)
}
