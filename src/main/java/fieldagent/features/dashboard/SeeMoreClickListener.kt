/*
 * Callbacks for see-more taps, where only the slider callback receives a SeeMoreConfig.
 */
package fieldagent.features.dashboard

import fieldagent.features.dashboard.more.SeeMoreConfig

interface SeeMoreClickListener {
	fun onJobCategorySeeMoreClicked()
	fun onSliderSeeMoreClicked(seeMoreConfig: SeeMoreConfig)
}
