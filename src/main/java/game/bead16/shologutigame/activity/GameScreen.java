/*
 * Runs one game of a board game with sixteen pieces per side on a 9-by-5 grid, drawn with libGDX
 * and animated with the Universal Tween Engine. The constructor picks a random colour theme and
 * builds the fixed sprites and the undo button. show() calls restart(), which builds a fresh
 * board, a ControllerMiniMax for the TOP side and a GamePlayer for the BOTTOM side, and resets
 * turn, capture and undo state. Each frame, render() draws sprites, board lines and the lines of
 * highlighted moves, and ends the game once one side has lost sixteen pieces. Board taps go
 * through BoardClickListener to board.doMove, and undo pops whole turns from undoStack.
 */
package game.bead16.shologutigame.activity;

import android.os.Message;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;

import game.bead16.shologutigame.ControllerMessages;
import game.bead16.shologutigame.GameModelControllaer.ControllerMiniMax;
import game.bead16.shologutigame.GameModelControllaer.GameBoardScreenview;
import game.bead16.shologutigame.GameModelControllaer.GameCell;
import game.bead16.shologutigame.GameModelControllaer.GameHistory;
import game.bead16.shologutigame.GameModelControllaer.GameMove;
import game.bead16.shologutigame.GameModelControllaer.GamePiece;
import game.bead16.shologutigame.GameModelControllaer.GamePlayer;
import game.bead16.shologutigame.GameModelControllaer.MoveMaker;
import game.bead16.shologutigame.GamePopDialog.QuitDialog;
import game.bead16.shologutigame.GamePopDialog.WinDialog;
import game.bead16.shologutigame.GameSixteenSoldiers;
import game.bead16.shologutigame.GameUtilPanel.SpriteAccessor;
import game.bead16.shologutigame.MainscreenActivity;

import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

/**
 * Acts as both the libGDX Screen and the last InputProcessor in the multiplexer that restart()
 * installs, behind the scene2d stage.
 */
public class GameScreen implements Screen, InputProcessor {
    /**
     * Background texture loaded in the constructor, drawn at the origin every frame and released
     * in dispose().
     */
    private Texture background;

    /**
     * game objects declaration
     */
    private long startTime;
    /**
     * Static flags. isGameHumanVsCpu picks the vs-computer or two-player path in undo, in labels
     * and in BoardClickListener. While ShowBannerAds is false, every frame posts a banner-visible
     * message to the activity handler.
     */
    public static boolean ShowBannerAds, isGameHumanVsCpu;
    /**
     * Player object for the BOTTOM side; used to find which BOTTOM pieces can move when it is not
     * the TOP side's turn.
     */
    private GamePlayer human;
    /**
     * capturedPiecesList holds every piece taken so far. Per-side counts from it drive the
     * captured-piece icons and the sixteen-piece game-over check, and undoStep moves pieces from
     * it back into piecesList.
     */
    public ArrayList<GamePiece> piecesList, capturedPiecesList;
    /**
     * Moves whose targets were marked by drawMovableSpots; drawGameScreen draws each as a coloured
     * line from piece to target until setNullDrawables or restart clears the list.
     */
    private ArrayList<GameMove> capturingMoves;
    /**
     * Piece the current player has tapped and is about to move; null while nothing is selected.
     */
    public GamePiece selectedPiece;
    public ControllerMiniMax cpu;
    /**
     * Strategy called by delayForSomething("forCpuMove"); restart() sets it to a CpuMoveMaker so
     * the delayed move goes to the cpu.
     */
    private MoveMaker current;
    /**
     * cloneBoard is copied from board once per restart; in this class only drawGameCourt reads it,
     * to draw the grid lines.
     */
    public GameBoardScreenview board, cloneBoard;
    /**
     * isCpuTurn true means the TOP side (computer or player 2) is to move. While
     * areMandatoryJumpsAvailable is true, taps only act on jump targets of selectedPiece.
     * isGameOver is set once a side has lost sixteen pieces, and it blocks undo.
     */
    public boolean isCpuTurn, areMandatoryJumpsAvailable, isMoveAnimationCompleted, isGameOver;
    /**
     * Set to 0 by restart(); an undo subtracts the number of turns it removes, 2 against the
     * computer and 1 in two-player games.
     */
    public int blankMovesCount;

    /**
     * Each entry is the list of GameHistory steps that made up one turn; undoMove pops one entry
     * and replays its steps backwards.
     */
    public Stack<ArrayList<GameHistory>> undoStack;
    public ArrayList<GameHistory> moveHistory;
    /**
     * Undos left this game: purchased undos plus three. It is shown over undoBg2 and drops by one
     * per undo click that succeeds.
     */
    public int undoCount;
    /**
     * Pulsing discs beside the two name labels: player1Bg at the bottom, player2Bg at the top.
     * restart() gives them red or green sprites according to the play-as-red setting.
     */
    public Sprite player1Bg,player2Bg;
    /**
     * rumble animation declaration
     */
    public Timeline timeline1,timeline2;

    /**
     * isSettingAnimating stops a second icon toggle from starting while one is pending;
     * IconsToggleCallback flips areIconsOpen and clears isSettingAnimating.
     */
    public boolean isSettingAnimating, areIconsOpen;
    private GameSixteenSoldiers game;

    /**
     * image declarations for gameplay
     */
    private Sprite ray_header,ray_footer,help,b1,b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12, b13, b14, b15, b16, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16;
    public static int themeNumber;
    private Sprite volumeOn, volumeOff,UserComputer,UserYou, btnback;
    private Sprite upperDie, lowerDie,undoBg2;
    private Image undoBg;

