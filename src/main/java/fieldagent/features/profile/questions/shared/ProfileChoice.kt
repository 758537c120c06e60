/*
 * One selectable option of a choice question, with a mutable selection flag and an optional change
 * listener.
 */
package fieldagent.features.profile.questions.shared

data class ProfileChoice(
        val label: String,
        val value: String,
        var isSelected: Boolean
) {
    interface OnSelectedChangedListener {
        fun onSelectedChanged()
    }

    var listener: OnSelectedChangedListener? = null

    /**
     * This notifies even when the value is unchanged. Assigning isSelected directly skips the
     * listener.
     */
    fun setSelectedAndNotify(isSelected: Boolean) {
        this.isSelected = isSelected
        this.listener?.onSelectedChanged()
    }
}
