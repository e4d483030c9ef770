package game.bead16.shologutigame.GameModelControllaer;

import com.badlogic.gdx.Gdx;

import game.bead16.shologutigame.GameSixteenSoldiers;

/**
 * A move as grid indices only; isJump and the middle-cell lookup resolve them against the board
 * cells.
 */
public class GameMove {

    /**
     * Looked up when the move is built; the application listener must already be the game or the
     * cast throws.
     */
    private GameSixteenSoldiers game =(GameSixteenSoldiers) Gdx.app.getApplicationListener();
    public int fromRow;//piecebol
    public int fromCol;

    public int toRow;//az amire atuktunk
    public int toCol;

    /**
     * No range check here; isJump and the middle lookup index the board with these values as
     * given.
     */
    public GameMove(int fromRow, int fromCol, int toRow, int toCol) {
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow = toRow;
        this.toCol = toCol;
    }


    //Ha az a hely amire uatunk egyik oldalt sem lehet 2 cella tavolsagra ahovak rajzoltuk mit itt nincs akkor false-szol taarunk vissza
    public boolean isJump()
    {
        // Reads the live screen board, not a board argument, so indices must be in range for it.
        GameCell from=game.gameScreen.board.cells[fromRow][fromCol];
        // to is compared by reference with linked cells, so both cells come from the same live
        // board.
        GameCell to=game.gameScreen.board.cells[toRow][toCol];

        // Direction is chosen by comparing indices, then the target must be exactly two linked
        // steps that way; any other target gives false.
        if (fromRow==toRow)
        {
            // A move onto its own cell lands in the right-side branch and returns false, since two
            // right links never lead back to the start.
            if (toCol<fromCol)//left side jump
            {
                if (from.ref_left!=null && from.ref_left.ref_left!=null)
                    return from.ref_left.ref_left==to;
                else
                    return false;
            }
            else//right side jump
            {
                if (from.ref_right!=null && from.ref_right.ref_right!=null)
                    return from.ref_right.ref_right==to;
                else
                    return false;
            }

            //Top vagy bottom oldal
        }
        else if (fromCol==toCol)
        {
            //top side jump
            if (toRow<fromRow)
            {
                if (from.ref_top!=null && from.ref_top.ref_top!=null)
                    return from.ref_top.ref_top==to;
                else
                    return false;
            }
            //bottom side jump
            else
            {
                if (from.ref_bottom!=null && from.ref_bottom.ref_bottom!=null)
                    return from.ref_bottom.ref_bottom==to;
                else
                    return false;
            }
            //Disz irany
        }
        else
        {
            //Top oldal
            if (toRow<fromRow)
            {
                // Diagonal jumps follow the diagonal links, so a cell without a diagonal link can
                // never jump diagonally.
                if (toCol<fromCol)//left-top di irany
                {
                    if (from.ref_top_left!=null && from.ref_top_left.ref_top_left!=null)
                        return from.ref_top_left.ref_top_left==to;
                    else
                        return false;
                }
                else//right-top di irany
                {
                    if (from.ref_top_right!=null && from.ref_top_right.ref_top_right!=null)
                        return from.ref_top_right.ref_top_right==to;
                    else
                        return false;
                }
            }
            //Bottom side
            else if (toRow>fromRow)
            {
                if (toCol<fromCol)//left-bottom di irany
                {
                    if (from.ref_bottom_left!=null && from.ref_bottom_left.ref_bottom_left!=null)
                        return from.ref_bottom_left.ref_bottom_left==to;
                    else
                        return false;
                }
                else//right-bottom di irany
                {
                    if (from.ref_bottom_right!=null && from.ref_bottom_right.ref_bottom_right!=null)
                        return from.ref_bottom_right.ref_bottom_right==to;
                    else
                        return false;
                }

            }
        }
        // Reached only when rows and columns both differ and toRow equals fromRow, which cannot
        // happen, so this just satisfies the compiler.
        return false;
    }

    //Az atugrott (kozepso) cella a kiindulo es a cel cella kozott
    GameCell getMiddlePositionBetweenJumpMove(GameBoardScreenview board)
    {
        // Integer average of the ends, e.g. from (2,0) to (4,2) gives (3,1); only meaningful for a
        // two-step jump.
        return board.cells[(fromRow+toRow)/2][(fromCol+toCol)/2];
    }
}
