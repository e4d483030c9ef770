/*
 * Represents one soldier as a 48 by 48 sprite that redraws itself centred on the board cell at its
 * stored row and column. It shows a pulsing coloured circle when selected and pulses its own scale
 * when marked movable, both driven by the game's shared tween manager. Move generation reads
 * neighbour links from the game screen's cloneBoard cell at the piece's position, but checks
 * occupancy and captured pieces against the board passed in. A jump goes over an adjacent cell
 * holding a piece of the opposite side (TOP against BOTTOM) into an empty cell two links away. A
 * step goes to any empty linked neighbour, and jumps are listed before steps.
 */
package game.bead16.shologutigame.GameModelControllaer;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import game.bead16.shologutigame.GameSixteenSoldiers;
import game.bead16.shologutigame.GameUtilPanel.SpriteAccessor;

import java.util.ArrayList;

public class GamePiece extends Sprite {


    //Piece tupus
    enum PieceType
    {BLACK,WHITE}

    /**
     * Set only through setSelected; draw reads it to decide whether the circle is rendered.
     */
    private boolean isSelected;

    /**
     * Kept so setMovable can kill the running endless tween before starting or dropping one;
     * circleTween does the same for setSelected.
     */
    private Tween pieceTween;//Piece elfogadja a moved-ot
    private Tween  circleTween;//selected piecek animaloknak

    private GameSixteenSoldiers game =(GameSixteenSoldiers) Gdx.app.getApplicationListener();//gameapp elerese
    /**
     * Chooses only the circle colour; which pieces count as enemies is decided by position below.
     */
    private PieceType type;//black vagy white

    public enum PiecePosition{
        TOP,BOTTOM
    }

    private PiecePosition position;
    /**
     * Grid coordinates of the cell this piece is drawn on; draw recentres the sprite on this cell
     * every frame, so changing them with setI or setJ moves the sprite on the next frame.
     */
    private int rowIndex;
    private int colIndex;
    private Sprite circle;

    /**
     * The Sprite copy constructor takes the texture region and settings of the given sprite; the
     * size is then forced to 48 by 48, and the circle is green for WHITE and red for BLACK.
     */
    GamePiece(PieceType type,PiecePosition position,Sprite sprite,int rowIndex,int colIndex)
    {

        super(sprite);
        this.type=type;
        this.position=position;

        this.rowIndex=rowIndex;
        this.colIndex=colIndex;

        setSize(48,48);

        //Set the circle background
        if (type==PieceType.WHITE)
            circle=new Sprite(game.skin.getSprite("green-circle"));
        else
            circle=new Sprite(game.skin.getSprite("red-circle"));

    }

    /**
     * Uses only the argument's type, side and cell, never the receiver's own fields, and always
     * gives the copy skin sprite "1" whatever the argument is drawn with.
     */
    GamePiece clone(GamePiece piece)
    {
        return new GamePiece(piece.getType(), piece.getPosition(),new Sprite(game.skin.getSprite("1")),piece.getI(), piece.getJ());
    }

    private PieceType getType() {
        return type;
    }

    public PiecePosition getPosition() {
        return position;
    }

    /**
     * Changes only the stored row; the cell's piece reference and occupied flag are left as they
     * are and must be updated by the caller.
     */
    public void setI(int i)
    {
        rowIndex=i;
    }

    public int getI()
    {
        return rowIndex;
    }

    public void setJ(int j)
    {
        colIndex=j;
    }
    public int getJ()
    {
        return colIndex;
    }

    //ez maga a renderelö method for pieces
    @Override
    public void draw(Batch batch) {

        //Ha a piece selected, a kort is renderelni kell
        if (isSelected)
        {
            // The circle is centred on the cell centre, one unit higher, and is skipped while the
            // screen reports a move animation in progress.
            GameCell cell= game.gameScreen.board.cells[rowIndex][colIndex];

            circle.setPosition(cell.centerX-(circle.getWidth()/2),cell.centerY-(circle.getHeight()/2)+1);
            if (game.gameScreen.isMoveAnimationCompleted) circle.draw(batch);
        }

        //Kirajzoljuk a bazis sprajtera
        super.draw(batch);
        // Position is set after super.draw, so each frame draws at the position set on the
        // previous frame. Example: a cell at x 100 with width 64 gives x = 100 + 32 - 24 = 108.
        GameCell cell=game.gameScreen.board.cells[rowIndex][colIndex];
        setPosition(cell.getX()+(cell.getWidth()/2)-(getWidth()/2),cell.getY()+(cell.getHeight()/2)-(getHeight()/2));

    }




