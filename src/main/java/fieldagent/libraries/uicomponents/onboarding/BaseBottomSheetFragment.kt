/*
 * Provides a base screen that lays a draggable bottom sheet over a background image and optional
 * background text, whose touches are swallowed. Once the first layout is done, the sheet's peek
 * height becomes half the fragment view's height. The sheet expands when its scroll content
 * reaches below that peek height or while the soft keyboard is shown; otherwise it collapses.
 * Expanding makes the sheet slightly translucent and blurs the background, and collapsing undoes
 * both. The slide callback and keyboard listener are registered only between ON_RESUME and
 * ON_PAUSE. Forward and toolbar back clicks hide the keyboard, then run the overridable hooks
 * after a short delay.
 */
package fieldagent.libraries.uicomponents.onboarding

import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetBehavior

import fieldagent.libraries.uicomponents.BlurBuilder
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.KeyboardHelper
import fieldagent.libraries.uicomponents.R
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.databinding.FauicomponentsFragmentBaseBottomSheetBinding
import fieldagent.libraries.uicomponents.databinding.FauicomponentsViewBottomSheetBinding
import fieldagent.libraries.utilities.hideKeyboard

import kotlin.math.roundToInt

/**
 * Open base class: subclasses override the two click hooks and use the protected setters, while
 * KeyboardHelper drives onToggleSoftKeyboard through the listener interface.
 */
open class BaseBottomSheetFragment : DefaultFragment(), KeyboardHelper.SoftKeyboardToggleListener {

    private var _baseBinding: FauicomponentsFragmentBaseBottomSheetBinding? = null
    /**
     * Kept so that, below API 31, blur can decode the resource and unblur can restore it; while
     * null, background blurring is skipped.
     */
    private var backgroundResourceImageId: Int? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Set by setShouldExpand; when true, the sheet stays expanded after the keyboard hides.
     */
    private var bottomSheetShouldExpand = false
    /**
     * In milliseconds.
     */
    private val navigationDelay = 250L // delay for forward and back button clicks
    private val handler = Handler(Looper.getMainLooper())

    protected val baseBinding
        get() = _baseBinding!!

    protected val bottomSheetBinding: FauicomponentsViewBottomSheetBinding
        get() = baseBinding.bottomSheet

    /**
     * Half of the fragment view's height once a view exists, e.g. a 1800 px view gives 900; only
     * the dimension resource is used when there is no view.
     */
    private val bottomSheetPeekHeight
        get() = (view?.let { it.height / 2f } ?: resources.getDimension(R.dimen.fauicomponents_bottom_sheet_peek_height)).roundToInt()

