/*
 * Uploads and resumes files through the AWS S3 TransferUtility and reports their progress to
 * coroutine callers. The constructor loads the country's upload configuration, starts
 * TransferService, registers the network loss handler and initializes AWSMobileClient. Any
 * exception there disables the class for the rest of its life. Each operation builds a fresh
 * TransferUtility from the client's current credentials and configuration. upload and resume hand
 * their TransferObserver to poll, which checks the state every half second, reports each change in
 * percentage and maps the final state to a result.
 */
package net.brivovex.thirdparty

import android.content.Context
import android.content.Intent

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client

import fieldagent.libraries.utilities.FieldAgentTransferInfo
import fieldagent.libraries.utilities.FieldAgentUploadMediaConfiguration
import fieldagent.libraries.utilities.FieldAgentUploadMediaImplementation
import fieldagent.libraries.utilities.FieldAgentUploadMediaResult
import fieldagent.libraries.utilities.Progress

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger

@Suppress("unused")
class UploadMediaImplementation(val applicationContext: Context) : FieldAgentUploadMediaImplementation {

    /**
     * Cleared only when init throws; once false, isEnabled returns false without touching AWS
     * again.
     */
    private var isEnabled = true

    init {
        try {
            val configuration = AWSConfiguration(applicationContext)
            configuration.setConfiguration(Country.getUploadMediaConfiguration().toString())

            Intent(applicationContext, TransferService::class.java).also {
                applicationContext.startService(it)
            }

            TransferNetworkLossHandler.getInstance(applicationContext)

            // Initialization reports through a callback; an error here is only logged and does not
            // clear isEnabled, so readiness is instead probed later when isEnabled builds a
            // TransferUtility.
            AWSMobileClient
                .getInstance()
                .initialize(applicationContext, configuration, object : Callback<UserStateDetails> {
                    override fun onResult(userStateDetails: UserStateDetails) { }

                    override fun onError(e: Exception) {
                        FieldAgentEventLogger.logException(e)
                    }
                })

        } catch (e: Exception) {
            FieldAgentEventLogger.logException(e)
            isEnabled = false
        }
    }

    /**
     * A new utility is built on every call from the shared client's credentials and configuration;
     * it throws if these cannot be obtained, which isEnabled relies on.
     */
    private fun getTransferUtility(): TransferUtility {
        val s3 = AmazonS3Client(AWSMobileClient.getInstance().credentials)
        return TransferUtility.builder()
            .context(applicationContext)
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(s3)
            .build()
    }

    override fun isEnabled(): Boolean {
        if (!isEnabled) { return false }
        else try {
            getTransferUtility()
            return true
        } catch (e: Exception) {
            FieldAgentEventLogger.logException(e)
            return false
        }
    }

    /**
     * Rewrites the shared client's configuration object, which getTransferUtility reads again on
     * each later call.
     */
    override fun changeConfiguration(configuration: FieldAgentUploadMediaConfiguration) {
        AWSMobileClient.getInstance().configuration.setConfiguration(configuration.toString())
    }

    override suspend fun upload(
        uploadKey: String,
        filePath: String,
        onProgressUpdated: ((FieldAgentTransferInfo) -> Unit)?
    ): FieldAgentUploadMediaResult {
        val file = File(filePath)
        // The S3 key is uploadKey, a slash and the file's own name; for example, "jobs/42" with
        // "/data/a.jpg" gives "jobs/42/a.jpg".
        val transferObserver = getTransferUtility().upload(uploadKey + "/" + file.name, file)
        return poll(transferObserver, onProgressUpdated)
    }

    override suspend fun resume(
        id: Int,
        onProgressUpdated: ((FieldAgentTransferInfo) -> Unit)?
    ): FieldAgentUploadMediaResult {
        // id is a transfer id such as one reported in FieldAgentTransferInfo by an earlier poll.
        val transferObserver = getTransferUtility().resume(id)
        return poll(transferObserver, onProgressUpdated)
    }

    override fun cancel(id: Int) {
        getTransferUtility().cancel(id)
    }

    private suspend fun poll(
        transferObserver: TransferObserver,
        onProgressUpdated: ((FieldAgentTransferInfo) -> Unit)?
    ): FieldAgentUploadMediaResult {
        // Starts at -1 so the first pass reports progress unless Progress itself yields -1.
        var percentage = -1
        return try {
            // Only these terminal states end the loop; any other state keeps polling.
            val cancellationStates = listOf(
                TransferState.COMPLETED,
                TransferState.CANCELED,
                TransferState.FAILED
            )
            while (!cancellationStates.contains(transferObserver.state)) {
                // yield and delay both throw CancellationException when the calling coroutine is
                // cancelled, which reaches the catch below.
                yield()
                val progress = Progress(
                    transferObserver.bytesTransferred.toInt(),
                    transferObserver.bytesTotal.toInt()
                )
                // The callback fires only when the percentage changes, not on every 500 ms tick.
                if (progress.getPercentage() != percentage) {
                    percentage = progress.getPercentage()
                    onProgressUpdated?.invoke(
                        FieldAgentTransferInfo(
                            transferObserver.id,
                            transferObserver.key,
                            progress
                        )
                    )
                }
                delay(500L)
            }
            // The loop exits only on the three terminal states, so the else branch covers
            // CANCELED.
            when (transferObserver.state) {
                TransferState.COMPLETED -> FieldAgentUploadMediaResult.Success
                TransferState.FAILED ->
                    FieldAgentUploadMediaResult.Failed("Unable to complete AWS transfer.")
                else ->
                    FieldAgentUploadMediaResult.Canceled("AWS transfer was canceled.")
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation also cancels the AWS transfer by id, and the exception
            // becomes a Canceled result instead of being rethrown.
            getTransferUtility().cancel(transferObserver.id)
            FieldAgentUploadMediaResult.Canceled("AWS transfer was canceled.")
        }
    }
}
