/*
 * Builds the menu's exit popup with four tappable images. Close removes it. Rate and the fruit
 * banner each send one ControllerMessages code to MainscreenActivity and leave the popup open.
 * Exit ends the application through libGDX.
 */
package game.bead16.shologutigame.GamePopDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.bead16.shologutigame.ControllerMessages;
import game.bead16.shologutigame.GameSixteenSoldiers;

/**
 * Popup opened by Back on the menu: rate the game, open the fruit game's page, or exit.
 */
public class RateUsDialog extends PopDialog {

    public RateUsDialog(final GameSixteenSoldiers game) {
        addImage(game.skin5, "exitboard", 60, 290, 600, 700);

        addImage(game.skin5, "btn_close", 560, 890, 80, 80).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playClickSound();
                hide();
            }
        });
        addImage(game.skin5, "btn_rate", 210, 760, 300, 100).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playClickSound();
                // The popup stays up after asking for the rating page, so the player can still
                // exit or close it.
                sendMessage(ControllerMessages.CallUserRateing);
            }
        });
        addImage(game.skin5, "fruitbanner", 110, 540, 500, 150).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playClickSound();
                sendMessage(ControllerMessages.CallCustomAdFruitBannerAds);
            }
        });
        addImage(game.skin5, "btn_exit", 260, 360, 200, 100).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playClickSound();
                // Gdx.app.exit asks the Android backend to finish the activity; hide is not called
                // before it.
                Gdx.app.exit();
            }
        });
    }
}
