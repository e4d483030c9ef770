/*
 * Main menu screen: each frame it draws the background, logo, a pulsing play button and the help
 * and settings buttons, plus a column of share, music and sound icons while SettingVisible is
 * true. Input arrives through a multiplexer that offers events to the game's stage before this
 * screen, so dialogs opened on the stage see touches first. Taps are resolved in touchUp against
 * sprite bounds in camera world coordinates; they open player selection, toggle the settings
 * column, request help, flip music or sound, or share the app. Animations run on the game's shared
 * tween manager, which show resets.
 */
package game.bead16.shologutigame.activity;

import android.annotation.SuppressLint;
import android.os.Message;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import game.bead16.shologutigame.ControllerMessages;
import game.bead16.shologutigame.GamePopDialog.PopDialogPlayerSelection;
import game.bead16.shologutigame.GamePopDialog.RateUsDialog;
import game.bead16.shologutigame.GameSixteenSoldiers;
import game.bead16.shologutigame.GameUtilPanel.SpriteAccessor;
import game.bead16.shologutigame.MainscreenActivity;
import game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic.SixteenGameEquation.Bounce;

public class MenuScreen implements Screen, InputProcessor {

    private GameSixteenSoldiers game;
    private Texture logo = new Texture(Gdx.files.internal("logo.png"));
    private Texture background = new Texture(Gdx.files.internal("bg.png"));
    private Sprite gameName;
    private Sprite btn_setting, btn_help,btn_share,btn_music,btn_musicoff,btn_sound,btn_soundoff;
    /**
     * Decides whether share, music and sound icons are drawn and tappable; cleared after any
     * settings action and when play is tapped.
     */
    public boolean SettingVisible = false;
    SpriteBatch batch = new SpriteBatch();
    private Sprite playnow,imglogo;
    private boolean areIconsOpen, isSettingAnimating;
    private Timeline zoomEffect;


    public MenuScreen(GameSixteenSoldiers game) {
        this.game = game;

        gameName = new Sprite();
        gameName.setPosition(360 - gameName.getWidth()/2,1290);

        // Positions are measured from the point (360, 640) minus half the sprite's atlas height
        // and an offset, and are computed before setSize changes that height.
        btn_setting = game.skin2.getSprite("bt_setting");
        btn_setting.setPosition(30,640 - btn_setting.getHeight()/2 -520);
        btn_setting.setSize(120,120);
        // Origin is set after setSize so the scaling pivot is the centre of the 120 by 120 button
        // rather than of its atlas region.
        btn_setting.setOrigin(btn_setting.getWidth()/2, btn_setting.getHeight()/2);

        btn_help = game.skin2.getSprite("bt_help");
        btn_help.setPosition(580,640 - btn_help.getHeight()/2 -520);
        btn_help.setSize(120,120);
        btn_help.setOrigin(btn_help.getWidth()/2, btn_help.getHeight()/2);

        btn_share = game.skin2.getSprite("bt_share");
        btn_share.setPosition(40,640 - btn_share.getHeight()/2 -390);
        btn_share.setSize(100,100);
        btn_share.setOrigin(btn_share.getWidth()/2, btn_share.getHeight()/2);

        btn_music = game.skin2.getSprite("bt_musicon");
        btn_music.setPosition(40,640 - btn_music.getHeight()/2 -268);
        btn_music.setSize(100,100);
        btn_music.setOrigin(btn_music.getWidth()/2, btn_music.getHeight()/2);

        // Off variants share the exact position and size of their on variants; render draws one of
        // each pair, and touchUp tests the on sprite's bounds for both.
        btn_musicoff = game.skin2.getSprite("bt_musicoff");
        btn_musicoff.setPosition(40,640 - btn_musicoff.getHeight()/2 -268);
        btn_musicoff.setSize(100,100);
        btn_musicoff.setOrigin(btn_musicoff.getWidth()/2, btn_musicoff.getHeight()/2);

        btn_sound = game.skin2.getSprite("bt_soundon");
        btn_sound.setPosition(40,640 - btn_sound.getHeight()/2 -150);
        btn_sound.setSize(100,100);
        btn_sound.setOrigin(btn_sound.getWidth()/2, btn_sound.getHeight()/2);

        btn_soundoff = game.skin2.getSprite("bt_soundoff");
        btn_soundoff.setPosition(40,640 - btn_soundoff.getHeight()/2 -150);
        btn_soundoff.setSize(100,100);
        btn_soundoff.setOrigin(btn_soundoff.getWidth()/2, btn_soundoff.getHeight()/2);

        playnow = game.skin2.getSprite("bt_play");
        // The play button keeps its atlas size; its centred origin makes the zoom pulse grow
        // around its middle.
        playnow.setPosition(360 - playnow.getWidth()/2,640 - playnow.getHeight()/2 -320);
        playnow.setOrigin(playnow.getWidth()/2, playnow.getHeight()/2);

        imglogo = game.skin2.getSprite("logoviews");
        imglogo.setPosition(360 - imglogo.getWidth()/2,640 - imglogo.getHeight()/2 );
        imglogo.setOrigin(imglogo.getWidth()/2, imglogo.getHeight()/2);

        Message msg = new Message();
        msg.what = ControllerMessages.CallShowAdInGame;//Intent to show Ad on CallbackHandler
        MainscreenActivity.handler.sendMessage(msg);//call Handler
    }

