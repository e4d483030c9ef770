/*
 * Holds one move's record: the moving piece, the opposing piece it captured, and the source and
 * target row and column of that move in the cell grid.
 */
package game.bead16.shologutigame.GameModelControllaer;

public class GameHistory {
    //piece ahova uati
    public GamePiece piece;

    //Ellenseg piece-je amit kiutunk
    public GamePiece OppPiece;

    public int fromRow;
    public int fromCol;
    public int toRow;
    public int toCol;

    GameHistory(GamePiece piece,GamePiece OppPiece,int fromRow,int fromCol,int toRow,int toCol)
    {
        this.piece=piece;
        this.OppPiece=OppPiece;
        this.fromRow=fromRow;
        this.fromCol=fromCol;
        this.toRow=toRow;
        this.toCol=toCol;
    }
}
