package fieldagent.features.jobexecute.v2.shared

/**
 * range has no effect unless isMultiChoice is true, and ChoiceAdapter never checks its lower
 * bound.
 */
data class ChoiceAdapterConfig(
    /** if true, makes sure at least one choice is selected */
    val choiceRequired: Boolean = false,

    /** if true, allows multiple choices to be selected simultaneously */
    val isMultiChoice: Boolean = false,

    /** allowed number of selected choices for multi-choice; its upper bound is enforced on selection */
    val range: IntRange? = null,

    /** if true, the rows show no check boxes (yes/no and scale questions) */
    val hideCheckBox: Boolean = false
)
