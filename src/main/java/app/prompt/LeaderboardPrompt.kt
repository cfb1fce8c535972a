/*
 * Displays the end-of-game leaderboard for one GameResult. bindViews looks up and themes the
 * views, fills the header with a random congratulation, the difficulty line and the assist and
 * validation bubbles, and hands the loaded entries to an inner ArrayAdapter. For each row it
 * renders, the adapter calls back into the prompt's formatDate, formatDuration, theme and
 * highlightKey. Pressing close calls hide, and onHidden fires the dismiss callback only after the
 * base class has finished its own hidden handling.
 */
package app.prompt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.callback.DismissCallback
import app.leaderboard.GameResult
import app.leaderboard.LeaderboardEntry
import app.leaderboard.LeaderboardEntryFactory
import theme.Theme
import util.ViewUtils
import com.welnorix.sudokupro.R
import com.welnorix.sudokupro.view.bubble.BubbleView
import com.welnorix.sudokupro.view.button.ButtonView
import com.welnorix.sudokupro.view.text.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Shows the entries built from one game result, and marks the entry whose id equals
 * activeId. The dismiss callback runs once the prompt has finished hiding.
 */
class LeaderboardPrompt(args: PromptArgs, promptArgs: LeaderboardPromptArgs, theme: Theme) : PromptBase(args, theme) {
    
    private val layoutResId: Int = R.layout.leaderboard_prompt
    private val result: GameResult = promptArgs.gameResult
    /**
     * Nullable: when no close listener was supplied, hiding the prompt simply skips the callback.
     */
    private var dismissCallback: DismissCallback? = promptArgs.closeListener
    /**
     * Compared against each entry's id in the adapter; the matching row, if any, is the only one
     * drawn highlighted.
     */
    private val highlightKey: Int = promptArgs.activeId
    
    lateinit var title: TextView
    lateinit var difficultyText: TextView
    lateinit var assistsText: TextView
    lateinit var assistBubble1: BubbleView
    lateinit var assistBubble2: BubbleView
    lateinit var assistBubble3: BubbleView
    lateinit var validationText: TextView
    lateinit var validationBubble: BubbleView
    lateinit var closeButton: ButtonView
    lateinit var list: ListView
    
    override val layoutResource: Int
        get() = layoutResId
    
    /**
     * Runs once the layout is inflated, so every lateinit field below is assigned here and must
     * not be read before this call.
     */
    override fun bindViews() {
        this.title = this.findView(R.id.leaderboard_title) as TextView
        this.difficultyText = this.findView(R.id.leaderboard_prompt_difficulty) as TextView
        this.assistsText = this.findView(R.id.leaderboard_prompt_assists_text) as TextView
        this.assistBubble1 = this.findView(R.id.leaderboard_prompt_assist_1) as BubbleView
        this.assistBubble2 = this.findView(R.id.leaderboard_prompt_assist_2) as BubbleView
        this.assistBubble3 = this.findView(R.id.leaderboard_prompt_assist_3) as BubbleView
        this.validationText = this.findView(R.id.leaderboard_prompt_validation_text) as TextView
        this.validationBubble = this.findView(R.id.leaderboard_prompt_validation) as BubbleView
        
        applyThemeTo(
            this.difficultyText,
            this.assistsText,
            this.assistBubble1,
            this.assistBubble2,
            this.assistBubble3,
            this.validationText,
            this.validationBubble
        )
        
        this.list = this.findView(R.id.leaderboard_list) as ListView
        this.closeButton = this.findView(R.id.leaderboard_prompt_close) as ButtonView
        
        this.title.text = this.pickCongratulation()
        applyThemeTo(this.title)
        
        // Entries are loaded once here, at bind time, and the adapter shows that list in its
        // order, ranking the first entry as 1.
        val adapter = LeaderboardAdapter(
            this,
            this.activity,
            R.layout.leaderboard_prompt_element,
            LeaderboardEntryFactory.loadEntries(this.result, this.activity)
        )
        
        this.list.adapter = adapter
        this.difficultyText.text = this.buildDifficultyText()
        // Each bubble is switched by the matching setting stored on the result.
        this.assistBubble1.setActive(this.result.digitHighlight)
        this.assistBubble2.setActive(this.result.remainingDigitCount)
        this.assistBubble3.setActive(this.result.automaticPencilRemoval)
        this.validationBubble.setActive(this.result.validation)
        
        applyThemeTo(this.closeButton)
        this.closeButton.setOnClickListener {
            this.hide()
        }
    }
    
