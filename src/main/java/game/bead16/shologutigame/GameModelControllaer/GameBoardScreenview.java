/*
 * Builds the game board as a grid of GameCell actors, links the playable cells to their
 * neighbours, and carries out moves in two ways: animated on the live board, and instantly on
 * copies used to score CPU choices. The constructor lays out a rows by cols grid and then wires
 * neighbour fields by fixed indices reaching [8][4], so it needs at least nine rows and five
 * columns. doMove animates a cell, updates occupancy and the piece, and records history on the
 * GameScreen reached through the application listener. It then either continues a jump chain or
 * ends the turn, switching side, timers and hints. cloneBoard and makeMoveOnCloneBoard let the CPU
 * play out each candidate jump on a scratch copy before its cpu scores that copy, and
 * getMaxHeuristicIndex picks the best score.
 */
package game.bead16.shologutigame.GameModelControllaer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.bead16.shologutigame.GameSixteenSoldiers;
import game.bead16.shologutigame.activity.GameScreen;

import java.util.ArrayList;

/**
 * The board is a scene2d actor. Its cells array is public, and the move, count and clone methods
 * take the board they act on as a parameter instead of using this.
 */
public class GameBoardScreenview extends Table
{
    /**
     * The running ApplicationListener is cast here, so building a board under a listener that is
     * not a GameSixteenSoldiers throws ClassCastException. doMove uses this field to reach sounds
     * and the shared gameScreen state.
     */
    private GameSixteenSoldiers game = (GameSixteenSoldiers)Gdx.app.getApplicationListener();
    /**
     * The array is indexed [row][col], with row 0 drawn at the top. Every slot holds a GameCell,
     * but only slots wired in initCellsReferences get neighbours; for example, cells[0][1] is
     * created and drawn but gets no links here.
     */
    public GameCell [][] cells;

    // Constructor, takes two parameters that set the [][] dimensions of the cells.
    public GameBoardScreenview(int rows, int cols)
    {
        // The array must exist before initCells fills it.
        cells = new GameCell[rows][cols];
        initCells();
        // This must run after initCells, because it reads the cell objects that initCells created.
        initCellsReferences();

    }

    // This function initializes the cells variable that is a GameCell[][] type,
    // calculates the x, y currently drawing position while it loops,
    // creates an instance of GameCell, initializes its center and the row and colIndex properties
    // and adds the actor to the table. After the inner loop on the row, row() starts the next table row.
    private void initCells()
    {
        // x,y สำหรับ center จะบวก 1/2 ของ GridSize

        float x = (GameSixteenSoldiers.WIDTH - cells[0].length * 105f) / 2f;
        // y is the bottom edge of the top row, and each later row sits 105 lower. With 9 rows the
        // grid is 945 tall, so y starts at HEIGHT - (HEIGHT - 945) / 2 - 30 and the last row sits
        // 840 below that.
        float y = (GameSixteenSoldiers.HEIGHT - (GameSixteenSoldiers.HEIGHT - cells.length * 105f) / 2f + 75f - 105f);
        for (int i = 0; i<cells.length; i++, y -= 105, this.row())
        {
            // x walks across one row in 105-unit steps. With 5 columns the row spans 525, starting
            // at (WIDTH - 525) / 2.
            for (int j=0; j<cells[0].length; j++, x +=  105)
            {
                // Each cell is 105 square, so adding half of 105 (52.5) to the corner below gives
                // its centre.
                cells[i][j] = new GameCell(105, 105, false);
                cells[i][j].setPosition(x, y);
                cells[i][j].centerX = x + 52.5f;
                cells[i][j].centerY = y + 52.5f;
                cells[i][j].rowIndex = i;
                cells[i][j].colIndex = j;
                // The cell is added with addActor, not Table.add, so Table layout does not move
                // it. It stays at the position set just above.
                this.addActor(cells[i][j]);
            }
            // The inner loop has pushed x along by cols * 105, so it is reset to the left margin
            // for the next row.
            x = (GameSixteenSoldiers.WIDTH - cells[0].length * 105f) / 2f;
        }
    }

