/*
 * Builds the quit popup on the exit board. Yes hides banner ads, asks MainscreenActivity's handler
 * for an interstitial and switches to the menu screen, and No only removes the popup.
 */
package game.bead16.shologutigame.GamePopDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.bead16.shologutigame.ControllerMessages;
import game.bead16.shologutigame.GameSixteenSoldiers;

/**
 * Popup opened by Back during a game: Yes leaves for the menu, No plays on.
 */
public class QuitDialog extends PopDialog {

    public QuitDialog(final GameSixteenSoldiers game) {
        addImage(game.skin5, "exitboard", 60, 440, 600, 400);
        addImage(game.skin5, "txtquit", 160, 700, 400, 80);

        addImage(game.skin5, "btn_yes", 120, 500, 200, 100).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playClickSound();
                // The two messages are queued on the handler in this order, banner off before the
                // interstitial request, so they run after this click returns.
                sendMessage(ControllerMessages.BannerAdInVisible);
                sendMessage(ControllerMessages.CallShoAds);
                game.setScreen(game.menuScreen);
                hide();
            }
        });
        addImage(game.skin5, "btn_no", 400, 500, 200, 100).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playClickSound();
                hide();
            }
        });
    }
}
