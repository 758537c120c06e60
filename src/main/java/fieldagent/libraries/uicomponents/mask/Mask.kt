/*
 * The pattern's most frequent character becomes its placeholder. A '#' placeholder selects
 * DEFAULT, and any other placeholder selects NUMERIC.
 */
package fieldagent.libraries.uicomponents.mask

data class Mask(val value: String) {

    val character: Char
    val maskType: MaskType

    init {
        character = value.mostOccurred()
        maskType = if (character == '#') MaskType.DEFAULT else MaskType.NUMERIC
    }
}
