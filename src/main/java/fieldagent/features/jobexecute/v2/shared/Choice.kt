package fieldagent.features.jobexecute.v2.shared

/**
 *
 * @see ChoiceAdapter
 */
data class Choice(
    /** the text we display */
    val label: String,

    /** the underlying value */
    val value: String,

    /** if the current choice has been selected */
    var isSelected: Boolean,

    /** defaults to false here, but will have to be set per question by business logic */
    val isExclusive: Boolean = false,

    /** if not null, then a standard would mean "smallish image with rounded corners" */
    val standardImagePath: String? = null,

    /** if not null, this should be a larger version of the standard image */
    val largeImagePath: String? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. It holds one
     * listener at a time, and each bind replaces it.
     */
    var listener: ChoiceListener? = null

    interface ChoiceListener {
        fun onSelectedChanged()
    }

    /**
     * Assigning isSelected directly skips the listener and leaves a bound checkbox out of step.
     */
    fun setSelectedAndNotify(isSelected: Boolean) {
        this.isSelected = isSelected
        listener?.onSelectedChanged()
    }
}
