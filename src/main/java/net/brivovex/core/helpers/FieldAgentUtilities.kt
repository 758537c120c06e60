/*
 * Reads classpath resources as text or files, logs the user out, and checks WorkManager task
 * state. Logout first saves the country code, username and avatar. It then ends the session, logs
 * the event, clears user data and optionally the database, and writes the saved values and the
 * reason back. Finally it starts a config update and relaunches the launch activity on a cleared
 * task. The work-task check blocks on WorkManager and throws when the task was cancelled or
 * failed.
 */
package net.brivovex.core.helpers

import android.content.Context
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import fieldagent.libraries.utilities.FieldAgentContext
import java.io.File
import java.io.IOException
import java.util.UUID
import net.brivovex.core.api.UpdateConfigTask
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.auth.AgentSession
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.core.business.helpers.ObjectBox

object FieldAgentUtilities {

  @Throws(IOException::class)
  fun getJsonAsString(path: String): String {
    // A missing class loader or resource yields the literal "{}" instead of an exception; only
    // reading the file itself can throw IOException.
    this.javaClass.classLoader?.getResource(path)?.let { resource ->
      val file = File(resource.path)
      return String(file.readBytes(), Charsets.UTF_8)
    } ?: return "{}"
  }

  fun getMediaFile(path: String): File {
    // A resource that is not found gives a File with an empty path rather than null, so the return
    // type alone does not show failure.
    this.javaClass.classLoader?.getResource(path)?.let { resource ->
      return File(resource.path)
    } ?: return File("")
  }

  @JvmOverloads
  fun logout(context: Context?, reason: String = "user_initiated", deleteDatabase: Boolean = false) {
    // These three values are read before clear() so they outlive the logout and can be written
    // back afterwards.
    val previousCountryCode = UserInformation.getCountryCode()
    val previousUsername = UserInformation.getUsername()
    val selectedAvatar = UserInformation.getSelectedAvatar()

    FetchJobsHelper.shouldFetchJobs = true
    AgentSession.endSession()
    FieldAgentEventLogger.logUserLogout(reason)
    FieldAgentEventLogger.resetUser()
    UserInformation.clear()

    if (deleteDatabase) {
      ObjectBox.clearDatabase()
    }

    UserInformation.setPreviousCountryCode(previousCountryCode)
    UserInformation.setPreviousUsername(previousUsername)
    UserInformation.setSelectedAvatar(selectedAvatar)
    UserInformation.setUserLogoutReason(reason)

    updateConfig()

    // Restart the app from its launch activity
    val packageManager = context?.packageManager
    // With a null context or package manager no restart happens, but every logout step above has
    // already run.
    val intent = if (context != null && packageManager != null){
      packageManager.getLaunchIntentForPackage(context.packageName)
    } else {
      null
    }

    if (intent != null) {
      // Clear the activity stack
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      context?.startActivity(intent)
    }
  }

  fun logoutWithInvalidToken(context: Context?) = logout(context, "auth_error_401", false)

  fun logoutWithAuthError(context: Context?) = logout(context, "auth_error_400", false)

  private fun updateConfig() {
    UpdateConfigTask().execute()
  }

  @JvmStatic
  @Throws(WorkTaskFailedException::class, InterruptedException::class)
  fun throwIfWorkTaskIsCancelled(workTaskUUID: UUID?) {
    workTaskUUID?.let {
      val workManager = WorkManager.getInstance(FieldAgentContext.context)
      val isWorkTaskCancelled = workManager.getWorkInfoById(it)
      // A null WorkInfo, as for an id WorkManager does not know, passes without throwing; a null
      // UUID skips the check entirely.
      if (isWorkTaskCancelled.get()?.state == WorkInfo.State.CANCELLED || isWorkTaskCancelled.get()?.state == WorkInfo.State.FAILED) {
        throw WorkTaskFailedException("Work Task Cancelled or Failed")
      }
    }
  }
}
