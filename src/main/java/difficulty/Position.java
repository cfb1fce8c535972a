/*
 * A row and column pair; Solver uses it for a place inside one 3x3 box.
 */
package difficulty;

public class Position{
    public final int row;
    public final int column;

    public Position(int row, int column){
        this.row = row;
        this.column = column;
    }
}
