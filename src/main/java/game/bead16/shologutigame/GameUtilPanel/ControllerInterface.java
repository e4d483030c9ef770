/*
 * Declares the platform services the game calls: toasts, undo purchase, ad removal, sharing,
 * opening apps, rating prompts and event logging.
 */
package game.bead16.shologutigame.GameUtilPanel;

public interface ControllerInterface {
  void showToast(String message);

  void purchaseUndo();
  void noAds();
  void shareApp();
  void openApp(String mPackageName, String mStoreName);
  void showRateDialog(boolean enjoyingApps);
  void logEvent(String event, boolean paramsEnabled);
  public void onInitializationComplete();
}
