package fieldagent.features.jobexecute.v2.shared

interface BaseContract {
    interface View
    /**
     * V is contravariant, so a presenter for a general view type also accepts more specific views.
     */
    interface Presenter<in V: View> {
        /** Call this when the view presented by this presenter is fully loaded and laid out */
        fun onViewCreated()

        fun onViewAttached(view: V)
        fun onViewDetached()
    }
}
