/*
 * Stores a list of BarcodeFormatTypes in an ObjectBox string column as enum names joined by '|',
 * and rebuilds the list by splitting on '|'.
 */
package net.brivovex.core.business

import io.objectbox.converter.PropertyConverter

import net.brivovex.core.business.helpers.BarcodeFormatTypes

class BarcodeFormatTypeConverter : PropertyConverter<List<BarcodeFormatTypes>, String> {
  override fun convertToEntityProperty(databaseValue: String?): List<BarcodeFormatTypes> {
    return if (databaseValue != null)
      // Segments for which valueFor yields null are dropped by mapNotNull rather than kept.
      databaseValue.split("|").mapNotNull { BarcodeFormatTypes.valueFor(it) }
    else
      emptyList()
  }

  override fun convertToDatabaseValue(entityProperty: List<BarcodeFormatTypes>): String {
    return entityProperty.map { it.name }.joinToString("|")
  }
}
