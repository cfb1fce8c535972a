package game;

import android.content.Context;
import android.view.View;

import analytics.SoundManager;
import app.prompt.ListenerHolder;
import app.prompt.SimplePromptArgs;
import app.screen.AnimatedScreen;
import valnolia.AppSettings;

import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.button.ButtonView;
import com.welnorix.sudokupro.view.digitselection.DigitSelectionView;
import com.welnorix.sudokupro.view.sudokuboard.SudokuBoardView;

import difficulty.Solver;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

import hc.Board;
import hc.Cell;
import hc.CandidateCell;
import hc.EmptyCell;
import hc.GivenCell;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import ads.AdCallback;
import ads.PromptEvent;

import navigation.DialogHost;

import savegame.UnfinishedGame;
import savegame.UnfinishedStore;

/**
 * Connects the board view, digit selector and buttons: it turns taps into cell changes, records
 * each change for undo, and locks the game once the board is filled.
 */
public class GamePresenter
    implements SudokuBoardView.OnStateChangedListener,
               SudokuBoardView.OnCellSelectedListener,
               SudokuBoardView.OnCellDoubleTappedListener,
               SudokuBoardView.OnCellLongPressedListener,
               DigitSelectionView.OnDigitSelectedListener,
               SequenceListener {


  // Board view and move history
  public SudokuBoardView board;
  /**
   * Cleared on restart and on restore, so undo never reaches into an earlier board.
   */
  public Stack<Move> moveHistory;

  // View components
  public Context context;
  public DigitSelectionView digitSelector;                // Number selector in the gaming grid.
  public ButtonView pencilButton;                         // Activate writing candidates to the board
  public ButtonView undoButton;                           // Undo a recent move
  public ButtonView restartButton;                        // Clear the board and start the given numbers over
  public ButtonView validateButton;                       // Validate the current state of the board
  public DialogHost dialogHost;                           // The dialog host
  public WinListener endListener;                         // Notified when the board is in a won state.
  public BoardFilledListener stateListener;               // Notified when the board is filled.
  public AnimatedScreen adController;
  public SequenceMatcher sequenceMatcher;

  public boolean animationsEnabled;
  public boolean highlightSameDigits;
  public boolean showRemainingDigits;
  public boolean autoRemovePencil;
  public boolean doubleTapToErase;
  public boolean holdToErase;
  public boolean showLockedCells;

  /**
   * Set by finishGame and cleared by restoreState and a confirmed restart; while it is set, cell
   * taps, digit taps and state changes are ignored.
   */
  public boolean gameLocked;
  public Board gameState;

  public GamePresenter(Context context) {
    this.context = context;
    moveHistory = new Stack<>();
    // Every digit picked on the selector is fed in and every cell tap resets it; a full match
    // refills the candidates of the current board.
    sequenceMatcher = new SequenceMatcher("55601479", this::onSequenceMatched);
    // Settings are read only here, so a change made later applies only to a new presenter.
    animationsEnabled = AppSettings.getBoolean(R.string.settings_on_board_animations,
        context);
    highlightSameDigits = AppSettings.getBoolean(R.string.settings_show_same_digits, 
        context);
    showRemainingDigits = AppSettings.getBoolean(R.string.settings_show_remaining_digits, 
        context);
    doubleTapToErase = AppSettings.getBoolean(R.string.settings_double_tap_erase, context);
    holdToErase = AppSettings.getBoolean(R.string.settings_hold_to_erase, context);
    autoRemovePencil = AppSettings.getBoolean(R.string.settings_automatic_pencil_value_removal,
        context);
    showLockedCells = AppSettings.getBoolean(R.string.settings_show_locked_cells, context);
  }

  /**
   * Applies one input to a cell and records an undo step. Digit 0 clears the cell. Locked cells
   * are left untouched and record nothing.
   */
  public final void setCell(int cellIndex, int digit) {

    Cell cell;
    Map<Integer, Integer> candidateChanges;
    Cell cellCopy;

    // Ignore input on locked cells.
    if(!board.isLockedCell(cellIndex)) {
      cell = board.getCell(cellIndex);

      // The copy is taken before any change so that undo can put the cell back exactly, candidates
      // included.
      cellCopy = copyCell(cell);

      // If the pencil button is pressed, we will only manipulate candidates for this cell.
      if(pencilButton.isActive()) {

        // Toggle the candidate for this cell.
        if(digit != 0)
          board.toggleCandidate(cellIndex, digit);
        else{
          // In pencil mode a 0 clears the whole cell instead of toggling a candidate.
          board.setCellValueAndRefresh(cellIndex, digit);
        }

        // Nothing to be removed from any other cell
        candidateChanges = new HashMap<>();
      }
      // Otherwise, we set the value of the cell
      else {
        // If the cell was clicked and has an associated value, we will remove it from this cell.
        Integer originalDigit = cell.getValue();
        // Entering the digit the cell already holds clears it, so tapping 7 on a 7 sets 0.
        if (originalDigit != null && originalDigit.equals(digit))
          digit = 0;

        // Store candidate values that will be removed from any other cell
        candidateChanges = autoRemovePencil ? collectPeerCandidates(cellIndex, digit) : new HashMap<>();

        // The trash sound plays only when a non-empty cell is being cleared. The check reads
        // gameState, the state passed to setGameState, not the view.
        if(this.gameState != null && !this.gameState.get(cellIndex).isEmpty() && digit == 0) {
          SoundManager.getInstance(this.context).playSound("trash", false);
        }
        else {
          SoundManager.getInstance(this.context).playRandomGrid(false);
        }

        // collectPeerCandidates ran before this call, so it saw the peers' candidates as they were
        // before the new value was set.
        board.setCellValueAndRefresh(cellIndex, digit);
      }

      // Store the move
      pushMove(cellIndex, cellCopy, candidateChanges);
    }
  }

  // ***** Accessors *****

  public void setDigitSelector(DigitSelectionView digitSelector){
    this.digitSelector = digitSelector;
    digitSelector.setOnDigitSelectedListener(this);
    this.digitSelector.setShowRemainingDigits(showRemainingDigits);
    this.digitSelector.setAnimationsEnabled(animationsEnabled);
  }

  public void setStateListener(BoardFilledListener stateListener) {
    this.stateListener = stateListener;
  }

  public void setDialogHost(DialogHost dialogHost) {
    this.dialogHost = dialogHost;
  }

  public void setEndListener(WinListener endListener) {
    this.endListener = endListener;
  }

  public void setPencilButton(ButtonView pencilButton) {
    this.pencilButton = pencilButton;
    pencilButton.setOnClickListener(new PencilListener());
  }

  public void setGameState(Board gameState) {
    this.gameState = gameState;
  }

  public void setRestartButton(ButtonView restartButton) {
    this.restartButton = restartButton;
    restartButton.setOnClickListener(new RestartListener());
  }

  public void showBoardState(Board boardState) {
    // Set the state and prepare the board for initial drawing
    this.board.setState(boardState);
  }

  public void setBoard(SudokuBoardView boardView) {
    this.board = boardView;
    boardView.setOnStateChangedListener(this);
    this.board.setOnCellSelectedListener(this);
    this.board.setAnimationsEnabled(animationsEnabled);
    this.board.setHighlightingEnabled(highlightSameDigits);
    this.board.setOnCellDoubleTappedListener(this);
    this.board.setOnCellLongPressedListener(this);
    this.board.setShowLockedCells(showLockedCells);
  }

  public void setUndoButton(ButtonView undoButton) {
    this.undoButton = undoButton;
    undoButton.setOnClickListener(new UndoListener());
  }

  public void setValidateButton(ButtonView validateButton, AnimatedScreen adController) {
    this.validateButton = validateButton;
    this.adController = adController;
    validateButton.setOnClickListener(new ValidateListener());
  }

  // ***** Event listeners *****

  public final void showAdThenValidate() {
    // If showAd returns false, the board is validated at once; otherwise the check
    // happens in the listener's callbacks.
    if(!adController.showAd(new AdCallback() {
      @Override
      public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        validateBoard();
      }

      @Override
      public void onAdFailedToShowFullScreenContent(@NonNull AdError errorCode) {
        super.onAdFailedToShowFullScreenContent(errorCode);
        validateBoard();
      }
    })) {
      validateBoard();
    }
  }

  public final void requestHint() {
    adController.showAdPrompt(new ListenerHolder( new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        SoundManager.getInstance(adController.getActivity()).playSound("button", false);
               // The host activity may be absent, and then the pause is skipped.
               if(adController.getHostActivity() !=null) {
                 adController.getHostActivity().pauseForAd();
               }


        adController.showAd(new AdCallback(){
          @Override
          public void onAdImpression() {
            super.onAdImpression();

          }
        });
      }
    }));
  }

  public final void showRewardedAdThenValidate() {
    // If showRewardedAd returns false, the board is validated at once; otherwise only in
    // onUserEarnedReward.
    if(!adController.showRewardedAd(new PromptEvent() {
      @Override
      public void onUserEarnedReward(@NonNull RewardItem reward) {
        validateBoard();
      }
    })) {
      validateBoard();
    }
  }

  @Override
  public void onCellSelected(int cellIndex, Cell cell) {
    if(cell.isEmpty())
    SoundManager.getInstance(this.context).playRandomGrid(false);
    else
    SoundManager.getInstance(this.context).playRandomGrid(false);
    if(!gameLocked) {
      sequenceMatcher.reset();

      // These values are read before anything changes, so each branch decides on the selection as
      // it was at the moment of the tap.
      Integer selectedIndex = board.getActiveCell();
      Integer selectedDigit = digitSelector.getActiveDigit();
      Integer activeDigit = board.getHighlightableDigit();

      // Value setting mode
      // If the player has selected a digit, they are trying to
      // change the symbol at this cell
      if (selectedDigit != null) {
        // With a digit chosen on the selector, a tap writes that digit into the cell instead of
        // selecting the cell.
        setCell(cellIndex, selectedDigit);
      }

      // Unset the cell if they select it again
      else if (selectedIndex != null && selectedIndex.equals(cellIndex)) {
        board.setActiveCellAndDigit(null, null);
      }

      // Cell and/or digit selection mode
      // Otherwise they are selecting a new cell or digit
      else {

        // Cells other than empty cells only highlight their digit.
        if (!(cell instanceof EmptyCell)) {
          // Only EmptyCell instances become active. For any other cell the active cell is cleared
          // and its digit is highlighted.
          board.setActiveCell(null);
          board.setHighlightableDigit(cell.getValue());
        }

        // Otherwise the cell is selected, together with its digit if it has one.
        else if (cell.getValue() !=null) {
          board.setActiveCellAndDigit(cellIndex, cell.getValue());
        } else {
          board.setActiveCell(cellIndex);
        }

        // Tapping a cell whose digit was already highlighted, with no cell active, turns the
        // highlight off, so a second tap toggles it.
        if (cell.getValue() != null && cell.getValue().equals(activeDigit) && board.getActiveCell() == null) {
          board.setHighlightableDigit(null);
        }
      }
    }
  }

  @Override 
  public void onDigitSelected(int digit) {

   if(digit != 0)
    SoundManager.getInstance(this.context).playRandomGrid(false);

    if(!gameLocked) {
      // Every digit tap goes to the matcher, including taps that edit a cell.
      sequenceMatcher.feedDigit(digit);
      Integer selectedIndex = board.getActiveCell();
      Integer activeDigit = digitSelector.getActiveDigit();
      // If we have selected a cell from the main game selection area, set that cell with the
      // the given digit
      if (selectedIndex != null) {
        // A selected cell takes precedence over toggling the highlight.
        setCell(selectedIndex, digit);
      }

      // If we wish to "set" the highlighted digit for visual usage during sudoku, and
      // we select the same digit, unset it.
      else if (activeDigit != null && activeDigit.equals(digit)) {
        digitSelector.setActiveDigit(null);
        board.setHighlightableDigit(null);
      }

      // Set the highlighted digit
      else {
        digitSelector.setActiveDigit(digit);
        board.setHighlightableDigit(digit);
      }
    }
  }

  @Override public void onStateChanged(Board boardState) {
    if(!gameLocked) {
      // Counts are updated before finishGame, so the selector shows the final board.
      updateUsedDigits(boardState);
      // A filled board ends the game whether or not its digits are correct.
      if (boardState != null && boardState.isComplete() && !gameLocked) {
        finishGame();
      }
    }
  }

  @Override
  public void onCellDoubleTapped(int cellIndex, Cell cell) {
    if (doubleTapToErase) {
      // Clearing goes through setCell with 0, so it can be undone and locked cells are respected.
      clearCell(cellIndex);
    } else {
      // With erase-on-double-tap off, a double tap counts as a plain tap.
      onCellSelected(cellIndex, cell);
    }
  }

  @Override
  public void onCellLongPressed(int cellIndex) {
    if (holdToErase) {
      clearCell(cellIndex);
    }
  }

  @Override
  public void onSequenceMatched() {
    Board boardState = getBoardState();
    Solver.initCandidates(boardState);

    showBoardState(boardState);

  }

  public final void clearCell(int cellIndex) {
    if(this.gameState != null && this.gameState.get(cellIndex) != null) {
      // With the pencil off, setCell plays the trash sound itself.
      if(!this.gameState.get(cellIndex).isEmpty() && !board.isLockedCell(cellIndex) && pencilButton.isActive()){

        SoundManager.getInstance(this.context).playSound("trash", false);
      }

    }
    setCell(cellIndex, 0);
  }

  public final Map<Integer, Integer> fullDigitCounts(){
    Map<Integer, Integer> counts = new HashMap<>();
    // Used when there is no board: each digit from 1 to 9 is reported with a count of 9.
    for(int i = 1; i < 10; i++){
      counts.put(i, 9);
    }
    return counts;
  }

  public final void updateUsedDigits(Board boardState) {
    if(boardState == null) {
      digitSelector.setUsedDigits(fullDigitCounts());
    }else{
      // Digits that no cell holds are absent from the map, not present with 0. A board with three
      // 5s gives {5=3}.
      Map<Integer, Integer> counts = new HashMap<>();
      for(Cell cell : boardState){
        Integer digit = cell.getValue();
        if(digit != null) {
          Integer count = counts.get(digit);
          if(count == null){
            counts.put(digit, 1);
          }else{
            counts.put(digit, count + 1);
          }
        }
      }
      digitSelector.setUsedDigits(counts);
    }
  }

  /**
   * Updates the data model and views so that they can be properly restored later.
   */
  public final void validateBoard() {
    // The saved game of this difficulty is marked validated before the win check, whatever the outcome.
    UnfinishedStore.markValidated(context, getBoardState().getDifficulty());
    // The board is validated, and the player has won.
    if (getBoardState().isSolved()) {
      if(endListener != null) {
        endListener.onGameWon();
      }
    }
    // Otherwise the player may continue.
    else {
      // Selection and highlight are cleared without redrawing, so that refreshBoard draws the
      // board without them.
      board.setActiveCellWithoutRedrawing(null);
      board.setHighlightableDigitWithoutRedrawing(null);
      digitSelector.setActiveDigit(null);
      board.refreshBoard(null);
      // The check shows the entries that differ from the solution.
      board.refreshInvalidCells();
    }
  }

  public Board getBoardState() {
    return board.getState();
  }

  /**
   * Locks the game, clears the selection and notifies the state listener.
   */
  public final void finishGame() {
    // Without a state listener nothing happens, and the game stays unlocked.
    if(null != stateListener) {
      gameLocked = true;
      pencilButton.setActive(false);
      digitSelector.setActiveDigit(null);
      stateListener.onBoardFilled();
    }
  }

  /**
   * Sets the appropriate state of the data model and view representation.
   * @param boardState The state to restore.
   */
  public void restoreState(Board boardState) {
    // History is dropped first, so moves from the previous board cannot be applied to the restored
    // one.
    moveHistory = new Stack<>();
    board.resetState(boardState);
    setGameState(boardState);
    pencilButton.setActive(false);
    updateUsedDigits(boardState);

    digitSelector.setActiveDigit(null);
    gameLocked = false;
  }

  /**
   * Clears the board state and removes all cell changes from recent history.
   */
  public class RestartListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      showDialog(context.getString(R.string.prompt_restart_text),
          context.getString(R.string.prompt_restart_button),
          context.getString(R.string.prompt_cancel),
          new ConfirmRestartListener());
    }

    public class ConfirmRestartListener implements View.OnClickListener {
      @Override public void onClick(View v) {
        // History is cleared along with the board, since its steps refer to cell contents that no
        // longer exist.
        moveHistory = new Stack<>();
        // The cleared board is played again, so a lock from the filled board is lifted first.
        gameLocked = false;
        board.clearBoard();
        showAdThenValidate();
      }
    }
  }

  /**
   * Reverts the last move, restoring the cell and the candidates it removed.
   */
  public class UndoListener implements View.OnClickListener {
    @Override public void onClick(View v) {
      // Pressing undo with an empty history does nothing.
      if(!moveHistory.isEmpty()) {
        Move lastMove = moveHistory.pop();
        board.setCellStateWithCandidates(lastMove.getCellIndex(), lastMove.getPreviousCell(),
            lastMove.getCandidates());
      }
    }
  }

  public class PencilListener implements View.OnClickListener {
    @Override public void onClick(View v) {
    }
  }

  public class ValidateListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

      UnfinishedGame savedGame = UnfinishedStore.findByDifficulty(context,
          getBoardState().getDifficulty());
      String message;
      // The wording depends on whether the saved game of this difficulty was validated before;
      // both versions append the requires_ad text.
      if(savedGame != null && savedGame.isValidation()){
        message = context.getString(R.string.prompt_validate_text) + context.getString(R.string.requires_ad);
      }else{
        message = context.getString(R.string.prompt_validate_text_first) + context.getString(R.string.requires_ad);
      }

      showDialog(message,
          context.getString(R.string.prompt_validate_button),
          context.getString(R.string.prompt_cancel),
          new ConfirmValidateListener());
    }

    public class ConfirmValidateListener implements View.OnClickListener {
      @Override public void onClick(View v) {
        showAdThenValidate();
      }
    }
  }

  public final void showDialog(String message, String acceptText, String cancelText,
      View.OnClickListener listener) {
    if(dialogHost != null) {
      dialogHost.showDialog(new SimplePromptArgs(message, acceptText, cancelText, listener));
    }
  }

  /**
   * The cell must be a GivenCell, a CandidateCell or an EmptyCell; any other subtype fails the
   * EmptyCell cast.
   */
  public static Cell copyCell(Cell cell){
    if(cell instanceof GivenCell){
      return new GivenCell((GivenCell) cell);
    }else if(cell instanceof CandidateCell){
      return new CandidateCell((CandidateCell) cell);
    }else {
      return new EmptyCell((EmptyCell) cell);
    }
  }

  public final boolean hasCandidate(Cell cell, int digit){
    if(cell instanceof CandidateCell){
      CandidateCell candidateCell = (CandidateCell)cell;
      return candidateCell.hasCandidate(digit);
    }else{
      return false;
    }
  }

  /**
   * Maps the index of each cell that holds digit as a candidate to that digit.
   */
  public final Map<Integer, Integer> filterCandidates(Map<Integer, Cell> cells, int digit){
    Map<Integer, Integer> candidates = new HashMap<>();
    for(Map.Entry<Integer, Cell> entry: cells.entrySet()){
      if(hasCandidate(entry.getValue(), digit)){
        candidates.put(entry.getKey(), digit);
      }
    }
    return candidates;
  }

  public final Map<Integer, Integer> collectPeerCandidates(int cellIndex, int digit){
    Map<Integer, Integer> peerCandidates = new HashMap<>();

    int row = jalvifen.Board.rowOf(cellIndex);
    int col = jalvifen.Board.columnOf(cellIndex);
    int block = jalvifen.Board.blockOfCell(cellIndex);

    Board state = board.getState();
    Map<Integer, Cell> rowMap = state.getRowMap(row);
    Map<Integer, Cell> colMap = state.getColumnMap(col);
    Map<Integer, Cell> blockMap = state.getBlockMap(block);

    // Row, column and block overlap, but every value is the same digit, so putAll merging by index
    // loses nothing.
    peerCandidates.putAll(filterCandidates(rowMap, digit));
    peerCandidates.putAll(filterCandidates(colMap, digit));
    peerCandidates.putAll(filterCandidates(blockMap, digit));

    return peerCandidates;
  }

  public final void pushMove(int cellIndex, Cell cell, Map<Integer, Integer> candidateChanges){
    moveHistory.add(new Move(cellIndex, cell, candidateChanges));
  }

  /**
   * The helper settings are stored with the board so that they come back with the game.
   */
  public void saveState(Board boardState) {
    // Build the initial permanent state
    UnfinishedGame unfinishedGame = new UnfinishedGame(boardState);
    // Set the in-game user helpers
    unfinishedGame.setAutomaticPencilRemoval(autoRemovePencil);
    unfinishedGame.setDigitHighlight(highlightSameDigits);
    unfinishedGame.setRemainingDigitCount(showRemainingDigits);
    UnfinishedStore.save(context, unfinishedGame);
  }
  public static final String TAG = "e";

  /**
   * Called by finishGame when the board becomes filled, correct or not.
   */
  public interface BoardFilledListener {
    void onBoardFilled();
  }

  /**
   * Called by validateBoard when the board is solved.
   */
  public interface WinListener {
    void onGameWon();
  }
}
