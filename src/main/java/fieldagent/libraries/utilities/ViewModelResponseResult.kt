package fieldagent.libraries.utilities

/** Basic property holder for whether something completed successfully or failed */
data class ViewModelResponseResult(val success: Boolean)
