/*
 * Builds the popup that sets up the next game and keeps the player's picks in its own fields until
 * Start copies them out. The fields start from the game's stored level and colour and from
 * GameScreen's static mode flag. One shared listener on the seven choice images changes a field
 * and then redraws every choice through showSelection. Start writes all three picks back before it
 * switches to the game screen. Close drops them, so the game keeps the values the popup started
 * from.
 */
package game.bead16.shologutigame.GamePopDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.bead16.shologutigame.GameSixteenSoldiers;
import game.bead16.shologutigame.activity.GameScreen;

/**
 * Popup opened by the menu's play button: how the next game is played (against the computer or
 * two players), the computer's level and the player's colour. Start stores the choices and begins
 * the game; close only hides the popup.
 */
public class PopDialogPlayerSelection extends PopDialog {
    private final Image vsCpuBtn, vsPlayerBtn, easyBtn, mediumBtn, hardBtn, redBtn, greenBtn;
    /**
     * Read once, when the popup is built, so a later change to the static flag does not reach an
     * existing popup.
     */
    private boolean humanVsCpu = GameScreen.isGameHumanVsCpu;
    /**
     * Compared with "easy", "medium" and "hard" in showSelection; any other string leaves all
     * three level buttons dimmed.
     */
    private String level;
    private boolean playAsRed;

    public PopDialogPlayerSelection(final GameSixteenSoldiers game) {
        level = game.getLevel();
        playAsRed = game.getPlayAsRedStatus();

        addImage(game.skin4, "modeboard", 60, 230, 600, 820);
        vsCpuBtn = addImage(game.skin4, "btn_vscpu", 100, 820, 240, 100);
        vsPlayerBtn = addImage(game.skin4, "btn_vsplayer", 380, 820, 240, 100);
        easyBtn = addImage(game.skin3, "btn_easy", 80, 650, 170, 90);
        mediumBtn = addImage(game.skin3, "btn_medium", 275, 650, 170, 90);
        hardBtn = addImage(game.skin3, "btn_hard", 470, 650, 170, 90);
        redBtn = addImage(game.skin3, "btn_red", 130, 480, 200, 90);
        greenBtn = addImage(game.skin3, "btn_green", 390, 480, 200, 90);
        Image startBtn = addImage(game.skin4, "btn_start", 230, 290, 260, 110);
        Image closeBtn = addImage(game.skin4, "btn_close", 560, 950, 80, 80);

        // One listener serves all seven choices and tells them apart by the actor it was added to.
        // Any target that matches no earlier branch falls into the colour branch, which is how
        // greenBtn sets playAsRed to false.
        ClickListener choiceListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playClickSound();
                Object target = event.getListenerActor();
                // A mode button sets the mode from whether it was the computer one, so vsPlayerBtn
                // gives false.
                if (target == vsCpuBtn || target == vsPlayerBtn) humanVsCpu = target == vsCpuBtn;
                else if (target == easyBtn) level = "easy";
                else if (target == mediumBtn) level = "medium";
                else if (target == hardBtn) level = "hard";
                else playAsRed = target == redBtn;
                // Redraw after every change, because the mode also shows or hides the whole level
                // row.
                showSelection();
            }
        };
        for (Image choice : new Image[] {vsCpuBtn, vsPlayerBtn, easyBtn, mediumBtn, hardBtn, redBtn, greenBtn}) {
            choice.addListener(choiceListener);
        }
        startBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playClickSound();
                // The mode goes to a static field of GameScreen, while level and colour go through
                // the game's setters; all three are written before setScreen runs.
                GameScreen.isGameHumanVsCpu = humanVsCpu;
                game.setLevel(level);
                game.setPlayAsRedStatus(playAsRed);
                hide();
                game.setScreen(game.gameScreen);
            }
        });
        closeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playClickSound();
                // Nothing picked in this popup reaches the game or GameScreen.
                hide();
            }
        });
        // Sets the first dimming and the level row's visibility from the stored choices before the
        // popup is drawn.
        showSelection();
    }

    /**
     * Selected choices show in full colour, the others dimmed; the levels show only against the
     * computer.
     */
    private void showSelection() {
        select(vsCpuBtn, humanVsCpu);
        select(vsPlayerBtn, !humanVsCpu);
        select(easyBtn, level.equals("easy"));
        select(mediumBtn, level.equals("medium"));
        select(hardBtn, level.equals("hard"));
        select(redBtn, playAsRed);
        select(greenBtn, !playAsRed);
        // Hidden actors get no touches in scene2d, so no level can be picked in two-player mode.
        // The level field keeps its value, though, and Start still stores it.
        easyBtn.setVisible(humanVsCpu);
        mediumBtn.setVisible(humanVsCpu);
        hardBtn.setVisible(humanVsCpu);
    }

    private void select(Image choice, boolean selected) {
        // WHITE draws the drawable unchanged, and DARK_GRAY tints it darker.
        choice.setColor(selected ? Color.WHITE : Color.DARK_GRAY);
    }
}