    @Override
    public void show() {

        //We need to make stage as a InputProcessor in This Case
        game.stage.clear();
        // Clearing actors and killing every tween first keeps a re-shown menu from stacking a
        // second endless zoom timeline on top of the old one.
        game.tweenManager.killAll();

        game.music.setVolume(.4f);
        game.playMusic();
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(game.stage);
        inputMultiplexer.addProcessor(this);
        // The stage comes first, so if a stage actor handles an event by returning true, this
        // screen never receives it.
        Gdx.input.setInputProcessor(inputMultiplexer);

        gameName.setPosition(360 - gameName.getWidth()/2,1290);
        // The title sprite is reset to y 1290 and dropped to 800 over 1.5 seconds with Bounce.OUT,
        // so it lands with decaying bounces each time the menu is shown.
        Tween.to(gameName, SpriteAccessor.POS_Y, 1.5f).target(800).ease(Bounce.OUT).start(game.tweenManager);
        areIconsOpen = false;
        isSettingAnimating = false;
        // Scale is reset because killAll may have stopped the previous pulse part-way, e.g. at
        // 1.03.
        playnow.setScale(1,1);
        zoomAnimationOnButtons();
        if (game.getFirstLaunchStatus()) {
            game.setFirstLaunchStatus(false);
        }
    }

