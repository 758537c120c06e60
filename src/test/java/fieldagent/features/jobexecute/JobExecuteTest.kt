/*
 * Drives the job-execution screen for a reserved job through each question type it holds. Each
 * test starts from reserveAndOpenTheJob, which logs in, fetches jobs, reserves job 9001, launches
 * the app, opens the screen by deep link and keeps the activity's JobExecuteViewModel. Answers are
 * read back from the ObjectBox store through question and answerOf, so a test sees what was saved,
 * not what is shown. Some answers go in by taps on the pages and others straight through the view
 * model, while the camera and scanner activities are built by hand with Robolectric and fed a file
 * or a made-up frame.
 */
package fieldagent.features.jobexecute

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.navigation.findNavController
import fieldagent.features.jobexecute.info.JobInfoFragment
import fieldagent.features.jobexecute.media.v2.camera.CameraActivity
import fieldagent.features.jobexecute.media.v2.camera.CameraViewModel
import fieldagent.features.jobexecute.media.v2.scanner.ScannerActivity
import fieldagent.features.jobexecute.submit.ConfirmSubmissionFragment
import fieldagent.features.jobexecute.submit.SubmissionCompletedFragment
import fieldagent.features.jobexecute.v2.ChoiceFragment
import fieldagent.features.jobexecute.v2.MatrixFragment
import fieldagent.features.jobexecute.v2.NumericEditFragment
import fieldagent.features.jobexecute.v2.NumericFragment
import fieldagent.features.jobexecute.v2.PhotoFragment
import fieldagent.features.jobexecute.v2.ScanFragment
import fieldagent.features.jobexecute.v2.shared.ChoiceAdapter
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.brivovex.MainActivity
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.business.getJobExecuteDeepLinkQueryParams
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.helpers.QuestionValidationType
import net.brivovex.core.business.helpers.UnsavedAnswer
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobInfoRequest
import net.brivovex.core.business.models.v2.JobInfoRequestResponse
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.testing.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** Job execution from the app's start: the seed's job 9001, reserved, holds every question type. */
class JobExecuteTest : AppTestBase() {
    /**
     * One repository serves the fetch, the reservation and every later read of job 9001's stored
     * status.
     */
    private val repository = JobRepository()
    private lateinit var activity: MainActivity
    /**
     * Scoped to the activity; tests move between questions and save answers through it and read
     * currentQuestionPosition back from it.
     */
    private lateinit var viewModel: JobExecuteViewModel

    /**
     * The order matters: the job must be fetched into the store before it can be looked up and
     * reserved, and it must be reserved before the deep link opens execution on it.
     */
    @Before
    fun reserveAndOpenTheJob() {
        openDatabase()
        assertTrue(logIn().wasSuccessful())
        // A search sent in the same second as an earlier test's last one is not sent, so the wait
        // comes before the fetch.
        waitForSearchThrottle()
        runBlocking { repository.fetchJobs(false, chicago, null) {} }
        var reserved = false
        // The wait below needs both the success callback and the stored ACCEPTED status, and
        // allows up to 30 000 ms for the reservation.
        JobsViewModel(app).acceptJob(repository.getJob(9001)!!, chicago, onJobSuccessfullyAccepted = { reserved = true })
        waitUntil("the reservation", 30_000) { reserved && repository.getJob(9001)?.status == Job.Status.ACCEPTED.value }
        activity = launchApp().get()
        // The screen is opened through DeepLinkNavHelper with query parameters built from the
        // stored job.
        DeepLinkNavHelper.navigate(DeepLinkDestination.JobExecute, repository.getJob(9001)!!.getJobExecuteDeepLinkQueryParams())
        waitUntil("the job-execution screen") { screen() is JobExecuteFragment }
        viewModel = ViewModelProvider(activity)[JobExecuteViewModel::class.java]
    }

    /**
     * The current destination is the last fragment in the nav host's child manager; this is null
     * until the host is the primary navigation fragment and has a child.
     */
    private fun screen(): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()