    /**
     * Rows 0, 1, 7 and 8 use three points each: columns 0, 2 and 4 in the outer rows, and 1 to 3
     * in the inner ones. Rows 2 to 6 use all five. A link is written from each end, as
     * cells[0][0].ref_right and cells[0][2].ref_left show. Diagonals exist only on some points:
     * cells[2][2] gets all eight directions, while cells[2][1] gets none.
     */
    private void initCellsReferences()
    {
        // Points in row 0 are two columns apart, so ref_right on cells[0][0] skips straight to
        // cells[0][2].
        cells[0][0].ref_right = cells[0][2];
        cells[0][0].ref_bottom_right = cells[1][1];
        cells[0][2].ref_left = cells[0][0];
        cells[0][2].ref_right = cells[0][4];
        cells[0][2].ref_bottom = cells[1][2];
        cells[0][4].ref_left = cells[0][2];
        cells[0][4].ref_bottom_left = cells[1][3];

        cells[1][1].ref_right = cells[1][2];
        cells[1][1].ref_top_left = cells[0][0];
        cells[1][1].ref_bottom_right = cells[2][2];
        cells[1][2].ref_left = cells[1][1];
        cells[1][2].ref_right = cells[1][3];
        cells[1][2].ref_top = cells[0][2];
        cells[1][2].ref_bottom = cells[2][2];
        cells[1][3].ref_left = cells[1][2];
        cells[1][3].ref_top_right = cells[0][4];
        cells[1][3].ref_bottom_left = cells[2][2];

        // In rows 2 to 6, diagonals are set only on cells such as [2][2], [3][1] and [4][0],
        // alternating from row to row.
        cells[2][0].ref_right = cells[2][1];
        cells[2][0].ref_bottom = cells[3][0];
        cells[2][0].ref_bottom_right = cells[3][1];
        cells[2][1].ref_left = cells[2][0];
        cells[2][1].ref_right = cells[2][2];
        cells[2][1].ref_bottom = cells[3][1];
        cells[2][2].ref_left = cells[2][1];
        cells[2][2].ref_right = cells[2][3];
        cells[2][2].ref_top = cells[1][2];
        cells[2][2].ref_bottom = cells[3][2];
        cells[2][2].ref_top_left = cells[1][1];
        cells[2][2].ref_top_right = cells[1][3];
        cells[2][2].ref_bottom_left = cells[3][1];
        cells[2][2].ref_bottom_right = cells[3][3];
        cells[2][3].ref_left = cells[2][2];
        cells[2][3].ref_right = cells[2][4];
        cells[2][3].ref_bottom = cells[3][3];
        cells[2][4].ref_left = cells[2][3];
        cells[2][4].ref_bottom = cells[3][4];
        cells[2][4].ref_bottom_left = cells[3][3];

        cells[3][0].ref_right = cells[3][1];
        cells[3][0].ref_top = cells[2][0];
        cells[3][0].ref_bottom = cells[4][0];
        cells[3][1].ref_left = cells[3][0];
        cells[3][1].ref_right = cells[3][2];
        cells[3][1].ref_top = cells[2][1];
        cells[3][1].ref_bottom = cells[4][1];
        cells[3][1].ref_top_left = cells[2][0];
        cells[3][1].ref_top_right = cells[2][2];
        cells[3][1].ref_bottom_left = cells[4][0];
        cells[3][1].ref_bottom_right = cells[4][2];
        cells[3][2].ref_left = cells[3][1];
        cells[3][2].ref_right = cells[3][3];
        cells[3][2].ref_top = cells[2][2];
        cells[3][2].ref_bottom = cells[4][2];
        cells[3][3].ref_left = cells[3][2];
        cells[3][3].ref_right = cells[3][4];
        cells[3][3].ref_top = cells[2][3];
        cells[3][3].ref_bottom = cells[4][3];
        cells[3][3].ref_top_left = cells[2][2];
        cells[3][3].ref_top_right = cells[2][4];
        cells[3][3].ref_bottom_left = cells[4][2];
        cells[3][3].ref_bottom_right = cells[4][4];
        cells[3][4].ref_left = cells[3][3];
        cells[3][4].ref_top = cells[2][4];
        cells[3][4].ref_bottom = cells[4][4];

        cells[4][0].ref_right = cells[4][1];
        cells[4][0].ref_top = cells[3][0];
        cells[4][0].ref_bottom = cells[5][0];
        cells[4][0].ref_top_right = cells[3][1];
        cells[4][0].ref_bottom_right = cells[5][1];
        cells[4][1].ref_left = cells[4][0];
        cells[4][1].ref_right = cells[4][2];
        cells[4][1].ref_top = cells[3][1];
        cells[4][1].ref_bottom = cells[5][1];
        cells[4][2].ref_left = cells[4][1];
        cells[4][2].ref_right = cells[4][3];
        cells[4][2].ref_top = cells[3][2];
        cells[4][2].ref_bottom = cells[5][2];
        cells[4][2].ref_top_left = cells[3][1];
        cells[4][2].ref_top_right = cells[3][3];
        cells[4][2].ref_bottom_left = cells[5][1];
        cells[4][2].ref_bottom_right = cells[5][3];
        cells[4][3].ref_left = cells[4][2];
        cells[4][3].ref_right = cells[4][4];
        cells[4][3].ref_top = cells[3][3];
        cells[4][3].ref_bottom = cells[5][3];
        cells[4][4].ref_left = cells[4][3];
        cells[4][4].ref_top = cells[3][4];
        cells[4][4].ref_bottom = cells[5][4];
        cells[4][4].ref_top_left = cells[3][3];
        cells[4][4].ref_bottom_left = cells[5][3];

        cells[5][0].ref_right = cells[5][1];
        cells[5][0].ref_top = cells[4][0];
        cells[5][0].ref_bottom = cells[6][0];
        cells[5][1].ref_left = cells[5][0];
        cells[5][1].ref_right = cells[5][2];
        cells[5][1].ref_top = cells[4][1];
        cells[5][1].ref_bottom = cells[6][1];
        cells[5][1].ref_top_left = cells[4][0];
        cells[5][1].ref_top_right = cells[4][2];
        cells[5][1].ref_bottom_left = cells[6][0];
        cells[5][1].ref_bottom_right = cells[6][2];
        cells[5][2].ref_left = cells[5][1];
        cells[5][2].ref_right = cells[5][3];
        cells[5][2].ref_top = cells[4][2];
        cells[5][2].ref_bottom = cells[6][2];
        cells[5][3].ref_left = cells[5][2];
        cells[5][3].ref_right = cells[5][4];
        cells[5][3].ref_top = cells[4][3];
        cells[5][3].ref_bottom = cells[6][3];
        cells[5][3].ref_top_left = cells[4][2];
        cells[5][3].ref_top_right = cells[4][4];
        cells[5][3].ref_bottom_left = cells[6][2];
        cells[5][3].ref_bottom_right = cells[6][4];
        cells[5][4].ref_left = cells[5][3];
        cells[5][4].ref_top = cells[4][4];
        cells[5][4].ref_bottom = cells[6][4];

        cells[6][0].ref_right = cells[6][1];
        cells[6][0].ref_top = cells[5][0];
        cells[6][0].ref_top_right = cells[5][1];
        cells[6][1].ref_left = cells[6][0];
        cells[6][1].ref_right = cells[6][2];
        cells[6][1].ref_top = cells[5][1];
        cells[6][2].ref_left = cells[6][1];
        cells[6][2].ref_right = cells[6][3];
        cells[6][2].ref_top = cells[5][2];
        cells[6][2].ref_bottom = cells[7][2];
        cells[6][2].ref_top_left = cells[5][1];
        cells[6][2].ref_top_right = cells[5][3];
        cells[6][2].ref_bottom_left = cells[7][1];
        cells[6][2].ref_bottom_right = cells[7][3];
        cells[6][3].ref_left = cells[6][2];
        cells[6][3].ref_right = cells[6][4];
        cells[6][3].ref_top = cells[5][3];
        cells[6][4].ref_left = cells[6][3];
        cells[6][4].ref_top = cells[5][4];
        cells[6][4].ref_top_left = cells[5][3];

        // The bottom triangle mirrors the top: row 7 links to row 6 through cells[6][2] only, and
        // row 8 uses columns 0, 2 and 4.
        cells[7][1].ref_right = cells[7][2];
        cells[7][1].ref_top_right = cells[6][2];
        cells[7][1].ref_bottom_left = cells[8][0];
        cells[7][2].ref_left = cells[7][1];
        cells[7][2].ref_right = cells[7][3];
        cells[7][2].ref_top = cells[6][2];
        cells[7][2].ref_bottom = cells[8][2];
        cells[7][3].ref_left = cells[7][2];
        cells[7][3].ref_top_left = cells[6][2];
        cells[7][3].ref_bottom_right = cells[8][4];


        cells[8][0].ref_right = cells[8][2];
        cells[8][0].ref_top_right = cells[7][1];
        cells[8][2].ref_left = cells[8][0];
        cells[8][2].ref_right = cells[8][4];
        cells[8][2].ref_top = cells[7][2];
        cells[8][4].ref_left = cells[8][2];
        cells[8][4].ref_top_left = cells[7][3];



    }

