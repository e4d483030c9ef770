/*
 * Single-method contract for anything that performs a move on the given board.
 */
package game.bead16.shologutigame.GameModelControllaer;

public interface MoveMaker {
    void makeMove(GameBoardScreenview board);
}
