/*
 * Builds the game setup for the controls tutorial from a puzzle string stored in resources, with
 * null as the second dependency.
 */
package app.screen;

import android.content.Context;

import com.welnorix.sudokupro.R;

import hc.Board;

import screen.GameDependencies;

public final class ControlsTutorialFactory {
   public static final GameDependencies create(Context context) {
      Board board = Board.parse(context.getString(R.string.controls_tutorial_sudoku));
      return new GameDependencies(board, null);
   }
}