    @Override
    public void render(float delta) {

        //Draw all graphics here
        game.batch.draw(background,0,0);
        imglogo.draw(game.batch);
        playnow.draw(game.batch);
        btn_setting.draw(game.batch);
        btn_help.draw(game.batch);

        if (SettingVisible) {
            btn_share.draw(game.batch);

            // Icons follow the current status every frame, so a toggle applied in a tween callback
            // shows on the next frame.
            if (game.getMusicStatus()){
                btn_music.draw(game.batch);
            }else {
                btn_musicoff.draw(game.batch);
            }

            if (game.getSoundStatus()){
                btn_sound.draw(game.batch);
            }else {
                btn_soundoff.draw(game.batch);
            }
        }

        // The logo is centred horizontally with its top edge 50 units below the top of the virtual
        // screen.
        game.batch.draw(logo, (GameSixteenSoldiers.WIDTH - logo.getWidth()) / 2, GameSixteenSoldiers.HEIGHT - logo.getHeight() - 50);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Only resources created here are freed; the button sprites come from game.skin2.
        logo.dispose();
        background.dispose();
        batch.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Escape or Android Back opens the rate-us dialog on the stage; returning false leaves the
        // key event unconsumed.
        if (Keys.ESCAPE == keycode || Keys.BACK == keycode) {
            new RateUsDialog(game).show(game.stage);
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        // unproject maps screen pixels to the camera's world coordinates.
        Vector3 touchPoint = new Vector3(screenX, screenY, 0);
        game.camera.unproject(touchPoint);

        if(playnow.getBoundingRectangle().contains(touchPoint.x,touchPoint.y)) {

            // Hiding the settings column first means its icons stop responding while the dialog is
            // open.
            SettingVisible = false;
            new PopDialogPlayerSelection(game).show(game.stage);
        }

        if(btn_setting.getBoundingRectangle().contains(touchPoint.x,touchPoint.y)) {
            if (!SettingVisible) {
                SettingVisible = true;
            } else {
                SettingVisible = false;
            }
        }

        if(btn_help.getBoundingRectangle().contains(touchPoint.x,touchPoint.y)) {
            Message msg = new Message();
            msg.what = ControllerMessages.CallGameHelpScreen;//Request the help screen from the handler
            MainscreenActivity.handler.sendMessage(msg);
        }

        // Settings actions clear SettingVisible, so later settings checks on the same tap fail and
        // at most one of music, sound or share fires. E.g. with music on, tapping the icon passes
        // "music-on" and the callback later flips the status off and stops playback.
        if(SettingVisible && btn_music.getBoundingRectangle().contains(touchPoint.x,touchPoint.y)) {
            game.playClickSound();
            if (game.getMusicStatus()) {
                animateIconsForsound("music-on");

            } else {
                animateIconsForsound("music-off");

            }
            SettingVisible = false;
        }

        if(SettingVisible && btn_sound.getBoundingRectangle().contains(touchPoint.x,touchPoint.y)) {
            game.playClickSound();
            if (game.getSoundStatus()) {
                animateIconsForsound("volume-on");

            } else {
                animateIconsForsound("volume-off");

            }
            SettingVisible = false;
        }

        if(SettingVisible && btn_share.getBoundingRectangle().contains(touchPoint.x,touchPoint.y)) {
            game.logEvent("splashScreen_clicked_on_share", true);
            game.shareApp();
            SettingVisible = false;
        }

        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    class IconsToggleCallback implements TweenCallback {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            areIconsOpen = !areIconsOpen;
            isSettingAnimating = false;
        }
    }

    /**
     * The toggle runs from the completion callback of an empty sequence timeline, so it is applied
     * during a later tween manager update rather than inside touchUp. Only the music or volume
     * prefix of the label matters: the on and off variants both negate the current status.
     */
    private void animateIconsForsound(final String icon) {
        Timeline iconsAnimation = Timeline.createSequence();
        iconsAnimation.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (icon.equals("volume-on") || icon.equals("volume-off")) {
                    boolean isSoundOn = !game.getSoundStatus();
                    game.setSoundStatus(isSoundOn);
                } else if (icon.equals("music-on") || icon.equals("music-off")) {
                    boolean isMusicOn = !game.getMusicStatus();
                    game.setMusicStatus(isMusicOn);

                    // Playback is started or stopped to match the status just stored.
                    if (game.getMusicStatus()) {
                        game.playMusic();
                    } else {
                        game.stopMusic();
                    }
                }
            }
        });
        iconsAnimation.start(game.tweenManager);
    }

    /**
     * Builds the endless play-button pulse: 0.75 s up to scale 1.06 and 0.75 s back to 1, so one
     * cycle lasts 1.5 s on the shared tween manager until killAll in show ends it.
     */
    private void zoomAnimationOnButtons() {

        // repeat -1 loops forever
        zoomEffect = Timeline.createSequence();
        zoomEffect.push(Tween.to(playnow, SpriteAccessor.SCALE_XY, 0.75f).target(1.06f, 1.06f));
        zoomEffect.push(Tween.to(playnow, SpriteAccessor.SCALE_XY, 0.75f).target(1, 1));

        zoomEffect.repeat(-1, 0);
        zoomEffect.start(game.tweenManager);
    }
}
