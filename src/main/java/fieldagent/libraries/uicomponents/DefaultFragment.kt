/*
 * A base fragment that reports screenName, which subclasses can override, and its runtime class
 * name to analytics on each resume while attached to an activity.
 */
package fieldagent.libraries.uicomponents

import androidx.fragment.app.Fragment

import fieldagent.libraries.analytics.FieldAgentAnalytics

open class DefaultFragment : Fragment() {

    open var screenName: String = this.javaClass.simpleName

    override fun onResume() {
        super.onResume()
        activity?.let {
            FieldAgentAnalytics.setCurrentScreen(it, screenName, javaClass.simpleName)
        }
    }
}
