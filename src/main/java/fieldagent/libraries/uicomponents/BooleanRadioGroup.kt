/*
 * A two-option toggle built on a ConstraintLayout, holding a RadioGroup of two RadioButtons and a
 * background view that slides under the checked one. Clicks, check() and state restore all end in
 * selectButtonOne or selectButtonTwo. These check the button if needed, notify the listener with
 * BUTTON_ONE or BUTTON_TWO, and run a two-stage stretch animation of the background. The checked
 * button's view id is saved and restored, and the labels come from styled attributes or
 * setButtonText.
 */
package fieldagent.libraries.uicomponents

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

class BooleanRadioGroup
    constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * These are the public ids used by check, setButtonText, getCheckedButton and the
         * listener; any value other than BUTTON_TWO is treated as button one.
         */
        const val BUTTON_ONE = 0
        const val BUTTON_TWO = 1
    }

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(buttonId: Int)
    }

    interface OnButtonClickedListener {
        fun onButtonClicked()
    }

    private var onCheckChangedListener: OnCheckedChangeListener? = null
    private val view: View = View.inflate(context, R.layout.fauicomponents_boolean_radio_button, this)
    internal lateinit var radioGroup: RadioGroup
    private lateinit var buttonOne: RadioButton
    private lateinit var buttonTwo: RadioButton
    internal lateinit var radioButtonBackground: View

    init {
        radioGroup = view.findViewById(R.id.display_radio_group)
        radioButtonBackground = view.findViewById(R.id.display_radio_button_background)
        buttonOne = view.findViewById(R.id.grouped_radio_button)
        buttonTwo = view.findViewById(R.id.list_radio_button)

        isSaveEnabled = true

        // Every check change, including those made inside the select methods, lands here; any id
        // other than button two's counts as button one.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == buttonTwo.id) {
                selectButtonTwo()
            } else {
                selectButtonOne()
            }
        }

        val typedArray: TypedArray
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.BooleanRadioGroup)

        try {
            initButtonOne(typedArray)
            initButtonTwo(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        // This stores the RadioButton's view id, not BUTTON_ONE or BUTTON_TWO, and restore passes
        // it straight to radioGroup.check; it is -1 if nothing is checked.
        ss.selectedButton = radioGroup.checkedRadioButtonId

        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable?) {

        // A state that is not a SavedState is replaced by an empty one with selectedButton 0.
        val ss = state as? SavedState ?: SavedState(null)
        super.onRestoreInstanceState(ss.superState)
        // Checking starts the slide animation, which reads the buttons' widths. Until layout has
        // run, the check is deferred to the first layout change, and that listener removes itself
        // so it runs once.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            radioGroup.check(ss.selectedButton)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                    v.removeOnLayoutChangeListener(this)
                    radioGroup.check(ss.selectedButton)
                }
            })
        }
    }

    private class SavedState : BaseSavedState {

        var selectedButton: Int = 0

        constructor(superState: Parcelable?) : super(superState)

        /**
         * This reads selectedButton after the base fields, in the same order writeToParcel writes
         * them.
         */
        private constructor(inState: Parcel) : super(inState) {
            selectedButton = inState.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedButton)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(inState: Parcel): SavedState {
                    return SavedState(inState)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    fun getCheckedButton(): Int =
        if (radioGroup.checkedRadioButtonId == buttonTwo.id) {
            BUTTON_TWO
        } else {
            BUTTON_ONE
        }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.onCheckChangedListener = listener
    }

    fun setOnButtonClickedListener(buttonId: Int, listener: OnButtonClickedListener) {
        // The listener fires only if getCheckedButton reports that same button when the click
        // arrives.
        if (buttonId == 1) {
            buttonTwo.setOnClickListener { if (getCheckedButton() == BUTTON_TWO) listener.onButtonClicked() }
        } else {
            buttonOne.setOnClickListener { if (getCheckedButton() == BUTTON_ONE) listener.onButtonClicked() }
        }
    }

    fun check(buttonId: Int) {
        if (buttonId == BUTTON_TWO) {
            selectButtonTwo()
        } else {
            selectButtonOne()
        }
    }

    fun setButtonText(buttonId: Int, text: String) {
        if (buttonId == BUTTON_TWO) {
            buttonTwo.text = text
        } else {
            buttonOne.text = text
        }
    }

    private fun initButtonOne(typedArray: TypedArray) {
        val buttonOneText = typedArray.getString(R.styleable.BooleanRadioGroup_fauicomponents_button_one_text)
        buttonOne.text = buttonOneText
    }

    private fun selectButtonOne() {
        if (!buttonOne.isChecked) {
            // Checking the button makes the group listener call this method again.
            buttonOne.isChecked = true
            return
        }
        if (onCheckChangedListener != null) onCheckChangedListener?.onCheckedChanged(BUTTON_ONE)

        // xCords becomes the background's horizontal bias: 0 pins it to the start of the group,
        // and 1.0 to the end.
        beginCustomRadioButtonAnimation(buttonOne, xCords = 0f)
    }

    private fun initButtonTwo(typedArray: TypedArray) {
        val buttonTwoText = typedArray.getString(R.styleable.BooleanRadioGroup_fauicomponents_button_two_text)
        buttonTwo.text = buttonTwoText
    }

    private fun selectButtonTwo() {
        if (!buttonTwo.isChecked) {
            // Checking the button makes the group listener call this method again.
            buttonTwo.isChecked = true
            return
        }
        if (onCheckChangedListener != null) onCheckChangedListener?.onCheckedChanged(BUTTON_TWO)

        beginCustomRadioButtonAnimation(buttonTwo, xCords = 1.0f)
    }

    // The background first stretches to the full group width at the new bias, then shrinks to the
    // selected button's width. For example, for button two the bias becomes 1.0 and the width
    // becomes the group width, then button two's width.
    private fun beginCustomRadioButtonAnimation(selectedButton: RadioButton, xCords: Float) {
        val layoutParams = radioButtonBackground.layoutParams
            as ConstraintLayout.LayoutParams

        beginStretchAnimation(
            this,
            {
                layoutParams.horizontalBias = xCords
                layoutParams.width = radioGroup.width
                radioButtonBackground.layoutParams = layoutParams },
            { layoutParams.width = selectedButton.width
                radioButtonBackground.layoutParams = layoutParams })
    }

    private fun beginStretchAnimation(
        container: ViewGroup,
        firstTransition: () -> Unit,
        secondTransition: () -> Unit
    ) {

        // The first stage runs for 100 ms. The second is posted 100 ms later on the main looper,
        // so it starts as the first ends, then runs for 250 ms with an overshoot past the final
        // bounds.
        val firstChangeBounds = ChangeBounds()
        firstChangeBounds.duration = 100

        TransitionManager.beginDelayedTransition(container, firstChangeBounds)
        firstTransition()

        Handler(Looper.getMainLooper()).postDelayed( {
            val secondChangeBounds = ChangeBounds()
            secondChangeBounds.duration = 250

            secondChangeBounds.interpolator = OvershootInterpolator()

            TransitionManager.beginDelayedTransition(container, secondChangeBounds)
            secondTransition()
        }, 100 )
    }
}
