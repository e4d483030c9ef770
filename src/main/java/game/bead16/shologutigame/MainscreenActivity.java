/*
 * Android activity that hosts the game. It lays out the libGDX view together with a smart banner
 * ad, bottom-centered and initially GONE, and serves the game as its ControllerInterface. Game
 * requests arrive as ControllerMessages codes on the static handler, which is created in onCreate
 * before the game view. Each code triggers an interstitial, store page, help dialog or banner
 * visibility change. Interstitials come from the AdManager singleton. Each show path shows the
 * cached ad only when it is loaded, and then asks AdManager to create the next one.
 */
package game.bead16.shologutigame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import game.bead16.shologutigame.GameUtilPanel.AdManager;
import game.bead16.shologutigame.GameUtilPanel.ControllerInterface;
import game.bead16.shologutigame.GameUtilPanel.ToastAdListener;

public class MainscreenActivity extends AndroidApplication implements ControllerInterface {

    private InterstitialAd interstitialAds;
    /**
     * Static so code outside the activity can post ControllerMessages codes to it; it is built on
     * the thread running onCreate, so its callbacks run on the UI thread.
     */
    public static Handler handler;
    /**
     * Set to true whenever ShowPrelodedAd or ShowGameWinAds shows an interstitial; nothing in this
     * class resets it.
     */
    public static boolean flag_menu;

    AdView adView;
    AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();