    /**
     * Builds the theme sprites, back button, goti sprites and undo controls once; per-game state
     * is left to restart().
     */
    GameScreen(GameSixteenSoldiers game) {
        capturingMoves = new ArrayList<GameMove>();
        background = new Texture(Gdx.files.internal("bg.png"));
        this.game = game;

        /**
         * pick a random colour theme for the gameplay images
         */
        Random rand = new Random();
        // nextInt(4) returns 0..3, so the index == 4 branch below is never taken and themeNumber
        // is always set from 1 to 4 here.
        int index = rand.nextInt(4);
        // Each branch sets the header and footer ray colours and the two avatar sprites from the
        // skins, and records the choice in themeNumber.
        if (index == 0) {
            ray_header = game.skin6.getSprite("ray_blue");
            ray_footer = game.skin6.getSprite("ray_yellow");
            UserComputer = game.skin7.getSprite("player01");
            UserYou = game.skin7.getSprite("player02");
            themeNumber = 1;

        } else if (index == 1) {
            ray_header = game.skin6.getSprite("ray_green");
            ray_footer = game.skin6.getSprite("ray_purple");
            UserComputer = game.skin7.getSprite("player03");
            UserYou = game.skin7.getSprite("player04");
            themeNumber = 2;

        } else if (index == 2) {
            ray_header = game.skin6.getSprite("ray_orange");
            UserComputer = game.skin7.getSprite("player05");
            UserYou = game.skin7.getSprite("player06");
            ray_footer = game.skin6.getSprite("ray_green");
            themeNumber = 3;

        } else if (index == 3) {
            ray_header = game.skin6.getSprite("ray_purple");
            ray_footer = game.skin6.getSprite("ray_orange");
            UserComputer = game.skin7.getSprite("player07");
            UserYou = game.skin7.getSprite("player08");
            themeNumber = 4;

        }
        else if (index == 4) {
            ray_header = game.skin6.getSprite("ray_yellow");
            ray_footer = game.skin6.getSprite("ray_purple");
            UserComputer = game.skin7.getSprite("player01");
            UserYou = game.skin7.getSprite("player07");
            themeNumber = 5;

        }
        // ray_footer and ray_header are assigned by every reachable branch above, so they are
        // non-null by this point.
        ray_footer.setPosition(0, 100);
        // Footer and header rays both span 719 px of width; the footer sits at y 100 and the
        // header at y 1160, behind the two player bars.
        ray_footer.setSize(719, 147);

        ray_header.setPosition(0, 1160);
        ray_header.setSize(719, 167);

        // Back button, 90x90 at (10,1175); touchUp tests tap points against its bounding
        // rectangle.
        btnback = game.skin7.getSprite("btnback");
        btnback.setSize(90,90);
        btnback.setPosition(10,1175);
        // Built as a separate Sprite from the skin sprite so that the horizontal flip applies only
        // to this copy.
        upperDie = new Sprite(game.skin.getSprite("goti-cut"));
        upperDie.setFlip(true, false);
        // Centred on x = 360: for a sprite 100 px wide, x = 360 - 50 = 310.
        upperDie.setPosition(360 - (upperDie.getWidth() / 2), 1185);

        lowerDie = new Sprite(game.skin.getSprite("goti-cut"));
        lowerDie.setPosition(360 - (lowerDie.getWidth() / 2), 143);

        // Undo button as a scene2d Image, so it gets taps through the stage; restart() adds it
        // back to the stage after game.stage.clear().
        undoBg = new Image(game.skin7.getDrawable("btn_undo"));
        undoBg.setPosition(600, 140);
        undoBg.setSize(94, 100);
        undoBg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Marks the scene2d event as handled before any undo logic runs.
                event.handle();
                // Any tap on undo also starts closing the icons if they are open and no toggle is
                // pending.
                if (areIconsOpen && !isSettingAnimating) {
                    isSettingAnimating = true;
                    animateIcons();
                }

                // With no undos left the click does nothing at all, not even the toast.
                if (undoCount > 0) {
                    // Against the computer each undo pops two turns, the computer's reply and the
                    // human move, so at least two stacked turns are needed. In two-player mode one
                    // stacked turn is enough. Example: vs computer with only one turn stacked, the
                    // toast below is shown instead.
                    if ((undoStack.size() > 1 || !isGameHumanVsCpu) && undoStack.size() > 0 && !isGameOver) {
                        game.playClickSound();
                        // Popping two turns leaves the same side to move, so isCpuTurn stays as it
                        // is.
                        if (isGameHumanVsCpu) {
                            undoMove();
                            undoMove();
                            game.logEvent("gamePlay_clickedOn_undo_vsCpu", true);
                            blankMovesCount -= 2;
                        } else {
                            // One popped turn hands the move back to the other player, so the turn
                            // flag flips.
                            undoMove();
                            game.logEvent("gamePlay_clickedOn_undo_vsTwoPlayer", true);
                            isCpuTurn = !isCpuTurn;
                            blankMovesCount -= 1;
                        }
                        // Purchased undos are spent only after the three free ones. Example: with
                        // 2 purchased, undoCount starts at 5; undos at 5, 4 and 3 leave the
                        // purchase untouched, at 2 it drops to 1, and at 1 it drops to 0.
                        if (undoCount <= game.getPurchasedUndoCount())
                            game.setPurchasedUndoCount(game.getPurchasedUndoCount() - 1);

                        undoCount--;
                        // When the new count is even, a coin flip decides whether a timeline with
                        // a one-second delay and an UndoCallback is started.
                        if (undoCount % 2 == 0) {
                            if (MathUtils.randomBoolean()) {
                                Timeline.createParallel().delay(1)
                                        .setCallback(new UndoCallback())
                                        .start(game.tweenManager);
                            }
                        }
                        // Clears old target marks and lines, then re-flags the movable pieces of
                        // the side that is now to move.
                        setNullDrawables();
                        setMovablePiecesAnimation();
                        return;
                    }
                    // Reached when undos remain but there are too few turns on the stack or the
                    // game is over.
                    game.showToast("Undo not possible!");
                }
            }

