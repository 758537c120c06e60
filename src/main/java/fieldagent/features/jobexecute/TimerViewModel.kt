/*
 * Turns a start and optional end Date into elapsed-time text exposed as LiveData. setDates stores
 * the dates and refreshes the text. A caller can also call onTimerUpdated repeatedly while no end
 * is set, so the text advances against the current time.
 */
package fieldagent.features.jobexecute

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fieldagent.libraries.utilities.ElapsedTime
import java.util.Date

class TimerViewModel : ViewModel() {
  /**
   * This runs before startDate is initialised, so the first value is the zero elapsed time.
   */
  private val _elapsedTimeString = MutableLiveData(elapsedTime.formatWithSeconds())
  val elapsedTimeString: LiveData<String>
    get() = _elapsedTimeString

  private var startDate: Date? = null
  private var endDate: Date? = null

  private val elapsedTime: ElapsedTime
    get() {
      val start = startDate
      return if (start != null) {
        // With no end, the current time is used: start 10:00:00 and now 10:01:05 give 65000 ms.
        val end = endDate ?: Date()
        ElapsedTime(end.time - start.time)
      } else {
        ElapsedTime(0)
      }
    }

  fun onTimerUpdated() {
    // postValue can be called from any thread, and posts made before the main thread runs collapse
    // into the last one.
    _elapsedTimeString.postValue(elapsedTime.formatWithSeconds())
  }

  fun setDates(startDate: Date?, endDate: Date?) {
    this.startDate = startDate
    this.endDate = endDate
    onTimerUpdated()
  }
}
