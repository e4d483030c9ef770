/*
 * Integer codes that the activity's Handler matches against Message.what to choose an ad, rating,
 * help-screen or banner-visibility action.
 */
package game.bead16.shologutigame;

public class ControllerMessages {

	  public static int CallShoAds = 1;
	  public static int CallUserRateing = 2;
	  public static int CallGameHelpScreen = 3;
	  public static int UserRateUs =5;
	  public static int CallShowAdInGame =6;
	  public static int CallCustomAdFruitBannerAds =7;
	  public static int CallGameWinnerAds = 8;
	  
	  public static int BannerAdVisible = 9;
	  public static int BannerAdInVisible =10;
}
