/*
 * Small Kotlin extensions for Android views, keyboard handling, org.json traversal, number and
 * time-unit conversion, hashing and asset loading. The functions are independent helpers. The only
 * ones that call each other are the keyboard wrappers, which forward to the Context versions, and
 * the Editable email check, which reuses the String one.
 */
package fieldagent.libraries.utilities

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.text.Editable
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.io.readLines
import kotlin.math.roundToInt
import kotlin.text.Charsets
import org.json.JSONArray
import org.json.JSONObject

/**
 * Splits only on single spaces, so repeated spaces keep their empty pieces and survive the join.
 * Only the first character of each word is uppercased and the rest is left as it was.
 */
inline fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { if (it.isNotEmpty()) it[0].toString().uppercase(Locale.ROOT) + it.substring(1) else it }

/**
 * Fires the callback on every scroll event. It passes true when the list has no children or when
 * its first visible child's top edge sits exactly at 0.
 */
inline fun ListView.setOnScrollListener(crossinline callback: (isScrolledToTop: Boolean) -> Unit) =
    setOnScrollListener(object : AbsListView.OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

        override fun onScroll(
            view: AbsListView,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int
        ) {

            val topRowVerticalPosition =
                if (childCount == 0) 0 else getChildAt(0).top

            callback(
                this@setOnScrollListener.getChildCount() == 0 || topRowVerticalPosition == 0
            )
        }
    })

inline fun ListView.setIsScrollingUpListener(crossinline callback: (isScrollUp: Boolean) -> Unit) =
    setOnScrollListener(object : AbsListView.OnScrollListener {
        // Holds the first visible index from the previous onScroll call and starts at 0.
        private var lastVisibleItem = 0
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

        override fun onScroll(
            view: AbsListView,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int
        ) {

            // The callback runs only when the first visible index changes. Events with the same
            // index report nothing.
            if (lastVisibleItem < firstVisibleItem)
                callback(true)

            if (lastVisibleItem > firstVisibleItem)
                callback(false)

            lastVisibleItem = firstVisibleItem

        }
    })

/**
 * getJSONObject throws if an element is not an object.
 */
fun JSONArray.forEach(action: (JSONObject) -> Unit) {
    for (i in 0 until length()) {
        val jsonObject = getJSONObject(i)
        action(jsonObject)
    }
}

fun JSONArray.forEachArray(action: (JSONArray) -> Unit) {
    for (i in 0 until length()) {
        val jsonObject = getJSONArray(i)
        action(jsonObject)
    }
}

/**
 * The element getter is chosen from the reified T. For any type outside the six listed, nothing is
 * added and an empty list is returned.
 */
inline fun <reified T: Any, R> JSONArray.map(transform: (T) -> R): MutableList<R> {
    val list = mutableListOf<R>()
    repeat(this.length()) {
        when (T::class) {
            String::class -> list.add(transform(this.getString(it) as T))
            JSONObject::class -> list.add(transform(this.getJSONObject(it) as T))
            Long::class -> list.add(transform(this.getLong(it) as T))
            Double::class -> list.add(transform(this.getDouble(it) as T))
            Int::class -> list.add(transform(this.getInt(it) as T))
            Boolean::class -> list.add(transform(this.getBoolean(it) as T))
        }
    }
    return list
}

inline fun View.hideKeyboard() =
    context.hideKeyboard(this)

inline fun Fragment.showKeyboard(view: View?) =
    view?.let { activity?.showKeyboard(it) }

inline fun Fragment.hideKeyboard() =
    view?.let { activity?.hideKeyboard(it) }

inline fun Context.showKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInputFromWindow(
        view.windowToken,
        InputMethodManager.SHOW_FORCED,
        0
    )
}

inline fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        view.windowToken,
        0
    )
    // Clearing focus after hiding keeps the view from holding input focus while the keyboard is
    // gone.
    view.clearFocus()
}

/**
 * Needs layout to be non-null, which holds once the view has been laid out.
 */
inline fun TextView.isEllipsized(): Boolean =
    layout.text.toString() != text.toString()

/**
 * Example: 16 at density 2.5 gives 40.
 */
inline fun Number.toDp(resources: Resources): Int =
    (this.toFloat() * resources.displayMetrics.density).roundToInt()

inline fun Float.round(decimalPlaces: Int): Float {
    // Building the BigDecimal from the float's decimal string rounds the digits as printed. For
    // example, 2.345f with round(2) gives 2.35.
    var bd = BigDecimal(toString())
    bd = bd.setScale(decimalPlaces, RoundingMode.HALF_UP)
    return bd.toFloat()
}

inline fun JSONObject.optNullableString(key: String, fallback: String = ""): String =
    if (isNull(key)) fallback else optString(key, fallback)

inline fun String?.isValidEmail(): Boolean =
    this != null && isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

inline fun Editable?.isValidEmail(): Boolean =
    this != null && this.toString().isValidEmail()

inline fun String.sha512HexString(): String =
    try {
        val digest = MessageDigest.getInstance("SHA-512")
            .digest(this.toByteArray(Charsets.UTF_8))
        // Signum 1 keeps the number non-negative, but leading zero bytes vanish from the hex
        // string.
        var hex = BigInteger(1, digest).toString(16)
        // Left-pad with zeros up to 128 characters
        while (hex.length < 128) hex = "0$hex"
        hex
    } catch (ex: NoSuchAlgorithmException) {
        ""
    }

inline val Number.fromHoursToSeconds get() =
    this.toLong() * 60 * 60

/**
 * Integer division truncates, so 1999 ms gives 1 second and 119999 ms gives 1 minute.
 */
inline val Number.fromMillisToSeconds get() =
    this.toLong() / 1000

inline val Number.fromMillisToMinutes get() =
    this.toLong() / 1000 / 60

inline fun Number.getFromMinutesToMillis() =
    this.toLong() * 1000 * 60

inline val Number.fromDaysToMillis get() =
    this.toLong() * 24 * 60 * 60 * 1000

inline fun AssetManager.jsonStringFromPath(path: String) =
    try {
        // readLines drops line breaks, so lines are joined with nothing between them. A read
        // failure yields the empty JSON object text.
        InputStreamReader(open(path), "UTF-8").readLines().joinToString("")
    } catch(ioException: IOException) {
        "{}"
    }