    /**
     * This is the only value; makeMoveOnCloneBoard returns it on every path.
     */
    public enum Decision
    {
        COMPLETED;
    }

    // Returns a copy of the given board, including copies of its pieces
    public GameBoardScreenview cloneBoard(GameBoardScreenview board)
    {
        // The clone is always 9 by 5, whatever board is passed in. The constructor builds its own
        // actors, positions and links, and only indices, centres, occupancy and pieces are copied
        // from the source.
        GameBoardScreenview clone = new GameBoardScreenview(9,5);
        for(int x=0; x<clone.cells.length; x++)
        {
            for(int y=0; y<clone.cells[0].length; y++)
            {
                GameCell current_original = board.cells[x][y];
                clone.cells[x][y].rowIndex = current_original.rowIndex;
                clone.cells[x][y].colIndex = current_original.colIndex;
                clone.cells[x][y].centerX = current_original.centerX;
                clone.cells[x][y].centerY = current_original.centerY;
                // Occupancy is copied as a flag of its own. A source cell with no piece leaves the
                // clone cell's piece as the new GameCell left it.
                clone.cells[x][y].setOccupied(current_original.isOccupied());
                if(current_original.getPiece() != null)
                {
                    // The clone holds whatever the piece's clone returns for the original piece.
                    // makeMoveOnCloneBoard later calls setI and setJ on that object.
                    clone.cells[x][y].setPiece(current_original.getPiece().clone(current_original.getPiece()));
                }
            }
        }
        return clone;
    }

