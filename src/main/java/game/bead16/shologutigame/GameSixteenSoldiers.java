/*
 * Root libGDX Game that owns the rendering objects shared by its screens: the sprite batch,
 * camera, stage, shape renderer, tween manager and asset manager. create builds a 720x1280
 * stretched viewport and opens the splash screen. Each render call clears to white, advances
 * tweens, and lets the current screen draw inside an already begun batch. It then draws the stage
 * and, last, the toast layer. Settings live in Preferences, and most getters write a default when
 * the key is missing. Platform requests go to the ControllerInterface when one was given; music
 * and the sound fields are not assigned here but are used by the play methods, so they must be set
 * first.
 */
package game.bead16.shologutigame;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import game.bead16.shologutigame.GameUtilPanel.ControllerInterface;
import game.bead16.shologutigame.GameUtilPanel.GameToast;
import game.bead16.shologutigame.GameUtilPanel.SpriteAccessor;
import game.bead16.shologutigame.activity.GameScreen;
import game.bead16.shologutigame.activity.MenuScreen;
import game.bead16.shologutigame.activity.SplashScreen;

public class GameSixteenSoldiers extends Game {
	
	/**
	 * Virtual resolution used by both camera and viewport; Scaling.stretch fills any screen with
	 * it without keeping the aspect ratio.
	 */
	public static final int WIDTH = 720;
	public static final int HEIGHT = 1280;

	public SpriteBatch batch;
	public OrthographicCamera camera;
	public Stage stage;
	public ShapeRenderer renderer;
	
	public TweenManager tweenManager;
	public AssetManager manager;
	
	public Skin skin, skin2,skin3,skin4,skin5,skin6,skin7,skin8;
	public BitmapFont cal80,cal60,cal40,cal35,cal18, cal26 ;
	
	private Preferences pref;
	public Music music;
	public Sound clickSound, tokenCutSound, tokenMoveSound, winSound, swipeSound;
	
	/**
	 * May be null; every forwarding method checks it before calling.
	 */
	private ControllerInterface platformInterface;
	
	 public GameScreen gameScreen;
     public MenuScreen menuScreen;
	
	
	/**
	 * The tween and asset managers are created here, so they exist before create() runs.
	 */
	public GameSixteenSoldiers(ControllerInterface platformInterface) {
		tweenManager = new TweenManager();
		manager = new AssetManager();
		this.platformInterface = platformInterface;
	}
	
	@Override
	public void create () {
	
		// pref is first assigned here, so the settings methods that use it without a null check
		// throw if called before create().
		pref = Gdx.app.getPreferences("my_beads_game_prefs");
		
		batch = new SpriteBatch();
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false,WIDTH,HEIGHT);
		camera.update();
		

		Viewport viewport = new ScalingViewport(Scaling.stretch, WIDTH, HEIGHT, camera);
		
		stage = new Stage(viewport);
		

		// Lets Tween animate Sprite objects through tweenManager, which render advances each
		// frame.
		Tween.registerAccessor(Sprite.class,new SpriteAccessor());
		
		renderer = new ShapeRenderer();
		renderer.setAutoShapeType(true);
		
	       setScreen(new SplashScreen(this));
	       
	       // Stops the Android back key from closing the app, so it reaches the game's input
	       // handling instead.
	       Gdx.input.setCatchBackKey(true);
		
			
	}
	
	@Override
	public void render() 
	{
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		// Tweens advance by the frame delta before the screen draws, so sprites are drawn with
		// this frame's values.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		batch.begin();
		// The active screen's render runs while batch is already begun, so it draws into the
		// shared batch without calling begin or end itself.
		super.render();
		batch.end();

		// The stage uses its own batch, so the shared batch must be ended first; stage actors
		// appear over the screen's drawing.
		stage.act(); 	
		stage.draw();	

		
		batch.begin();

		// Toasts get a separate batch pass after the stage so they sit on top of everything.
		GameToast.update(batch);

		batch.end();
	}
	
	@Override
	public void dispose () 
	{
		batch.dispose();
		// Fonts, sounds, music and the atlases behind the skins belong to the manager.
		manager.dispose();		
		stage.dispose();
		renderer.dispose();
		// gameScreen is disposed under the same check, so it must be non-null whenever menuScreen
		// is.
		if (menuScreen != null) {
			menuScreen.dispose();
			gameScreen.dispose();
		}

	}
	/**
	 * Must be called between batch.begin and end: it ends the batch, fills a black rectangle in
	 * camera coordinates with the given alpha, then begins the batch again. For example, alpha 0.5
	 * darkens the area to half.
	 */
	public void drawBackground(Batch batch, float x, float y, float width, float height, float alpha) 
	{
		batch.end();
		// Without blending the alpha is ignored and the rectangle is drawn fully opaque.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
		renderer.setProjectionMatrix(camera.combined);
		renderer.begin(ShapeRenderer.ShapeType.Filled);
		renderer.setColor(0, 0, 0, alpha);
		renderer.rect(x, y, width, height);
		renderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		batch.begin();
	}
	
