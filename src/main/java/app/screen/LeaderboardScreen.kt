/*
 * Shows saved leaderboard entries filtered by a difficulty and four assist flags, and lets the
 * user change those filters or delete single entries. bindViews looks up the views, seeds three
 * assist bubbles from settings and loads entries through LeaderboardEntryFactory, using a
 * GameResult built from the current difficulty and bubble states. Each filter change (difficulty
 * swipe, validation tap, assist dialog) first updates that state and then calls refresh. refresh
 * posts a reload that hides the container, installs a new adapter, switches between the list and
 * the no-times text, and fades the container back in. A delete goes through a confirm prompt,
 * removes the entry from storage, then fades and collapses its row before refreshing.
 */
package app.screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ArrayAdapter
import android.widget.ListView
import app.leaderboard.LeaderboardEntry
import app.leaderboard.LeaderboardEntryFactory
import app.leaderboard.GameResult
import valnolia.AppSettings
import com.welnorix.sudokupro.R
import com.welnorix.sudokupro.AppUtilsKt.getDifficulty
import com.welnorix.sudokupro.view.bubble.BubbleView
import com.welnorix.sudokupro.view.button.ButtonView
import com.welnorix.sudokupro.view.swipeselector.SwipeSelectorView
import com.welnorix.sudokupro.view.text.TextView
import difficulty.Difficulty
import theme.Theme
import app.prompt.LeaderboardAssistsPromptArgs
import app.prompt.SimplePromptArgs
import listener.AssistSettingsListener
import navigation.ScreenId
import prefs.IntPrefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class LeaderboardScreen(args: ActivityArgs, theme: Theme) :
    AnimatedScreen(args, theme) {

    override fun getLayoutId(): Int = R.layout.leaderboard

    private lateinit var titleText: TextView
    private lateinit var difficultySelector: SwipeSelectorView
    private lateinit var listView: ListView
    private lateinit var noTimesText: TextView
    private lateinit var container: View
    private lateinit var assistsText: TextView
    private lateinit var highlightBubble: BubbleView
    private lateinit var remainingDigitBubble: BubbleView
    private lateinit var automaticPencilBubble: BubbleView
    private lateinit var assistIndicatorContainer: View
    private lateinit var validationText: TextView
    private lateinit var validationBubble: BubbleView
    private lateinit var validationIndicatorContainer: View
    /**
     * Starting difficulty for the filter; onDifficultyChanged replaces it with the selector's
     * choice.
     */
    private var difficulty = getDifficulty(activity)
    /**
     * Entries from the last load; both bindViews and reloadRecords overwrite it with a fresh list.
     */
    private var records = emptyList<LeaderboardEntry>()
    /**
     * Set in bindViews; refresh and reloadRecords dereference it with !!, so they must not run
     * before bindViews.
     */
    private var leaderboardAdapter: LeaderboardAdapter? = null
    private var rootScreen = false

    override fun bindViews() {
        titleText = findView(R.id.leaderboard_activity_title) as TextView
        difficultySelector = findView(R.id.leaderboard_difficulty_selector) as SwipeSelectorView
        listView = findView(R.id.leaderboard_activity_list_view) as ListView
        noTimesText = findView(R.id.leaderboard_no_times_text) as TextView
        container = findView(R.id.leaderboard_container)
        assistsText = findView(R.id.leaderboard_assists_text) as TextView
        highlightBubble = findView(R.id.leaderboard_highlight_bubble) as BubbleView
        remainingDigitBubble = findView(R.id.leaderboard_remaining_digit_bubble) as BubbleView
        automaticPencilBubble = findView(R.id.leaderboard_automatic_pencil_bubble) as BubbleView
        assistIndicatorContainer = findView(R.id.assist_indicator_container)
        validationText = findView(R.id.leaderboard_validation_text) as TextView
        validationBubble = findView(R.id.leaderboard_validation_bubble) as BubbleView
        validationIndicatorContainer = findView(R.id.validation_indicator_container)
        // The three assist bubbles must be set before the load below, because buildFilter reads
        // their states. The validation bubble is not seeded here and keeps the state the view
        // starts with.
        highlightBubble.isActive = readBooleanSetting(R.string.settings_show_same_digits)
        remainingDigitBubble.isActive =
            readBooleanSetting(R.string.settings_show_remaining_digits)
        automaticPencilBubble.isActive =
            readBooleanSetting(R.string.settings_automatic_pencil_value_removal)
        records = LeaderboardEntryFactory.loadEntries(buildFilter(), activity)

        val adapter = LeaderboardAdapter(this, activity, R.layout.leaderboard_element, records)
        leaderboardAdapter = adapter
        listView.adapter = adapter
        // Only the empty case is handled at bind time; refresh sets the visibility of both views
        // in either case.
        if (leaderboardAdapter!!.isEmpty) {
            listView.visibility = View.GONE
            noTimesText.visibility = View.VISIBLE
        }

        setupDifficultySelector()
        assistIndicatorContainer.setOnClickListener {
            openAssistDialog()
        }
        validationIndicatorContainer.setOnClickListener {
            toggleValidation()
        }
        // Runs last so the theme also covers the selector after its labels and selection are set.
        updateToggleViews()
    }

    override fun goBack() {
        navigateTo(ScreenId.MAIN_MENU)
    }

    override fun isRootScreen(): Boolean = rootScreen

    /**
     * Applies the screen theme to the title, selector, texts and all four bubbles. It runs on bind
     * and after every reload.
     */
    private fun updateToggleViews() {
        applyThemeTo(
            titleText, difficultySelector, noTimesText, assistsText, highlightBubble,
            remainingDigitBubble, automaticPencilBubble, validationText, validationBubble
        )
    }

    /**
     * The work is posted to the view's message queue and runs after the current callback, such as
     * a dialog click or an animation end, has finished.
     */
    fun refresh() {
        post(object : Runnable {
            override fun run() {
                // The container stays invisible while the adapter is swapped, then fadeInContainer
                // shows it again.
                container.visibility = View.INVISIBLE
                reloadRecords()
                if (leaderboardAdapter!!.isEmpty) {
                    listView.visibility = View.GONE
                    noTimesText.visibility = View.VISIBLE
                } else {
                    listView.visibility = View.VISIBLE
                    noTimesText.visibility = View.GONE
                }
                fadeInContainer()
            }
        })
    }

    /**
     * Each reload builds a new adapter for the new list rather than changing the old one. It then
     * attaches it, so the list rebuilds its rows from scratch.
     */
    private fun reloadRecords() {
        records = LeaderboardEntryFactory.loadEntries(buildFilter(), activity)
        leaderboardAdapter = LeaderboardAdapter(this, activity, R.layout.leaderboard_element, records)
        leaderboardAdapter!!.notifyDataSetChanged()
        updateToggleViews()
        listView.adapter = leaderboardAdapter
    }

    /**
     * The index is the adapter position; the list's child views start at its first visible
     * position. When no child shows it, nothing animates and the records are not reloaded here.
     */
    fun animateRemoveAt(index: Int) {
        // Example: with first visible position 5, index 7 maps to child 2. A scrolled-off row
        // gives null and the method returns.
        val child = listView.getChildAt(index - listView.firstVisiblePosition) ?: return
        fadeOut(child, object : Runnable {
            override fun run() {
                // The collapse starts from the row's last measured height. When it ends, refresh
                // builds a new adapter without the deleted entry, so the collapsed row is
                // replaced, and shows the no-times text once none is left.
                val anim = HeightCollapseAnimation(child.measuredHeight.toFloat(), child)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        refresh()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                // Collapse lasts 300 ms and follows the fade, so a deleted row takes the fade time
                // plus 300 ms before refresh runs.
                anim.duration = 300L
                child.startAnimation(anim)
            }
        })
    }

    /**
     * setListener(null) clears any listener left on this view's animator by an earlier animation;
     * withEndAction runs onEnd only after the alpha reaches 0.
     */
    private fun fadeOut(view: View, onEnd: Runnable) {
        view.animate().alpha(0f).setListener(null).withEndAction(onEnd).start()
    }

    /**
     * The position is the row's adapter position and the id is the stored entry's id. Cancel does
     * nothing, so nothing changes unless delete is pressed.
     */
    private fun confirmDelete(position: Int, id: Int) {
        val message = SimplePromptArgs(
            getString(R.string.prompt_delete_time_text),
            getString(R.string.prompt_delete),
            getString(R.string.prompt_cancel),
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Storage is changed before the animation starts. The later refresh therefore
                    // loads a list that no longer has this entry.
                    deleteRecord(id)
                    animateRemoveAt(position)
                }
            }
        )
        showDialog(message)
    }

    private fun deleteRecord(id: Int) {
        LeaderboardEntryFactory.deleteEntry(id, activity)
    }

    /**
     * Alpha is reset to 0 before the fade, so the container always fades from fully transparent to
     * fully opaque.
     */
    private fun fadeInContainer() {
        container.visibility = View.VISIBLE
        container.alpha = 0f
        container.animate().alpha(1f).setListener(null).start()
    }

    /**
     * The pattern comes from resources and is formatted with Locale.US, so the output does not
     * follow the device locale. The time is read as epoch milliseconds.
     */
    fun formatDate(time: Long): String {
        val format = resources.getString(R.string.leaderboard_date_format)
        val formatter = SimpleDateFormat(format, Locale.US)
        return formatter.format(Date(time))
    }

    private fun setupDifficultySelector() {
        // The saved selector index is read before the labels are set, and setSelection is applied
        // after setLabels.
        val selected = IntPrefs.getInt(R.string.selector_difficulty, activity)
        difficultySelector.setOnSelectionChangedListener(object :
            SwipeSelectorView.OnSelectionChangedListener {
            override fun onSelectionChanged(index: Int) {
                onDifficultyChanged(index)
            }
        })
        val labels = resources.getStringArray(R.array.difficulty_selector_labels)
        difficultySelector.setLabels(labels)
        difficultySelector.setSelection(selected)
    }

    /**
     * Maps a selector index to a difficulty. Any index outside 0–4, such as -1 or 5, gives
     * Difficulty.NONE.
     */
    private fun difficultyFromIndex(index: Int): Difficulty {
        return when (index) {
            0 -> Difficulty.VERY_EASY
            1 -> Difficulty.EASY
            2 -> Difficulty.MEDIUM
            3 -> Difficulty.HARD
            4 -> Difficulty.VERY_HARD
            else -> Difficulty.NONE
        }
    }

    /**
     * The filter holds the difficulty and all four bubble states, validation included. Changing
     * any of them and refreshing loads a different set of entries.
     */
    private fun buildFilter(): GameResult {
        return GameResult(
            difficulty,
            highlightBubble.isActive,
            remainingDigitBubble.isActive,
            automaticPencilBubble.isActive,
            validationBubble.isActive
        )
    }

    /**
     * Splits milliseconds into units and drops leading zero units. Example: 90061000 gives 1 day,
     * 1 hour, 1 minute and 1 second, so "1D 1H 1M 1S". 59999 gives "59S", and anything under one
     * second gives "0S".
     */
    private fun formatDuration(timeMs: Long): String {
        val seconds = ((timeMs / 1000) % 60).toInt()
        val minutes = ((timeMs / (1000 * 60)) % 60).toInt()
        val hours = ((timeMs / (1000 * 60 * 60)) % 24).toInt()
        // Days are not taken modulo anything, so they keep growing for long durations.
        val days = (timeMs / (1000 * 60 * 60 * 24)).toInt()
        return when {
            days > 0 -> String.format("%dD %dH %dM %dS", days, hours, minutes, seconds)
            hours > 0 -> String.format("%dH %dM %dS", hours, minutes, seconds)
            minutes > 0 -> String.format("%dM %dS", minutes, seconds)
            else -> String.format("%dS", seconds)
        }
    }

    private fun readBooleanSetting(resId: Int): Boolean {
        return AppSettings.getBoolean(resId, activity)
    }

    /**
     * The dialog opens with the three current bubble states. On apply, only the bubbles change,
     * not AppSettings, and the list is then reloaded with the new filter.
     */
    private fun openAssistDialog() {
        val args = LeaderboardAssistsPromptArgs(
            highlightBubble.isActive,
            remainingDigitBubble.isActive,
            automaticPencilBubble.isActive,
            object : AssistSettingsListener {
                override fun onApply(
                    showSameDigits: Boolean,
                    showRemainingDigits: Boolean,
                    autoPencil: Boolean
                ) {
                    highlightBubble.isActive = showSameDigits
                    remainingDigitBubble.isActive = showRemainingDigits
                    automaticPencilBubble.isActive = autoPencil
                    refresh()
                }
            }
        )
        showAssistsPrompt(args)
    }

    /**
     * Any index from the selector is accepted; difficultyFromIndex turns unknown values into NONE.
     */
    private fun onDifficultyChanged(index: Int) {
        difficulty = difficultyFromIndex(index)
        refresh()
    }

    /**
     * Flips the validation filter and reloads, so each tap switches between the two sets of
     * entries.
     */
    private fun toggleValidation() {
        validationBubble.isActive = !validationBubble.isActive
        refresh()
    }

    // Shrinks a list row's height over the animation and hides it at the end.
    private class HeightCollapseAnimation : Animation {

        /**
         * The row's height when the collapse starts; each frame scales it down linearly.
         */
        private var startHeight: Float = 0f
        private lateinit var target: View

        constructor(startHeight: Float, target: View) {
            this.startHeight = startHeight
            this.target = target
        }

        constructor(
            context: Context,
            attrs: AttributeSet,
            startHeight: Float,
            target: View
        ) : super(context, attrs) {
            this.startHeight = startHeight
            this.target = target
        }

        /**
         * Example: with startHeight 120 at interpolatedTime 0.25, the height becomes 90. Above
         * 0.99 the row is set to GONE without a final height change.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime > 0.99f) {
                target.visibility = View.GONE
                return
            }

            val newHeight = startHeight * (1f - interpolatedTime)
            target.layoutParams.height = newHeight.toInt()
            target.requestLayout()
        }

        /**
         * Returning true tells the animation framework that this animation changes the view's
         * size, which it does through the height updates.
         */
        override fun willChangeBounds(): Boolean = true
    }

    /**
     * Reads the theme and the date and duration formatters from screen. Delete clicks call
     * confirmDelete on the outer screen.
     */
    private inner class LeaderboardAdapter(
        private val screen: LeaderboardScreen,
        context: Context,
        resource: Int,
        objects: List<LeaderboardEntry>
    ) : ArrayAdapter<LeaderboardEntry>(context, resource, objects) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused; a row is inflated only when none is passed in.
            val view = convertView ?: inflateRow(parent)

            // The !! means a row layout without these ids fails here.
            val date = view.findViewById<TextView>(R.id.leaderboard_element_date)!!
            date.setTheme(screen.theme)
            val time = view.findViewById<TextView>(R.id.leaderboard_element_time)!!
            time.setTheme(screen.theme)

            // If getItem returns null, the row is returned as it is, which keeps any text from a
            // recycled view.
            val record = getItem(position)
            if (record != null) {
                // The rank shown is 1-based: position 2 is shown as "3. ".
                date.text = (position + 1).toString() + ". " + screen.formatDate(record.date)
                time.text = screen.formatDuration(record.duration)

                val delete = view.findViewById<ButtonView>(R.id.leaderboard_element_delete)!!
                // The listener is set again on every bind, so a recycled row never keeps an
                // earlier row's position or id.
                delete.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Captures this row's position and entry id when the row is bound. The
                            // position later finds the row for the collapse animation.
                            confirmDelete(position, record.id)
                        }
                    }
                )
                // The theme is applied to the delete button only for rows that have a record.
                screen.applyThemeTo(date, time, delete)
            }
            return view
        }

        private fun inflateRow(parent: ViewGroup): View {
            // Inflates with attachToRoot false so the ListView adds the row itself.
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.leaderboard_element, parent, false)
        }
    }
}
