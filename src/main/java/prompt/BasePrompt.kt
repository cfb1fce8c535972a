/*
 * Gives screens and prompts a common shell: the host objects from ScreenArgs, a theme passed on to
 * registered Themeable views, and a show and hide cycle that subclasses fill in. show drops all
 * registered views, calls inflateLayout, then onReset, then animateIn. While binding, subclasses
 * register their views through applyThemeTo, and every later theme assignment reaches them. active
 * and hiding hold the animation state that isShowing and isHidden read.
 */
package prompt

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import com.welnorix.sudokupro.NativeActivity
import hc.Board
import navigation.ScreenId
import theme.Theme
import theme.Themeable

/**
 * Base of the screens (AnimatedScreen) and the prompts (PromptBase): a layout inflated into the
 * host's view, whose registered views follow the theme, animated in on show and out on hide.
 * Screens bind their views in initViews (by default bindViews), prompts in bindViews and setUp.
 */
abstract class BasePrompt(args: ScreenArgs, theme: Theme) {

    /**
     * The host's root view; findView and post both work on it.
     */
    val view: View = args.rootView
    val activity: Activity = args.activity
    val uiLocker = args.uiLocker
    val analyticsListener = args.analyticsListener
    val navigateListener = args.navigateListener
    /**
     * LinkedHashSet keeps views in the order they were registered and ignores a view added twice.
     */
    val themeables = LinkedHashSet<Themeable>()

    /** True from the end of the show animation to the start of the hide animation. */
    var active = false
    /**
     * Cleared by animateIn; while it is true, isShowing reports false.
     */
    var hiding = false

    open var theme: Theme = theme
        set(value) {
            // The field is stored first, then every registered view receives the new value; views
            // registered later get it from applyThemeTo.
            field = value
            for (themeable in themeables) {
                themeable.theme = value
            }
        }

    val resources: Resources
        get() = activity.resources

    /**
     * The !! throws NullPointerException when the id is not under the root view, so a wrong id
     * fails at the lookup rather than at a later use.
     */
    fun findView(id: Int): View = view.findViewById<View>(id)!!

    fun getString(id: Int): String = activity.getString(id)

    fun runOnUiThread(runnable: Runnable) = activity.runOnUiThread(runnable)

    fun post(runnable: Runnable) {
        view.post(runnable)
    }

    fun logEvent(eventName: String, params: Bundle) = analyticsListener.logEvent(eventName, params)

    fun navigateTo(screenId: ScreenId) = navigateListener.showScreen(screenId)

    fun openGame(board: Board) = navigateListener.showGameState(board)

    /**
     * Null when the activity is not a NativeActivity, since as? returns null instead of throwing.
     */
    fun getHostActivity(): NativeActivity? = activity as? NativeActivity

    /** Touches are ignored while the UI is locked. */
    fun lockUi() = activity.window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    fun unlockUi() = activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    /** Gives the views the current theme, and every later one. */
    fun applyThemeTo(vararg views: Themeable) {
        for (themeable in views) {
            // The current theme is set before the view is registered, so the view is coloured even
            // if the theme never changes again.
            themeable.theme = theme
            themeables.add(themeable)
        }
    }

    fun present() = show(null)

    fun show(listener: Animation.AnimationListener?) = show(listener, DURATION)

    /** Inflates and binds the layout afresh, resets it, then animates it in. */
    fun show(listener: Animation.AnimationListener?, duration: Int) {
        // Registrations from the previous show are dropped first, so views of an old layout stop
        // receiving theme changes once the layout is inflated again.
        themeables.clear()
        inflateLayout()
        // onReset runs after inflation, so it already sees the new views.
        onReset()
        animateIn(listener, duration)
    }

    fun hide() = hide(null)

    fun hide(listener: Animation.AnimationListener?) = animateOut(listener, DURATION)

    /**
     * Also true while the show animation runs, because active turns true only when that animation
     * ends.
     */
    fun isHidden() = !active

    /**
     * False during the hide animation, even while active is still true.
     */
    fun isShowing() = active && !hiding

    abstract fun inflateLayout()

    /**
     * By default, binding goes the screen way, through initViews and bindViews.
     */
    open fun onLayoutInflated() = initViews()

    open fun initViews() = bindViews()

    /**
     * The prompt path: bindViews runs before setUp, so setUp can use the views it bound.
     */
    open fun onContentInflated() {
        bindViews()
        setUp()
    }

    open fun bindViews() {}

    open fun setUp() {}

    open fun onReset() {}

    open fun animateIn(listener: Animation.AnimationListener?, duration: Int) {
        // Clears hiding, so isShowing can report true again after an earlier hide.
        hiding = false
    }

    open fun animateOut(listener: Animation.AnimationListener?, duration: Int) {}

    open fun onShowStart() {}

    open fun onShowEnd() {}

    open fun onHideStart() {}

    open fun onHideEnd() {}

    open fun onShowing() {}

    open fun onShown() {}

    open fun onHiding() {}

    open fun onHidden() {}

    /**
     * Unless overridden, afterShow and beforeHide forward to onResume and onPause.
     */
    open fun afterShow() = onResume()

    open fun beforeHide() = onPause()

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    /** True when the screen handles back itself, so the host does not send it back. */
    open fun hasBackHandler() = false

    open fun goBack() {}

    companion object {
        /**
         * The duration that show(listener) and hide(listener) pass on when none is given.
         */
        const val DURATION = 300
    }
}