public void setFirstLaunchStatus(boolean status) 
	
	{
		pref.putBoolean("firstTimeAppLaunched", status);
		pref.flush();
	}
	
	/**
	 * With no stored key it writes true and returns it, so a fresh install reads true until
	 * setFirstLaunchStatus(false) is called.
	 */
	public boolean getFirstLaunchStatus() 
	{	
		if(pref.contains("firstTimeAppLaunched"))
			return pref.getBoolean("firstTimeAppLaunched");

		else
		{
			setFirstLaunchStatus(true);
			return pref.getBoolean("firstTimeAppLaunched");
		}
		
	}
	
	
	public void setSoundStatus(boolean status) 
	{
		pref.putBoolean("soundStatus", status);
		pref.flush();
	}
	
	public boolean getSoundStatus() 
	{
		// Defaults to true without writing the key, unlike the first-launch, color and level
		// getters.
		return pref.getBoolean("soundStatus", true);		
	}
	
	public void setMusicStatus(boolean status) 
	{
		pref.putBoolean("musicStatus", status);
		pref.flush();
	}
	
	public boolean getMusicStatus() 
	{
		return pref.getBoolean("musicStatus", true);
	}
	
	public void setPlayAsRedStatus(boolean status) 
	{
		pref.putBoolean("playAsRed", status);
		pref.flush();
	}
	
	
	/**
	 * A missing key is stored as false and false is returned.
	 */
	public boolean getPlayAsRedStatus() 
	{
		if(pref.contains("playAsRed"))
			return pref.getBoolean("playAsRed");
		else
		{
			setPlayAsRedStatus(false);
			return pref.getBoolean("playAsRed");
		}
	
	}
	
	
	public void setLevel(String level) 
	{
		pref.putString("level", level);
		pref.flush();
	}
	
	
	/**
	 * A missing level is stored as "easy" and that string is returned.
	 */
	public String getLevel() 
	{
		if(pref.contains("level"))
			return pref.getString("level");
		else
		{
			setLevel("easy");
			return pref.getString("level");
		}
	}
	
	
	
	public void playMusic() 
	{
		// Plays only when music is enabled and not already playing, so repeated calls do not
		// restart the track.
		if( getMusicStatus() && !music.isPlaying())
		{
			music.play();
		}
	
		
	}
	
	public void stopMusic() 
	{
		if(music.isPlaying() )
			music.stop();
		
	}
	
	public void playClickSound() 
	{
		if( getSoundStatus() )clickSound.play();
	}
	
	
	public void playTokenCutSound() 
	{
		if( getSoundStatus() )tokenCutSound.play();
	}
	
	public void playTokenMoveSound() 
	{
		if( getSoundStatus() )
		{
			// play() returns an id for this instance, and setVolume applies only to that instance.
			long soundId = tokenMoveSound.play();
			tokenMoveSound.setVolume(soundId, 4);
		}
	}
	
	public void playWinSound() 
	{
		if( getSoundStatus() )winSound.play();
	}
	
	public void shareApp(){
	    if(platformInterface!=null) platformInterface.shareApp();
	  }
	  
	  public void logEvent(String event, boolean paramsEnabled){
	    if(platformInterface!=null) platformInterface.logEvent(event,paramsEnabled);
	  }
	  
	  public void setPurchasedUndoCount(int count){
	    if(pref!=null){
	      pref.putInteger("purchased_undo_count", count);
	      pref.flush();
	    }
	  }
	  
	  /**
	   * A missing key is stored as 0 and 0 is returned.
	   */
	  public int getPurchasedUndoCount(){
	    if(pref!=null && pref.contains("purchased_undo_count")) return pref.getInteger("purchased_undo_count");
	    setPurchasedUndoCount(0); // Default 0
	    return pref.getInteger("purchased_undo_count");
	  }
	  
	  public void purchaseUndo(){
	    if(platformInterface!=null) platformInterface.purchaseUndo();
	  }

	  public void noAds(){
	    if(platformInterface!=null) platformInterface.noAds();
	  }
	  
	  public void openApp(String packageName, String className){
	    if(platformInterface!=null) platformInterface.openApp(packageName, className);
	  }
	  
	  /**
	   * Without a platform interface, the in-game GameToast shows the text for 2000 ms.
	   */
	  public void showToast(String message){
	    if(platformInterface!=null) platformInterface.showToast(message);
	    else GameToast.makeText(message, 2000L).show();
	  }
	  
	  public void onInitializationComplete(){
	    if(platformInterface!=null) platformInterface.onInitializationComplete();
	  }
	  
	  public void showRateDialog(){
	    // Always passes true to the platform.
	    if(platformInterface!=null) platformInterface.showRateDialog(true);
	  }
}
