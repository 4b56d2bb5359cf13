package app.config;

import java.util.Random;

/**
 * A piece: a 5 x 5 mask of 0 and 1 cells, the rows it uses and the number of cells set.
 */
public class Block {

    // Rows split by "/": bars of 1 to 5 both ways, 2x2 and 3x3 squares, 3-cell and 5-cell corners.
    public static final String[] SHAPES = {
            "1", "11", "111", "1111", "11111", "1/1", "1/1/1", "1/1/1/1", "1/1/1/1/1",
            "11/11", "111/111/111", "11/10", "11/01", "10/11", "01/11",
            "111/100/100", "111/001/001", "100/100/111", "001/001/111"};
    public static final Random RANDOM = new Random();

    public int[][] shape = new int[5][5];
    public int     height;
    public int     cellCount;

    /**
     * A bonus block is a single cell; otherwise the shape is picked at random.
     */
    public Block(boolean bonus) {
        // A bonus block is always the one-cell shape "1", so it has height 1 and cellCount 1.
        String[] rows = (bonus ? "1" : SHAPES[RANDOM.nextInt(SHAPES.length)]).split("/");
        height = rows.length;
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length(); c++) {
                // Each "1" gives 1 and each "0" gives 0; "111/100/100" gives height 3 and
                // cellCount 5.
                shape[r][c] = rows[r].charAt(c) - '0';
                cellCount += shape[r][c];
            }
        }
    }
}
