package fieldagent.features.jobexecute.v2.shared

import androidx.annotation.CallSuper

/**
 * view is non-null only between onViewAttached and onViewDetached, so subclasses must null-check
 * it before every use.
 */
abstract class BasePresenter<V: BaseContract.View>: BaseContract.Presenter<V> {
    /** view of presenter; can be set to null in which case no actions should be performed */
    protected var view: V? = null

    /**
     * Overrides must call super, or view is never set.
     */
    @CallSuper
    override fun onViewAttached(view: V) {
        this.view = view
    }

    @CallSuper
    override fun onViewDetached() {
        view = null
    }

    /** sub-classes should override to perform code once the view hierarchy is fully laid out */
    override fun onViewCreated() {
        // default implementation does nothing
    }
}