    /**
     * Formats an epoch-millisecond timestamp with the pattern from leaderboard_date_format;
     * Locale.US keeps any month or day names in English whatever the device language.
     */
    fun formatDate(timestamp: Long): String {
        val format: String = this.resources.getString(R.string.leaderboard_date_format)
        val dateFormat = SimpleDateFormat(format, Locale.US)
        val date = Date(timestamp)
        return dateFormat.format(date)
    }
    
    /**
     * Looks up the localized name of the result's difficulty and substitutes it into the
     * difficulty template string via String.format.
     */
    fun buildDifficultyText(): String {
        val difficultyName: String = ViewUtils.difficultyName(
            this.activity,
            this.result.difficulty
        )
        return String.format(
            this.activity.getString(R.string.leaderboard_prompt_difficulty_template),
            difficultyName
        )
    }
    
    /**
     * Picks one entry of the congratulations array; max is size - 1 because randomInt includes
     * both bounds. An empty array gives randomInt(0, -1), whose nextInt(0) throws
     * IllegalArgumentException.
     */
    fun pickCongratulation(): String {
        val congratulations = this.resources.getStringArray(R.array.congratulations)
        val index = this.randomInt(0, congratulations.size - 1)
        return congratulations[index]
    }
    
    /**
     * Returns a value in min..max inclusive: for min 0 and max 4, nextInt(5) yields 0 to 4 and
     * adding min keeps that range. Requires max >= min, and a new Random is created on every call.
     */
    fun randomInt(min: Int, max: Int): Int {
        val random = Random()
        return random.nextInt(max + 1 - min) + min
    }
    
    /**
     * Splits a millisecond duration into days, hours, minutes and seconds, each lower unit taken
     * modulo its range, and drops only the leading zero units: 3,723,000 ms gives 0 days, 1 hour,
     * 2 minutes and 3 seconds, printed as "1H 2M 3S", while 45,000 ms prints "45S".
     */
    fun formatDuration(duration: Long): String {
        val seconds = ((duration / 1000) % 60).toInt()
        val minutes = ((duration / (1000 * 60)) % 60).toInt()
        val hours = ((duration / (1000 * 60 * 60)) % 24).toInt()
        // Days are not wrapped, so a duration of several days keeps its full day count here.
        val days = (duration / (1000 * 60 * 60 * 24)).toInt()
        
        return when {
            days > 0 -> String.format("%dD %dH %dM %dS", days, hours, minutes, seconds)
            hours > 0 -> String.format("%dH %dM %dS", hours, minutes, seconds)
            minutes > 0 -> String.format("%dM %dS", minutes, seconds)
            else -> String.format("%dS", seconds)
        }
    }
    
    /**
     * super.onHidden unlocks the UI first, so the callback runs with input already re-enabled.
     */
    override fun onHidden() {
        super.onHidden()
        this.dismissCallback?.onDismiss()
    }
    
    /**
     * Receives the prompt explicitly and reaches its theme, formatters and highlightKey through
     * adapterPrompt.
     */
    inner class LeaderboardAdapter(
        val adapterPrompt: LeaderboardPrompt,
        context: Context,
        resource: Int,
        objects: List<LeaderboardEntry?>
    ) : ArrayAdapter<LeaderboardEntry?>(context, resource, objects) {
        
        /**
         * Inflates with attachToRoot false because the ListView attaches the returned row itself.
         */
        fun createItemView(parent: ViewGroup): View {
            val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.leaderboard_prompt_element, parent, false)
        }
        
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the recycled row when the ListView supplies one, so every visible property
            // must be set below rather than assumed fresh.
            val view = convertView ?: this.createItemView(parent)
            val dateText = view.findViewById<TextView>(R.id.leaderboard_element_date)!!
            // The theme is reapplied on each bind so recycled rows follow the prompt's current
            // theme.
            dateText.theme = adapterPrompt.theme
            adapterPrompt.applyThemeTo(dateText)
            
            val timeText = view.findViewById<TextView>(R.id.leaderboard_element_time)!!
            timeText.theme = adapterPrompt.theme
            adapterPrompt.applyThemeTo(timeText)
            
            val entry = this.getItem(position)
            if (entry != null) {
                // Ranks are 1-based: the item at position 0 is shown as "1. " followed by its
                // date.
                val position = position + 1
                dateText.text =
                    position.toString() + ". " + adapterPrompt.formatDate(entry.date)
                timeText.text = adapterPrompt.formatDuration(entry.duration)
                
                // Highlight is set to false as well as true, which clears the mark a recycled row
                // may still carry from the active entry.
                val shouldHighlight = entry.id == adapterPrompt.highlightKey
                dateText.setHighlighted(shouldHighlight)
                timeText.setHighlighted(shouldHighlight)
            }
            return view
        }
    }
}
