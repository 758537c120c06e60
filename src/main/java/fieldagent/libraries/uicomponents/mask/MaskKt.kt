/*
 * Returns the most frequent character, with ties going to whichever appears first. An empty string
 * throws.
 */
@file:JvmName("MaskKt")

package fieldagent.libraries.uicomponents.mask

 fun String.mostOccurred() = run {
    val frequency = groupBy { it }
    val hasMostFrequent = frequency.maxByOrNull { it.value.size }
    hasMostFrequent?.key ?: this.first()
}
