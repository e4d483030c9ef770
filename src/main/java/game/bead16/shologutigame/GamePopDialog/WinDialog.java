/*
 * Builds the end-of-game overlay shown when a match finishes. The constructor sends the
 * CallGameWinnerAds message through MainscreenActivity.handler and logs an analytics event for
 * human-versus-CPU games. It then lays out the board, congratulation text, winner piece and two
 * buttons as actors at fixed coordinates. The rematch button hides the dialog and restarts the
 * shared game screen; the home button hides the banner ad and switches to the menu screen. draw
 * paints a full-screen background before the actors.
 */
package game.bead16.shologutigame.GamePopDialog;

import android.os.Message;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.bead16.shologutigame.ControllerMessages;
import game.bead16.shologutigame.GameSixteenSoldiers;
import game.bead16.shologutigame.MainscreenActivity;
import game.bead16.shologutigame.activity.GameScreen;

public class WinDialog extends PopDialog {
    /**
     * Kept so the click listeners and draw can reach the game screen, menu screen and background
     * drawing.
     */
    private GameSixteenSoldiers sixteenGame;
    /**
     * Stored copies of the constructor flags; the constructor body reads the parameters and these
     * fields alike.
     */
    private boolean humanVsCpu;
    private boolean topPlayerWon;


    public WinDialog(final GameSixteenSoldiers game, boolean isHumanVSCPU, boolean isTopWon) {
        this.sixteenGame = game;
        this.humanVsCpu = isHumanVSCPU;
        this.topPlayerWon = isTopWon;

        // Both fonts live on the shared game object, so this recolouring stays in effect for every
        // later user of them.
        game.cal80.setColor(Color.WHITE);
        game.cal60.setColor(Color.WHITE);

        // A fresh android.os.Message carries only the what code; the activity's handler decides
        // what CallGameWinnerAds does.
        Message msg = new Message();
        msg.what = ControllerMessages.CallGameWinnerAds;
        MainscreenActivity.handler.sendMessage(msg);

        // Events are logged only for human-versus-CPU games. A top-player win logs a Win_CPU event
        // and any other result a User_Win event. Any level string other than "easy" or "medium"
        // counts as hard.
        if (humanVsCpu) {
            if (isTopWon) {
                if (game.getLevel().equals("easy")) {
                    game.logEvent("Win_CPU_Easy", true);
                } else if (game.getLevel().equals("medium")) {
                    game.logEvent("Win_CPU_Medium", true);
                } else {
                    game.logEvent("Win_CPU_Hard", true);
                }
            } else {
                if (game.getLevel().equals("easy")) {
                    game.logEvent("User_Win_AgainstCPU_Easy", true);
                } else if (game.getLevel().equals("medium")) {
                    game.logEvent("User_Win_AgainstCPU_Medium", true);
                } else {
                    game.logEvent("User_Win_AgainstCPU_Hard", true);
                }
            }
        }

        Image winBoardImage = new Image(game.skin8.getDrawable("winboard"));
        winBoardImage.setSize(winBoardImage.getWidth(), 530);
        // Centres the board on (360, 640) using the height just set: with height 530, y is 640 -
        // 265 = 375.
        winBoardImage.setPosition(360 - winBoardImage.getWidth() / 2, 640 - winBoardImage.getHeight() / 2);
        addActor(winBoardImage);

        Image txtCongraImage = new Image(game.skin8.getDrawable("txtcongo"));
        // Narrows the text by 48 before centring, so the centre at x = 390 is computed from the
        // reduced width.
        txtCongraImage.setSize(txtCongraImage.getWidth() - 48, txtCongraImage.getHeight());
        txtCongraImage.setPosition(390 - txtCongraImage.getWidth() / 2, 680);
        addActor(txtCongraImage);

        Image winnerImage;

        // The four branches use two sprite tables. A top win while playing as red, and a bottom
        // win while not playing as red, use player02, 04, 06, 08, 07 for themes 1 to 5; the other
        // two cases use player01, 03, 05, 07, 01. For example, top won, red, theme 3 gives
        // player06.
        if (isTopWon) {
            if (game.getPlayAsRedStatus()) {
                winnerImage = new Image(game.skin7.getSprite("player02"));
                // If themeNumber is outside 1..5, the "player02" image set just above stays in
                // place.
                if (GameScreen.themeNumber == 1) {
                    winnerImage = new Image(game.skin7.getSprite("player02"));
                } else if (GameScreen.themeNumber == 2) {
                    winnerImage = new Image(game.skin7.getSprite("player04"));
                } else if (GameScreen.themeNumber == 3) {
                    winnerImage = new Image(game.skin7.getSprite("player06"));
                } else if (GameScreen.themeNumber == 4) {
                    winnerImage = new Image(game.skin7.getSprite("player08"));
                } else if (GameScreen.themeNumber == 5) {
                    winnerImage = new Image(game.skin7.getSprite("player07"));
                }
            } else {
                // Here too player02 is the fallback for any theme outside 1 to 5.
                winnerImage = new Image(game.skin7.getSprite("player02"));
                if (GameScreen.themeNumber == 1) {
                    winnerImage = new Image(game.skin7.getSprite("player01"));
                } else if (GameScreen.themeNumber == 2) {
                    winnerImage = new Image(game.skin7.getSprite("player03"));
                } else if (GameScreen.themeNumber == 3) {
                    winnerImage = new Image(game.skin7.getSprite("player05"));
                } else if (GameScreen.themeNumber == 4) {
                    winnerImage = new Image(game.skin7.getSprite("player07"));
                } else if (GameScreen.themeNumber == 5) {
                    winnerImage = new Image(game.skin7.getSprite("player01"));
                }
            }
        } else {
            if (game.getPlayAsRedStatus()) {
                winnerImage = new Image(game.skin7.getSprite("player02"));
                if (GameScreen.themeNumber == 1) {
                    winnerImage = new Image(game.skin7.getSprite("player01"));
                } else if (GameScreen.themeNumber == 2) {
                    winnerImage = new Image(game.skin7.getSprite("player03"));
                } else if (GameScreen.themeNumber == 3) {
                    winnerImage = new Image(game.skin7.getSprite("player05"));
                } else if (GameScreen.themeNumber == 4) {
                    winnerImage = new Image(game.skin7.getSprite("player07"));
                } else if (GameScreen.themeNumber == 5) {
                    winnerImage = new Image(game.skin7.getSprite("player01"));
                }
            } else {
                winnerImage = new Image(game.skin7.getSprite("player02"));
                if (GameScreen.themeNumber == 1) {
                    winnerImage = new Image(game.skin7.getSprite("player02"));
                } else if (GameScreen.themeNumber == 2) {
                    winnerImage = new Image(game.skin7.getSprite("player04"));
                } else if (GameScreen.themeNumber == 3) {
                    winnerImage = new Image(game.skin7.getSprite("player06"));
                } else if (GameScreen.themeNumber == 4) {
                    winnerImage = new Image(game.skin7.getSprite("player08"));
                } else if (GameScreen.themeNumber == 5) {
                    winnerImage = new Image(game.skin7.getSprite("player07"));
                }
            }
        }

        // The horizontal centre uses the sprite's own width, since the 127 by 126 size is applied
        // only afterwards.
        winnerImage.setPosition(390 - winnerImage.getWidth() / 2, 530);
        winnerImage.setSize(127, 126);
        addActor(winnerImage);


        Image rematchBtn = new Image(game.skin8.getDrawable("btnrefresh"));
        // Centring at x = 550 uses the drawable's natural width, as the 120 by 120 size is set on
        // the next line.
        rematchBtn.setPosition(550 - rematchBtn.getWidth() / 2, 426);
        rematchBtn.setSize(120, 120);
        addActor(rematchBtn);

        Image homeBtn = new Image(game.skin8.getDrawable("btnhome"));
        // The offset uses rematchBtn's width, not homeBtn's; this only matches while both
        // drawables are the same width.
        homeBtn.setPosition(240 - rematchBtn.getWidth() / 2, 426);
        homeBtn.setSize(120, 120);
        addActor(homeBtn);

        rematchBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Marks the event handled before acting on it.
                event.handle();
                game.playClickSound();
                // Same level mapping as above: anything not "easy" or "medium" is logged as hard
                // mode.
                if (game.getLevel().equals("easy")) {
                    game.logEvent("after_game_end_pressed_rematch_button_with_easy_mode", true);
                } else if (game.getLevel().equals("medium")) {
                    game.logEvent("after_game_end_pressed_rematch_button_with_medium_mode", true);
                } else {
                    game.logEvent("after_game_end_pressed_rematch_button_with_hard_mode", true);
                }
                // The dialog is hidden first, then the game screen held by sixteenGame is
                // restarted.
                hide();
                sixteenGame.gameScreen.restart();
            }
        });
        homeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                event.handle();
                game.playClickSound();
                // Tells the activity to hide the banner before leaving for the menu.
                Message msg = new Message();
                msg.what = ControllerMessages.BannerAdInVisible;
                MainscreenActivity.handler.sendMessage(msg);

                // The screen switches before hide() runs on this dialog.
                sixteenGame.setScreen(sixteenGame.menuScreen);
                hide();
            }
        });
    }


    private void animate(Image winnerImage) {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The background covers the whole WIDTH by HEIGHT area from the origin and is drawn first,
        // so the actors drawn by super.draw sit on top of it.
        sixteenGame.drawBackground(batch, 0, 0, GameSixteenSoldiers.WIDTH, GameSixteenSoldiers.HEIGHT, 0.3f);

        super.draw(batch, parentAlpha);
    }


}
