package game.bead16.shologutigame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.bead16.shologutigame.GameModelControllaer.GameMove;
import game.bead16.shologutigame.GameModelControllaer.GamePiece;
import game.bead16.shologutigame.activity.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * The rules that play rests on, on boards arranged in a running game.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** Where the piece at row i, column j may go, as "row,col" in order. */
    private static TreeSet<String> targets(GameRun run, int i, int j) {
        GamePiece piece = run.cell(i, j).getPiece();
        TreeSet<String> targets = new TreeSet<>();
        for (GameMove move : piece.getLegalMovesFrom(run.game.gameScreen.board, piece)) {
            // A TreeSet drops duplicates and sorts, so the order that getLegalMovesFrom returns
            // does not matter.
            targets.add(move.toRow + "," + move.toCol);
        }
        return targets;
    }

    private static TreeSet<String> set(String... targets) {
        return new TreeSet<>(Arrays.asList(targets));
    }

    @Test
    public void movesAndJumpsFollowTheBoardsLinks() {
        GameRun run = new GameRun().toMenu();
        run.startGame(false, null, false);
        run.arrange("T.T..", "..B..", ".....", ".....", ".....", ".....", ".B...", ".T...", "B....");
        // the corner triangles: along their sides only, never to the points off the lines
        assertEquals(set("6,2", "8,2"), targets(run, 8, 0));
        assertEquals(set("1,1"), targets(run, 0, 0));
        // a jump only over an opposing piece, onto a free point
        assertEquals(set("0,4", "2,2"), targets(run, 0, 2));
        // a point without diagonal lines has no diagonal moves
        assertEquals(set("5,1", "6,0", "6,2"), targets(run, 6, 1));
    }

    @Test
    public void computerTakesACaptureAndTheLongerChain() {
        GameRun run = new GameRun().toMenu();
        GameScreen screen = run.startGame(true, "easy", false);
        run.arrange(".....", ".....", ".....", "..T..", "..B.B", ".B.B.", ".....", ".....", "B....");
        // A plain step for B, which leaves the computer's jump chains from (3,2) open.
        run.tapCell(8, 0);
        run.tapCell(8, 2);
        // Even at the lowest depth, the longer chain is the one chosen.
        assertTrue(run.until(() -> screen.undoStack.size() == 2 && screen.isMoveAnimationCompleted, 10));
        // from (5,2) it could jump on to (5,0), capturing two in all, or over (5,3) and (4,4), three
        assertArrayEquals(new String[] {".....", ".....", ".....", "....T", ".....", ".B...", ".....", ".....", "..B.."}, run.rows());
    }
}
