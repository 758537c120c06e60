/*
 * Sets up a Compose Material theme with three parts: a font family that maps each weight and style
 * to a bundled font resource, fixed light and dark palettes, and the FATheme wrapper. FATheme
 * picks a palette from the dark-mode flag and adds text styles built on that font family. Content
 * passed to FATheme reads these values through MaterialTheme, so UI has to be wrapped in it before
 * Material components pick up the palette and text styles.
 */
package fieldagent.libraries.uicomponents

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Each entry pairs a font resource with a weight and style, and Compose picks the entry matching a
 * TextStyle's request, so FontWeight.Bold (W700) loads the bold file and FontWeight.Normal (W400)
 * loads the regular one.
 */
val fontFamily =
    FontFamily(
        Font(R.font.proxima_nova_black, FontWeight.W900, FontStyle.Normal),
        Font(R.font.proxima_nova_black_italic, FontWeight.W900, FontStyle.Italic),
        Font(R.font.proxima_nova_extrabold, FontWeight.W800, FontStyle.Normal),
        Font(R.font.proxima_nova_extrabold_italic, FontWeight.W800, FontStyle.Italic),
        Font(R.font.proxima_nova_bold, FontWeight.W700, FontStyle.Normal),
        Font(R.font.proxima_nova_bold_italic, FontWeight.W700, FontStyle.Italic),
        Font(R.font.proxima_nova_semibold, FontWeight.W600, FontStyle.Normal),
        Font(R.font.proxima_nova_semibold_italic, FontWeight.W600, FontStyle.Italic),
        Font(R.font.proxima_nova_regular, FontWeight.W400, FontStyle.Normal),
        Font(R.font.proxima_nova_regular_italic, FontWeight.W400, FontStyle.Italic),
        Font(R.font.proxima_nova_thin, FontWeight.W100, FontStyle.Normal),
        Font(R.font.proxima_nova_thin_italic, FontWeight.W100, FontStyle.Italic),
        Font(R.font.proxima_nova_light, FontWeight.W200, FontStyle.Normal),
        Font(R.font.proxima_nova_light_italic, FontWeight.W200, FontStyle.Italic),
    )

private val orangePrimary = Color(0xFFFF8600)
private val orangeSecondary = Color(0xFFFFA452)
private val bluePrimary = Color(0xFF22BEE8)
private val background = Color(0xFFFFFFFF)
/**
 * lightColors fills every slot not passed here, such as surface, error and the on-colors, with its
 * light defaults.
 */
val AppLightColors: Colors =
    lightColors(
        primary = orangePrimary,
        primaryVariant = orangeSecondary,
        secondary = bluePrimary,
        background = background,
    )

/**
 * Passes the same four colors as the light palette, so dark mode differs only in the slots that
 * darkColors fills with its own defaults.
 */
val AppDarkColors: Colors =
    darkColors(
        primary = orangePrimary,
        primaryVariant = orangeSecondary,
        secondary = bluePrimary,
        background = background,
    )

/**
 * darkTheme defaults to the system setting read during composition, so the palette follows the
 * device unless a caller passes a fixed value.
 */
@Composable
fun FATheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colors =
        if (darkTheme) {
            AppDarkColors
        } else {
            AppLightColors
        }
    // Only h1 and body1 are overridden, so every other text style keeps the Material default and
    // does not use fontFamily. Both colors come from one color resource read through
    // colorResource, so they do not follow darkTheme unless that resource has its own night
    // variant.
    MaterialTheme(
        colors = colors,
        typography =
            Typography(
                h1 =
                    TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 24.sp,
                        color = colorResource(id = R.color.fauicomponents_black),
                    ),
                body1 =
                    TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.fauicomponents_black),
                    ),
            ),
        content = content,
    )
}
