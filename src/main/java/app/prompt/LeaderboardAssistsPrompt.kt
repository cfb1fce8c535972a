/*
 * Shows a prompt with three assist options whose bubbles start from the flags in assistsState and
 * change only locally until Apply is pressed. setUp runs in a fixed order: it looks up the views
 * first, because every later step reads the lateinit fields, then sets bubble states, binds
 * listeners and applies the theme. Tapping an option's row flips its bubble. Apply reports the
 * three current bubble states to assistsState.applyAction and hides the prompt, while Cancel only
 * hides it, so nothing is reported.
 */
package app.prompt

import android.view.View
import com.welnorix.sudokupro.R
import com.welnorix.sudokupro.view.bubble.BubbleView
import com.welnorix.sudokupro.view.button.ButtonView
import com.welnorix.sudokupro.view.text.TextView
import theme.Theme
import theme.Themeable

class LeaderboardAssistsPrompt(
    promptArgs: PromptArgs,
    val assistsState: LeaderboardAssistsPromptArgs,
    promptTheme: Theme
) : PromptBase(promptArgs, promptTheme) {


    override val layoutResource = R.layout.leaderboard_assists_prompt

    private lateinit var titleText: TextView
    private lateinit var subText: TextView

    private lateinit var highlightDigitContainer: View
    private lateinit var highlightDigitText: TextView
    private lateinit var highlightDigitBubble: BubbleView

    private lateinit var remainingDigitCountContainer: View
    private lateinit var remainingDigitCountText: TextView
    private lateinit var remainingDigitCountBubble: BubbleView

    private lateinit var automaticPencilRemovalContainer: View
    private lateinit var automaticPencilRemovalText: TextView
    private lateinit var automaticPencilRemovalBubble: BubbleView

    private lateinit var cancelButton: ButtonView
    private lateinit var applyButton: ButtonView


    override fun setUp() {
        // Must come first: the lateinit fields are unset until findViews runs, and reading one
        // earlier throws UninitializedPropertyAccessException.
        findViews()
        applyBubbleStates()
        bindClickListeners()
        bindTextViews()
    }


    private fun bindTextViews() {
        // The three container views are not themed; only texts, bubbles and buttons are passed.
        val views = arrayOf<Themeable>(
            titleText, subText,
            highlightDigitText, highlightDigitBubble,
            remainingDigitCountText, remainingDigitCountBubble,
            automaticPencilRemovalText, automaticPencilRemovalBubble,
            cancelButton, applyButton
        )

        applyThemeTo(*views)
    }


    private fun findViews() {
        titleText = findView(R.id.leaderboard_assists_prompt_title) as TextView
        subText = findView(R.id.leaderboard_assists_prompt_subtext) as TextView

        highlightDigitContainer = findView(R.id.highlight_digit_container)
        highlightDigitText = findView(R.id.highlight_digit_text) as TextView
        highlightDigitBubble = findView(R.id.highlight_digit_bubble) as BubbleView

        remainingDigitCountContainer = findView(R.id.remaining_digit_count_container)
        remainingDigitCountText = findView(R.id.remaining_digit_count_text) as TextView
        remainingDigitCountBubble = findView(R.id.remaining_digit_count_bubble) as BubbleView

        automaticPencilRemovalContainer = findView(R.id.automatic_pencil_removal_container)
        automaticPencilRemovalText = findView(R.id.automatic_pencil_removal_text) as TextView
        automaticPencilRemovalBubble = findView(R.id.automatic_pencil_removal_bubble) as BubbleView

        cancelButton = findView(R.id.leaderboard_assists_prompt_cancel) as ButtonView
        applyButton = findView(R.id.leaderboard_assists_prompt_apply) as ButtonView
    }


    private fun applyBubbleStates() {
        // Each bubble mirrors one flag; for example, isRemainingDigitChecked = false leaves the
        // remaining-count bubble inactive until its row is tapped.
        highlightDigitBubble.isActive = assistsState.isHighlightDigitChecked
        remainingDigitCountBubble.isActive = assistsState.isRemainingDigitChecked
        automaticPencilRemovalBubble.isActive = assistsState.isPencilAutoRemoval
    }


    private fun bindClickListeners() {
        // A tap anywhere on the row flips the bubble, so two taps restore the starting value.
        highlightDigitContainer.setOnClickListener { highlightDigitBubble.isActive = !highlightDigitBubble.isActive }
        remainingDigitCountContainer.setOnClickListener { remainingDigitCountBubble.isActive = !remainingDigitCountBubble.isActive }
        automaticPencilRemovalContainer.setOnClickListener { automaticPencilRemovalBubble.isActive = !automaticPencilRemovalBubble.isActive }

        cancelButton.setOnClickListener { hide() }

        applyButton.setOnClickListener {
            // Values are read from the bubbles at click time in the fixed order highlight,
            // remaining count, pencil removal, so any toggles made before Apply are what gets
            // reported.
            assistsState.applyAction.onApply(
                highlightDigitBubble.isActive,
                remainingDigitCountBubble.isActive,
                automaticPencilRemovalBubble.isActive
            )
            // hide is called only after onApply returns.
            hide()
        }
    }

}
