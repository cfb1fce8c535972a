/*
 * Shows a message with one positive button and an optional negative button. bindViews passes the
 * values held from SimplePromptArgs into the three setup methods, which also apply the theme to
 * each view.
 */
package app.prompt

import android.view.View
import android.view.animation.Animation
import com.welnorix.sudokupro.R
import com.welnorix.sudokupro.view.button.ButtonView
import com.welnorix.sudokupro.view.text.TextView
import analytics.SoundManager
import theme.Theme

class SimplePrompt(args: PromptArgs, promptArgs: SimplePromptArgs, theme: Theme) : PromptBase(args, theme) {
    
    private val layoutResId: Int = R.layout.simple_prompt
    private val message: String = promptArgs.text
    private val positiveText: String = promptArgs.positiveAction
    /**
     * Null means the prompt has no negative button; setupNegativeButton then hides it.
     */
    private val negativeText: String? = promptArgs.negativeAction
    private val positiveListener: View.OnClickListener? = promptArgs.positiveListener
    
    lateinit var positiveButton: ButtonView
    lateinit var negativeButton: ButtonView
    lateinit var messageView: TextView
    
    override val layoutResource: Int
        get() = layoutResId
    
    override fun bindViews() {
        this.positiveButton = this.findView(R.id.prompt_positive_button) as ButtonView
        this.negativeButton = this.findView(R.id.prompt_negative_button) as ButtonView
        this.messageView = this.findView(R.id.prompt_message) as TextView
        
        this.setupPositiveButton(this.positiveText, this.positiveListener)
        this.setupNegativeButton(this.negativeText)
        this.setMessage(this.message)
    }
    
    fun setMessage(message: String) {
        this.messageView.text = message
        this.applyThemeTo(this.messageView)
    }
    
    /**
     * The click handler plays a sound and hides the prompt in all cases; only the visibility and
     * label depend on negativeAction, and a null value leaves the button GONE.
     */
    fun setupNegativeButton(negativeAction: String?) {
        this.negativeButton.setOnClickListener {
            SoundManager.getInstance(this.activity).playRandomGrid(false)
            this.hide()
        }
        this.applyThemeTo(this.negativeButton)
        if (negativeAction == null) {
            this.negativeButton.visibility = View.GONE
        } else {
            this.negativeButton.visibility = View.VISIBLE
            this.negativeButton.text = negativeAction
        }
    }
    
    /**
     * The caller's listener is not called directly on click: it is invoked with the clicked view
     * from onAnimationStart of the listener passed to hide. A null listener makes the button only
     * hide the prompt.
     */
    fun setupPositiveButton(positiveAction: String, listener: View.OnClickListener?) {
        this.positiveButton.text = positiveAction
        this.positiveButton.setOnClickListener { view ->
            this.hide(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    listener?.onClick(view)
                }
                
                override fun onAnimationEnd(animation: Animation?) {}
                
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        this.applyThemeTo(this.positiveButton)
    }
}
