/*
 * A screen base class that inflates its layout into a shared container and fades in and out with
 * alpha animations. It forwards dialog, ad, sign-in and dismiss requests to collaborators taken
 * from ActivityArgs. The fade listeners drive the base prompt's lifecycle: on show, onShowStart
 * then setActive(true) and onShowEnd; on hide, setActive(false), onHideStart and onHideEnd. The
 * view is made VISIBLE on fade-in and GONE once fade-out ends. Subclasses supply getLayoutId and
 * isRootScreen.
 */
package app.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.welnorix.sudokupro.view.button.ButtonView;

import ads.AdCallback;
import ads.PromptEvent;
import app.prompt.AdPromptFragment;
import app.prompt.LayoutSettingsPromptArgs;
import app.prompt.LeaderboardAssistsPromptArgs;
import app.prompt.ListenerHolder;
import app.prompt.SimplePromptArgs;
import navigation.AdCommands;
import navigation.ButtonHandler;
import navigation.DialogHost;
import prompt.BasePrompt;
import theme.Theme;

public abstract class AnimatedScreen extends BasePrompt {
   public final FrameLayout container;
   public DialogHost controller;
   public AdCommands adCommands;
   public ButtonHandler buttonHandler;
   public DismissListener dismissListener;

   /**
    * Not referenced in this class. Callers of animateIn and animateOut supply their own duration,
    * which setDuration reads as milliseconds.
    */
   public static final int DEFAULT_FADE_DURATION = 300;

   /**
    * The base prompt is built from toScreenArgs. The remaining hooks are copied here, so later
    * setters on the ActivityArgs do not reach this screen, except that setController can replace
    * the dialog host.
    */
   public AnimatedScreen(ActivityArgs activityArgs, Theme theme) {
      super(activityArgs.toScreenArgs(), theme);
      this.container = activityArgs.getRootView();
      this.controller = activityArgs.getPromptListener();
      this.adCommands = activityArgs.getAdCommands();
      this.buttonHandler = activityArgs.getButtonHandler();
      this.dismissListener = activityArgs.getDismissListener();
   }

   @Override
   public final void inflateLayout() {
      // The container is shared between screens, so old views are cleared first and the container
      // then holds only this layout. With attachToRoot true, the inflated tree is added to the
      // container directly.
      this.container.removeAllViewsInLayout();
      LayoutInflater inflater = this.getActivity().getLayoutInflater();
      inflater.inflate(this.getLayoutId(), this.container, true);
      // This runs only after the views exist, so the hook can look them up.
      this.onLayoutInflated();
   }

   public final void showAdPrompt(ListenerHolder listenerHolder) {
      this.controller.showAdPrompt(listenerHolder);
   }

   public final FrameLayout getContainer() {
      return this.container;
   }

   public AdPromptFragment getAdPrompt() {
      return this.controller.getAdPrompt();
   }

   public final DialogHost getController() {
      return this.controller;
   }

   public final void showInfoPrompt() {
      this.controller.showInfoPrompt();
   }

   public final void showLayoutSettingsPrompt(LayoutSettingsPromptArgs args) {
      this.controller.showLayoutSettingsPrompt(args);
   }

   public final void showAssistsPrompt(LeaderboardAssistsPromptArgs args) {
      this.controller.showAssistsPrompt(args);
   }

   public void signIn(ButtonView button) {
      this.buttonHandler.signIn(button);
   }

   public void signOut(ButtonView button) {
      this.buttonHandler.signOut(button);
   }

   public final void showDialog(SimplePromptArgs args) {
      this.controller.showDialog(args);
   }

   public abstract int getLayoutId();

   public final void setController(DialogHost dialogHost) {
      this.controller = dialogHost;
   }

   public final boolean showAd(AdCallback callback) {
      AdCommands adController = this.adCommands;
      // With no ad commands present, false is returned and no ad is shown. Otherwise the result of
      // showAd is passed through.
      return adController != null ? adController.showAd(callback) : false;
   }

   public final void dismiss() {
      DismissListener dismissListener = this.dismissListener;
      if(dismissListener != null) {
         dismissListener.onDismiss();
      }

   }

