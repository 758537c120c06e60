/*
 * Keeps only the letters and digits of the input and places them left to right into the mask's
 * placeholder slots, copying literal mask characters between them.
 */
package fieldagent.libraries.uicomponents.mask

internal data class AlphaNumericMaskEngine(
    val mask: Mask
) : MaskEngine() {

    override fun format(text: CharSequence): MaskResult {
        val unmasked = text.filter { it.isLetterOrDigit() }

        val iterator = unmasked.iterator()
        val maskChar = StringBuilder()
        var current = iterator.nextOrNull()

        mask.value.forEach { char ->
            if (current == null) return@forEach
            maskChar.append(
                if (char == mask.character) {
                    val mChar = current!!
                    mChar.also { current = iterator.nextOrNull() }
                } else {
                    char
                }
            )
        }

        return MaskResult(maskChar.toString(), unmasked.toString())
    }
}
