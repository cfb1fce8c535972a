/*
 * Holds a sudoku grid of Cell objects together with its Difficulty, and turns it into a single
 * line of text and back. toString writes each cell through the cell's own toString. parse checks
 * the outer shape, then hands each token to parseCell, which picks the Cell subclass from the
 * first letter. equals and hashCode add the difficulty to the comparison the parent class makes.
 */
package hc;

import difficulty.Difficulty;
import jalvifen.ValidatedBoard;

import java.security.InvalidParameterException;

/**
 * A sudoku puzzle: 81 cells and the difficulty it was made for.
 */
public class Board extends ValidatedBoard<Cell> {

    public final Difficulty difficulty;

    public Board(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    @Override
    public Integer cellValue(Cell cell) {
        return cell == null ? null : cell.getValue();
    }

    /**
     * Reads what toString writes: the difficulty's name (empty for none), "|", then the 81 cells
     * separated by commas, each one a GivenCell ("g5"), an EmptyCell ("e" value solution, "e03")
     * or a CandidateCell ("c" value solution candidates, "c03129"). An empty value is 0.
     */
    public static Board parse(String text) {
        // A null text becomes an empty array and fails the part count. The limit of -1 keeps empty
        // pieces, so a leading bar gives an empty difficulty name, and a text with two bars gives
        // three parts and is refused.
        String[] parts = text == null ? new String[0] : text.split("\\|", -1);
        if (parts.length != 2) {
            throw new InvalidParameterException("Not a board: " + text);
        }
        // The limit of -1 keeps trailing empty tokens, so a text ending in a comma still counts
        // that token and then fails the cell pattern in parseCell.
        String[] tokens = parts[1].split(",", -1);
        if (tokens.length != CELL_COUNT) {
            throw new InvalidParameterException("A board needs " + CELL_COUNT + " cells, not " + tokens.length);
        }
        Board board;
        try {
            // Difficulty.valueOf throws IllegalArgumentException for an unknown name; it is
            // rethrown as InvalidParameterException so every bad input reaches callers as one
            // exception type.
            board = new Board(parts[0].isEmpty() ? null : Difficulty.valueOf(parts[0]));
        } catch (IllegalArgumentException e) {
            throw new InvalidParameterException("No such difficulty: " + parts[0]);
        }
        for (int i = 0; i < CELL_COUNT; i++) {
            // Cells are placed in token order, so token i becomes cell i.
            board.setCell(parseCell(tokens[i]), i);
        }
        return board;
    }

    /**
     * Example: "c05137" has value 0, so the cell stays empty, with solution 5 and candidates 1, 3
     * and 7; "e73" is an empty cell with solution 3 that holds the entered 7.
     */
    public static Cell parseCell(String token) {
        if (token.matches("g[1-9]")) {
            return new GivenCell(digitAt(token, 1));
        }
        // The value and solution digits may be 0. Only candidate digits must be 1 to 9, and a "c"
        // token with nothing after its two digits is accepted by the first pattern.
        if (!token.matches("[ec]\\d\\d") && !token.matches("c\\d\\d[1-9]+")) {
            throw new InvalidParameterException("Not a cell: " + token);
        }
        // The solution is the third character; a '0' there gives 0, which EmptyCell keeps as an
        // unknown solution.
        EmptyCell cell = new EmptyCell(digitAt(token, 2));
        if (token.charAt(0) == 'c') {
            // The copy starts from the still-empty EmptyCell. addCandidate then sorts the
            // candidates and drops repeats, so "c05313" reads as candidates 1 and 3.
            cell = new CandidateCell(cell);
            for (int i = 3; i < token.length(); i++) {
                ((CandidateCell) cell).addCandidate(digitAt(token, i));
            }
        }
        // The value is set last, on whichever object is returned, and a 0 turns back into null.
        int value = digitAt(token, 1);
        cell.setValue(value == 0 ? null : value);
        return cell;
    }

    /**
     * Gives the digit for characters '0' to '9', which the patterns in parseCell ensure: '7' gives
     * 7.
     */
    public static int digitAt(String token, int index) {
        return token.charAt(index) - '0';
    }

    @Override
    public String toString() {
        // A null difficulty writes nothing before the bar, which parse reads back as null.
        StringBuilder out = new StringBuilder(difficulty == null ? "" : difficulty.name()).append('|');
        for (int i = 0; i < CELL_COUNT; i++) {
            // A comma goes only between two cells, never after the last, so parse splits the text
            // back into exactly CELL_COUNT tokens.
            out.append(i == 0 ? "" : ",").append(get(i));
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Difficulty is compared with ==, which works for enum constants and also matches two null
        // difficulties.
        return o instanceof Board && super.equals(o) && difficulty == ((Board) o).difficulty;
    }

    @Override
    public int hashCode() {
        // A null difficulty adds 0, so boards that are equal also get equal hash codes.
        return 31 * super.hashCode() + (difficulty == null ? 0 : difficulty.hashCode());
    }
}