    /** Idles the main looper past the app's short delays (auto advance waits 250 ms). */
    private fun waitFor(message: String, condition: () -> Boolean) = waitUntil(message) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        condition()
    }

    /**
     * Matching on the job's id as well as the info-request id means a question of another job with
     * the same info-request id is never picked; first throws if there is no match.
     */
    private fun question(infoRequestId: Long): JobInfoRequest =
        ObjectBox.boxFor(JobInfoRequest::class.java).all.first { it.infoRequestId == infoRequestId && it.job.targetId == viewModel.job!!.id }

    /**
     * Null until the question has a stored response.
     */
    private fun answerOf(infoRequestId: Long) = question(infoRequestId).response?.textValue

    /** The latest shown dialog that [holds]. */
    private fun dialog(holds: (Dialog) -> Boolean) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && holds(it) }

    /**
     * Reads the standard message view of an alert dialog, and gives null for a dialog without one.
     */
    private fun Dialog.message() = findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun tapNext() {
        activity.findViewById<View>(R.id.nextQuestionButton).performClick()
    }

    /** The shown page of question [infoRequestId], once it has its view. */
    private inline fun <reified T : Fragment> page(infoRequestId: Long): T? =
        screen()!!.childFragmentManager.fragments.filterIsInstance<T>()
            .firstOrNull { it.arguments?.getLong("question_id") == question(infoRequestId).id && it.view != null }

    /** Taps the choice labelled [label] on question [infoRequestId]'s page, as an agent does. */
    private fun tapChoice(infoRequestId: Long, label: String) {
        // Set inside the wait so that the click happens outside it, on the row found on the last
        // poll.
        var row: View? = null
        waitFor("the choice $label") {
            val rows = page<ChoiceFragment>(infoRequestId)?.requireView()?.findViewById<RecyclerView>(R.id.choices_recycler_view)
            // This stays -1 while the page, its adapter or the label is missing, so nothing is
            // scrolled and the wait polls again.
            val at = (rows?.adapter as? ChoiceAdapter)?.choices?.indexOfFirst { it.label == label } ?: -1
            // Scrolling lets the RecyclerView lay the row out, so a view holder for it can exist
            // on a later poll.
            if (at >= 0) rows!!.scrollToPosition(at)
            row = rows?.findViewHolderForAdapterPosition(at)?.itemView
            row != null
        }
        // The click goes to the row's item view, as a tap would.
        row!!.performClick()
    }

    /**
     * The index among the top-level questions, which is what currentQuestionPosition is compared
     * with; it is -1 for an id not in that list.
     */
    private fun position(infoRequestId: Long) = viewModel.parentQuestions.indexOfFirst { it.infoRequestId == infoRequestId }

    /** A text answer for every question type that takes one; the matrix rows hold what [answerEverything] taps. */
    private fun answers(): Map<Long, String> {
        // Choice answers are built from the question's own valid answer values, joined with | for
        // several picks, so they stay valid whatever values the store holds.
        val choices = { id: Long -> question(id).validAnswers.map { it.value } }
        // Ids 1014 and 1015 are the matrix rows; answerEverything taps them and leaves them out of
        // its saves, while the test still checks that both are answered.
        return mapOf(
            1002L to "Y", 1003L to choices(1003).first(), 1004L to choices(1004).take(2).joinToString("|"),
            1005L to "3", 1006L to "7", 1007L to "All good", 1008L to "12", 1009L to "4.99", 1010L to "4",
            1011L to "50", 1012L to choices(1012).take(3).joinToString("|"), 1014L to "4", 1015L to "N",
            1016L to "2026-12-17 09:00:00.000", 1017L to "2026-12-17 09:10:00.000",
            1020L to "012345678905", 1021L to "A1|B2"
        )
    }

    /** The options of the matrix's row at [position] while that row is open. */
    private fun openRowOptions(position: Int): RecyclerView? {
        // Null while the matrix page or its view is not there yet.
        val rows = page<MatrixFragment>(1013)?.view?.findViewById<RecyclerView>(R.id.matrix_recycler_view)
        // Asking for the row to be scrolled into view may only give it a holder on a later layout,
        // which is why callers wait.
        rows?.scrollToPosition(position)
        // Only an open row shows its nested options list, so takeIf gives null for a closed row.
        return rows?.findViewHolderForAdapterPosition(position)?.itemView
            ?.findViewById<RecyclerView>(R.id.choices_recycler_view)?.takeIf { it.isShown }
    }

    /** Taps the option labelled [label] in the matrix's row at [position], once that row is open. */
    private fun tapMatrixOption(position: Int, label: String) {
        var option: View? = null
        waitFor("the option $label of row $position") {
            val options = openRowOptions(position)
            // -1 when the options or the label are not there yet, which makes the holder lookup
            // below give null.
            val at = (options?.adapter as? ChoiceAdapter)?.choices?.indexOfFirst { it.label == label } ?: -1
            // Every option of the open row is laid out, so each can be tapped.
            option = options?.takeIf { it.childCount == it.adapter?.itemCount }?.findViewHolderForAdapterPosition(at)?.itemView
            // The wait ends only once a laid-out option view was found.
            option != null
        }
        // The click runs after the wait, on the option found on the last poll.
        option!!.performClick()
    }

    /** Opens the matrix's page and its first row, and taps "4" there. */
    private fun answerTheMatrixFirstRow() {
        // Jumps straight to the matrix by the question's stored id.
        viewModel.goToQuestion(question(1013).id)
        // The row at position 1 is clicked as soon as its holder exists; performClick returning a
        // value, true or false, is what ends the wait.
        waitFor("the matrix's first row") {
            page<MatrixFragment>(1013)?.view?.findViewById<RecyclerView>(R.id.matrix_recycler_view)
                ?.findViewHolderForAdapterPosition(1)?.itemView?.performClick() != null
        }
        tapMatrixOption(1, "4")
        // 1014 is the row at position 1, and its answer is stored as the text 4.
        waitFor("the first row's answer") { answerOf(1014) == "4" }
    }

    /**
     * The matrix's rows are answered on its page by tapping, from its first row opened, the next row opening by itself;
     * Next then leaves the matrix. The other questions are answered through the view model.
     */
    private fun answerEverything() {
        answerTheMatrixFirstRow()
        // The option labelled No is stored as N for row 1015.
        tapMatrixOption(2, "No")
        waitFor("the second row's answer") { answerOf(1015) == "N" }
        tapNext()
        waitFor("the page after the matrix") {
            // The assertion inside the wait fails the test at once if Next was refused for a
            // missing answer, instead of running out the timeout.
            assertNull(dialog { it.message() == "This question requires an answer." })
            // Reaching the position of 1016 shows that Next left the matrix.
            viewModel.currentQuestionPosition.value == position(1016)
        }
        (answers() - listOf(1014L, 1015L)).forEach { (id, answer) ->
            viewModel.saveAnswer(question(id).id, answer)
            // Each save is awaited before the next one starts, so saves never overlap.
            waitFor("the answer to $id") { answerOf(id) == answer }
        }
    }

    @Test
    fun eachQuestionTypeSavesItsAnswer() {
        answerEverything()
        // isAnswered is checked on the stored question for every key, including the two matrix
        // rows that were tapped rather than saved.
        answers().keys.forEach { assertTrue("question $it answered", question(it).isAnswered) }
    }

    @Test
    fun aRequiredQuestionLeftEmptyShowsItsValidationError() {
        // Question 1002 is left without an answer, so Next has to be refused.
        viewModel.goToQuestion(question(1002).id)
        tapNext()
        waitFor("the validation error") { dialog { it.message() == "This question requires an answer." } != null }
        // The refusal leaves nothing stored for 1002.
        assertNull(answerOf(1002))

        // Answered after the refusal, the question takes the answer and moves on by itself.
        tapChoice(1002, "No")
        waitFor("the next question") { viewModel.currentQuestionPosition.value == position(1003) }
        // The choice labelled No is stored as N.
        assertEquals("N", answerOf(1002))
    }

    @Test
    fun aMatrixWithAnEmptyRequiredRowIsRefused() {
        // Only the first row gets an answer, so the required second row is still empty when Next
        // is pressed.
        answerTheMatrixFirstRow()
        tapNext()
        waitFor("the refusal") { dialog { it.message() == "This question requires an answer." } != null }
        // After the refusal the position stays on the matrix.
        assertEquals(position(1013), viewModel.currentQuestionPosition.value)
        // The next row opened by itself; its scroll, 100 ms later, runs before the page closes.
        waitFor("the next row open") { openRowOptions(2) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun theTappedChoicesOfAMultipleChoiceQuestionAreItsAnswer() {
        viewModel.goToQuestion(question(1004).id)
        // Choices are tapped one after another, and both stay picked.
        tapChoice(1004, "Cereal")
        tapChoice(1004, "Oats")
        // The stored answer is made of the choices' values joined with |, not of their labels:
        // Cereal and Oats become cereal|oats.
        waitFor("the answer") { answerOf(1004) == "cereal|oats" }
        tapNext()
        // With a valid answer, Next moves on to 1005.
        waitFor("the next question") { viewModel.currentQuestionPosition.value == position(1005) }
    }

    @Test
    fun digitsTypedIntoAPriceFollowOneAnother() {
        viewModel.goToQuestion(question(1009).id)
        var amount: View? = null
        waitFor("the price question") {
            amount = page<NumericFragment>(1009)?.requireView()?.findViewById(R.id.question_numeric_text_view)
            amount != null
        }
        // Tapping the amount opens a separate NumericEditFragment as the current destination.
        amount!!.performClick()
        var field: EditText? = null
        waitFor("the price's edit screen") {
            field = (screen() as? NumericEditFragment)?.view?.findViewById(R.id.numeric_edit_text)
            field != null
        }
        // Each digit goes in at the cursor, as a keyboard puts it.
        "123".forEach { digit -> field!!.text.insert(field!!.selectionEnd, digit.toString()) }
        // Done is looked up from the field's root view.
        field!!.rootView.findViewById<View>(R.id.done_button).performClick()
        // Typing 1, 2 and 3 gives 1.23, so the digits fill the amount from the right; it is
        // compared as a number, so text formatting does not matter.
        waitFor("the typed price") { answerOf(1009)?.toDoubleOrNull() == 1.23 }
    }

    @Test
    fun aNumericAnswerOutOfRangeIsRefused() {
        var error: String? = null
        // The check runs on the value without saving it, and hands its message back through the
        // callback.
        viewModel.validateUnsavedAnswer(question(1008).id, UnsavedAnswer("500", QuestionValidationType.QuestionInput)) { error = it }
        waitFor("the range check") { error != null }
        assertEquals("Enter a number from 0 to 200.", error)

        // The out-of-range value is then saved, and Next on that question has to refuse it with
        // the same message.
        viewModel.saveAnswer(question(1008).id, "500")
        viewModel.goToQuestion(question(1008).id)
        tapNext()
        waitFor("the refusal") { dialog { it.message() == "Enter a number from 0 to 200." } != null }
    }

    /**
     * Writes a small 64x48 JPEG into the cache directory, so the image code gets a real file; each
     * test uses its own file name.
     */
    private fun picture(name: String) = File(app.cacheDir, name).also { file ->
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Robolectric has no camera, so the screen gets no frames; the photo is added as a capture adds it. */
    @Test
    fun theCameraOpensFromThePhotoQuestionAndItsPhotoOpensForReview() {
        viewModel.goToQuestion(question(1018).id)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        waitFor("the photo question") { page<PhotoFragment>(1018) != null }
        page<PhotoFragment>(1018)!!.requireView().findViewById<View>(R.id.camera_button).performClick()
        // Robolectric does not start activities itself: the intent the app asked to start for a
        // result is taken from the shadow and used to build CameraActivity by hand.
        val controller = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup()
        val camera = controller.get()
        val navController = camera.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.fajobexecute_camera_fragment, navController.currentDestination?.id)

        // The image is added through the camera's view model, as a capture would add it.
        ViewModelProvider(camera)[CameraViewModel::class.java].addCapturedImage(Uri.fromFile(picture("taken.jpg")))
        val thumbnails = camera.findViewById<RecyclerView>(R.id.captured_images)
        waitFor("the photo's thumbnail") { thumbnails.childCount == 1 }
        thumbnails.getChildAt(0).findViewById<View>(R.id.captured_image).performClick()
        waitFor("the review") { navController.currentDestination?.id == R.id.fajobexecute_image_review_fragment }
        // The hand-built activity is taken down by its own controller.
        controller.pause().stop().destroy()
    }

    @Test
    fun aPhotoFromTheGalleryAndAScanAreSaved() {
        val picture = picture("gallery.jpg")
        var saved: JobInfoRequest? = null
        // The gallery path passes no taken photo and the camera_roll source, which is read back
        // from the stored response below.
        viewModel.saveImages(question(1018).id, null, listOf(Uri.fromFile(picture)), "camera_roll") { saved = it }
        waitFor("the photo") { saved != null }
        val photo = question(1018).response!!
        // The stored response points at a file that must exist.
        assertTrue(File(photo.mediaFilePath).exists())
        assertEquals("camera_roll", photo.mediaSource)

        viewModel.goToQuestion(question(1020).id)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        var scan: ScanFragment? = null
        waitFor("the scan question") {
            scan = page<ScanFragment>(1020)
            scan != null
        }
        scan!!.requireView().findViewById<View>(R.id.scan_button).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // The scanner is built from the intent it was asked to start with, and taken through
        // create, start and resume.
        val controller = Robolectric.buildActivity(ScannerActivity::class.java, request).create().start().resume()
        val scanner = controller.get()
        // getImageAnalyzer is not public, so it is reached through reflection to feed a frame
        // without a camera.
        val analyzer = ScannerActivity::class.java.getDeclaredMethod("getImageAnalyzer")
            .apply { isAccessible = true }.invoke(scanner) as ImageAnalysis.Analyzer
        // The frame carries this code as bars, and the scanner must read it back unchanged.
        analyzer.analyze(cameraFrame("4006381333931"))
        // The scanner finishes itself once it has read a code.
        waitFor("the scanner's result") { scanner.isFinishing }
        // The scanner's result code and intent are handed back to the main activity by hand.
        shadowOf(activity).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        controller.pause().stop().destroy()
        waitFor("the scan") { answerOf(1020) == "4006381333931" }
    }

    /** A 640x480 camera frame (its luminance plane) with an EAN-13 barcode inside the scan target. */
    private fun cameraFrame(code: String): ImageProxy {
        // Encodes the code as a 400x200 bit matrix.
        val bars = MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, 400, 200)
        val luminance = ByteBuffer.allocate(640 * 480)
        for (y in 0 until 480) for (x in 0 until 640) {
            // The bars fill x 120 to 519, centred across the 640 width (120 + 400 + 120), and y
            // 100 to 299 of the 480 rows.
            val dark = x - 120 in 0 until 400 && y - 100 in 0 until 200 && bars[x - 120, y - 100]
            // As a signed byte, -1 is 255, full brightness, so every pixel outside the bars is
            // white.
            luminance.put(y * 640 + x, if (dark) 0 else -1)
        }
        // A single luminance plane with a row stride equal to the width and a pixel stride of 1,
        // so the index y * 640 + x addresses each pixel.
        val plane = object : Image.Plane() {
            override fun getRowStride() = 640
            override fun getPixelStride() = 1
            override fun getBuffer() = luminance
        }
        val image = object : Image() {
            // The flag is set so that Image's own validity checks treat the object as open.
            init { mIsImageValid = true }
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = 640
            override fun getHeight() = 480
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane)
            override fun close() {}
        }
        // The proxy answers 0 for the rotation and null for every other method.
        val info = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageInfo::class.java)) { _, method, _ ->
            if (method.name == "getRotationDegrees") 0 else null
        }
        // The proxy gives the image and its info; every other method returns null.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            when (method.name) { "getImage" -> image; "getImageInfo" -> info; else -> null }
        } as ImageProxy
    }

    @Test
    fun jobInfoJumpsToAQuestionAndCancels() {
        viewModel.goToQuestion(question(1002).id)
        viewModel.goToQuestion(question(1003).id)
        // The table of contents is opened by calling the fragment's menu handler with a
        // RoboMenuItem, as a tap on the toolbar item would.
        screen()!!.onOptionsItemSelected(RoboMenuItem(R.id.tableOfContentsItem))
        waitFor("job info") { screen() is JobInfoFragment }
        val list = screen()!!.requireView().findViewById<RecyclerView>(R.id.question_recycler_view)
        waitFor("the questions") { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter!!
        // The first row is created and bound by hand rather than taken from the laid-out list,
        // then clicked.
        adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        waitFor("the jump back") { screen() is JobExecuteFragment }
        // Position 0, after the test had moved to 1003, shows the jump went back to the first
        // question.
        assertEquals(0, viewModel.currentQuestionPosition.value)

        screen()!!.onOptionsItemSelected(RoboMenuItem(R.id.tableOfContentsItem))
        waitFor("job info") { screen() is JobInfoFragment }
        screen()!!.requireView().findViewById<Button>(R.id.cancel_job_button).performClick()
        waitFor("the cancel question") { dialog { it is android.app.AlertDialog } != null }
        (dialog { it is android.app.AlertDialog } as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Once cancelled, the job is no longer in the repository.
        waitFor("the cancellation") { repository.getJob(9001) == null }
    }

    private fun openReview(): View {
        viewModel.goToQuestion(question(1021).id)
        // The advance is called from question 1021, and it has to reach the review screen.
        viewModel.attemptAdvanceToNextQuestion(true)
        waitFor("the review") { screen() is ConfirmSubmissionFragment }
        return screen()!!.requireView()
    }

    private fun openConfirmation(review: View = openReview()): Dialog {
        review.findViewById<Button>(R.id.complete_button).performClick()
        // The confirmation dialog is told apart from other dialogs by its list of unanswered
        // questions.
        val unanswered = { it: Dialog -> it.findViewById<ListView>(R.id.unansweredQuestions) != null }
        waitFor("the unanswered questions") { dialog(unanswered) != null }
        return dialog(unanswered)!!
    }

    @Test
    fun confirmingWithAnUnansweredRequiredQuestionShowsTheDialog() {
        val listed = openConfirmation().findViewById<ListView>(R.id.unansweredQuestions)
        val ids = (0 until listed.adapter.count).mapNotNull { (listed.adapter.getItem(it) as? JobInfoRequest)?.infoRequestId }
        // Nothing has been answered in this test, so 1002 and 1018 must be among the questions
        // listed.
        assertTrue(ids.containsAll(listOf(1002L, 1018L)))
    }

    @Test
    fun submittingSendsEveryResponseAndEndsSuccessful() {
        answerEverything()
        // Every page is shown once, as an agent reviews the job before submitting it.
        viewModel.parentQuestions.forEachIndexed { page, it ->
            viewModel.goToQuestion(it.id)
            // The ViewPager2's current item is compared with the index in parentQuestions.
            waitFor("page $page") { activity.findViewById<ViewPager2>(R.id.fragment_container).currentItem == page }
        }
        // The review shows each question, then its answer, on the screen.
        val review = openReview()
        val list = review.findViewById<ListView>(R.id.confirmListView)
        val firstRow = list.getChildAt(0)
        // getGlobalVisibleRect is true only when part of the row is on screen.
        assertTrue(firstRow.getGlobalVisibleRect(Rect()))
        // Visible texts in layout order: the question first, then Yes for the stored answer Y.
        assertEquals(listOf("Is the display set up?", "Yes"), shownTexts(firstRow))
        // A row with several answers shows each of them, one under another.
        val multipleChoice = (0 until list.adapter.count).first { (list.adapter.getItem(it) as JobInfoRequest).infoRequestId == 1004L }
        // Scrolls to the row; its child index is its position minus the first visible position.
        list.setSelection(multipleChoice)
        var chosen: ViewGroup? = null
        waitFor("the multiple-choice row") {
            chosen = list.getChildAt(multipleChoice - list.firstVisiblePosition)?.findViewById(R.id.confirm_multiple_answer_linear_layout)
            // isLaidOut keeps the wait going until layout has run on the row.
            chosen?.isLaidOut == true
        }
        // The first two valid answers saved in answers() show by their labels.
        assertEquals(listOf("Cereal", "Granola"), shownTexts(chosen))
        (0 until chosen!!.childCount).forEach { assertTrue(chosen!!.getChildAt(it).getGlobalVisibleRect(Rect())) }
        openConfirmation(review).findViewById<Button>(R.id.submitButton).performClick()
        waitFor("the completed screen") { screen() is SubmissionCompletedFragment }
        assertTrue(shownTexts(screen()!!.view).contains("Job submitted!"))
        // Submission runs in the background, so the stored status is polled for up to 30 000 ms.
        waitUntil("the submission", 30_000) { repository.getJob(9001)?.status == Job.Status.SUBMISSION_SUCCESSFUL.value }
        val responses = ObjectBox.boxFor(JobInfoRequestResponse::class.java).all
            .filter { it.job.targetId == repository.getJob(9001)!!.id }.map { it.jobInfoRequest.target.infoRequestId }
        assertTrue(responses.containsAll(answers().keys))
        // The server must have received exactly the stored response ids; both lists are sorted, so
        // order does not matter.
        assertEquals(responses.sorted(), server.submittedAnswers(9001).sorted())
    }
}
