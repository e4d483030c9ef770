/*
 * Shows a background and logo with a progress bar while the game's shared AssetManager loads
 * texture atlases, fonts, sounds and music, then hands control to the menu. The first render call
 * only queues the loads. Each later call pumps the manager, and once it reports everything loaded
 * it copies the assets into fields on the game, builds the menu and game screens, switches to the
 * menu, notifies the game and frees its own textures and batch. The fonts and skins are set on the
 * game before MenuScreen and GameScreen are constructed.
 */
package game.bead16.shologutigame.activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import game.bead16.shologutigame.GameSixteenSoldiers;
import game.bead16.shologutigame.GameUtilPanel.GameToast;
import game.bead16.shologutigame.GameUtilPanel.ProgressBar;

import java.util.Iterator;

public class SplashScreen implements Screen
{
	private Batch batch;

	private GameSixteenSoldiers game;

	private Texture logo;

	private Texture bg;

	public ProgressBar progressBar;

	/**
	 * Becomes true on the frame loading finishes; it keeps the screen handoff from running twice
	 * and triggers the self-dispose at the end of render.
	 */
	private boolean isCalled;

	/**
	 * False until the first render queues the loads, so that first frame draws only the background
	 * and logo, with no progress bar.
	 */
	private boolean isLoadingInitialized;


	/**
	 * Creates its own batch and textures, owned and freed by dispose. The progress bar is vertical
	 * and sized to the logo (width = logo width, thickness = logo height), so it fills the same
	 * rectangle the logo covers.
	 */
	public SplashScreen(final GameSixteenSoldiers g)
	{
		this.batch = new SpriteBatch();

		this.game = g;

		this.logo = new Texture(Gdx.files.internal("logo.png"));

		this.bg = new Texture(Gdx.files.internal("bg.png"));

		this.logo.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		this.progressBar = new ProgressBar();
		this.progressBar.setForegroundColor(Color.valueOf("ffca08"));
		this.progressBar.setVertical(true);
		this.progressBar.setWidth(this.logo.getWidth());
		this.progressBar.setThickness(this.logo.getHeight());
	}
	@Override
	public void dispose()
	{
		this.progressBar.dispose();
		this.batch.dispose();
		this.logo.dispose();
		this.bg.dispose();
	}
	@Override
	public void hide()
	{
	}
	@Override
	public void pause()
	{
	}
	@Override
	public void render(float deltaTime)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		this.batch.setProjectionMatrix(this.game.camera.combined);
		this.batch.begin();

		this.batch.draw(this.bg, 0, 0);

		if(isLoadingInitialized){
			// getProgress reports 0 to 1, scaled here to 0 to 100, e.g. 0.35 becomes 35.
			this.progressBar.setProgress(this.game.manager.getProgress() * 100);

			// update loads a further slice of the queue and returns true only once every queued
			// asset is loaded; the flag limits the handoff to one run.
			if (this.game.manager.update() && !this.isCalled)
			{
				isCalled = true;
				this.initSprite();
				this.initFont();
				this.game.menuScreen = new MenuScreen(this.game);
				this.game.gameScreen = new GameScreen(this.game);
				this.game.setScreen(this.game.menuScreen);
				this.game.onInitializationComplete();
			}

			// Recomputed each frame to centre the bar on the logo, overriding the position set in
			// show. For example, a 200-wide logo on a 480-wide world starts at x = 140.
			this.progressBar.setPosition((GameSixteenSoldiers.WIDTH - this.logo.getWidth()) / 2, (GameSixteenSoldiers.HEIGHT - this.logo.getHeight()) / 2);
			this.progressBar.draw(this.batch, this.game.camera);
		}
		else{
			// The flag is set first so the assets are queued exactly once; actual loading starts
			// on the next frame's update call.
			isLoadingInitialized = true;
			this.initSpriteLoading();
			this.initFontLoading();
		}

		// The logo is drawn over the progress bar, which fills up behind its transparent parts.
		this.batch.draw(this.logo, (GameSixteenSoldiers.WIDTH - this.logo.getWidth()) / 2, (GameSixteenSoldiers.HEIGHT - this.logo.getHeight()) / 2);