    /**
     * Scale is reset to 1 before killing the old tween so a tween stopped mid-pulse does not leave
     * the piece enlarged. A movable piece then pulses between 1 and 1.2, half a second each way,
     * repeating without end (-1) and without delay.
     */
    public void setMovable(boolean movable)
    {
        setScale(1f,1f);

        if (pieceTween!=null) pieceTween.kill();

        //Elinditjuk az animcaiot
        if (movable)
            pieceTween=Tween.to(this,SpriteAccessor.SCALE_XY,0.5f).target(1.2f,1.2f).repeatYoyo(-1,0).start(game.tweenManager);
        else
            pieceTween=null;

    }


    /**
     * Works like setMovable but on the circle, pulsing between 1 and 1.1; the flag is stored
     * before the tween so draw picks it up at once.
     */
    public void setSelected(boolean selected)
    {
        circle.setScale(1f,1f);
        isSelected=selected;
        if (circleTween!=null) circleTween.kill();
        if (isSelected)
            circleTween=Tween.to(circle,SpriteAccessor.SCALE_XY,0.5f).target(1.1f,1.1f).repeatYoyo(-1,0).start(game.tweenManager);
        else
            circleTween=null;
    }


    //Atugrsas pozicio behatarok
    private boolean canMove(GameBoardScreenview board,int iNewPos,int jNewPos)
    {
        // Rejects targets outside rows 0 to 8 and columns 0 to 4 before indexing the cell array.
        if (iNewPos<0 || iNewPos>8 || jNewPos<0 ||jNewPos>4)//Hogy nem e lehet mgoenni egy lyuckba
            return false;

        // A step is allowed only into an empty cell of the given board.
        return !board.cells[iNewPos][jNewPos].isOccupied();
    }

    //Lehet e atugrani vagy sem
    private boolean canJump(GameBoardScreenview board, GamePiece piece,int iMid,int jMid,int iNewPos,int jNewPos)
    {
        //Hogy nem lehet olyan helye ahova fel lehetne ugrani
        if (iNewPos<0 || iNewPos>8 || jNewPos<0 ||jNewPos>4 || board.cells[iNewPos][jNewPos].isOccupied())//Hogy nem e lehet mgoenni egy lyuckba
            return false;

        // A BOTTOM piece may capture only a TOP piece, and a TOP piece only a BOTTOM piece. A
        // middle cell that is flagged occupied but holds no piece reference still rejects the
        // jump.
        if (piece.getPosition()==PiecePosition.BOTTOM)//Bottom side
        {
            if (!board.cells[iMid][jMid].isOccupied())//Mid cella ahol agll
                return false;
            else
            {
                GamePiece midPiece=board.cells[iMid][jMid].getPiece();
                if (midPiece==null || (midPiece.getPosition()!=PiecePosition.TOP))
                    return false;
                else
                    return true;
            }
        }
        else//Top pieza
        {
            if (!board.cells[iMid][jMid].isOccupied())
                return false;
            else
            {
                GamePiece midPiece=board.cells[iMid][jMid].getPiece();

                if (midPiece==null || (midPiece.getPosition()!=PiecePosition.BOTTOM))
                    return false;
                else
                    return true;
            }
        }


    }

