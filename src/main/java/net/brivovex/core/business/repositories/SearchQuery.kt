/*
 * Keeps a user search string and a derived list of its distinct, non-empty space-separated words.
 */
package net.brivovex.core.business.repositories

class SearchQuery {
    private var _queryValues: List<String> = emptyList()
    val queryValues: List<String> get() = _queryValues

    var userQuery: String? = null
        set(value) {
            field = value
            _queryValues = value?.split(" ")?.toSet()?.filter { it.isNotEmpty() } ?: emptyList()
        }

    fun removeString(string: String) {
        // The removal ignores case, and assigning through the setter recomputes the word list.
        userQuery = userQuery?.replace(string, "", true)?.trim()
    }
}
