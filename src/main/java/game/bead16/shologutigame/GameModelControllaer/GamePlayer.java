/*
 * Places one side's soldiers on the board and answers which pieces can move and what moves a list
 * of pieces has. The constructor fills the given board from the start layout: rows 0 to 3 for a
 * TOP player, rows 5 to 8 for a BOTTOM player, 16 pieces either way. WHITE pieces use skin sprite
 * "1" and BLACK pieces sprite "2". Each new piece is stored in its cell, marks that cell occupied
 * and is appended to a static list shared by all players. Move queries delegate to each piece's
 * getLegalMovesFrom against the board passed in.
 */
package game.bead16.shologutigame.GameModelControllaer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;

import game.bead16.shologutigame.GameSixteenSoldiers;
import game.bead16.shologutigame.GameModelControllaer.GamePiece.PiecePosition;

import java.util.ArrayList;

public class GamePlayer {

    //Minden letrehozott piece listaja
    public static ArrayList<GamePiece> pieces = new ArrayList<GamePiece>();

    private GameSixteenSoldiers game =(GameSixteenSoldiers) Gdx.app.getApplicationListener();

    private PiecePosition position;
    private boolean isWhite;

    public GamePlayer(GameBoardScreenview board, PiecePosition position, boolean isWhite) {
        this.position = position;
        this.isWhite = isWhite;
        initializePieces(board);
    }

    //Player pozicioja palyara
    PiecePosition getPosition() {
        return position;
    }

    //Kezdo elrendezes: 1 = van piece a cellaban
    private int[][] arr={{1,0,1,0,1},
                    {0,1,1,1,0},
                    {1,1,1,1,1},
                    {1,1,1,1,1},
                    {0,0,0,0,0},
                    {1,1,1,1,1},
                    {1,1,1,1,1},
                    {0,1,1,1,0},
                    {1,0,1,0,1}};


    //Pieces inicializalasa
    private void initializePieces(GameBoardScreenview board) {
        if (position==PiecePosition.TOP)//Top side player
        {
            if (isWhite)//Feherek felulre
            {
                // Columns run to the board's width, which must not exceed the 5 entries in each
                // arr row.
                for (int i=0;i<4;i++)
                    for (int j=0;j<board.cells[0].length;j++) {
                        {
                            if (arr[i][j]==1)
                            {
                                board.cells[i][j].setPiece(new GamePiece(GamePiece.PieceType.WHITE, PiecePosition.TOP, new Sprite(game.skin.getSprite("1")), i, j));
                                board.cells[i][j].setOccupied(true);
                                // The piece is read back from the cell right after setPiece, so
                                // the list and the cell refer to the same object.
                                pieces.add(board.cells[i][j].getPiece());
                            }
                        }
                    }
            }
            else {//Feketk felülre
                for (int i = 0; i < 4; i++)
                    for (int j = 0; j < board.cells[0].length; j++) {
                        {
                            if (arr[i][j]==1)
                            {
                                board.cells[i][j].setPiece(new GamePiece(GamePiece.PieceType.BLACK, PiecePosition.TOP, new Sprite(game.skin.getSprite("2")), i, j));
                                board.cells[i][j].setOccupied(true);
                                pieces.add(board.cells[i][j].getPiece());
                            }
                        }
                    }

            }
        }
        else if (isWhite)//Feherek alulra
        {
            for (int i=5;i<9;i++)
                for (int j=0;j<board.cells[0].length;j++)
                {
                    if (arr[i][j]==1)
                    {
                        board.cells[i][j].setPiece(new GamePiece(GamePiece.PieceType.WHITE,PiecePosition.BOTTOM,new Sprite(game.skin.getSprite("1")),i,j));
                        board.cells[i][j].setOccupied(true);
                        pieces.add(board.cells[i][j].getPiece());
                    }
                }
        }
        else//Feket legalu
        {
            for (int i=5;i<9;i++)
                for (int j=0;j<board.cells[0].length;j++)
                {
                    if (arr[i][j]==1)
                    {
                        board.cells[i][j].setPiece(new GamePiece(GamePiece.PieceType.BLACK,PiecePosition.BOTTOM,new Sprite(game.skin.getSprite("2")),i,j));
                        board.cells[i][j].setOccupied(true);
                        pieces.add(board.cells[i][j].getPiece());
                    }
                }
        }

    }

    //Adott pozicioju, lepni tudo piece-ek listaja
    public ArrayList<GamePiece> getMovablePiecesList(GameBoardScreenview board,ArrayList<GamePiece> pieces, GamePiece.PiecePosition position)
    {
        // Filters by the position argument, not by this player's position; the parameter hides the
        // static pieces field, so any list can be passed.
        ArrayList<GamePiece> movablePieces=new ArrayList<GamePiece>();
        for (int i=0;i<pieces.size();i++) {
            GamePiece piece = pieces.get(i);
            if (piece.getPosition()==position)
            {
                ArrayList<GameMove> legalMoves=piece.getLegalMovesFrom(board,piece);
                // A piece counts as movable when it has at least one jump or step; the result
                // keeps the input order and is empty when none qualify.
                if (legalMoves.size()>0)
                    movablePieces.add(piece);
            }
        }

        return movablePieces;
    }

    //Minden valid move visszateritese
    ArrayList<GameMove> getAllValidMoves(GameBoardScreenview board,ArrayList<GamePiece> pieces)
    {
        // No side filter: every piece in the given list contributes its moves, concatenated in
        // list order.
        ArrayList<GameMove> moves=new ArrayList<GameMove>();
        for (int i=0;i<pieces.size();i++)
        {
            GamePiece piece=pieces.get(i);
            ArrayList<GameMove> legalMoves=piece.getLegalMovesFrom(board,piece);
            if (legalMoves.size()>0)
                moves.addAll(legalMoves);
        }
        return moves;
    }



}
