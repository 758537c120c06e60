/*
 * Maps barcode format names to enum constants using two string vocabularies: exact constant names
 * through valueFor, and lowercase JSON identifiers through parseFromJson. parseFromJson walks a
 * JSONArray in order and skips unrecognized entries. getLimitedScanCodeTypes returns a fixed
 * subset.
 */
package net.brivovex.core.business.helpers

import kotlin.collections.listOf

import org.json.JSONArray
import org.json.JSONException

enum class BarcodeFormatTypes {
    Aztec,
    Code128,
    Code39,
    Code93,
    Ean13,
    Ean8,
    Itf,
    DataMatrix,
    Pdf417,
    QrCode,
    UpcE,
    UpcA,
    ;

    companion object {
        @JvmStatic
        fun valueFor(value: String): BarcodeFormatTypes? {
            return when (value) {
                "UpcA" -> UpcA
                "UpcE" -> UpcE
                "Ean8" -> Ean8
                "Ean13" -> Ean13
                "DataMatrix" -> DataMatrix
                "Pdf417" -> Pdf417
                "Aztec" -> Aztec
                "Code39" -> Code39
                "Code93" -> Code93
                "Code128" -> Code128
                "Itf" -> Itf
                "QrCode" -> QrCode
                else -> null
            }
        }

        /**
         * Builds a new list on each call with only the one-dimensional formats, leaving out Aztec,
         * DataMatrix, Pdf417 and QrCode.
         */
        fun getLimitedScanCodeTypes() : List<BarcodeFormatTypes> {
            return listOf(
                Code128,
                Code39,
                Code93,
                Ean13,
                Ean8,
                Itf,
                UpcE,
                UpcA
            )
        }

        /**
         * Handles the lowercase identifiers from JSON payloads. Both "code39" and "code39Mod43"
         * map to Code39, and no identifier here maps to UpcA.
         */
        private fun convertJsonStringToBarcodeFormatType(value: String): BarcodeFormatTypes? {
            return when (value) {
                "itf" -> Itf
                "code39Mod43" -> Code39
                "dataMatrix" -> DataMatrix
                "ean8" -> Ean8
                "pdf417" -> Pdf417
                "aztec" -> Aztec
                "qr" -> QrCode
                "code128" -> Code128
                "ean13" -> Ean13
                "upce" -> UpcE
                "code39" -> Code39
                "code93" -> Code93
                else -> null
            }
        }

        /**
         * A null array gives an empty list, and order and duplicates are kept. For example,
         * ["qr","foo","ean8"] yields [QrCode, Ean8]. A JSONException from getString is not caught.
         */
        @Throws(JSONException::class)
        fun parseFromJson(jsonArray: JSONArray?): List<BarcodeFormatTypes> {
            val barcodeFormatTypes = mutableListOf<BarcodeFormatTypes>()

            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.getString(i)
                    val itemFormatType = convertJsonStringToBarcodeFormatType(item)
                    if (itemFormatType != null) {
                        barcodeFormatTypes.add(itemFormatType)
                    }
                }
            }

            return barcodeFormatTypes
        }
    }
}
