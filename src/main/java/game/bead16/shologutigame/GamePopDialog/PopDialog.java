package game.bead16.shologutigame.GamePopDialog;

import android.os.Message;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import game.bead16.shologutigame.GameSixteenSoldiers;
import game.bead16.shologutigame.MainscreenActivity;

/**
 * Base of the popups: a group covering the 720x1280 world, shown on top of the game's stage.
 */
public class PopDialog extends Group {

    public PopDialog() {
        // Sized to the whole world so the swallowing touch listener covers the full screen.
        setSize(GameSixteenSoldiers.WIDTH, GameSixteenSoldiers.HEIGHT);
        // Every touch on the popup is taken here, so the board or menu beneath never gets it.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    public void show(Stage stage) {
        // Adding to the same stage again moves the dialog to the end of the draw order, on top.
        stage.addActor(this);
    }

    public void hide() {
        // Calling this when already removed does nothing.
        remove();
    }

    /**
     * Adds an image of the skin's drawable at the given place and size.
     */
    protected Image addImage(Skin skin, String name, float x, float y, float width, float height) {
        Image image = new Image(skin.getDrawable(name));
        image.setBounds(x, y, width, height);
        addActor(image);
        return image;
    }

    /**
     * Asks MainscreenActivity for a platform action, one of the ControllerMessages codes.
     */
    protected void sendMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        // handler is static on MainscreenActivity and must be set before any popup sends.
        MainscreenActivity.handler.sendMessage(msg);
    }
}
