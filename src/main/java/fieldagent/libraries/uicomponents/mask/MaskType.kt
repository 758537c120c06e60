/*
 * Names the two mask styles. valueOf maps an ordinal back and falls back to DEFAULT when it is out
 * of range.
 */
package fieldagent.libraries.uicomponents.mask

 enum class MaskType {

    DEFAULT, NUMERIC;

    companion object {
        fun valueOf(ordinal: Int): MaskType {
            return values().firstOrNull { it.ordinal == ordinal } ?: DEFAULT
        }
    }
}
