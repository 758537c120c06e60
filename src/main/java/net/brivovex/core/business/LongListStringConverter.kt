/*
 * Stores a list of Long as decimal strings joined by '|', so [3, 15] becomes "3|15", and parses
 * them back.
 */
package net.brivovex.core.business

import io.objectbox.converter.PropertyConverter

class LongListStringConverter : PropertyConverter<List<Long>, String> {
  override fun convertToEntityProperty(
    databaseValue: String?
  ) : List<Long> {
    // Null or blank text gives an empty list; a non-numeric segment makes toLong throw.
    return if (!databaseValue.isNullOrBlank())
      databaseValue.split("|").map { it.toLong() }
    else
      emptyList()
  }

  override fun convertToDatabaseValue(entityProperty: List<Long>?) : String{
    // A null list is stored as an empty string, which reads back as an empty list.
    return entityProperty?.joinToString("|") ?: ""
  }
}