		this.batch.end();

		// Once the menu has replaced this screen it is never drawn again.
		if (this.isCalled) {
			// Only this screen's four resources are freed; assets loaded through the game's
			// manager stay alive for the other screens. After this the batch and textures are
			// invalid, so render must not run again.
			this.dispose();
		}
	}
	@Override
	public void resize(int width, int height)
	{
	}
	@Override
	public void resume()
	{
	}
	@Override
	public void show()
	{
		// The y of 640 is temporary; render re-centres the bar on the logo every frame once
		// loading has started.
		this.progressBar.setPosition((GameSixteenSoldiers.WIDTH - this.logo.getWidth()) / 2, 640);
	}

	/**
	 * Only queues the atlases; the paths and types must match those read back in initSprite, or
	 * the get calls there fail.
	 */
	private void initSpriteLoading()
	{
		this.game.manager.load("graphic/players.atlas", TextureAtlas.class);
		this.game.manager.load("graphic/onescreen.pack", TextureAtlas.class);
		this.game.manager.load("graphic/modescreen.pack", TextureAtlas.class);
		this.game.manager.load("graphic/selectionplayer.pack", TextureAtlas.class);
		this.game.manager.load("graphic/exitscreen.pack", TextureAtlas.class);
		this.game.manager.load("graphic/raybox.pack", TextureAtlas.class);
		this.game.manager.load("graphic/cartoonimages.pack", TextureAtlas.class);
		this.game.manager.load("graphic/winscreen.pack", TextureAtlas.class);
	}

	/**
	 * The Sound and Music loaders are registered with an internal-file resolver before any sound
	 * is queued. The local manager is the same object as this.game.manager.
	 */
	private void initFontLoading()
	{
		final AssetManager manager = this.game.manager;

		FileHandleResolver resolver = new InternalFileHandleResolver();
		this.game.manager.setLoader(Sound.class, new SoundLoader(resolver));
		this.game.manager.setLoader(Music.class, new MusicLoader(resolver));

		manager.load("fonts/cal80.fnt", BitmapFont.class);
		manager.load("fonts/cal60.fnt", BitmapFont.class);
		manager.load("fonts/cal40.fnt", BitmapFont.class);
		manager.load("fonts/cal35.fnt", BitmapFont.class);
		manager.load("fonts/cal26.fnt", BitmapFont.class);
		manager.load("fonts/cal18.fnt", BitmapFont.class);
		this.game.manager.load("sound/click-sound.mp3", Sound.class);
		this.game.manager.load("sound/token-cut.mp3", Sound.class);
		this.game.manager.load("sound/token-move.mp3", Sound.class);
		this.game.manager.load("sound/win.mp3", Sound.class);
		this.game.manager.load("sound/swipe.mp3", Sound.class);
		this.game.manager.load("sound/menuscreen.mp3", Music.class);
	}

	/**
	 * Runs only after update has returned true, so every get finds a loaded asset. The menu music
	 * is set to loop. The toast default font is the same cal18 instance stored on the game, so
	 * applying the filter to it a second time changes nothing.
	 */
	private void initFont()
	{
		final AssetManager manager = this.game.manager;
		this.game.cal80 = this.applyFilter(manager.get("fonts/cal80.fnt", BitmapFont.class));
		this.game.cal60 = this.applyFilter(manager.get("fonts/cal60.fnt", BitmapFont.class));
		this.game.cal40 = this.applyFilter(manager.get("fonts/cal40.fnt", BitmapFont.class));
		this.game.cal35 = this.applyFilter(manager.get("fonts/cal35.fnt", BitmapFont.class));
		this.game.cal26 = this.applyFilter(manager.get("fonts/cal26.fnt", BitmapFont.class));
		this.game.cal18 = this.applyFilter(manager.get("fonts/cal18.fnt", BitmapFont.class));
		this.game.clickSound = this.game.manager.get("sound/click-sound.mp3", Sound.class);
		this.game.tokenCutSound = this.game.manager.get("sound/token-cut.mp3", Sound.class);
		this.game.tokenMoveSound = this.game.manager.get("sound/token-move.mp3", Sound.class);
		this.game.winSound = this.game.manager.get("sound/win.mp3", Sound.class);
		this.game.swipeSound = this.game.manager.get("sound/swipe.mp3", Sound.class);
		this.game.music = this.game.manager.get("sound/menuscreen.mp3", Music.class);

		this.game.music.setLooping(true);
		GameToast.setDefaultFont(this.applyFilter(manager.get("fonts/cal18.fnt", BitmapFont.class)));
	}
	/**
	 * Sets linear filtering on the texture of the font's first region and returns the same font,
	 * so it can wrap the get calls inline.
	 */
	private BitmapFont applyFilter(final BitmapFont f){
		f.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return f;
	}

	/**
	 * Gives every page texture of all eight atlases linear filtering, then wraps each atlas in its
	 * own Skin on the game: skin for players, skin2 onescreen, skin3 selectionplayer, skin4
	 * modescreen, skin5 exitscreen, skin6 raybox, skin7 cartoonimages, skin8 winscreen.
	 */
	private void initSprite()
	{
		TextureAtlas modescreenAtlas, onescreenAtlas, playersAtlas, selectionAtlas, exitAtlas, rayboxAtlas, cartoonAtlas, winAtlas;

		playersAtlas = this.game.manager.get("graphic/players.atlas", TextureAtlas.class);
		onescreenAtlas = this.game.manager.get("graphic/onescreen.pack", TextureAtlas.class);
		selectionAtlas = this.game.manager.get("graphic/selectionplayer.pack", TextureAtlas.class);
		modescreenAtlas = this.game.manager.get("graphic/modescreen.pack", TextureAtlas.class);
		exitAtlas = this.game.manager.get("graphic/exitscreen.pack", TextureAtlas.class);
		rayboxAtlas = this.game.manager.get("graphic/raybox.pack", TextureAtlas.class);
		cartoonAtlas = this.game.manager.get("graphic/cartoonimages.pack", TextureAtlas.class);
		winAtlas = this.game.manager.get("graphic/winscreen.pack", TextureAtlas.class);

		Iterator<Texture> Itr1 = playersAtlas.getTextures().iterator();
		Iterator<Texture> Itr2 = onescreenAtlas.getTextures().iterator();
		Iterator<Texture> Itr3 = selectionAtlas.getTextures().iterator();
		Iterator<Texture> Itr4 = modescreenAtlas.getTextures().iterator();
		Iterator<Texture> Itr5 = exitAtlas.getTextures().iterator();
		Iterator<Texture> Itr6 = rayboxAtlas.getTextures().iterator();
		Iterator<Texture> Itr7 = cartoonAtlas.getTextures().iterator();
		Iterator<Texture> Itr8 = winAtlas.getTextures().iterator();

		while (Itr1.hasNext())
			Itr1.next().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		while (Itr2.hasNext())
			Itr2.next().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		while (Itr3.hasNext())
			Itr3.next().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		while (Itr4.hasNext())
			Itr4.next().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		while (Itr5.hasNext())
			Itr5.next().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		while (Itr6.hasNext())
			Itr6.next().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		while (Itr7.hasNext())
			Itr7.next().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		while (Itr8.hasNext())
			Itr8.next().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		this.game.skin = new Skin(playersAtlas);
		this.game.skin2 = new Skin(onescreenAtlas);
		this.game.skin3 = new Skin(selectionAtlas);
		this.game.skin4 = new Skin(modescreenAtlas);
		this.game.skin5 = new Skin(exitAtlas);
		this.game.skin6 = new Skin(rayboxAtlas);
		this.game.skin7 = new Skin(cartoonAtlas);
		this.game.skin8 = new Skin(winAtlas);
	}

	/**
	 * Always returns false, so a tap is never reported as handled here.
	 */
	public boolean tap(float x, float y, int count) {
		return false;
	}
}
