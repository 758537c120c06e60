package net.brivovex.core.business

import io.objectbox.converter.PropertyConverter

import org.json.JSONArray

/**
 * This converter converts List<Long> to a string using json and vice versa.
 * LongListStringConverter converts to and from a string directly by using '|' as a delimiter, no json required.
 */
@Deprecated("This converter converts List<Long> to a string using json and vice versa.\nLongListStringConverter converts to and from a string directly by using '|' as a delimiter, no json required.", ReplaceWith("@Convert(converter = LongListStringConverter.class, dbType = String.class)", "net.brivovex.core.business.LongListStringConverter"))
open class LongListConverter : PropertyConverter<List<Long>, String> {
  override fun convertToEntityProperty(databaseValue: String?): List<Long> {
    if (databaseValue == null) {
      return emptyList()
    }

    // The stored text must be a JSON array; JSONArray throws on any other text, including an empty
    // string.
    val jsonArray = JSONArray(databaseValue)

    return (0 until jsonArray.length()).mapNotNull {
      // Each element goes through toString then toLong, so [1,"2"] reads back as [1, 2]; a
      // non-integer element throws NumberFormatException.
      jsonArray.get(it).toString().toLong()
    }.toList()
  }

  override fun convertToDatabaseValue(entityProperty: List<Long>): String {
    // Writes the list as JSON text, e.g. [1, 2, 3] becomes "[1,2,3]".
    return JSONArray(entityProperty).toString()
  }
}
