package game.bead16.shologutigame.GameModelControllaer;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Board cell actor; the ref_ fields link it to up to eight neighbours and stay null where the
 * board has no link, which is how move and jump lookups know a direction is closed.
 */
public class GameCell extends Image {

    //Poziciok lbaal középpont x pozicioja
    public float centerX;

    //Poziciok lbaal középpont y pozicioja
    public float centerY;

    //Indexek a 2D array-be
    public int rowIndex,colIndex;
    /**
     * Null means no hint marker, and draw skips it, so setting it back to null removes the marker.
     */
    public Sprite movableSpot=null;//animacio a halosbbekre mikor megadtuk hogy melyik go szabad


    public GameCell ref_bottom=null;//bottom cella
    public GameCell ref_bottom_left=null;//bottom left cella
    public GameCell ref_bottom_right=null;//bottom right cella
    public GameCell ref_left=null;//left cella
    public GameCell ref_right=null;//right cella
    public GameCell ref_top=null;//top cella
    public GameCell ref_top_left=null;//top left cella
    public GameCell ref_top_right=null;//top right cella

    /**
     * Kept apart from piece: move checks read this flag, so it must be set together with setPiece
     * or the cell looks empty or full to the rules.
     */
    private boolean occupied;

    /**
     * Package-private, so cells are created only inside this package.
     */
    GameCell(float width, float height, boolean occupied) {
        setSize(width, height);
        this.occupied = occupied;
    }

    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
    }

    /**
     * GamePiece's move checks read this flag, not the piece field, so a cell with a piece but a
     * false flag counts as free.
     */
    boolean isOccupied() {
        return occupied;
    }

    //Felulirjuk a bose kodot
    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Cell image first, then piece, then hint spot, so the hint marker ends up on top.
        super.draw(batch, parentAlpha);

        //Piece-ek kirajzolasa
        if (piece != null) piece.draw(batch);

        //Move-olhato help spotok kirajzolasa
        if (movableSpot!=null)
        {
            // Spot is fixed at 32x32 and centred on centerX/centerY, e.g. center (100,60) puts its
            // corner at (84,44).
            movableSpot.setSize(32,32);
            movableSpot.setPosition(centerX-(movableSpot.getWidth()/2),centerY-(movableSpot.getHeight()/2));
            movableSpot.draw(batch);
        }

    }


    //Piece tarolasa, beallitja
    private GamePiece piece;
    /**
     * Leaves occupied untouched; callers also call setOccupied, as initializePieces does.
     */
    public void setPiece(GamePiece piece) {
        this.piece = piece;
    }
    public GamePiece getPiece() {
        return piece;
    }


}