            class UndoCallback implements TweenCallback {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                }
            }
        });
        // White font for the undo counter drawn in drawGameScreen.
        game.cal18.setColor(Color.WHITE);
        // Small flipped undo icon at (655,115), 40x40; the remaining undo count is drawn centred
        // across its width.
        undoBg2 = game.skin7.getSprite("btn_undosmall");
        undoBg2.setPosition(655,115);
        undoBg2.setSize(40,40);
        undoBg2.setFlip(true,false);

    }

    /**
     * Each time the screen is shown, a new game starts through restart().
     */
    @Override
    public void show() {
        restart();
        /**
         * lower the music volume during gameplay
         */
        game.music.setVolume(0.2f);
        // White font for the difficulty label drawn in drawGameScreen.
        game.cal26.setColor(Color.WHITE);
        startTime = TimeUtils.millis();

    }

    /**
     * Resets everything for a new game. It clears the stage and kills every tween first, so no
     * actor or timeline of the last game stays alive, and it empties GamePlayer.pieces before the
     * new players are built.
     */
    public void restart() {

        game.stage.clear();
        game.tweenManager.killAll();
        GamePlayer.pieces.clear();
        // The stage comes first in the multiplexer, so board cells, the undo button and dialogs
        // get input before this screen's key and touchUp handlers.
        InputMultiplexer im = new InputMultiplexer();
        im.addProcessor(game.stage);
        im.addProcessor(this);
        Gdx.input.setInputProcessor(im);
        // 9 rows by 5 columns; setNullDrawables loops over the same bounds.
        board = new GameBoardScreenview(9, 5);
        game.stage.addActor(board);
        areIconsOpen = isSettingAnimating = false;
        /**
         * initialize the algorithm controls
         */
        int level;
        // "easy" maps to depth level 1 and "medium" to 2; any other string, "hard" included, maps
        // to 3.
        if (game.getLevel().equals("easy")) {
            level = 1;
        } else if (game.getLevel().equals("medium")) {
            level = 2;
        } else {
            level = 3;
        }
        // The cpu and the human always get opposite boolean flags. Example: playing as red gives
        // value false, so the cpu gets true and the human gets false.
        boolean value = !game.getPlayAsRedStatus();
        cpu = new ControllerMiniMax(board, GamePiece.PiecePosition.TOP, !value, level);
        human = new GamePlayer(board, GamePiece.PiecePosition.BOTTOM, value);
        // piecesList is the same list object as the static GamePlayer.pieces, not a
        // copy, so changes made through either one are seen by both.
        piecesList = GamePlayer.pieces;
        capturedPiecesList = new ArrayList<GamePiece>();
        boardTouchHandler();
        selectedPiece = null;
        isCpuTurn = game.getPlayAsRedStatus();
        areMandatoryJumpsAvailable = false;
        isMoveAnimationCompleted = true;
        isGameOver = false;
        // The clone is taken from the freshly built board.
        cloneBoard = board.cloneBoard(board);
        current = new CpuMoveMaker();
        undoStack = new Stack<ArrayList<GameHistory>>();
        moveHistory = new ArrayList<GameHistory>();
        // Three free undos on top of those purchased.
        undoCount = game.getPurchasedUndoCount() + 3;
        // Added back because game.stage.clear() above removed it.
        game.stage.addActor(undoBg);
        setMovablePiecesAnimation();
        // The computer's first move is delayed 0.4 s through the tween manager rather than made
        // during restart().
        if (isGameHumanVsCpu && isCpuTurn) delayForSomething("forCpuMove", false);
        // player1Bg, beside the bottom label, is red when playing as red and green otherwise;
        // player2Bg gets the other colour.
        if (game.getPlayAsRedStatus()) {
            player1Bg = new Sprite(game.skin.getSprite("red-goti"));
            player2Bg = new Sprite(game.skin.getSprite("green-goti"));
        } else {
            player2Bg = new Sprite(game.skin.getSprite("red-goti"));
            player1Bg = new Sprite(game.skin.getSprite("green-goti"));
        }
        // player1Bg sits beside the bottom "You"/"Player 1" label, player2Bg beside the top one;
        // UserYou and UserComputer are placed next to them.
        player1Bg.setSize(88, 88);
        player1Bg.setPosition(125, 148);

        player2Bg.setSize(88, 88);
        player2Bg.setPosition(508, 1185);
        UserComputer.setSize(80, 79);
        UserYou.setSize(80, 79);
        UserComputer.setPosition(550, 1195);
        UserYou.setPosition(100, 160);


        game.cal35.setColor(Color.WHITE);
        initiateCapturedPieces();

        blankMovesCount = 0;

        {
            // Each timeline shrinks its disc to 0.85 scale in 0.75 s and grows it back in 0.75 s,
            // one 1.5 s pulse.
            timeline1 = Timeline.createSequence();
            timeline1.push(Tween.to(player1Bg, SpriteAccessor.SCALE_XY, .75f)
                    .target(.85f, .85f));
            timeline1.push(Tween.to(player1Bg, SpriteAccessor.SCALE_XY, .75f)
                    .target(1f, 1f));

            // repeat(-1, 0) loops the pulse forever with no pause between cycles.
            timeline1.repeat(-1, 0);
            timeline1.start(game.tweenManager);

            timeline2 = Timeline.createSequence();
            timeline2.push(Tween.to(player2Bg, SpriteAccessor.SCALE_XY, .75f)
                    .target(.85f, .85f));
            timeline2.push(Tween.to(player2Bg, SpriteAccessor.SCALE_XY, .75f)
                    .target(1f, 1f));
            timeline2.repeat(-1, 0);
            timeline2.start(game.tweenManager);



            // Against the computer the top disc never pulses, and the bottom disc is paused too
            // when the computer moves first. In two-player mode only the disc of the side to move
            // pulses.
            if (isGameHumanVsCpu) {
                timeline2.pause();
                if (isCpuTurn) {
                    timeline1.pause();

                }
            } else {
                if (isCpuTurn) {
                    timeline1.pause();
                } else
                {
                    timeline2.pause();
                }
            }
        }
        // Clears any move lines left over from the previous game.
        capturingMoves.clear();
    }

    /**
     * Creates the 32 captured-piece icons. The b icons use sprite "2" and the t icons sprite "1"
     * when playing as red, and the other way round otherwise. All are sized 33x33 and placed in
     * fixed rows.
     */
    private void initiateCapturedPieces() {
        if (game.getPlayAsRedStatus()) {
            b1 = new Sprite(game.skin.getSprite("2"));
            b2 = new Sprite(game.skin.getSprite("2"));
            b3 = new Sprite(game.skin.getSprite("2"));
            b4 = new Sprite(game.skin.getSprite("2"));
            b5 = new Sprite(game.skin.getSprite("2"));
            b6= new Sprite(game.skin.getSprite("2"));
            b7 = new Sprite(game.skin.getSprite("2"));
            b8 = new Sprite(game.skin.getSprite("2"));
            b9 = new Sprite(game.skin.getSprite("2"));
            b10 = new Sprite(game.skin.getSprite("2"));
            b11 = new Sprite(game.skin.getSprite("2"));
            b12 = new Sprite(game.skin.getSprite("2"));
            b13 = new Sprite(game.skin.getSprite("2"));
            b14 = new Sprite(game.skin.getSprite("2"));
            b15 = new Sprite(game.skin.getSprite("2"));
            b16 = new Sprite(game.skin.getSprite("2"));

            t1 = new Sprite(game.skin.getSprite("1"));
            t2 = new Sprite(game.skin.getSprite("1"));
            t3 = new Sprite(game.skin.getSprite("1"));
            t4 = new Sprite(game.skin.getSprite("1"));
            t5 = new Sprite(game.skin.getSprite("1"));
            t6= new Sprite(game.skin.getSprite("1"));
            t7 = new Sprite(game.skin.getSprite("1"));
            t8 = new Sprite(game.skin.getSprite("1"));
            t9 = new Sprite(game.skin.getSprite("1"));
            t10 = new Sprite(game.skin.getSprite("1"));
            t11 = new Sprite(game.skin.getSprite("1"));
            t12 = new Sprite(game.skin.getSprite("1"));
            t13 = new Sprite(game.skin.getSprite("1"));
            t14 = new Sprite(game.skin.getSprite("1"));
            t15 = new Sprite(game.skin.getSprite("1"));
            t16 = new Sprite(game.skin.getSprite("1"));
        }
        else {
             b1 = new Sprite(game.skin.getSprite("1"));
             b2 = new Sprite(game.skin.getSprite("1"));
             b3 = new Sprite(game.skin.getSprite("1"));
             b4 = new Sprite(game.skin.getSprite("1"));
             b5 = new Sprite(game.skin.getSprite("1"));
            b6= new Sprite(game.skin.getSprite("1"));
             b7 = new Sprite(game.skin.getSprite("1"));
             b8 = new Sprite(game.skin.getSprite("1"));
             b9 = new Sprite(game.skin.getSprite("1"));
             b10 = new Sprite(game.skin.getSprite("1"));
            b11 = new Sprite(game.skin.getSprite("1"));
            b12 = new Sprite(game.skin.getSprite("1"));
            b13 = new Sprite(game.skin.getSprite("1"));
            b14 = new Sprite(game.skin.getSprite("1"));
            b15 = new Sprite(game.skin.getSprite("1"));
            b16 = new Sprite(game.skin.getSprite("1"));

            t1 = new Sprite(game.skin.getSprite("2"));
            t2 = new Sprite(game.skin.getSprite("2"));
            t3 = new Sprite(game.skin.getSprite("2"));
            t4 = new Sprite(game.skin.getSprite("2"));
            t5 = new Sprite(game.skin.getSprite("2"));
            t6= new Sprite(game.skin.getSprite("2"));
            t7 = new Sprite(game.skin.getSprite("2"));
            t8 = new Sprite(game.skin.getSprite("2"));
            t9 = new Sprite(game.skin.getSprite("2"));
            t10 = new Sprite(game.skin.getSprite("2"));
            t11 = new Sprite(game.skin.getSprite("2"));
            t12 = new Sprite(game.skin.getSprite("2"));
            t13 = new Sprite(game.skin.getSprite("2"));
            t14 = new Sprite(game.skin.getSprite("2"));
            t15 = new Sprite(game.skin.getSprite("2"));
            t16 = new Sprite(game.skin.getSprite("2"));

        }




        // Every icon is 33x33.
        t1.setSize(33,33);
        t2.setSize(33,33);
        t3.setSize(33,33);
        t4.setSize(33,33);
        t5.setSize(33,33);
        t6.setSize(33,33);
        t7.setSize(33,33);
        t8.setSize(33,33);
        t9.setSize(33,33);
        t10.setSize(33,33);
        t11.setSize(33,33);
        t12.setSize(33,33);
        t13.setSize(33,33);
        t14.setSize(33,33);
        t15.setSize(33,33);
        t16.setSize(33,33);
        b1.setSize(33,33);
        b2.setSize(33,33);
        b3.setSize(33,33);
        b4.setSize(33,33);
        b5.setSize(33,33);
        b6.setSize(33,33);
        b7.setSize(33,33);
        b8.setSize(33,33);
        b9.setSize(33,33);
        b10.setSize(33,33);
        b11.setSize(33,33);
        b12.setSize(33,33);
        b13.setSize(33,33);
        b14.setSize(33,33);
        b15.setSize(33,33);
        b16.setSize(33,33);


        // Top icons form two rows of eight at y 1238 and 1195, with x stepping by about 44 from
        // 136 to 443.
        t1.setPosition(136,1238);
        t2.setPosition(180,1238);
        t3.setPosition(224,1238);
        t4.setPosition(268, 1238);
        t5.setPosition(312, 1238);
        t6.setPosition(356, 1238);
        t7.setPosition(400, 1238);
        t8.setPosition(443, 1238);
        t9.setPosition(136, 1195);
        t10.setPosition(180, 1195);
        t11.setPosition(224,1195);
        t12.setPosition(268, 1195);
        t13.setPosition(312, 1195);
        t14.setPosition(356, 1195);
        t15.setPosition(400, 1195);
        t16.setPosition(443, 1195);

        // Bottom icons form two rows of eight at y 195 and 152, with x stepping by about 43 from
        // 244 to 550.
        b1.setPosition(244, 195);
        b2.setPosition(287, 195);
        b3.setPosition(330, 195);
        b4.setPosition(374, 195);
        b5.setPosition(418, 195);
        b6.setPosition(461, 195);
        b7.setPosition(505, 195);
        b8.setPosition(550, 195);
        b9.setPosition(244, 152);
        b10.setPosition(287, 152);
        b11.setPosition(330, 152);
        b12.setPosition(374, 152);
        b13.setPosition(418, 152);
        b14.setPosition(461, 152);
        b15.setPosition(505, 152);
        b16.setPosition(550, 152);

    }

    /**
     * Counts the captured pieces whose position matches, by a linear scan; an empty list gives 0.
     */
    private int getCountForCapturedPieces(GamePiece.PiecePosition position) {

        int count = 0;

        for (int i = 0; i < capturedPiecesList.size(); i++) {
            // Null entries are skipped, not counted.
            if (capturedPiecesList.get(i) != null) {
                if (capturedPiecesList.get(i).getPosition() == position) count++;
            }
        }
        return count;

    }

    /**
     * The caller must have begun game.batch, because drawGameScreen ends it and begins it again;
     * the batch is left begun on return.
     */
    @Override
    public void render(float delta) {
        drawGameScreen(game.batch);
        // Moves startTime forward once more than 600000 ms (ten minutes) have passed since it was
        // last set.
        if (TimeUtils.millis() - startTime > 600000) {

            startTime = TimeUtils.millis();
        }
    }

    /**
     * Draws in three phases: sprites and text through the batch, then filled shapes through the
     * ShapeRenderer with blending on, then the batch again for the game-over check and the level
     * label. The batch is ended around the shape phase because the two renderers draw one at a
     * time.
     */
    private void drawGameScreen(SpriteBatch spriteBatch) {
        // Draws the footer and header bands at y 140 and y 1175, 105 px tall, passing 0.4 as the
        // last argument.
        game.drawBackground(spriteBatch, 0, 140, GameSixteenSoldiers.WIDTH, 105, 0.4f);
        game.drawBackground(spriteBatch, 0, 1175, GameSixteenSoldiers.WIDTH, 105, 0.4f);
        game.batch.draw(background,0,0);
        ray_header.draw(spriteBatch);

        ray_footer.draw(spriteBatch);
        // This runs every frame while ShowBannerAds is false, so a new message is posted to the
        // activity handler each frame.
        if(!ShowBannerAds)
        {
            Message mess = new Message();
            mess.what = ControllerMessages.BannerAdVisible;
            MainscreenActivity.handler.sendMessage(mess);
        }

        undoBg2.draw(spriteBatch);
        // A count of zero or below is shown as "0".
        if (undoCount > 0) game.cal18.draw(spriteBatch, "" + undoCount, undoBg2.getX(), 143, undoBg2.getWidth(), Align.center, false);
        else game.cal18.draw(spriteBatch, "0", undoBg2.getX(), 143, undoBg2.getWidth(), Align.center, false);

        btnback.draw(spriteBatch);


        upperDie.draw(spriteBatch);
        lowerDie.draw(spriteBatch);
        player1Bg.draw(spriteBatch);
        player2Bg.draw(spriteBatch);
        UserComputer.draw(spriteBatch);
        UserYou.draw(spriteBatch);

        // Labels read "Computer"/"You" against the computer and "Player 2"/"Player 1" in
        // two-player mode, offset from the player discs.
        if (isGameHumanVsCpu) {
            game.cal35.draw(spriteBatch, "Computer", (player2Bg.getX() + 40), 1200, player2Bg.getWidth(), Align.center, false);
            game.cal35.draw(spriteBatch, "You", (player1Bg.getX() - 20), 150, player1Bg.getWidth(), Align.center, false);
        } else {
            game.cal35.draw(spriteBatch, "Player 2", (player2Bg.getX() + 40), 1200, player2Bg.getWidth(), Align.center, false);
            game.cal35.draw(spriteBatch, "Player 1", (player1Bg.getX() - 20), 150, player1Bg.getWidth(), Align.center, false);
        }
        drawCapturedPieces(spriteBatch);

        // The batch must end before the ShapeRenderer begins; the blend function lets shape
        // colours use their alpha.
        game.batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // Grey (#c7c7c7) is the court colour, which drawGameCourt relies on because it never sets
        // a colour itself.
        game.renderer.setProjectionMatrix(game.camera.combined);
        game.renderer.begin(ShapeRenderer.ShapeType.Filled);
        game.renderer.setColor(Color.valueOf("#c7c7c7"));

        drawGameCourt();

        // Each marked move is drawn as an 8 px line from the piece's cell centre to the target's
        // cell centre.
        if (capturingMoves.size() > 0) {
            for (int i = 0; i < capturingMoves.size(); i++) {
                GameMove move = capturingMoves.get(i);
                // The colour depends on the side to move and the play-as-red setting. Playing as
                // red, TOP lines are green and BOTTOM lines are #fc3f05; otherwise the two are
                // swapped.
                if (isCpuTurn) {
                    if (game.getPlayAsRedStatus())
                        game.renderer.setColor(Color.GREEN);
                    else game.renderer.setColor(Color.valueOf("#fc3f05"));
                } else {
                    if (game.getPlayAsRedStatus())
                        game.renderer.setColor(Color.valueOf("#fc3f05"));
                    else game.renderer.setColor(Color.GREEN);
                }
                game.renderer.rectLine(board.cells[move.fromRow][move.fromCol].centerX,
                        board.cells[move.fromRow][move.fromCol].centerY,
                        board.cells[move.toRow][move.toCol].centerX,
                        board.cells[move.toRow][move.toCol].centerY, 8);
            }
        }
        // The shape pass ends and blending is turned off before the batch begins again.
        game.renderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        // Begun again so the win check and the level label can draw, and so the caller gets the
        // batch back in the state it passed it in.
        game.batch.begin();
        // Sixteen captured TOP pieces end the game with isTopWin false. isGameOver is set before
        // the 0.4 s delayed dialog, so the check fires only once per game.
        if (!isGameOver && getCountForCapturedPieces(GamePiece.PiecePosition.TOP) == 16) {
            isGameOver = true;
            delayForSomething("forWinDialog", false);
        }
        // Sixteen captured BOTTOM pieces end the game with isTopWin true.
        if (!isGameOver && getCountForCapturedPieces(GamePiece.PiecePosition.BOTTOM) == 16) {
            isGameOver = true;
            delayForSomething("forWinDialog", true);
        }

        // Two-player games show no difficulty label.
        if (!isGameHumanVsCpu) return;

        // The x offset differs per word (20, 6, 21) for the Easy, Medium and Hard labels.
        if (game.getLevel().equals("easy")) {
            game.cal26.draw(game.batch, "Easy", 20, 178);
        } else if (game.getLevel().equals("medium")) {
            game.cal26.draw(game.batch, "Medium", 6, 178);
        } else game.cal26.draw(game.batch, "Hard", 21, 178);
    }

    /**
     * Icon k is drawn when the count is above k - 1. Example: 3 captured TOP pieces draw t1, t2
     * and t3; counts above 16 still draw only 16 icons.
     */
    private void drawCapturedPieces(SpriteBatch batch) {
        int capturedByTopLayer = getCountForCapturedPieces(GamePiece.PiecePosition.TOP);
        if (capturedByTopLayer > 0) t1.draw(batch);
        if (capturedByTopLayer > 1) t2.draw(batch);
        if (capturedByTopLayer > 2) t3.draw(batch);
        if (capturedByTopLayer > 3) t4.draw(batch);
        if (capturedByTopLayer > 4) t5.draw(batch);
        if (capturedByTopLayer > 5) t6.draw(batch);
        if (capturedByTopLayer > 6) t7.draw(batch);
        if (capturedByTopLayer > 7) t8.draw(batch);
        if (capturedByTopLayer > 8) t9.draw(batch);
        if (capturedByTopLayer > 9) t10.draw(batch);
        if (capturedByTopLayer > 10) t11.draw(batch);
        if (capturedByTopLayer > 11) t12.draw(batch);
        if (capturedByTopLayer > 12) t13.draw(batch);
        if (capturedByTopLayer > 13) t14.draw(batch);
        if (capturedByTopLayer > 14) t15.draw(batch);
        if (capturedByTopLayer > 15) t16.draw(batch);


        // Same scheme for the bottom rows, driven by captured BOTTOM pieces.
        int capturedByBottomLayer = getCountForCapturedPieces(GamePiece.PiecePosition.BOTTOM);
        if (capturedByBottomLayer > 0) b1.draw(batch);
        if (capturedByBottomLayer > 1) b2.draw(batch);
        if (capturedByBottomLayer > 2) b3.draw(batch);
        if (capturedByBottomLayer > 3) b4.draw(batch);
        if (capturedByBottomLayer > 4) b5.draw(batch);
        if (capturedByBottomLayer > 5) b6.draw(batch);
        if (capturedByBottomLayer > 6) b7.draw(batch);
        if (capturedByBottomLayer > 7) b8.draw(batch);
        if (capturedByBottomLayer > 8) b9.draw(batch);
        if (capturedByBottomLayer > 9) b10.draw(batch);
        if (capturedByBottomLayer > 10) b11.draw(batch);
        if (capturedByBottomLayer > 11) b12.draw(batch);
        if (capturedByBottomLayer > 12) b13.draw(batch);
        if (capturedByBottomLayer > 13) b14.draw(batch);
        if (capturedByBottomLayer > 14) b15.draw(batch);
        if (capturedByBottomLayer > 15) b16.draw(batch);
    }

    /**
     * Draws the grid of the cloned board as 5 px lines between every cell and each non-null
     * neighbour reference, in the colour set just before the call.
     */
    private void drawGameCourt() {

        for (GameCell[] cells : cloneBoard.cells) {
            // The length of the first row is used for every row, so all rows must be at least that
            // long.
            for (int i = 0; i < cloneBoard.cells[0].length; i++) {
                GameCell cell = cells[i];

                // Only cells with a left or right neighbour also get a small dot of radius 2.5 at
                // their centre.
                if (cell.ref_left != null) {
                    game.renderer.rectLine(cell.centerX, cell.centerY, cell.ref_left.centerX, cell.ref_left.centerY, 5);
                    game.renderer.circle(cell.centerX, cell.centerY, 2.5f);
                }

                if (cell.ref_right != null) {
                    game.renderer.rectLine(cell.centerX, cell.centerY, cell.ref_right.centerX, cell.ref_right.centerY, 5);
                    game.renderer.circle(cell.centerX, cell.centerY, 2.5f);
                }

                // Vertical and diagonal links are drawn as lines only, without a dot.
                if (cell.ref_top != null)
                    game.renderer.rectLine(cell.centerX, cell.centerY, cell.ref_top.centerX, cell.ref_top.centerY, 5);

                if (cell.ref_bottom != null)
                    game.renderer.rectLine(cell.centerX, cell.centerY, cell.ref_bottom.centerX, cell.ref_bottom.centerY, 5);

                if (cell.ref_top_left != null)
                    game.renderer.rectLine(cell.centerX, cell.centerY, cell.ref_top_left.centerX, cell.ref_top_left.centerY, 5);

                if (cell.ref_top_right != null)
                    game.renderer.rectLine(cell.centerX, cell.centerY, cell.ref_top_right.centerX, cell.ref_top_right.centerY, 5);

                if (cell.ref_bottom_left != null)
                    game.renderer.rectLine(cell.centerX, cell.centerY, cell.ref_bottom_left.centerX, cell.ref_bottom_left.centerY, 5);

                if (cell.ref_bottom_right != null)
                    game.renderer.rectLine(cell.centerX, cell.centerY, cell.ref_bottom_right.centerX, cell.ref_bottom_right.centerY, 5);
            }
        }
    }

    /**
     * adds the click listener to the board so the input handling is made easier
     */
    private void boardTouchHandler() {

        // A single listener on the board handles taps on all cells.
        board.addListener(new BoardClickListener());
    }

    /**
     * setting null to board
     */
    public void setNullDrawables() {
        // Clearing capturingMoves removes the move lines; the loop then removes each cell's target
        // dot and drawable and turns off the movable flag of every piece still on the board.
        capturingMoves.clear();
        // Bounds 9 and 5 match the board built in restart(); a board of another size would need
        // these changed too.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 5; j++) {
                board.cells[i][j].movableSpot = null;
                board.cells[i][j].setDrawable(null);
                if (board.cells[i][j].getPiece() != null) board.cells[i][j].getPiece().setMovable(false);
            }
        }
    }

    /**
     * stops the movable animation on all pieces
     */
    private void removeMovablePiecesAnimation() {
        // Goes through piecesList rather than the cells, so only pieces still in that list are
        // reset.
        for (int i = 0; i < piecesList.size(); i++) {
            piecesList.get(i).setMovable(false);
        }
    }

    /**
     * Cpu turn or Human turn Related to User: Makes the moveable pieces by looping the ArrayList And set True to all the pieces until AnotherTurn Comes
     */
    public void setMovablePiecesAnimation() {
        // The movable pieces are asked from the cpu object on the TOP side's turn and from the
        // human object otherwise, even in two-player games. This only sets flags, so callers clear
        // old ones first, as the undo click does with setNullDrawables.
        if (isCpuTurn) {
            ArrayList<GamePiece> moveablePieces = cpu.getMovablePiecesList(board, piecesList, GamePiece.PiecePosition.TOP);
            for (int i = 0; i < moveablePieces.size(); i++) {
                moveablePieces.get(i).setMovable(true);
            }
        } else {
            ArrayList<GamePiece> moveablePieces = human.getMovablePiecesList(board, piecesList, GamePiece.PiecePosition.BOTTOM);
            for (int i = 0; i < moveablePieces.size(); i++) {
                moveablePieces.get(i).setMovable(true);
            }
        }
    }

    /**
     * show the legal moves available for the active checker
     */
    public void drawMovableSpots(GameBoardScreenview board, ArrayList<GameMove> arrayList) {

        // Each move gives its target cell a new blue-dot sprite and is added to capturingMoves for
        // line drawing. Nothing is cleared first, so a caller that switches selection calls
        // setNullDrawables before this.
        for (int i = 0; i < arrayList.size(); i++) {
            GameMove move = arrayList.get(i);
            board.cells[move.toRow][move.toCol].movableSpot = new Sprite(game.skin.getSprite("blue-dot"));
            capturingMoves.add(move);
        }
    }

    /**
     * undo the move
     */
    private void undoMove() {

        // Pops one whole turn. Steps are undone from last to first, so a chain of jumps unwinds
        // back to where the turn began. An empty stack would throw, which is why the undo click
        // checks its size first.
        ArrayList<GameHistory> history = undoStack.pop();
        for (int i = history.size() - 1; i >= 0; i--) {
            undoStep(history.get(i));
        }
    }

    private void undoStep(GameHistory history) {

        /**
         * cell fix for removing the piece from the coordinates
         */
        GameCell toCell = board.cells[history.toRow][history.toCol];
        // The cell the piece moved to is emptied first, so the piece can then be placed back on
        // its starting cell.
        toCell.setPiece(null);
        toCell.setOccupied(false);

        /**
         * restore the captured opponent piece
         */
        if (history.OppPiece != null) {

            // A jumped piece lies halfway between the from and to cells, found by integer
            // division. Example: from (2,1) to (4,3) gives (3,2).
            GameCell opponentCell = board.cells[(history.fromRow + history.toRow) / 2][(history.fromCol + history.toCol) / 2];
            opponentCell.setPiece(history.OppPiece);
            opponentCell.setOccupied(true);
            opponentCell.getPiece().setI((history.fromRow + history.toRow) / 2);
            opponentCell.getPiece().setJ((history.fromCol + history.toCol) / 2);
            // Putting the piece back in piecesList and taking it out of capturedPiecesList lowers
            // that side's capture count, so its icon disappears.
            piecesList.add(opponentCell.getPiece());
            capturedPiecesList.remove(opponentCell.getPiece());
        }
        /**
         * move the piece back to its original cell
         */
        GameCell fromCell = board.cells[history.fromRow][history.fromCol];
        // The moving piece goes back to its starting cell, and its stored row and column are reset
        // to match.
        fromCell.setPiece(history.piece);
        fromCell.setOccupied(true);
        fromCell.getPiece().setI(history.fromRow);
        fromCell.getPiece().setJ(history.fromCol);
    }


    /**
     * delegates the delayed move to the cpu player
     */

    class CpuMoveMaker implements MoveMaker {

        /**
         * Hands the whole move to the cpu controller, which works on the board passed in.
         */
        @Override
        public void makeMove(GameBoardScreenview board) {
            cpu.makeMove(board);

        }
    }


    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void hide() {
        // Takes the board actor off the stage when the screen is hidden; the rest of the game
        // state stays until the next restart().
        if (board != null) board.remove();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Only the background texture is released here.
        background.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Escape and Back both open the quit dialog.
        if (Input.Keys.ESCAPE == keycode ||
                Input.Keys.BACK == keycode) {
            // The dialog is shown on the shared stage; the key event is still reported as not
            // handled.
            new QuitDialog(game).show(game.stage);
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        // Touch coordinates arrive in screen space and are unprojected through the game camera
        // into world space before hit testing.
        Vector3 touchPoint = new Vector3(x, y, 0);

        game.camera.unproject(touchPoint);
        // Only the back button is tested here; other taps are handled by stage actors earlier in
        // the multiplexer.
        if (btnback.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            game.playClickSound();

            new QuitDialog(game).show(game.stage);
        }
        // Returns true for every touch-up, whether or not the back button was hit.
        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }


    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    private void animateIcons() {
        // An empty parallel timeline completes on the tween manager's next update, so
        // IconsToggleCallback runs then and not within this call.
        Timeline.createParallel()
                .setCallback(new IconsToggleCallback())
                .start(game.tweenManager);
    }

    public void delayForSomething(final String s, final boolean isTopWin) {
        // After 0.4 s, "forCpuMove" makes the computer move and "forWinDialog" plays the win sound
        // and shows WinDialog with isTopWin; any other string does nothing.
        Timeline.createParallel()
                .delay(.4f)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        if (s.equals("forCpuMove")) {
                            current.makeMove(board);
                        } else if (s.equals("forWinDialog")) {
                            game.playWinSound();
                            new WinDialog(game, isGameHumanVsCpu, isTopWin).show(game.stage);
                        }
                    }
                }).start(game.tweenManager);
    }

    /**
     * Completes an icon toggle: it flips the open state and allows the next toggle.
     */
    class IconsToggleCallback implements TweenCallback {

        @Override
        public void onEvent(int type, BaseTween<?> source) {

            areIconsOpen = !areIconsOpen;
            isSettingAnimating = false;
        }
    }

    /**
     * Handles every board tap. A tap on a piece of the side to move selects it and marks its
     * targets. A tap on a marked cell makes the matching move through board.doMove. A tap on
     * another own piece moves the selection to it, and a tap on an opponent piece clears the
     * selection.
     */
    class BoardClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Any board tap also starts closing the icons if they are open and no toggle is
            // pending.
            if (areIconsOpen && !isSettingAnimating) {
                isSettingAnimating = true;
                animateIcons();
            }
            // The target is cast straight to GameCell, so the board's clickable children
            // must be cells.
            GameCell cell = (GameCell) event.getTarget();
            // Piece on the tapped cell; null for an empty cell.
            GamePiece selectedChecker = cell.getPiece();
            // During the TOP side's turn, taps act only in two-player mode; against the computer
            // they are ignored.
            if (isCpuTurn) {
                /**
                 * second player's turn; ignored while the cpu plays it
                 */
                if (!isGameHumanVsCpu) {
                    // During a forced jump only a tap on a marked cell does anything; this path
                    // relies on selectedPiece having been set when the jump targets were marked.
                    if (areMandatoryJumpsAvailable) {
                        /**
                         * jump allowed (multi-capture)
                         */
                        if (cell.movableSpot != null) {
                            /**
                             * only legal moves are available here
                             */
                            ArrayList<GameMove> moves = selectedPiece.getLegalJumpsFrom(board, selectedPiece);
                            // The tapped cell is accepted only if it is the end of one of the
                            // selected piece's legal jumps.
                            for (int i = 0; i < moves.size(); i++) {
                                GameMove move = moves.get(i);
                                if (move.toRow == cell.rowIndex && move.toCol == cell.colIndex) {
                                    /**
                                     * correct move
                                     */
                                    setNullDrawables();
                                    // The move is built from the piece's current row and column;
                                    // the marks are cleared before the move is made.
                                    board.doMove(board, new GameMove(selectedPiece.getI(), selectedPiece.getJ(), cell.rowIndex, cell.colIndex));
                                    return;
                                }
                            }
                        }
                    } else {

                        // With nothing selected, a TOP piece is selected only if it has at least
                        // one legal move; other pieces stop their movable flag until the next
                        // setMovablePiecesAnimation.
                        if (selectedPiece == null) {
                            /**
                             * shows the available moves of the touched piece
                             */
                            if (selectedChecker != null && selectedChecker.getPosition() == GamePiece.PiecePosition.TOP) {
                                ArrayList<GameMove> moves = selectedChecker.getLegalMovesFrom(board, selectedChecker);
                                if (moves.size() > 0) {
                                    drawMovableSpots(board, moves);
                                    removeMovablePiecesAnimation();
                                    selectedPiece = selectedChecker;
                                    selectedPiece.setSelected(true);
                                }
                            }
                        } else {

                            // A marked cell is a target of the selected piece, and the matching
                            // legal move is looked up again before it is made.
                            if (cell.movableSpot != null) {
                                /**
                                 * if the cell selected is having the movable spot, the spot is drawn because the selected cell is having cpu/user piece in it
                                 */
                                ArrayList<GameMove> moves = selectedPiece.getLegalMovesFrom(board, selectedPiece);
                                for (int i = 0; i < moves.size(); i++) {
                                    GameMove move = moves.get(i);
                                    if (move.toRow == cell.rowIndex && move.toCol == cell.colIndex) {
                                        setNullDrawables();
                                        board.doMove(board, new GameMove(selectedPiece.getI(), selectedPiece.getJ(), cell.rowIndex, cell.colIndex));
                                        return;
                                    }
                                }
                            } else {
                                // Tapping another TOP piece that has moves switches the selection
                                // and its marks. Tapping an empty unmarked cell leaves the
                                // selection as it is.
                                if (selectedChecker != null && selectedChecker.getPosition() == GamePiece.PiecePosition.TOP) {
                                    ArrayList<GameMove> moves = selectedChecker.getLegalMovesFrom(board, selectedChecker);
                                    if (moves.size() > 0) {
                                        setNullDrawables();
                                        drawMovableSpots(board, moves);
                                        selectedPiece.setSelected(false);
                                        selectedPiece = selectedChecker;
                                        selectedPiece.setSelected(true);
                                    }
                                } else if (selectedChecker != null && selectedChecker.getPosition() != GamePiece.PiecePosition.TOP) {
                                    // Tapping an opponent piece drops the selection and all marks.
                                    selectedPiece.setSelected(false);
                                    selectedPiece = null;
                                    setNullDrawables();
                                }
                            }
                        }
                    }
                }

            } else {
                /**
                 * human turn (related to user)
                 */
                if (areMandatoryJumpsAvailable) {
                    // On the BOTTOM side's turn during a forced jump, a tap acts only if a piece
                    // is selected and the cell is marked as one of its jump targets.
                    if (cell.movableSpot != null && selectedPiece != null) {
                        ArrayList<GameMove> moves = selectedPiece.getLegalJumpsFrom(board, selectedPiece);
                        for (int i = 0; i < moves.size(); i++) {
                            GameMove move = moves.get(i);
                            if (move.toRow == cell.rowIndex && move.toCol == cell.colIndex) {
                                setNullDrawables();
                                board.doMove(board, new GameMove(selectedPiece.getI(), selectedPiece.getJ(), cell.rowIndex, cell.colIndex));
                                return;
                            }
                        }
                    }
                } else {
                    // Same selection rules as the TOP branch, for BOTTOM pieces: only a piece with
                    // at least one legal move can be selected.
                    if (selectedPiece == null) {
                        if (selectedChecker != null && selectedChecker.getPosition() == GamePiece.PiecePosition.BOTTOM) {
                            ArrayList<GameMove> moves = selectedChecker.getLegalMovesFrom(board, selectedChecker);
                            if (moves.size() > 0) {
                                drawMovableSpots(board, moves);
                                removeMovablePiecesAnimation();
                                selectedPiece = selectedChecker;
                                selectedPiece.setSelected(true);
                            }
                        }
                    } else {
                        // A marked cell is a target of the selected BOTTOM piece; the matching
                        // legal move is made after the marks are cleared.
                        if (cell.movableSpot != null) {
                            ArrayList<GameMove> moves = selectedPiece.getLegalMovesFrom(board, selectedPiece);
                            for (int i = 0; i < moves.size(); i++) {
                                GameMove move = moves.get(i);
                                if (move.toRow == cell.rowIndex && move.toCol == cell.colIndex) {
                                    setNullDrawables();
                                    board.doMove(board, new GameMove(selectedPiece.getI(), selectedPiece.getJ(), cell.rowIndex, cell.colIndex));
                                    return;
                                }
                            }
                        } else {
                            // Tapping another BOTTOM piece that has moves moves the selection and
                            // its marks to it.
                            if (selectedChecker != null && selectedChecker.getPosition() == GamePiece.PiecePosition.BOTTOM) {
                                ArrayList<GameMove> moves = selectedChecker.getLegalMovesFrom(board, selectedChecker);
                                if (moves.size() > 0) {
                                    setNullDrawables();
                                    drawMovableSpots(board, moves);
                                    selectedPiece.setSelected(false);
                                    selectedPiece = selectedChecker;
                                    selectedPiece.setSelected(true);
                                }
                            } else if (selectedChecker != null && selectedChecker.getPosition() != GamePiece.PiecePosition.BOTTOM) {
                                // Tapping a TOP piece on the BOTTOM side's turn drops the
                                // selection and all marks.
                                selectedPiece.setSelected(false);
                                selectedPiece = null;
                                setNullDrawables();
                            }
                        }
                    }
                }
            }
        }
    }


}