    /**
     * This plays a move instantly, with no animation, sound, history or turn change, so the CPU
     * can score the board that results. A jump recurses into follow-up jumps until none remain, so
     * one call may play out a whole capture chain.
     */
    Decision makeMoveOnCloneBoard(GameBoardScreenview gameBoard, GameMove move)
    {
        GameCell from = gameBoard.cells[move.fromRow][move.fromCol];
        GameCell to   = gameBoard.cells[move.toRow][move.toCol];

        boolean isJump = move.isJump();
        GamePiece piece = from.getPiece();

        // An empty source cell leaves the board untouched and still reports COMPLETED.
        if (piece == null) {
            return Decision.COMPLETED;
        }

        // The piece is held in a local variable, so the destination can be filled before the
        // source is cleared.
        to.setOccupied(true);
        to.setPiece(piece);

        from.setOccupied(false);
        from.setPiece(null);

        // The piece's own row and column are kept in step with the cell that now holds it, and the
        // follow-up jump search below receives that piece.
        piece.setI(to.rowIndex);
        piece.setJ(to.colIndex);

        if(isJump)
        {
            // The captured piece is cleared from the cell the move reports as lying between its
            // two ends.
            move.getMiddlePositionBetweenJumpMove(gameBoard).setOccupied(false);
            move.getMiddlePositionBetweenJumpMove(gameBoard).setPiece(null);

            // continue with further jumps, picking a random one when there are several
            ArrayList<GameMove> legalJumpsFrom = to.getPiece().getLegalJumpsFrom(gameBoard, to.getPiece());
            // A single follow-up jump is forced. With several, one is chosen at random, so the
            // scored board reflects just one possible continuation.
            if(legalJumpsFrom.size() == 1)
            {
                makeMoveOnCloneBoard(gameBoard, legalJumpsFrom.get(0));
            }
            else if(legalJumpsFrom.size() > 1)
            {
                // MathUtils.random(int, int) includes both ends, hence size - 1. With 3 jumps it
                // picks an index from 0 to 2.
                int randomIndex = MathUtils.random(0, legalJumpsFrom.size()-1);
                makeMoveOnCloneBoard(gameBoard, legalJumpsFrom.get(randomIndex));
            }
        }

        return Decision.COMPLETED;
    }

