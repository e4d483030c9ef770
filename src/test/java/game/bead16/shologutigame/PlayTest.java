/*
 * Plays games by tapping board points through GameRun, builds positions with arrange and reads
 * them back with rows. The checks cover the game screen's state: the selected piece, movable
 * spots, captures, the undo stack and counter, turn flags and the win popup. Most checks wait
 * through until on flags such as isMoveAnimationCompleted, since moves animate over several frames
 * and the computer answers later. Between games, Back followed by a tap at (220,550) on the quit
 * popup's Yes returns to the menu, where startGame begins the next game.
 */
package game.bead16.shologutigame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.bead16.shologutigame.GameModelControllaer.ControllerMiniMax;
import game.bead16.shologutigame.GameModelControllaer.GamePiece;
import game.bead16.shologutigame.GamePopDialog.WinDialog;
import game.bead16.shologutigame.activity.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Games played from the start through taps on the game's view.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Nine rows of five points, the board shape that arrange and rows expect.
     */
    private static final String[] EMPTY_ROWS = {".....", ".....", ".....", ".....", ".....", ".....", ".....", ".....", "....."};

    /**
     * Takes pairs of row index and row text, so rows("5", "..T..") is an empty board with one top
     * piece at (5,2).
     */
    private static String[] rows(String... changed) {
        String[] rows = EMPTY_ROWS.clone();
        for (int k = 0; k < changed.length; k += 2) rows[Integer.parseInt(changed[k])] = changed[k + 1];
        return rows;
    }

    @Test
    public void againstTheComputerAtEachLevel() throws Exception {
        GameRun run = new GameRun().toMenu();
        // depth is private in ControllerMiniMax, so it is read by reflection; easy, medium and
        // hard must give 1, 2 and 3.
        Field depth = ControllerMiniMax.class.getDeclaredField("depth");
        depth.setAccessible(true);
        String[] levels = {"easy", "medium", "hard"};
        for (int level = 0; level < 3; level++) {
            GameScreen screen = run.startGame(true, levels[level], false);
            assertEquals(level + 1, depth.get(screen.cpu));
            // (5,1) holds a bottom piece in the opening position, with three empty points ahead of
            // it: (4,0), (4,1) and (4,2).
            GamePiece piece = run.cell(5, 1).getPiece();
            run.tapCell(5, 1);
            assertSame(piece, screen.selectedPiece);
            assertNotNull(run.cell(4, 0).movableSpot);
            assertNotNull(run.cell(4, 1).movableSpot);
            assertNotNull(run.cell(4, 2).movableSpot);
            run.tapCell(4, 0);
            // Against the computer one turn pushes two undo entries, the player's move and the
            // reply. Size 2 with the animation done therefore means the computer has answered.
            assertTrue(run.until(() -> screen.undoStack.size() == 2 && screen.isMoveAnimationCompleted, 20));
            assertSame(piece, run.cell(4, 0).getPiece());
            assertFalse(screen.isCpuTurn);
            // Back opens the quit popup, and (220,550) is its Yes, which leads back to the menu
            // for the next level.
            run.back();
            run.tap(220, 550);
        }
    }

    @Test
    public void capturesAndChains() {
        GameRun run = new GameRun().toMenu();
        GameScreen screen = run.startGame(false, null, false);
        // The bottom piece at (6,2) has top pieces at (5,2) and (3,2) ahead, with (4,2) and (2,2)
        // empty between them. Top pieces at (2,1) and (2,3) offer two more jumps, and (8,0) holds
        // a second bottom piece to tap wrongly.
        String[] arranged = rows("2", ".T.T.", "3", "..T..", "5", "..T..", "6", "..B..", "8", "B....");
        run.arrange(arranged);
        // Counted after arrange, which has already put the pieces left off the board on the
        // captured list.
        int captured = screen.capturedPiecesList.size();
        run.tapCell(6, 2);
        run.tapCell(4, 2);
        // the jump over (5,2) is followed at once by the only jump from (4,2), over (3,2)
        assertTrue(run.until(() -> screen.areMandatoryJumpsAvailable, 5));
        // areMandatoryJumpsAvailable turning true marks the chain waiting for its next jump. By
        // then the board shows both captures, with the bottom piece on (2,2).
        String[] afterTwo = rows("2", ".TBT.", "8", "B....");
        assertArrayEquals(afterTwo, run.rows());
        assertEquals(captured + 2, screen.capturedPiecesList.size());
        // two jumps follow from (2,2): only their dots are taken
        assertNotNull(run.cell(2, 0).movableSpot);
        assertNotNull(run.cell(2, 4).movableSpot);
        // While a jump is owed, a tap on another piece at (8,0) and a tap at (1,2), which carries
        // no dot, must change nothing. Half a second of frames confirms it.
        run.tapCell(8, 0);
        run.tapCell(1, 2);
        run.play(0.5);
        assertArrayEquals(afterTwo, run.rows());
        // Taking the dot at (2,0) jumps over (2,1) and ends the chain. The top side then moves,
        // and isCpuTurn marks that even with two players.
        run.tapCell(2, 0);
        assertTrue(run.until(() -> screen.isCpuTurn && screen.isMoveAnimationCompleted, 5));
        assertArrayEquals(rows("2", "B..T.", "8", "B...."), run.rows());
        assertEquals(captured + 3, screen.capturedPiecesList.size());
        // the whole chain is one undo step, undone whole
        assertEquals(1, screen.undoStack.size());
        // (647,190) is the undo button.
        run.tap(647, 190);
        assertArrayEquals(arranged, run.rows());
        assertEquals(captured, screen.capturedPiecesList.size());
        assertFalse(screen.isCpuTurn);
    }

    @Test
    public void twoPlayersTakeTurnsByTaps() {
        GameRun run = new GameRun().toMenu();
        GameScreen screen = run.startGame(false, null, false);
        run.tapCell(5, 1);
        run.tapCell(4, 0);
        assertTrue(run.until(() -> screen.isCpuTurn && screen.isMoveAnimationCompleted, 5));
        // The top side now moves, so player2Bg must pulse while player1Bg stays still.
        assertBadgePulses(run, screen, true);
        run.tapCell(3, 4);
        run.tapCell(4, 4);
        assertTrue(run.until(() -> !screen.isCpuTurn && screen.isMoveAnimationCompleted, 5));
        assertNotNull(run.cell(4, 4).getPiece());
        assertBadgePulses(run, screen, false);
    }

    /** Only the badge of the side to move pulses. */
    private static void assertBadgePulses(GameRun run, GameScreen screen, boolean top) {
        // Scales are read, 0.3 s of frames run, and they are read again; the delta of 0 asks for
        // exact equality.
        float moving = (top ? screen.player2Bg : screen.player1Bg).getScaleX();
        float waiting = (top ? screen.player1Bg : screen.player2Bg).getScaleX();
        run.play(0.3);
        assertNotEquals(moving, (top ? screen.player2Bg : screen.player1Bg).getScaleX(), 0);
        assertEquals(waiting, (top ? screen.player1Bg : screen.player2Bg).getScaleX(), 0);
    }

    @Test
    public void undoTakesMovesBack() {
        GameRun run = new GameRun().toMenu();
        // Set before startGame, after which undoCount reads 5.
        run.game.setPurchasedUndoCount(2);
        GameScreen screen = run.startGame(true, "easy", false);
        String[] start = run.rows();
        assertEquals(5, screen.undoCount);
        run.tapCell(5, 1);
        run.tapCell(4, 0);
        assertTrue(run.until(() -> screen.undoStack.size() == 2 && screen.isMoveAnimationCompleted, 10));
        // against the computer: its reply and your move
        run.tap(647, 190);
        // A single undo takes back both entries, so the opening rows return and the counter falls
        // by one.
        assertArrayEquals(start, run.rows());
        assertEquals(4, screen.undoCount);
        assertFalse(screen.isCpuTurn);

        run.back();
        run.tap(220, 550);
        // screen from the first game still serves here, because the test relies on game.gameScreen
        // being one object for every game.
        run.startGame(false, null, false);
        run.tapCell(5, 1);
        run.tapCell(4, 0);
        // With two players, isCpuTurn turning true only means the top side is to move.
        assertTrue(run.until(() -> screen.isCpuTurn && screen.isMoveAnimationCompleted, 5));
        // two players: one move, and the turn goes back
        run.tap(647, 190);
        assertArrayEquals(start, run.rows());
        assertEquals(4, screen.undoCount);
        assertFalse(screen.isCpuTurn);
    }

    @Test
    public void winDialogAfterTheLastCapture() {
        GameRun run = new GameRun().toMenu();
        GameScreen screen = run.startGame(false, null, false);
        for (int round = 0; round < 2; round++) {
            // Each round rebuilds the position on the same screen, and the jump (6,2) to (4,2)
            // takes the last top piece.
            run.arrange(rows("5", "..T..", "6", "..B.."));
            run.tapCell(6, 2);
            run.tapCell(4, 2);
            assertTrue(run.until(() -> run.shows(WinDialog.class), 5));
            assertTrue(screen.isGameOver);
            if (round == 0) {
                // (550,486) on the win popup starts again on the same screen, which clears the
                // game-over flag and puts all 32 pieces back in play. (240,486) in the next round
                // returns to the menu.
                run.tap(550, 486);
                assertFalse(run.shows(WinDialog.class));
                assertFalse(screen.isGameOver);
                assertEquals(32, screen.piecesList.size());
            } else {
                run.tap(240, 486);
                assertSame(run.game.menuScreen, run.game.getScreen());
            }
        }
    }
}
