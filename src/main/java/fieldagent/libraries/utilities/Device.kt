package fieldagent.libraries.utilities

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * The build type that the build writes into the manifest's fieldagent.build_type meta-data:
 * release (both checks false), qa, or dev (which is a QA build too).
 */
private fun buildType(): String {
    val context = FieldAgentContext.context
    return context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.getString("fieldagent.build_type") ?: "release"
}

fun isDev(): Boolean = buildType() == "dev"

fun isQa(): Boolean = buildType() == "qa" || isDev()

data class MapCenterLatLng(val latitude: Double, val longitude: Double, val zoom: Float)

fun getUsableStorageInMegabytes(context: Context): Long =
    context.filesDir.usableSpace / (1024 * 1024)

fun getBitmap(context: Context, @DrawableRes id: Int): Bitmap =
    ContextCompat.getDrawable(context, id)!!.toBitmap()

/**
 * The permissions of the list that are not granted yet.
 */
fun Context.checkForDeniedPermissions(permissions: List<String>): List<String> =
    permissions.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }

@JvmName("checkForDeniedPermissionsOf")
fun checkForDeniedPermissions(context: Context, permissions: List<String>): List<String> =
    context.checkForDeniedPermissions(permissions)
