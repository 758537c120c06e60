/*
 * Holds the briefcase screen's state: ObjectBox-backed active categories, the brief list for the
 * selected tab, a brief job ready to open, and a loading message. Selecting a tab looks up the
 * category at that index and posts that category's briefs. Clicking a brief fetches its job in
 * viewModelScope. It shows the loading text, then posts either the brief or an error alert, then
 * clears the loading text. After navigating, the view should call onNavigationToJobExecute so a
 * re-subscribing observer receives null rather than the same brief again.
 */
package fieldagent.features.briefcase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.objectbox.android.ObjectBoxLiveData
import kotlinx.coroutines.launch
import net.brivovex.core.business.models.v2.Brief
import net.brivovex.core.business.models.v2.BriefCategory
import net.brivovex.core.business.repositories.BriefcaseRepository
import net.brivovex.core.helpers.UserAlertQueue
import net.brivovex.core.helpers.UserAlertQueueImplementation

class BriefcaseViewModel : ViewModel(), UserAlertQueueImplementation {

    private val briefcaseRepository = BriefcaseRepository()
    override val userAlertQueue = UserAlertQueue()

    val activeCategories: ObjectBoxLiveData<BriefCategory> =
        briefcaseRepository.getActiveBriefCategories()

    private val _briefList = MutableLiveData<List<Brief>>(listOf())
    val briefList: LiveData<List<Brief>>
        get() = _briefList

    private val _briefJobToExecute = MutableLiveData<Brief>()
    val briefJobToExecute: MutableLiveData<Brief>
        get() = _briefJobToExecute

    private val _loading = MutableLiveData<String>()
    val loading: LiveData<String>
        get() = _loading

    var selectedTabPosition: Int = 0

    fun getSelectedTabColorId(): Int? {
        // Returns null while categories are unloaded; an index past the list's end throws from
        // List.get rather than returning null.
        return activeCategories.value?.get(selectedTabPosition)?.colorId
    }

    fun onNavigationToJobExecute() {
        _briefJobToExecute.value = null
    }

    fun onSelectTab(selectedTab: Int) {
        selectedTabPosition = selectedTab
        // The position is stored even when categories are not loaded yet, but the brief list then
        // keeps its previous value.
        activeCategories.value?.get(selectedTabPosition)?.let { categorySelected ->
            _briefList.postValue(briefcaseRepository.getBriefsFromCategory(categorySelected))
        }
    }

    fun getClickedBrief(position: Int): Brief? {
        // Indexes into the last posted list, so position must match the adapter built from that
        // same list.
        return briefList.value?.get(position)
    }

    fun fetchAllBriefs() {
        viewModelScope.launch {
            briefcaseRepository.fetchAllBriefs()
        }
    }

    fun briefClicked(briefId: Long, loadingMessage: String) {
        viewModelScope.launch {
            _loading.postValue(loadingMessage)
            val briefJobResult = briefcaseRepository.fetchBriefJob(briefId)

            // Both a failed response and a successful one with no brief pass the same response
            // helper to the error alert.
            if (briefJobResult.httpResponseHelper.wasSuccessful()) {
                if (briefJobResult.brief != null) {
                    _briefJobToExecute.postValue(briefJobResult.brief!!)
                } else {
                    userAlertQueue.handleErrorAlert(briefJobResult.httpResponseHelper)
                }
            } else {
                userAlertQueue.handleErrorAlert(briefJobResult.httpResponseHelper)
            }
            // Runs after either outcome, so the loading indicator is cleared on success and on
            // error alike.
            _loading.postValue(null)
        }
    }
}
