/*
 * Fills placeholders from the right, as for amounts. Input without leading zeros and the mask are
 * both reversed, then the output is reversed back. Unfilled placeholders keep the mask character,
 * so mask "0,00" with input "5" gives "0,05".
 */
package fieldagent.libraries.uicomponents.mask

internal data class NumericMaskEngine(
    val mask: Mask
) : MaskEngine() {

    override fun format(text: CharSequence): MaskResult {

        val unmasked = text.filter { it.isLetterOrDigit() }.trimStart('0').reversed()

        val iterator = unmasked.iterator()
        val maskChar = StringBuilder()
        var current = iterator.nextOrNull()
        var zi = -1

        // zi becomes the reversed-mask index of the original mask's leftmost '0', or stays -1 when
        // the mask has none.
        mask.value.reversed().run {
            length.let { l ->
                for (i in (l - 1) downTo 0) {
                    if (get(i) == '0') {
                        zi = i
                        break
                    }
                }
            }
        }

        mask.value.reversed().forEachIndexed { i, char ->
            maskChar.append(
                if (char == mask.character && current != null) {
                    val mChar = current!!
                    mChar.also { current = iterator.nextOrNull() }
                } else {
                    char
                }
            )

            // correction for case (0000000_000) where remaining chars get shown up
            if (i == zi) {
                // With mask "0,00", input "12345" first builds "54,3", then "21" is appended here,
                // so the result is "123,45". Without a '0' in the mask, excess input is dropped.
                while (current != null) {
                    maskChar.append(current!!)
                    current = iterator.nextOrNull()
                }
            }
        }
        maskChar.reverse()

        return MaskResult(maskChar.toString(), unmasked.toString())
    }
}
