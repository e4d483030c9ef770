/*
 * Picks and plays a computer move by depth-limited minimax with alpha-beta pruning, searching on
 * cloned boards so the live board changes only through the final doMove. makeMove calls
 * minimaxStart, which scores every legal move of this player's pieces with minimax. Sides
 * alternate through flipSide, and leaves are scored by getHeuristic.
 */
package game.bead16.shologutigame.GameModelControllaer;

import com.badlogic.gdx.Gdx;

import game.bead16.shologutigame.GameSixteenSoldiers;

import java.util.ArrayList;
import java.util.Random;

public class ControllerMiniMax extends GamePlayer implements MoveMaker {

    /**
     * Plies searched, counting the root move: minimaxStart hands depth-1 to the children, so a
     * depth of 1 scores each move by the heuristic right after it is made.
     */
    private int depth;

    /**
     * Read once, when the object is built, from the running libGDX application; it supplies the
     * game screen and the shared cpu move generator.
     */
    private GameSixteenSoldiers game = (GameSixteenSoldiers)Gdx.app.getApplicationListener();


    public ControllerMiniMax(GameBoardScreenview board, GamePiece.PiecePosition pos, boolean move, int depth){
        super(board, pos, move);
        this.depth = depth;
    }

    @Override
    public void makeMove(GameBoardScreenview board){
        GameMove move = minimaxStart(board, this.depth, GamePiece.PiecePosition.TOP, true);
        if (move != null)
            board.doMove(board, move);
        else {
            // With no legal move for this player, the game is flagged over instead of a move being
            // played.
            game.gameScreen.isGameOver = true;
        }
    }

    private GameMove minimaxStart(GameBoardScreenview aboard, int depth, GamePiece.PiecePosition cside, boolean maximizing){

        ArrayList<GameMove> moves = game.gameScreen.cpu.getAllValidMoves(aboard, aboard.getPiecesList(aboard, this.getPosition()));
        ArrayList<Double> scores = new ArrayList<>();

        if (moves.size() == 0)
            return null;

        double bestScore;
        int i;
        int j;

        for (i = 0 ; i < moves.size() ; i++) {
            GameBoardScreenview currentBoard = aboard.cloneBoard(aboard);
            currentBoard.makeMoveOnCloneBoard(currentBoard, moves.get(i));

            // Each root move gets a fresh infinite window, so pruning happens only inside one
            // move's subtree, never across root moves.
            double value = minimax(currentBoard, depth-1, flipSide(cside), !maximizing, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
            scores.add(value);
        }

        bestScore = Double.NEGATIVE_INFINITY;
        Random rand = new Random();

        for (j = scores.size()-1; j >=0  ; j--) {
            if (scores.get(j) >= bestScore)
                bestScore = scores.get(j);
        }

        // keep only the best-scoring moves, then pick one of them at random
        for (i = 0 ; i < scores.size() ; i++) {
            if (scores.get(i) < bestScore){
                // scores and moves are removed at the same index so they stay paired, and i--
                // revisits the slot the next element shifted into.
                scores.remove(i);
                moves.remove(i);
                i--;
            }
        }

        return moves.get(rand.nextInt(moves.size()));
    }

    /**
     * If the side to move has no legal moves, the loop never runs and the starting infinity is
     * returned unchanged, so a blocked side counts as a loss for it.
     */
    private double minimax(GameBoardScreenview aboard, int depth, GamePiece.PiecePosition gamePiecePosition, boolean maximizing, double alpha, double beta) {

        double value;
        int i;

        if (depth == 0) {
            return getHeuristic(aboard);
        }

        ArrayList<GameMove> moves = game.gameScreen.cpu.getAllValidMoves(aboard, aboard.getPiecesList(aboard, gamePiecePosition));

        if (maximizing) {

            value = Double.NEGATIVE_INFINITY;

            for (i = 0; i < moves.size(); i++) {
                GameBoardScreenview currentBoard = aboard.cloneBoard(aboard);
                currentBoard.makeMoveOnCloneBoard(currentBoard, moves.get(i));
                value = Math.max(value, minimax(currentBoard, depth-1, flipSide(gamePiecePosition), false, alpha, beta));
                alpha = Math.max(alpha, value);
                // Once beta <= alpha, the minimizing side already has a better option elsewhere,
                // so the remaining moves are skipped.
                if (beta <= alpha) {
                    return value;
                }
            }
        } else {

            value = Double.POSITIVE_INFINITY;

            for (i = 0; i < moves.size(); i++) {
                GameBoardScreenview currentBoard = aboard.cloneBoard(aboard);
                currentBoard.makeMoveOnCloneBoard(currentBoard, moves.get(i));
                value = Math.min(value, minimax(currentBoard, depth-1, flipSide(gamePiecePosition), true, alpha, beta));
                beta = Math.min(beta, value);
                if (beta <= alpha) {
                    return value;
                }
            }

        }
        return value;
    }

    private GamePiece.PiecePosition flipSide(GamePiece.PiecePosition gamePiecePosition) {
        return gamePiecePosition == GamePiece.PiecePosition.TOP ? GamePiece.PiecePosition.BOTTOM : GamePiece.PiecePosition.TOP;
    }

    double getHeuristic(GameBoardScreenview aboard) {
        int pieceValue = 5;
        // Positive favours TOP; for example, 10 TOP and 8 BOTTOM pieces give 5*10 - 5*8 = 10.
        return ((pieceValue * aboard.getCountForPieces(aboard, GamePiece.PiecePosition.TOP))-(pieceValue * aboard.getCountForPieces(aboard, GamePiece.PiecePosition.BOTTOM)));
    }
}