    /**
     * The sheet's height minus its top offset; as the sheet slides, top changes, e.g. height 2000
     * and top 900 leave 1100 px on screen.
     */
    private val bottomSheetVisibleHeight
        get() = bottomSheetBinding.root.height - bottomSheetBinding.root.top

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Resizes the scroll view on every slide step so it tracks the visible part of the sheet.
        override fun onSlide(bottomSheet: View, slideOffset: Float) { updateBottomSheetScrollViewHeight() }
        override fun onStateChanged(bottomSheet: View, newState: Int) {}
    }
    private var backgroundTextViews: List<TextView> = listOf()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _baseBinding = FauicomponentsFragmentBaseBottomSheetBinding.inflate(inflater, container, false)
        return baseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetBinding.root)
        // With fit-to-contents off, the expanded position follows expandedOffset from
        // setExpandedOffset rather than the content height.
        bottomSheetBehavior.isFitToContents = false

        // disable clicking on background scrollview
        baseBinding.backgroundScrollView.setOnTouchListener { _, _ -> true }

        // configure the sheet now if laid out, otherwise once the first layout has happened
        if (view.isLaidOut && !view.isLayoutRequested) {
            // Runs only after layout, because the peek height and the content bottoms are 0 before
            // then.
            configureBottomSheetExpansion()
            bottomSheetBehavior.peekHeight = bottomSheetPeekHeight
            updateBottomSheetScrollViewHeight()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first so the setup happens once, not on every later layout pass.
                    view.removeOnLayoutChangeListener(this)
                    configureBottomSheetExpansion()
                    bottomSheetBehavior.peekHeight = bottomSheetPeekHeight
                    updateBottomSheetScrollViewHeight()
                }
            })
        }

        // Tied to the view lifecycle, so the observer goes away with the view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
                    updateBottomSheetScrollViewHeight()
                    addKeyboardListener()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
                    removeKeyboardListener()
                }
                else -> {}
            }
        })

        // The button is disabled so repeated taps cannot queue several forward calls; nothing here
        // enables it again.
        baseBinding.forwardButton.setOnClickListener {  view ->
            view.isEnabled = false
            hideKeyboard()
            // The hook runs 250 ms after the keyboard is told to hide.
            handler.postDelayed({
                onForwardButtonClicked()
            }, navigationDelay)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view isn't held; baseBinding throws if used after this.
        _baseBinding = null
    }

    override fun onToggleSoftKeyboard(isVisible: Boolean) {
        // A visible keyboard always expands; a hidden one collapses only when the content fits
        // under the peek height. The early return avoids setting the same state and blur again.
        val newState = if (isVisible || bottomSheetShouldExpand) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        if (bottomSheetBehavior.state == newState) return

        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> expandBottomSheet()
            BottomSheetBehavior.STATE_COLLAPSED -> collapseBottomSheet()
        }
    }

    /**
    Allows the scrollview at the bottom to fill remaining space after expanding
     */
    private fun updateBottomSheetScrollViewHeight() {
        // The layout params are reassigned only when the height changed, so a slide step with no
        // height change triggers no relayout.
        if (bottomSheetVisibleHeight != bottomSheetBinding.scrollView.height) {
            bottomSheetBinding.scrollView.layoutParams = bottomSheetBinding.scrollView.layoutParams.apply {
                height = bottomSheetVisibleHeight
            }
        }
    }

    private fun setShouldExpand() {
        // Compares the bottom of the scroll view's last child with the peek height, e.g. a bottom
        // of 1000 against a peek of 900 means expand.
        bottomSheetShouldExpand = bottomSheetBinding.scrollView.getChildAt(bottomSheetBinding.scrollView.childCount - 1).bottom > bottomSheetPeekHeight
    }

    /**
     * The id is stored so later expand and collapse can blur and restore this image.
     */
    protected fun setBackgroundImage(imageResourceId: Int) {
        backgroundResourceImageId = imageResourceId
        baseBinding.baseLayoutBackgroundImage.setImageResource(imageResourceId)
    }

    private fun blurBackground(imageResourceId: Int)  {
        // From API 31 a 20-radius RenderEffect blurs the view; earlier versions replace the image
        // with a bitmap blurred by BlurBuilder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            baseBinding.baseLayoutBackgroundImage.setRenderEffect(
                RenderEffect.createBlurEffect(
                    20f,
                    20f,
                    Shader.TileMode.CLAMP
                )
            )
        } else {
            val bitmapImg = BitmapFactory.decodeResource(resources, imageResourceId)
            val blur = BlurBuilder().blur(requireContext(), bitmapImg)
            baseBinding.baseLayoutBackgroundImage.setImageBitmap(blur)
        }
    }

    private fun unBlurBackground(imageResourceId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            baseBinding.baseLayoutBackgroundImage.setRenderEffect(null)
        } else {
            baseBinding.baseLayoutBackgroundImage.setImageResource(imageResourceId)
        }
    }

    /**
     * The layout is attached to the text container, then each id is looked up in the whole
     * fragment view.
     */
    protected fun setBackgroundText(layoutId: Int, textViewIds: List<Int>) {
        layoutInflater.inflate(layoutId, baseBinding.backgroundTextContainer)
        backgroundTextViews = textViewIds.map { requireView().findViewById<TextView>(it)!! }
    }

    private fun blurBackgroundTextViews(unBlur: Boolean = false) {
        backgroundTextViews.forEach {
            // The blur radius is a third of the text size in pixels, e.g. 48 px text gives 16 px.
            val radius = it.textSize / 3
            it.paint.maskFilter = if (unBlur) null else BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            // Setting the text again makes the view redraw with the changed paint.
            it.text = it.text
        }
    }

    /**
     * Applies the theme to the toolbar, sets the activity title, and makes the navigation icon run
     * onBackButtonClicked and then navigateUp after the delay.
     */
    protected fun changeTheme(theme: ThemeManager.Theme, title: String = "") {
        val toolbar = baseBinding.toolbar.lightToolbar
        ThemeManager.changeTheme(activity, theme, toolbar)

        activity?.title = title
        toolbar.setNavigationOnClickListener { view ->
            view.isEnabled = false
            hideKeyboard()
            handler.postDelayed({
                onBackButtonClicked()
                findNavController().navigateUp()
            }, navigationDelay)
        }
    }

    protected fun configureBottomSheetExpansion() {
        setShouldExpand()
        if (bottomSheetShouldExpand) {
            expandBottomSheet()
        } else {
            collapseBottomSheet()
        }
    }

    protected fun setExpandedOffset(offset: Int) {
        // Converts dp to pixels, e.g. 24 at density 2.75 gives 66.
        bottomSheetBehavior.expandedOffset = (offset * resources.displayMetrics.density).toInt()
    }

    protected fun expandBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Set directly on the sheet's inner view, as is the 1f in collapseBottomSheet.
        bottomSheetBinding.bottomSheet.alpha = 0.9f
        backgroundResourceImageId?.let { blurBackground(it) }
        blurBackgroundTextViews()
    }

    protected fun collapseBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBinding.bottomSheet.alpha = 1f
        backgroundResourceImageId?.let { unBlurBackground(it)  }
        blurBackgroundTextViews(true)
    }

    protected fun addKeyboardListener() {
        // Called on ON_RESUME and removed on ON_PAUSE by the lifecycle observer.
        KeyboardHelper.addKeyboardToggleListener(requireActivity(), this)
    }

    protected fun removeKeyboardListener() {
        KeyboardHelper.removeKeyboardToggleListener(this)
    }

    /**
     * Empty by default; called after the forward delay, while the back hook runs just before
     * navigateUp.
     */
    open fun onForwardButtonClicked() {}
    open fun onBackButtonClicked() {}
}