    //Legalis atugrasok
    public ArrayList<GameMove> getLegalJumpsFrom(GameBoardScreenview board,GamePiece piece)
    {
        // The argument's coordinates are used throughout, not the receiver's, so the receiver's
        // own cell does not matter.
        ArrayList<GameMove> moves=new ArrayList<GameMove>();
        // Links come from cloneBoard while canJump tests occupancy on the board argument, so both
        // must index the same grid. Example: with left neighbour B and B's left neighbour C, the
        // move to C is added when B holds an opposing piece and C is empty.
        GameCell cell=game.gameScreen.cloneBoard.cells[piece.rowIndex][piece.colIndex];

        //Bal
        if (cell.ref_left!=null && cell.ref_left.ref_left!=null && canJump(board,piece,cell.ref_left.rowIndex,cell.ref_left.colIndex,
                cell.ref_left.ref_left.rowIndex,cell.ref_left.ref_left.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_left.ref_left.rowIndex,cell.ref_left.ref_left.colIndex));

        //Jobb
        if (cell.ref_right!=null && cell.ref_right.ref_right!=null && canJump(board,piece,cell.ref_right.rowIndex,cell.ref_right.colIndex,
                cell.ref_right.ref_right.rowIndex,cell.ref_right.ref_right.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_right.ref_right.rowIndex,cell.ref_right.ref_right.colIndex));
        //Felsö
        if (cell.ref_top!=null && cell.ref_top.ref_top!=null && canJump(board,piece,cell.ref_top.rowIndex,cell.ref_top.colIndex,
                cell.ref_top.ref_top.rowIndex,cell.ref_top.ref_top.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_top.ref_top.rowIndex,cell.ref_top.ref_top.colIndex));

        //Lefele
        if (cell.ref_bottom!=null && cell.ref_bottom.ref_bottom!=null && canJump(board,piece,cell.ref_bottom.rowIndex,cell.ref_bottom.colIndex,
                cell.ref_bottom.ref_bottom.rowIndex,cell.ref_bottom.ref_bottom.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_bottom.ref_bottom.rowIndex,cell.ref_bottom.ref_bottom.colIndex));


        //Fel bal allo
        if (cell.ref_top_left!=null && cell.ref_top_left.ref_top_left!=null && canJump(board,piece,cell.ref_top_left.rowIndex,cell.ref_top_left.colIndex,
                cell.ref_top_left.ref_top_left.rowIndex,cell.ref_top_left.ref_top_left.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_top_left.ref_top_left.rowIndex,cell.ref_top_left.ref_top_left.colIndex));

        //Fel jobb allo
        if (cell.ref_top_right!=null && cell.ref_top_right.ref_top_right!=null &&canJump(board,piece,cell.ref_top_right.rowIndex,cell.ref_top_right.colIndex,
                cell.ref_top_right.ref_top_right.rowIndex,cell.ref_top_right.ref_top_right.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_top_right.ref_top_right.rowIndex,cell.ref_top_right.ref_top_right.colIndex));
        //Le bal allo
        if (cell.ref_bottom_left!=null && cell.ref_bottom_left.ref_bottom_left!=null &&canJump(board,piece,cell.ref_bottom_left.rowIndex,cell.ref_bottom_left.colIndex,
                cell.ref_bottom_left.ref_bottom_left.rowIndex,cell.ref_bottom_left.ref_bottom_left.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_bottom_left.ref_bottom_left.rowIndex,cell.ref_bottom_left.ref_bottom_left.colIndex));
        //Le jobbo allo
        if (cell.ref_bottom_right!=null && cell.ref_bottom_right.ref_bottom_right!=null && canJump(board,piece,cell.ref_bottom_right.rowIndex,cell.ref_bottom_right.colIndex,
                cell.ref_bottom_right.ref_bottom_right.rowIndex,cell.ref_bottom_right.ref_bottom_right.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_bottom_right.ref_bottom_right.rowIndex,cell.ref_bottom_right.ref_bottom_right.colIndex));




        // Empty when no direction has two links, an opposing middle piece and a free landing cell.
        return moves;//visszaterites amiben az atugrasok vannak
    }

    //Adja vissza honova lehet lepni
    public ArrayList<GameMove> getLegalMovesFrom(GameBoardScreenview board,GamePiece piece)
    {
        // Jumps are added first, so callers reading the list in order see captures before plain
        // steps.
        ArrayList<GameMove> moves = new ArrayList<GameMove>();

        //Eloszor az atugrasok
        moves.addAll(getLegalJumpsFrom(board,piece));

        // A null link means no neighbour in that direction, so that direction adds nothing; each
        // of the eight directions is tested independently.
        GameCell cell=game.gameScreen.cloneBoard.cells[piece.rowIndex][piece.colIndex];

        if (cell.ref_left!=null && canMove(board,cell.ref_left.rowIndex,cell.ref_left.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_left.rowIndex,cell.ref_left.colIndex));

        if (cell.ref_right!=null && canMove(board,cell.ref_right.rowIndex,cell.ref_right.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_right.rowIndex,cell.ref_right.colIndex));


        if (cell.ref_top!=null && canMove(board,cell.ref_top.rowIndex,cell.ref_top.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_top.rowIndex,cell.ref_top.colIndex));

        if (cell.ref_bottom!=null && canMove(board,cell.ref_bottom.rowIndex,cell.ref_bottom.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_bottom.rowIndex,cell.ref_bottom.colIndex));



        if (cell.ref_top_left!=null && canMove(board,cell.ref_top_left.rowIndex,cell.ref_top_left.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_top_left.rowIndex,cell.ref_top_left.colIndex));

        if (cell.ref_top_right!=null && canMove(board,cell.ref_top_right.rowIndex,cell.ref_top_right.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_top_right.rowIndex,cell.ref_top_right.colIndex));

        if (cell.ref_bottom_left!=null && canMove(board,cell.ref_bottom_left.rowIndex,cell.ref_bottom_left.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_bottom_left.rowIndex,cell.ref_bottom_left.colIndex));

        if (cell.ref_bottom_right!=null && canMove(board,cell.ref_bottom_right.rowIndex,cell.ref_bottom_right.colIndex))
            moves.add(new GameMove(piece.rowIndex,piece.colIndex,cell.ref_bottom_right.rowIndex,cell.ref_bottom_right.colIndex));

        //Vissza teritoni az movementot
        return moves;
    }


}
