/*
 * Shows a prompt with width, height and position sliders that forward each value change to a
 * SettingsListener, dim the prompt while a knob is held and deliver all three values on Apply.
 * setUp looks up the views, tints the saved icon, wires and seeds the sliders, hides disallowed
 * settings, binds the buttons, clears dismissable and themes the views. Apply fades the sliders
 * out and a saved view in, calls onApply and then hides the prompt 300 ms later. The listener's
 * onCancel is sent from onHiding, not from the Cancel button, which calls dismiss.
 */
package app.prompt

import android.graphics.PorterDuff
import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.welnorix.sudokupro.view.text.TextView
import app.screen.KnobListener
import app.screen.ValueListener
import com.welnorix.sudokupro.R
import com.welnorix.sudokupro.view.button.ButtonView
import com.welnorix.sudokupro.view.slider.Slider
import theme.Theme

open class SettingsPrompt(
    promptArgs: PromptArgs,
    val settings: LayoutSettingsPromptArgs,
    promptTheme: Theme
) : PromptBase(promptArgs, promptTheme) {


    override val layoutResource: Int
        get() = layoutResId


    private var layoutResId: Int = R.layout.layout_settings_prompt
    /**
     * Taken from settings at construction; every slider, apply and cancel callback goes to this
     * field.
     */
    private var listener: SettingsListener = settings.listener


    private lateinit var settingsContainer: View


    private lateinit var widthText: TextView
    private lateinit var widthSlider: Slider

    private lateinit var heightText: TextView
    private lateinit var heightSlider: Slider

    private lateinit var positionText: TextView
    private lateinit var positionSlider: Slider

    private lateinit var cancelButton: ButtonView
    private lateinit var applyButton: ButtonView


    private lateinit var savedView: View
    private lateinit var savedIcon: ImageView


    private lateinit var notAvailableView: View
    private lateinit var failText: TextView
    private lateinit var okayButton: ButtonView


    /**
     * Overridden so that a theme change also retints savedIcon, which is not among the views
     * passed to applyThemeTo; setting it before findViews has run throws, because savedIcon is
     * lateinit.
     */
    override var theme: Theme
        get() = super.theme
        set(value) {
            super.theme = value
            applyThemeTint()
        }


    override fun setUp() {
        findViews()
        applyThemeTint()
        bindSliders()
        updateVisibility()
        bindButtons()
        dismissable = false
        bindSliderGroup()
    }


    private fun bindSliderGroup() {
        applyThemeTo(
            widthText, widthSlider,
            heightText, heightSlider,
            positionText, positionSlider,
            cancelButton, applyButton,
            failText, okayButton
        )
    }


    private fun dim() {
        // Animates to 40% opacity and undim animates back to 1; a new alpha animation on the same
        // view replaces the running one, so quick grab and release pairs just retarget.
        getPromptContainer().animate().alpha(0.4f).start()
    }


    private fun undim() {
        getPromptContainer().animate().alpha(1f).start()
    }


    private fun applyThemeTint() {
        // MULTIPLY scales each icon pixel by theme.getColor(0), so white areas take exactly that
        // color and darker areas stay darker.
        savedIcon.setColorFilter(theme.getColor(0), PorterDuff.Mode.MULTIPLY)
    }


    private fun bindButtons() {
        applyButton.setOnClickListener { animateApply() }
        cancelButton.setOnClickListener { dismiss() }
        okayButton.setOnClickListener { hide() }
    }


    private fun bindSliders() {
        // Grab and release are paired per slider: dim on grab, undim on release.
        widthSlider.setOnKnobGrabbed(KnobListener { this.dim() })
        heightSlider.setOnKnobGrabbed(KnobListener { this.dim() })
        positionSlider.setOnKnobGrabbed(KnobListener { this.dim() })

        widthSlider.setOnKnobReleased(KnobListener { this.undim() })
        heightSlider.setOnKnobReleased(KnobListener { this.undim() })
        positionSlider.setOnKnobReleased(KnobListener { this.undim() })

        // Each change is forwarded at once, before Apply, so the listener sees intermediate
        // values; onApply later delivers the final three together.
        widthSlider.setOnValueChanged(ValueListener { value -> listener.onWidthChanged(value) })
        heightSlider.setOnValueChanged(ValueListener { value -> listener.onHeightChanged(value) })
        positionSlider.setOnValueChanged(ValueListener { value -> listener.onPositionChanged(value) })

        widthSlider.setValue(settings.initialWidth)
        heightSlider.setValue(settings.initialHeight)
        positionSlider.setValue(settings.initialPosition)
    }


    private fun findViews() {
        settingsContainer = findView(R.id.layout_settings_prompt_settings)

        widthText = findView(R.id.width_text) as TextView
        widthSlider = findView(R.id.width_slider) as Slider

        heightText = findView(R.id.height_text) as TextView
        heightSlider = findView(R.id.height_slider) as Slider

        positionText = findView(R.id.position_text) as TextView
        positionSlider = findView(R.id.position_slider) as Slider

        cancelButton = findView(R.id.cancel_button) as ButtonView
        applyButton = findView(R.id.apply_button) as ButtonView

        savedView = findView(R.id.layout_settings_prompt_saved)
        savedIcon = findView(R.id.layout_settings_saved_icon) as ImageView

        notAvailableView = findView(R.id.layout_settings_prompt_not_available)
        failText = findView(R.id.layout_settings_fail_text) as TextView
        okayButton = findView(R.id.okay_button) as ButtonView
    }


    /**
     * super.onHiding runs first, then the listener is told to cancel.
     */
    override fun onHiding() {
        super.onHiding()
        listener.onCancel()
    }


    // Hides disallowed settings and shows the not-available view when none is left.
    private fun updateVisibility() {

        val isWidthVisible: Boolean = if (settings.isWidthAllowed) {
            true
        } else {
            widthText.visibility = View.GONE
            widthSlider.visibility = View.GONE
            false
        }

        // Worked example: with only height allowed, false || true || false gives true, so the
        // container stays and only the width and position rows are gone; allowed rows are never
        // made VISIBLE here and keep the layout's visibility.
        var isAnySettingVisible: Boolean = isWidthVisible

        val isHeightVisible = if (settings.isHeightAllowed) {
            true
        } else {
            heightText.visibility = View.GONE
            heightSlider.visibility = View.GONE
            false
        }

        isAnySettingVisible = isAnySettingVisible || isHeightVisible

        val isPositionVisible = if (settings.isPositionAllowed) {
            true
        } else {
            positionText.visibility = View.GONE
            positionSlider.visibility = View.GONE
            false
        }

        isAnySettingVisible = isAnySettingVisible || isPositionVisible


        if (!isAnySettingVisible) {
            // With all three settings disallowed, the user sees failText and the Okay button,
            // which hides the prompt.
            notAvailableView.visibility = View.VISIBLE
            settingsContainer.visibility = View.GONE
        }
    }


    /**
     * Only this method calls onApply, so an override also decides whether and when onApply is
     * sent.
     */
    open fun animateApply() {
        // The steps are chained through end actions: the sliders fade to 0, then savedView is
        // reset to alpha 0 and shown, fades to 1, and only then are the values sent.
        settingsContainer.animate().alpha(0f).withEndAction {
            savedView.alpha = 0f
            savedView.visibility = View.VISIBLE
            savedView.animate().alpha(1f).withEndAction {
                listener.onApply(widthSlider.getValue(), heightSlider.getValue(), positionSlider.getValue())
                // A Handler built with no Looper uses the current thread's looper; end actions run
                // on the UI thread, so hide is posted there after 300 ms.
                Handler().postDelayed({ hide() }, 300)
            }
        }
    }


    /**
     * The three change callbacks fire per slider move, onApply gets all three values at once, and
     * onCancel comes from onHiding.
     */
    interface SettingsListener {
        fun onWidthChanged(value: Float)
        fun onHeightChanged(value: Float)
        fun onPositionChanged(value: Float)
        fun onApply(width: Float, height: Float, position: Float)
        fun onCancel()
    }


    inner class RunnableWrapper(val runnable: Runnable) : Runnable {
        override fun run() {
            runnable.run()
        }
    }

}