    /**
     * This starts an animated move on the given board and returns at once. All board and turn
     * changes happen later, inside actions run as the stage updates the source cell. A jump chain
     * calls this again from the completion step, once per hop.
     */
    public void doMove(final GameBoardScreenview gameBoard, final GameMove move)
    {
        GameCell from = gameBoard.cells[move.fromRow][move.fromCol];
        GameCell to   = gameBoard.cells[move.toRow][move.toCol];
        if(from.getPiece() == null)
        {
            return;
        }

        game.playTokenMoveSound();
        // This flag stays false while the move is animating; both turn-ending branches below set
        // it back to true.
        game.gameScreen.isMoveAnimationCompleted = false;
        final boolean isJump = move.isJump();
        final GamePiece piece = from.getPiece();
        // position the moving cell returns to after the animation
        final float temp_x = from.getX();
        final float temp_y = from.getY();

        // The sequence runs in order: slide the source cell onto the target, update the model,
        // snap the cell back, then decide what comes next.
        SequenceAction sequence = Actions.sequence();
        MoveToAction moveAction = Actions.moveTo(to.getX(), to.getY(), 0.25f);
        // This runs once the slide ends. It moves the piece between cells and appends this hop to
        // moveHistory, which gathers every hop of the turn.
        Runnable changeParentsRunnable = new Runnable() {
            @Override
            public void run() {
                to.setOccupied(true);
                to.setPiece(piece);

                from.setOccupied(false);
                from.setPiece(null);

                piece.setI(to.rowIndex);
                piece.setJ(to.colIndex);

                if (isJump) {
                    // For a jump, the captured piece is read from the middle cell before it is
                    // cleared below. It is recorded in history, dropped from piecesList and added
                    // to capturedPiecesList.
                    game.gameScreen.moveHistory.add(new GameHistory(piece, move.getMiddlePositionBetweenJumpMove(gameBoard).getPiece(), from.rowIndex, from.colIndex, to.rowIndex, to.colIndex));
                    game.gameScreen.piecesList.remove(move.getMiddlePositionBetweenJumpMove(gameBoard).getPiece());
                    game.gameScreen.capturedPiecesList.add(move.getMiddlePositionBetweenJumpMove(gameBoard).getPiece());
                    game.playTokenCutSound();
                    // The middle cell is cleared only after the three reads above, which need its
                    // piece.
                    move.getMiddlePositionBetweenJumpMove(gameBoard).setOccupied(false);
                    move.getMiddlePositionBetweenJumpMove(gameBoard).setPiece(null);
                } else {
                    game.gameScreen.moveHistory.add(new GameHistory(piece, null, from.rowIndex, from.colIndex, to.rowIndex, to.colIndex));
                }

            }
        };


        // The cell actor returns almost at once to its grid spot, since the piece now belongs to
        // the target cell.
        MoveToAction returnAction = Actions.moveTo(temp_x, temp_y, 0.01f);

// This runs after the snap back. A jump may continue the chain, and any other move ends the turn.
Runnable runnableAfterCompletion = new Runnable(){
            @Override
            public void run(){

                // if it's a jump, check whether the moved piece can jump again
                if (isJump) {

                    // Follow-up jumps are searched from the landing cell, using the piece that now
                    // sits there.
                    ArrayList<GameMove> legalJumpsFrom = to.getPiece().getLegalJumpsFrom(gameBoard, to.getPiece());


                    // With no further jump, the chain is over and the turn ends.
                    if (legalJumpsFrom.size() == 0) {

                        // reseting blank moves
                        game.gameScreen.blankMovesCount = 0;

                        // add history of the move to the undo stack
                        ArrayList<GameHistory> turnHistory = new ArrayList<GameHistory>();
                        // The hops are copied into a new list before the clear, because pushing
                        // moveHistory itself would leave an empty entry on the stack. Each undo
                        // entry thus holds a whole turn.
                        turnHistory.addAll(game.gameScreen.moveHistory);
                        game.gameScreen.undoStack.push(turnHistory);
                        game.gameScreen.moveHistory.clear();

                        // finished all jumps.
                        // switch players
                        if (game.gameScreen.selectedPiece != null) {
                            game.gameScreen.selectedPiece.setSelected(false);
                        }

                        game.gameScreen.selectedPiece = null;

                        // In two-player games, true marks the second player's turn rather than a
                        // CPU.
                        game.gameScreen.isCpuTurn = !game.gameScreen.isCpuTurn;
                        game.gameScreen.setNullDrawables();
                        // Hints for movable pieces are shown for whoever moves next, except the
                        // CPU side in human-vs-CPU games.
                        if(game.gameScreen.isCpuTurn)
                        {
                            if(!GameScreen.isGameHumanVsCpu)
                            {
                                game.gameScreen.setMovablePiecesAnimation();
                            }

                        }
                        else
                        {
                            game.gameScreen.setMovablePiecesAnimation();
                        }

                        // cuz the loop is finished
                        game.gameScreen.areMandatoryJumpsAvailable = false;
                        // move animation is finished
                        game.gameScreen.isMoveAnimationCompleted = true;

                        if (game.gameScreen.isCpuTurn) {

                            if (GameScreen.isGameHumanVsCpu) {
                                // In human-vs-CPU games, control passes to GameScreen's delayed
                                // action, keyed by the string forCpuMove.
                                game.gameScreen.delayForSomething("forCpuMove", false);
                            }
                        }

                        // Against the CPU, only timeline1 runs, and only during the human's turn.
                        // In two-player games, timeline2 runs when isCpuTurn is true and timeline1
                        // runs otherwise.
                        if (GameScreen.isGameHumanVsCpu) {
                            if (game.gameScreen.isCpuTurn) {
                                game.gameScreen.timeline1.pause();
                            } else {
                                game.gameScreen.timeline1.resume();
                            }
                        } else
                        {
                            if(game.gameScreen.isCpuTurn)
                            {
                                game.gameScreen.timeline2.resume();
                                game.gameScreen.timeline1.pause();
                            }
                            else
                            {
                                game.gameScreen.timeline1.resume();
                                game.gameScreen.timeline2.pause();
                            }

                        }
                    } else if (legalJumpsFrom.size() == 1) {
                        // A single follow-up jump is forced and taken at once. Its own completion
                        // step decides again, and moveHistory is not pushed until the chain ends.
                        gameBoard.doMove(gameBoard, legalJumpsFrom.get(0));
                    } else {
                        // With several follow-ups, the CPU in human-vs-CPU mode picks by score;
                        // otherwise the human must choose.
                        if (game.gameScreen.isCpuTurn && GameScreen.isGameHumanVsCpu) {

                                ArrayList<Double> heuristics = new ArrayList<Double>();
                                for (int i = 0; i < legalJumpsFrom.size(); i++) {
                                    GameMove currentMove = legalJumpsFrom.get(i);
                                    // Each candidate is scored on a fresh clone, so candidates do
                                    // not affect each other or the live board.
                                    GameBoardScreenview clonedBoard = gameBoard.cloneBoard(gameBoard);
                                    clonedBoard.makeMoveOnCloneBoard(clonedBoard, currentMove);
                                    double heuristic = game.gameScreen.cpu.getHeuristic(clonedBoard);
                                    heuristics.add(heuristic);
                                }

                                // The first best-scoring jump is animated, which continues the
                                // chain.
                                int maxHeuristicIndex = getMaxHeuristicIndex(heuristics);
                                doMove(gameBoard, legalJumpsFrom.get(maxHeuristicIndex));
                        } else {
                            // The human's turn stays open. The flag and the drawn spots restrict
                            // the next move to these jumps.
                            game.gameScreen.areMandatoryJumpsAvailable = true;
                            game.gameScreen.drawMovableSpots(gameBoard, legalJumpsFrom);

                        }
                    }
                } else {
                    // A non-capturing turn adds one to blankMovesCount, while a turn ending in
                    // captures resets it to 0.
                    game.gameScreen.blankMovesCount++;

                    // add history of the move to the undo stack
                    ArrayList<GameHistory> histories = new ArrayList<GameHistory>();
                    histories.addAll(game.gameScreen.moveHistory);
                    game.gameScreen.undoStack.push(histories);
                    game.gameScreen.moveHistory.clear();

                    // switch players
                    if (game.gameScreen.selectedPiece != null) {
                        game.gameScreen.selectedPiece.setSelected(false);
                    }

                    game.gameScreen.selectedPiece = null;

                    // From here on, the turn switch repeats the no-further-jump branch above.
                    game.gameScreen.isCpuTurn = !game.gameScreen.isCpuTurn;
                    game.gameScreen.setNullDrawables();
                    if(game.gameScreen.isCpuTurn)
                    {
                        if(!GameScreen.isGameHumanVsCpu)
                        {
                            game.gameScreen.setMovablePiecesAnimation();
                        }

                    }
                    else
                    {
                        game.gameScreen.setMovablePiecesAnimation();
                    }

                    // no jump sequence is pending
                    game.gameScreen.areMandatoryJumpsAvailable = false;
                    // move animation is finished
                    game.gameScreen.isMoveAnimationCompleted = true;

                    if (game.gameScreen.isCpuTurn) {

                        if (GameScreen.isGameHumanVsCpu) {
                            game.gameScreen.delayForSomething("forCpuMove", false);
                        }
                    }
                    if (GameScreen.isGameHumanVsCpu) {

                        if (game.gameScreen.isCpuTurn) {
                            game.gameScreen.timeline1.pause();
                        } else {
                            game.gameScreen.timeline1.resume();
                        }
                    } else {
                        if(game.gameScreen.isCpuTurn)
                        {
                            game.gameScreen.timeline2.resume();
                            game.gameScreen.timeline1.pause();
                        }
                        else
                        {
                            game.gameScreen.timeline1.resume();
                            game.gameScreen.timeline2.pause();
                        }

                    }
                }
            }

        };
        Action runAction = Actions.run(runnableAfterCompletion);
        Action changeParentsRunnableAction = Actions.run(changeParentsRunnable);
        sequence.addAction(moveAction);
        sequence.addAction(changeParentsRunnableAction);
        sequence.addAction(returnAction);
        sequence.addAction(runAction);

        // The sequence is attached to the source cell actor, so it moves that cell and runs as the
        // stage acts.
        from.addAction(sequence);
    }

