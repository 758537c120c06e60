/*
 * ObjectBox entity for a postal address.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.annotation.Entity

@Entity
data class TransactionAddress(
    var id: Long = 0,
    var description: String,
    var line1: String,
    var line2: String,
    var city: String,
    var state: String,
    var postalCode: String
) {
    override fun toString(): String {
        // Omits description; an empty line2 leaves a gap, e.g. "1 Main St , Springfield, IL,
        // 62701".
        return "$line1 $line2, $city, $state, $postalCode"
    }
}
