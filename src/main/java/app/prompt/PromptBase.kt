/*
 * Provides the shared frame for app prompts: a full-screen root layout with a theme-coloured
 * gradient, and a framed container into which each subclass inflates its layoutResource. A tap on
 * the root outside the container hides the prompt when dismissable is true. The container's own
 * empty click listener consumes taps inside it so they never reach the root. Showing slides the
 * root up 50dp while fading it in, locking the UI at the start and unlocking it once shown; hiding
 * reverses the motion, clears active, sets the root to GONE and unlocks the UI again.
 */
package app.prompt

import android.animation.Animator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import prompt.BasePrompt
import theme.Theme
import util.ViewUtils
import com.welnorix.sudokupro.R

abstract class PromptBase(args: PromptArgs, theme: Theme) : BasePrompt(args.toScreenArgs(), theme) {
    
    /**
     * Both views are read in property initializers, which run before the init block below, so
     * applyTheme can already use them there.
     */
    private val rootLayout: ConstraintLayout = this.view as ConstraintLayout
    private val promptContainer: FrameLayout = this.findView(R.id.prompt_container) as FrameLayout
    /**
     * Checked on every tap outside the container, so it can be changed at any time while the
     * prompt is open.
     */
    var dismissable: Boolean = true
    
    init {
        this.promptContainer.setOnClickListener(NoOpClickListener)
        this.rootLayout.setOnClickListener(DismissClickListener(this))
        this.applyTheme(theme)
    }
    
    abstract val layoutResource: Int
    
    fun getPromptContainer(): FrameLayout = this.promptContainer
    
    /**
     * Final so that every subclass goes through the same sequence: clear the container, inflate
     * the subclass layout into it with attachToRoot true, then call onContentInflated.
     */
    final override fun inflateLayout() {
        // Clearing first keeps content from an earlier inflation from stacking up beside the new
        // one.
        this.promptContainer.removeAllViewsInLayout()
        this.activity.layoutInflater.inflate(this.layoutResource, this.promptContainer, true)
        this.onContentInflated()
    }
    
    /**
     * Requires the container background to be a GradientDrawable, or the cast throws
     * ClassCastException; the container gets a fill colour and a stroke 1dp wide, truncated to
     * whole pixels.
     */
    fun applyTheme(theme: Theme) {
        val containerBackground = this.promptContainer.background as GradientDrawable
        containerBackground.setColor(theme.getColor(17))
        containerBackground.setStroke(
            ViewUtils.dpToPx(1.0f, this.activity).toInt(),
            theme.getColor(8)
        )
        
        // The root gradient runs from the theme colour at the bottom to fully transparent at the
        // top.
        val startColor = theme.getColor(16)
        val endColor = Color.parseColor("#00000000")
        this.rootLayout.background = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(startColor, endColor)
        )
    }
    
    /**
     * Setting theme through this property also recolours the frame, so later theme changes reach
     * both backgrounds without rebuilding the prompt.
     */
    override var theme: Theme
        get() = super.theme
        set(value) {
            super.theme = value
            this.applyTheme(value)
        }
    
    override fun onShown() {
        this.unlockUi()
    }
    
    override fun onHidden() {
        this.unlockUi()
    }
    
    /**
     * The UI stays locked from the start of the show animation until onShown, and onHidden unlocks
     * it again after a hide.
     */
    override fun onShowing() {
        this.lockUi()
    }
    
    override fun onHiding() {}
    
    /**
     * Forwards lifecycle events to the optional listener with a null Animation, because the motion
     * comes from ViewPropertyAnimator rather than an Animation object.
     */
    override fun animateIn(animationListener: Animation.AnimationListener?, duration: Int) {
        super.animateIn(animationListener, duration)
        this.promptContainer.alpha = OPAQUE
        // Alpha and offset are set before VISIBLE so the first visible frame starts fully
        // transparent and 50dp low.
        this.rootLayout.alpha = 0.0f
        this.rootLayout.visibility = View.VISIBLE
        this.rootLayout.translationY = ViewUtils.dpToPx(50.0f, this.activity)
        this.rootLayout.animate()
            .setDuration(duration.toLong())
            .alpha(OPAQUE)
            .setInterpolator(DecelerateInterpolator())
            .translationY(0.0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    this@PromptBase.onShowing()
                    animationListener?.onAnimationStart(null)
                }
                
                override fun onAnimationEnd(animator: Animator) {
                    // active becomes true before the caller's listener and onShown run, so both
                    // already see the prompt as active.
                    this@PromptBase.active = true
                    animationListener?.onAnimationEnd(null)
                    this@PromptBase.onShown()
                }
                
                override fun onAnimationCancel(animator: Animator) {}
                
                override fun onAnimationRepeat(animator: Animator) {
                    animationListener?.onAnimationRepeat(null)
                }
            })
    }
    
    /**
     * Clears active as soon as the hide starts, so the prompt counts as inactive for the whole
     * exit animation; listeners here receive a fresh ScaleAnimation instead of null.
     */
    override fun animateOut(animationListener: Animation.AnimationListener?, duration: Int) {
        this.rootLayout.animate()
            .translationY(ViewUtils.dpToPx(50.0f, this.activity))
            .alpha(0.0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(duration.toLong())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    this@PromptBase.onHiding()
                    animationListener?.onAnimationStart(ScaleAnimation(this@PromptBase.activity, null))
                    this@PromptBase.active = false
                }
                
                override fun onAnimationEnd(animator: Animator) {
                    animationListener?.onAnimationEnd(ScaleAnimation(this@PromptBase.activity, null))
                    // The root goes GONE before onHidden, so subclasses handling onHidden see the
                    // prompt already out of the layout.
                    this@PromptBase.rootLayout.visibility = View.GONE
                    this@PromptBase.onHidden()
                }
                
                override fun onAnimationCancel(animator: Animator) {}
                
                override fun onAnimationRepeat(animator: Animator) {
                    animationListener?.onAnimationRepeat(ScaleAnimation(this@PromptBase.activity, null))
                }
            })
    }
    
    fun dismiss() {
        this.hide()
    }
    
    companion object {
        const val OPAQUE = 1.0f
    }
    
    /**
     * Set on the container so taps inside it are consumed there and do not fall through to the
     * root's dismiss listener.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Intentionally empty - this is a no-op click listener
        }
    }
    
    private class DismissClickListener(private val prompt: PromptBase) : View.OnClickListener {
        override fun onClick(view: View) {
            if (prompt.dismissable) {
                prompt.hide()
            }
        }
    }
}