   public boolean showRewardedAd(PromptEvent event) {
      AdCommands adController = this.adCommands;
      return adController != null ? adController.showRewardedAd(event) : false;
   }

   @Override
   public void onShowEnd() {
      this.afterShow();
   }

   @Override
   public void onHideStart() {
      this.beforeHide();
   }

   public abstract boolean isRootScreen();

   @Override
   public void animateIn(Animation.AnimationListener animationListener, int duration) {
      // The base animation runs first, and this fade starts on the same view right after it.
      super.animateIn(animationListener, duration);
      Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
      fadeIn.setInterpolator(new LinearInterpolator());
      fadeIn.setDuration(duration);
      fadeIn.setAnimationListener(new AnimatedScreen.FadeInListener(animationListener, this));
      this.getView().startAnimation(fadeIn);
   }

   @Override
   public void animateOut(Animation.AnimationListener animationListener, int duration) {
      Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
      fadeOut.setInterpolator(new LinearInterpolator());
      fadeOut.setDuration(duration);
      // The hiding flag is set before the animation starts, so the screen already reports hiding
      // during the fade, ahead of setActive(false) in the listener.
      this.setHiding(true);
      fadeOut.setAnimationListener(new AnimatedScreen.FadeOutListener(animationListener, this));
      this.getView().startAnimation(fadeOut);
   }

   /**
    * This listener keeps an explicit screen reference and calls the lifecycle on it rather than on
    * the enclosing instance.
    */
   public class FadeInListener implements Animation.AnimationListener {
      public AnimatedScreen screen;
      public Animation.AnimationListener listener;

      @Override
      public void onAnimationRepeat(Animation animation) {
         Animation.AnimationListener delegate = this.listener;
         if(delegate != null) {
            delegate.onAnimationRepeat(animation);
         }

      }

      @Override
      public void onAnimationStart(Animation animation) {
         Animation.AnimationListener delegate = this.listener;
         if(delegate != null) {
            delegate.onAnimationStart(animation);
         }

         // The view is shown only when the fade actually begins. It may still be GONE from an
         // earlier fade-out.
         this.screen.onShowStart();
         this.screen.getView().setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
         this.screen.getView().setVisibility(View.VISIBLE);
         // The screen becomes active and afterShow runs through onShowEnd before the delegate's
         // end callback, so the caller sees a fully shown screen.
         this.screen.setActive(true);
         this.screen.onShowEnd();
         Animation.AnimationListener delegate = this.listener;
         if(delegate != null) {
            delegate.onAnimationEnd(animation);
         }

      }

      public FadeInListener(Animation.AnimationListener listener, AnimatedScreen screen) {
         this.listener = listener;
         this.screen = screen;
      }
   }

   public class FadeOutListener implements Animation.AnimationListener {
      public Animation.AnimationListener listener;
      public AnimatedScreen screen;

      @Override
      public void onAnimationRepeat(Animation animation) {
         Animation.AnimationListener delegate = this.listener;
         if(delegate != null) {
            delegate.onAnimationRepeat(animation);
         }

      }

      @Override
      public void onAnimationStart(Animation animation) {
         Animation.AnimationListener delegate = this.listener;
         if(delegate != null) {
            delegate.onAnimationStart(animation);
         }

         // The screen is marked inactive and beforeHide runs at the start of the fade, not at its
         // end.
         this.screen.setActive(false);
         this.screen.onHideStart();
      }

      @Override
      public void onAnimationEnd(Animation animation) {
         this.screen.onHideEnd();
         Animation.AnimationListener delegate = this.listener;
         if(delegate != null) {
            delegate.onAnimationEnd(animation);
         }

         // GONE is set last, after onHideEnd and the delegate have run. Code in those callbacks
         // still sees the view in its faded state, not removed from layout.
         this.screen.getView().setVisibility(View.GONE);
      }

      public FadeOutListener(Animation.AnimationListener listener, AnimatedScreen screen) {
         this.listener = listener;
         this.screen = screen;
      }
   }
}