    // Counts the pieces on the board that belong to the given position
    int getCountForPieces(GameBoardScreenview gameBoard, GamePiece.PiecePosition position)
    {
        // The inner loop takes its width from cells[0], so every row is assumed as wide as the
        // first. An empty board gives 0.
        int count = 0;
        for(GameCell[] row : gameBoard.cells)
        {
            for(int j=0; j<gameBoard.cells[0].length; j++)
            {
                GameCell cell = row[j];
                if (cell.getPiece() != null)

                {
                    if(cell.getPiece().getPosition() == position)
                        count++;
                }
            }
        }
        return count;
    }

    /**
     * This collects the pieces of one side in row-major order, from top-left to bottom-right; it
     * returns an empty list when that side has none.
     */
    ArrayList<GamePiece> getPiecesList(GameBoardScreenview gameBoard, GamePiece.PiecePosition position) {
        ArrayList<GamePiece> pieces = new ArrayList<GamePiece>();
        for (GameCell[] row : gameBoard.cells) {
            for (int j = 0; j < gameBoard.cells[0].length; j++) {
                GameCell cell = row[j];
                if (cell.getPiece() != null) {
                    if (cell.getPiece().getPosition() == position) {
                        pieces.add(cell.getPiece());
                    }
                }
            }
        }
        return pieces;
    }

    /**
     * Returns the index of the largest value, taking the first one on a tie. An empty list gives
     * 0, which the caller never sends since it has at least two jumps.
     */
    private int getMaxHeuristicIndex(ArrayList<Double> heuristics)
    {
        // Starting at negative infinity means any finite value replaces it on the first pass.
        double max = Double.NEGATIVE_INFINITY;
        // The first pass finds the highest value. NaN is never greater than anything, so NaN
        // entries are ignored.
        for(int i=0; i<heuristics.size(); i++)
        {
            if(heuristics.get(i) > max)
                max = heuristics.get(i);
        }

        // The second pass returns the first index equal to the maximum. For [2.0, 5.0, 5.0], max
        // is 5.0 and the result is 1.
        for(int i=0; i<heuristics.size(); i++)
        {
            if(heuristics.get(i) == max)
                return i;
        }

        // This is reached only when no entry equals max, for example when every entry is NaN.
        return 0;
    }

}
