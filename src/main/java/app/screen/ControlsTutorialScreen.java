/*
 * A game screen for the controls tutorial that loads its own layout and puzzle, and then styles
 * the title view if the layout contains one.
 */
package app.screen;

import android.view.View;

import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.text.TextView;

import theme.Theme;

public final class ControlsTutorialScreen extends GameScreen {
   public View gameView;
   public TextView titleView;
   /**
    * Holds the same resource id that getLayoutId returns.
    */
   public final int layoutRes;

   public ControlsTutorialScreen(ActivityArgs args, Theme theme) {
      super(args, ControlsTutorialFactory.create(args.getContext()), theme);
      this.layoutRes = R.layout.controls_tutorial;
   }

   @Override
   public int getLayoutId() {
      return R.layout.controls_tutorial;
   }

   @Override
   public void bindViews() {
      super.bindViews();
      View titleView = this.findView(R.id.controls_tutorial_title);
      // If the title id is not in the inflated layout, titleView and gameView both stay null and
      // no text setup runs.
      if(titleView != null) {
         this.titleView = (TextView)titleView;
         this.gameView = this.findView(R.id.game_view);
         this.setupTextView(this.titleView);
      }

   }
}