    String BannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The handler is created first so it exists before the game view is built and the game can
        // post to it.
        initHandler();
        super.onCreate(savedInstanceState);
        PreLoadInterstials();
        RelativeLayout layout = new RelativeLayout(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // The game receives this activity as its ControllerInterface, so its forwarding calls land
        // on the methods below.
        View gameView = initializeForView(new GameSixteenSoldiers(this), configuration);


        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(BannerId);
    
        AdRequest adRequest = new AdRequest.Builder().build();
    
        adView.loadAd(adRequest);

        
        layout.addView(gameView);
        // The banner loads while GONE and appears only after a BannerAdVisible message.
        adView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(adView, adParams);
        setContentView(layout);
		
    }

 
    @Override
    public void onBackPressed() {
    	
    	// super is not called, so pressing back does not finish the activity; the key is left for
    	// the game to handle.
    	Gdx.input.setCatchBackKey(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
	protected void onStart()
	{
		super.onStart();
	}
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();

        // If the Activity is finishing, fully kill the process (Which will destroy the app completely)
        if(isFinishing()){
            Process.killProcess(Process.myPid());
            System.gc();
        }
    }

    public void PreLoadInterstials() {
        AdManager.getInstance().createAd(getApplicationContext());
    }

    /**
     * If the cached interstitial is missing or not yet loaded, nothing is shown. In every case
     * AdManager is asked to create a fresh ad for the next call.
     */
    public void ShowPrelodedAd() {
		        InterstitialAd interstial = AdManager.getInstance().getAd();

	        if (interstial != null) {
	            if (interstial.isLoaded()) {
	            	 flag_menu = true;
		                interstial.show();

	            }
	        }
	        AdManager.getInstance().createAd(getApplicationContext());
    }

    /**
     * Runs the same steps as ShowPrelodedAd; it is reached through CallGameWinnerAds after a 2000
     * ms delay.
     */
    public void ShowGameWinAds() {
            InterstitialAd interstial = AdManager.getInstance().getAd();

            if (interstial != null) {
                if (interstial.isLoaded()) {
                	 flag_menu = true;
                     interstial.show();
                }
            }
            AdManager.getInstance().createAd(getApplicationContext());
    }

	public void initHandler() {
    	handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				// Dispatches on Message.what using the ControllerMessages codes. Unknown codes,
				// including UserRateUs, are ignored. Returning false lets the Handler fall through
				// to its own handleMessage.
				if(msg.what== ControllerMessages.CallShoAds)
				{	
					ShowPrelodedAd();
				}else if (msg.what== ControllerMessages.CallUserRateing)
				{
					OpenRateUs();
				}else if (msg.what== ControllerMessages.CallGameHelpScreen)
				{
					HelpScreen();
				}else if(msg.what== ControllerMessages.CallShowAdInGame)
				{
					LoadFullscreenAds();
					
				}else if (msg.what== ControllerMessages.CallCustomAdFruitBannerAds)
				{
					OpenFruitGame();
					
				}else if(msg.what== ControllerMessages.CallGameWinnerAds){
					
					    // The delay is posted on a new Handler on the UI thread, so the win
					    // interstitial shows 2 seconds after the message.
					    new Handler().postDelayed(new Runnable() {
					    @Override
					    public void run() {
					    	ShowGameWinAds();
					    }}, 2000);
				}else if (msg.what== ControllerMessages.BannerAdInVisible)
				{				
					// INVISIBLE hides the banner but keeps its layout space, unlike the GONE state
					// set in onCreate.
					adView.setVisibility(View.INVISIBLE);
				}
				else if (msg.what== ControllerMessages.BannerAdVisible)
				{				
					// Shows the banner that onCreate left GONE.
					adView.setVisibility(View.VISIBLE);
				}
				
				
				return false;
			}
		});
    }
	
	@Override
	  public void shareApp() {
	    // The package name builds the store link in the share text, and any exception from
	    // starting the chooser is swallowed.
	    String appPackageName = getPackageName();
	    try {
	      Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	      sharingIntent.setType("text/plain");
	      sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sixteen Soldiers");
	      sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nI have found one amazing Sixteen Soldiers game with unique features. Try this "+"https://play.google.com/store/apps/details?id=" + appPackageName);
	      startActivity(Intent.createChooser(sharingIntent, "Share via"));
	    } catch (Exception e) {
	    }
	  }
	
	/**
	 * Shows the cached AdManager ad when it is loaded. Otherwise it falls back to ShowInterStial,
	 * which loads a new interstitial and shows it as soon as it loads. In every case AdManager is
	 * then asked for the next ad.
	 */
	public void LoadFullscreenAds(){
		AdManager manager=AdManager.getInstance();
		InterstitialAd ad= manager.getAd();
		if(ad != null){
			if(ad.isLoaded()){
				ad.show();
			}
			else{
				ShowInterStial();
			}
		}else{
			
			ShowInterStial();
		}
		manager.createAd(getApplicationContext());
	}

	public void ShowInterStial(){

		// Each call replaces this field. The listener reads the field rather than a local, so it
		// acts on the interstitial created most recently.
		interstitialAds = new InterstitialAd(getApplicationContext());
		interstitialAds.setAdUnitId(getResources().getString(R.string.InterstailAds));

		interstitialAds.loadAd(new AdRequest.Builder().build());
		interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()){

			// Shows the ad as soon as it finishes loading, so the user sees it without a second
			// request.
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				if(interstitialAds!= null){
					if(interstitialAds.isLoaded()){
						interstitialAds.show();

					}
				}
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);

			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	  /**
	   * Tries the market: scheme first. If no installed app handles it, the
	   * ActivityNotFoundException falls back to the store's web page for the same package.
	   */
	  public void OpenRateUs() {
	      String appPackageName = getPackageName(); 
	      try {
	          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
	      } catch (android.content.ActivityNotFoundException anfe) {
	          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
	      }
	  }
	  
	  /**
	   * Uses the same market-then-web fallback as OpenRateUs, but for a fixed package name instead
	   * of this app's.
	   */
	  public void OpenFruitGame()
	  {
		  	String appPackageName = "com.fruitsliceblockpuzzle.puzzle"; 
		    try {
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		    } catch (android.content.ActivityNotFoundException anfe) {
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		    }
	  }

    public void HelpScreen()
    {
    	// The dialog uses GdxTheme with a black background at alpha 100 of 255, about 39 percent,
    	// so the game shows through dimmed.
    	final Dialog dialog = new Dialog(this, R.style.GdxTheme);
	    	 View vContent = View.inflate(this, R.layout.gamehelpscreen, null);
	 		ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
	 		colorDrawable.setAlpha(100);
	 		dialog.getWindow().setBackgroundDrawable(colorDrawable);
	 		dialog.setContentView(vContent);
	 		Animation animation = AnimationUtils.loadAnimation(this, R.anim.star_anim);
	 		// The play button runs the star_anim animation and dismisses the dialog when tapped.
	 		ImageButton btnplay = dialog.findViewById(R.id.btnplay);
	 		btnplay.setAnimation(animation);
	 		
	        btnplay.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	        	
	        	dialog.dismiss();
	       
	            }
	        });
	        
	        dialog.show();
    }


    
    
	@Override
	public void noAds() {
		
	}


	@Override
	public void onInitializationComplete() {
		
	}




	@Override
	public void showToast(final String message) {
		// The game calls this from the GL thread; the toast is shown on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainscreenActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void showRateDialog(boolean isShown) {
		
	}

	@Override
	public void logEvent(String event, boolean paramsEnabled) {
		
	}

	@Override
	public void purchaseUndo() {
		
	}

	@Override
	public void openApp(String pkgName, String className) {
		
	}
}
