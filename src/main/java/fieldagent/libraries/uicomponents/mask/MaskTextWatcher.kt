/*
 * Reformats a field as the user types. onTextChanged computes a masked result from the new text,
 * and afterTextChanged writes it back. The selfChange flag makes both callbacks ignore the edit
 * caused by that write, which would otherwise trigger another format.
 */
package fieldagent.libraries.uicomponents.mask

import android.text.Editable
import android.text.TextWatcher

 open class MaskTextWatcher(
    mask: Mask
) : TextWatcher {

    /**
     * '#' masks fill from the left, while other masks fill from the right.
     */
    private val maskEngine: MaskEngine = mask.run {
        when (maskType) {
            MaskType.DEFAULT -> AlphaNumericMaskEngine(this)
            MaskType.NUMERIC -> NumericMaskEngine(this)
        }
    }

    private var selfChange = false
    private var result: MaskResult? = null

    override fun afterTextChanged(s: Editable?) {
        if (selfChange) return
        if (s.isNullOrEmpty()) return
        selfChange = true
        // result is null only until the first non-empty onTextChanged call. Until then, nothing is
        // written.
        result?.apply(s)
        selfChange = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (selfChange) return
        if (s.isNullOrEmpty()) return
        result = maskEngine.format(s)
    }
}
