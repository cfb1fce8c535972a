/*
 * Holds the collaborators that a screen takes from its host activity: root container, activity,
 * analytics, UI lock, ad, navigation and dialog hooks, plus button and dismiss handlers.
 * AnimatedScreen reads them through the getters when it is built. toScreenArgs repackages five of
 * the fields into the ScreenArgs that the base prompt expects. equals, hashCode and toString cover
 * seven fields and leave out buttonHandler and dismissListener.
 */
package app.screen;

import android.app.Activity;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import prompt.ScreenArgs;
import navigation.AdCommands;
import navigation.AnalyticsListener;
import navigation.ButtonHandler;
import navigation.DialogHost;
import navigation.NavigateListener;
import navigation.UiLocker;

public final class ActivityArgs {
   public Activity context;
   public AnalyticsListener analyticsListener;
   public AdCommands adCommands;
   public NavigateListener navigateListener;
   public DialogHost promptListener;
   public FrameLayout rootView;
   public UiLocker uiLocker;
   public ButtonHandler buttonHandler;
   /**
    * No constructor parameter or setter assigns this, so it stays null unless a caller writes the
    * public field. AnimatedScreen.dismiss then does nothing.
    */
   public DismissListener dismissListener;

   public final AdCommands getAdCommands() {
      return this.adCommands;
   }

   public final Activity getContext() {
      return this.context;
   }

   public ButtonHandler getButtonHandler() {
      return this.buttonHandler;
   }

   public DismissListener getDismissListener() {
      return this.dismissListener;
   }

   public final DialogHost getPromptListener() {
      return this.promptListener;
   }

   public final FrameLayout getRootView() {
      return this.rootView;
   }

   public final UiLocker getUiLocker() {
      return this.uiLocker;
   }

   /**
    * Only rootView, context, uiLocker, analyticsListener and navigateListener are passed, in that
    * order. Ad, dialog, button and dismiss hooks stay with AnimatedScreen.
    */
   public final ScreenArgs toScreenArgs() {
      return new ScreenArgs(this.rootView, this.context, this.uiLocker, this.analyticsListener, this.navigateListener);
   }

   public final void setAdCommands(AdCommands adCommands) {
      // Each setter throws at once on a null argument, so a null cannot reach these fields by this
      // path. The constructor does no such check.
      Intrinsics.checkNotNullParameter(adCommands, "<set-?>");
      this.adCommands = adCommands;
   }

   public final void setContext(Activity context) {
      Intrinsics.checkNotNullParameter(context, "<set-?>");
      this.context = context;
   }

   public final void setAnalyticsListener(AnalyticsListener analyticsListener) {
      Intrinsics.checkNotNullParameter(analyticsListener, "<set-?>");
      this.analyticsListener = analyticsListener;
   }

   public final void setNavigateListener(NavigateListener navigateListener) {
      Intrinsics.checkNotNullParameter(navigateListener, "<set-?>");
      this.navigateListener = navigateListener;
   }

   public final void setPromptListener(DialogHost promptListener) {
      Intrinsics.checkNotNullParameter(promptListener, "<set-?>");
      this.promptListener = promptListener;
   }

   public final void setRootView(FrameLayout rootView) {
      Intrinsics.checkNotNullParameter(rootView, "<set-?>");
      this.rootView = rootView;
   }

   public final void setUiLocker(UiLocker uiLocker) {
      Intrinsics.checkNotNullParameter(uiLocker, "<set-?>");
      this.uiLocker = uiLocker;
   }

   /**
    * Arguments are stored as given and are not null-checked. dismissListener is not among them.
    */
   public ActivityArgs(FrameLayout rootView, Activity activity, AnalyticsListener analyticsListener, UiLocker uiLocker, AdCommands adCommands, NavigateListener navigateListener, DialogHost promptListener, ButtonHandler buttonHandler) {
      this.rootView = rootView;
      this.context = activity;
      this.analyticsListener = analyticsListener;
      this.uiLocker = uiLocker;
      this.adCommands = adCommands;
      this.navigateListener = navigateListener;
      this.promptListener = promptListener;
      this.buttonHandler = buttonHandler;
   }

   @Override
   public boolean equals(Object other) {
      // Identity short-circuits to true. Otherwise every one of the seven compared fields must
      // match, with two nulls counting as equal.
      if(this != other) {
         if(!(other instanceof ActivityArgs)) {
            return false;
         }

         ActivityArgs that = (ActivityArgs)other;
         if(!Intrinsics.areEqual(this.rootView, that.rootView) || !Intrinsics.areEqual(this.context, that.context) || !Intrinsics.areEqual(this.analyticsListener, that.analyticsListener) || !Intrinsics.areEqual(this.uiLocker, that.uiLocker) || !Intrinsics.areEqual(this.adCommands, that.adCommands) || !Intrinsics.areEqual(this.navigateListener, that.navigateListener) || !Intrinsics.areEqual(this.promptListener, that.promptListener)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // A null field contributes 0. With all seven fields null, each step is 0 * 31 + 0, so the
      // result is 0.
      int rootViewHash = this.rootView != null?this.rootView.hashCode():0;
      int contextHash = this.context != null?this.context.hashCode():0;
      int analyticsHash = this.analyticsListener != null?this.analyticsListener.hashCode():0;
      int uiLockerHash = this.uiLocker != null?this.uiLocker.hashCode():0;
      int adCommandsHash = this.adCommands != null?this.adCommands.hashCode():0;
      int navigateHash = this.navigateListener != null?this.navigateListener.hashCode():0;
      int promptHash = this.promptListener != null?this.promptListener.hashCode():0;
      // The trailing * 31 + 0 leaves the value unchanged apart from one more multiply. Two objects
      // that equals accepts always produce the same hash, since both methods use the same seven
      // fields.
      return ((((((rootViewHash * 31 + contextHash) * 31 + analyticsHash) * 31 + uiLockerHash) * 31 + adCommandsHash) * 31 + navigateHash) * 31 + promptHash) * 31 + 0;
   }

   @Override
   public String toString() {
      // The labels for the analytics, navigate and prompt fields carry an "on" prefix that the
      // field names lack.
      return "ActivityArgs(rootView=" + this.rootView + ", context=" + this.context + ", onAnalyticsListener=" + this.analyticsListener + ", uiLocker=" + this.uiLocker + ", adCommands=" + this.adCommands + ", onNavigateListener=" + this.navigateListener + ", onPromptListener=" + this.promptListener + ")";
   }
}
