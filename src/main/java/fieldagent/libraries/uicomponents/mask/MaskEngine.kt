/*
 * Base class for the mask engines, with a helper that returns the next character, or null once the
 * iterator is exhausted.
 */
package fieldagent.libraries.uicomponents.mask

internal abstract class MaskEngine {

    internal fun CharIterator.nextOrNull(): Char? {
        return if (hasNext()) nextChar() else null
    }

    abstract fun format(text: CharSequence): MaskResult
}
